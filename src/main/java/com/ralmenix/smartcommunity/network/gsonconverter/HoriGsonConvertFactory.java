/*
 * Connects Gson to Retrofit: for whatever type Retrofit asks about, it fetches that type's
 * TypeAdapter from one shared Gson and wraps both in the package's request-body or response-body
 * converter.
 */
package com.ralmenix.smartcommunity.network.gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HoriGsonConvertFactory extends Converter.Factory {
    private final Gson gson;


    /**
     * Convenience form that uses a default-configured Gson.
     */
    public static HoriGsonConvertFactory create() {
        return create(new Gson());
    }

    public static HoriGsonConvertFactory create(Gson gson) {
        return new HoriGsonConvertFactory(gson);
    }


    private HoriGsonConvertFactory(Gson gson) {
        // Fails at construction so that neither converter method later receives a null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new HoriGsonRequestBodyConverter<>(gson, adapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                           Retrofit retrofit) {
        // The response converter compares this adapter with gson.getAdapter(String.class) by
        // identity, so both lookups must come from the same Gson instance.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new HoriGsonResponseBodyConverter<>(gson, adapter);
    }
}
