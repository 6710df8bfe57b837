/*
 * Builds one Retrofit instance from a RetrofitConfiguration and hands it to a subclass, which
 * creates its service interfaces in initService. init stores the configuration first, then builds
 * an OkHttpClient with the configured connect timeout plus any interceptors the subclass adds. It
 * then adds a Gson converter and the error-mapping call adapter.
 */
package com.belrelor.retrofitlibrary;

import com.belrelor.retrofitlibrary.errorhandlecomponent.RxErrorHandlingCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端基类：init按RetrofitConfiguration建立OkHttpClient和Retrofit，再由子类在initService中创建service
 */
public abstract class RetrofitClientProvider {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private RetrofitConfiguration mConfiguration;
    private Retrofit mRetrofit;

    public void init(RetrofitConfiguration configuration) {
        // Stored first because the default getBaseUrl reads it during the build below.
        mConfiguration = configuration;
        // 连接超时以毫秒计
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.getConnectTimeout(), TimeUnit.MILLISECONDS);
        // Called before builder.build(), so any interceptor a subclass adds becomes part of the
        // client.
        addInterceptor(builder);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(getGsonConverter())
                // 接口返回Observable，错误统一转为RetrofitException
                .addCallAdapterFactory(new RxErrorHandlingCallAdapterFactory(configuration))
                .build();
        initService();
    }

    protected Retrofit getRetrofit() {
        // Null until init has run; by the time initService is called it is already set.
        return mRetrofit;
    }

    /**
     * 子类在此添加自己的拦截器
     */
    protected void addInterceptor(OkHttpClient.Builder builder) {
    }

    protected Converter.Factory getGsonConverter() {
        return GsonConverterFactory.create();
    }

    /**
     * 默认使用配置中的服务地址
     */
    protected String getBaseUrl() {
        return mConfiguration.getServicesHost();
    }

    /**
     * 创建各接口service，init的最后一步
     */
    protected abstract void initService();

    /**
     * 以已拼好的json文本作请求体
     */
    public static RequestBody createCustomJsonRequestBody(String json) {
        // The string is encoded in the charset named by JSON_TYPE, UTF-8.
        return RequestBody.create(JSON_TYPE, json);
    }
}
