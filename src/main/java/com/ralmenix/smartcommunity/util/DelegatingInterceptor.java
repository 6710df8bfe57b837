/*
 * Lets an ApiClient.ResponseInterceptor answer a request before it goes to the network. The
 * request is logged first, and the handler may then return its own response. The chain proceeds
 * normally only when there is no handler or the handler returns null.
 */
package com.ralmenix.smartcommunity.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络加载拦截器
 */

class DelegatingInterceptor implements Interceptor {
    /**
     * 持有外部类 的引用
     */
    final ApiClient owner;
    /**
     * 实现该接口的类
     */
    final ApiClient.ResponseInterceptor handler;

    /**
     * 构造函数
     *
     * @param owner
     * @param handler
     */
    DelegatingInterceptor(ApiClient owner, ApiClient.ResponseInterceptor handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.toString();

        DebugLog.verbose(ApiClient.TAG, "新接口请求地址：" + url);
        Response response = null;
        if (handler != null)
            response = handler.intercept(chain);
        if (response != null)
            return response;
        return chain.proceed(chain.request());
    }
}
