/*
 * Turns any request body value into a ProgressRequestBody tied to this converter. The value itself
 * is ignored, because the bytes sent come from the factory's body.
 */
package com.ralmenix.smartcommunity.util;

import java.io.IOException;

import okhttp3.RequestBody;
import retrofit2.Converter;

class ProgressBodyConverter implements Converter<Object, RequestBody> {
    final ProgressConverterFactory factory;

    ProgressBodyConverter(ProgressConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        return new ProgressRequestBody(this);
    }
}
