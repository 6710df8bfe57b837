package com.ralmenix.smartcommunity.network.gsonconverter;

import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.belrelor.retrofitlibrary.errorhandlecomponent.TokenInvalidException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.util.DebugLog;

import retrofit2.Converter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Parses each body twice: first as an HttpStatus envelope, then as T, but only when the envelope
 * reports success. A JSON array has no envelope; a String result is the body text itself.
 */
public class HoriGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final String TAG = HoriGsonResponseBodyConverter.class.getSimpleName();

    private final TypeAdapter<T> adapter;
    private final Gson gson;

    HoriGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory once, so the same text can feed both parses.
        String result = value.string();
        DebugLog.debug(TAG, "RXX获取Response :   " + result);
        // 应答为数组时没有状态部分 (如关注列表), 直接按 T 解析
        HttpStatus status = result.trim().startsWith("[") ? null : gson.fromJson(result, HttpStatus.class);
        if (status == null || status.isSuccess()) {
            // 声明为 String 的接口要的是应答原文
            if (adapter == gson.getAdapter(String.class)) {
                value.close();
                return (T) result;
            }
            MediaType contentType = value.contentType();
            // Takes the charset from the Content-Type header, or else UTF-8.
            Charset charset =
                    contentType != null ? contentType.charset(okhttp3.internal.Util.UTF_8) : okhttp3.internal.Util.UTF_8;
            ByteArrayInputStream buffer = new ByteArrayInputStream(result.getBytes(charset));
            InputStreamReader reader = new InputStreamReader(buffer, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                return adapter.read(jsonReader);
            } finally {
                // Closes the body whether or not the adapter throws.
                value.close();
            }
        } else {
            // The failure path closes the body before throwing. An invalid token gets its own
            // exception type, and any other failure carries the server's reason.
            value.close();
            if (status.isTokenInvalid()) {
                throw new TokenInvalidException();
            } else {
                throw RetrofitException.platformError(new IOException(status.getReason()));
            }
        }
    }

}
