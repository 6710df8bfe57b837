/*
 * Decorates RxJava2CallAdapterFactory: get asks it for an adapter and wraps any it returns in
 * ErrorHandlingAdapter. adapt lets the wrapped adapter build the Rx object. Only when that object
 * is an Observable does adapt replace its error with the one from asRetrofitException; other Rx
 * types are returned as built, so their errors stay unmapped. The configuration is used only for
 * the connectivity check on IOException.
 */
package com.belrelor.retrofitlibrary.errorhandlecomponent;

import com.belrelor.retrofitlibrary.RetrofitConfiguration;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps RxJava2CallAdapterFactory: a failed Observable request ends with a RetrofitException of
 * the matching kind. TokenInvalidException is passed on as it is, so a token handler can still
 * see it; HttpResultSubscriber turns it into kind TOKEN.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Created once per factory and does the actual Call-to-Rx conversion.
     */
    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();
    private final RetrofitConfiguration configuration;

    public RxErrorHandlingCallAdapterFactory(RetrofitConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        // Not an Rx type (e.g. Call<T>): left to retrofit's own adapter
        if (wrapped == null) {
            return null;
        }
        return new ErrorHandlingAdapter<>(wrapped, retrofit);
    }

    private class ErrorHandlingAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;
        private final Retrofit retrofit;

        ErrorHandlingAdapter(CallAdapter<R, ?> wrapped, Retrofit retrofit) {
            this.wrapped = wrapped;
            this.retrofit = retrofit;
        }

        @Override
        public Type responseType() {
            // Delegated so retrofit converts the body to the same type the wrapped adapter
            // expects.
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            if (adapted instanceof Observable) {
                // onErrorResumeNext replaces only the error signal; values pass through unchanged.
                return ((Observable<?>) adapted).onErrorResumeNext(
                        (Throwable throwable) -> Observable.error(asRetrofitException(throwable)));
            }
            return adapted;
        }

        private Throwable asRetrofitException(Throwable throwable) {
            // Already mapped by the converter (platform error), or a token error
            if (throwable instanceof RetrofitException || throwable instanceof TokenInvalidException) {
                return throwable;
            }
            if (throwable instanceof HttpException) {
                // An HttpException carries the non-2xx response; its request URL and the retrofit
                // instance go to httpError together with it.
                retrofit2.Response<?> response = ((HttpException) throwable).response();
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                // The connectivity check runs at failure time: an IOException while no network is
                // available becomes a connectivity error, otherwise a plain network error.
                if (!configuration.isNetworkAvailable()) {
                    return RetrofitException.noConnectivityError((IOException) throwable);
                }
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
