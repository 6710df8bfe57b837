/*
 * Result of an HTTP request: the body bytes, or the exception that ended it.
 */
package com.yd.config.http;

/**
 * 网络请求结果: 响应体字节或异常
 */
public interface HttpCallbackBytesListener {
    void onSuccess(byte[] bytes);

    void onError(Exception e);
}
