/*
 * Logs each request at verbose level, then gives an optional outside ResponseInterceptor the first
 * chance to answer. A non-null response from it is returned as is, and the request never reaches
 * the rest of the chain. A null interceptor or a null result lets the chain proceed normally.
 */
package com.ralmenix.smartcommunity.util.network;

import com.ralmenix.smartcommunity.util.ApiClient;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Description : 打印请求地址，并可交给外部拦截器处理
 */
class RequestLogInterceptor implements Interceptor {
    final ApiClientFactory apiClientFactory;
    final ApiClient.ResponseInterceptor responseInterceptor;

    RequestLogInterceptor(ApiClientFactory apiClientFactory, ApiClient.ResponseInterceptor responseInterceptor) {
        this.apiClientFactory = apiClientFactory;
        this.responseInterceptor = responseInterceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().toString();
        DebugLog.verbose(apiClientFactory.TAG,"请求详细地址：" + url);
        Response response = null;
        if ( null != responseInterceptor ) {
            response = responseInterceptor.intercept(chain);
        }
        if ( null != response ) {
            return response;
        }
        // Reached only when no outside response was produced.
        response = chain.proceed(chain.request());
        return response;
    }
}
