/*
 * Callback for a pushed ad: shown, clicked, or failed with a message.
 */
package com.fn.sdk.api;

/**
 * 推送广告回调
 */
public interface AdCallback {
    void onShow();

    void onClicked();

    void onFailure(String msg);
}
