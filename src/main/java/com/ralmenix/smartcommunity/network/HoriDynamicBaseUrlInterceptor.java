/*
 * Rewrites each outgoing request's URL through HoriUrlProcessor before passing it down the OkHttp
 * chain, so the server is picked per request while the rest of the request is kept.
 */
package com.ralmenix.smartcommunity.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求发出前由 HoriUrlProcessor 改写地址
 */
public class HoriDynamicBaseUrlInterceptor implements Interceptor {
    private final HoriUrlProcessor urlProcessor;

    public HoriDynamicBaseUrlInterceptor(HoriUrlProcessor urlProcessor) {
        this.urlProcessor = urlProcessor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(urlProcessor.process(request.url())).build());
    }
}
