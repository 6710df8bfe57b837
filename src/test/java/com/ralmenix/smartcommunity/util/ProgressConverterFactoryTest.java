/*
 * Registers ProgressConverterFactory ahead of the Gson factory and writes the body it produces
 * twice. The test checks that the second write still carries the whole payload and that the
 * listener saw all of it.
 */
package com.ralmenix.smartcommunity.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Request bodies built as ApiClient.uploadImage registers the factory.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressConverterFactoryTest {

    @Test
    public void aSecondWriteSendsTheBodyToItsOwnSink() throws Exception {
        final long[] written = new long[1];
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .addConverterFactory(new ProgressConverterFactory(RequestBody.create(MediaType.parse("text/plain"), "photo"),
                        (bytesWritten, contentLength, done) -> written[0] = bytesWritten))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit asks the factories in order, so the first one answers for String; the empty
        // value passed in does not matter, since the fixed payload is what gets written.
        RequestBody body = retrofit.<String>requestBodyConverter(String.class, new Annotation[0], new Annotation[0]).convert("");

        body.writeTo(new Buffer());
        Buffer retry = new Buffer();
        body.writeTo(retry);
        assertEquals("photo", retry.readUtf8());
        // The payload is 5 bytes, so the last progress report carries 5.
        assertEquals(5, written[0]);
    }
}
