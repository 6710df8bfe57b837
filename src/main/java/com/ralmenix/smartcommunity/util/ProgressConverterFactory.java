package com.ralmenix.smartcommunity.util;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

import okio.BufferedSink;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Body;

/**
 * Every request body parameter is replaced by the one body given here. The sink field holds the
 * sink of the latest write.
 */
public class ProgressConverterFactory extends Converter.Factory {
    final RequestBody body;
    final ProgressListener listener;
    /**
     * Set by ProgressRequestBody on each write, around that write's sink.
     */
    BufferedSink sink;
    final String TAG = ProgressConverterFactory.class.getSimpleName();

    public ProgressConverterFactory(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * Always returns a converter, never null. Retrofit takes the first non-null converter, so
     * factories registered after this one are never asked for request bodies.
     */
    @Override public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        for (Annotation annotation : parameterAnnotations) {
            boolean isBody = annotation instanceof Body;
            boolean isProgress = annotation instanceof ProgressTarget;
        }
        retrofit.nextRequestBodyConverter(this, type, parameterAnnotations, methodAnnotations);
        return new ProgressBodyConverter(this);
    }

    /**
     * A parameter-level marker kept at runtime so it can be read from parameterAnnotations.
     */
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.RUNTIME)
    @interface ProgressTarget {
    }

    public interface ProgressListener {
        /**
         * contentLength is -1 when the body's length is unknown.
         */
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }
}
