/*
 * WeChat mini program jump listener: success or an error with code, message and detail.
 */
package com.fn.sdk.api.wxmini;

/**
 * 微信小程序跳转回调
 */
public interface FnWxMiniListener {
    void success();

    void onError(int code, String message, String detail);
}
