/*
 * SDK init listener with only an error callback; no success event exists here.
 */
package com.fn.sdk.api.initsdk;

/**
 * SDK 初始化回调
 */
public interface FnInitAdListener {
    void onError(int code, String message);
}
