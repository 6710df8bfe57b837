/*
 * Banner ad listener for receive, exposure, click and close events, and for errors with a code,
 * message and detail string.
 */
package com.fn.sdk.api.banner;

/**
 * Banner 广告回调
 */
public interface FnBannerAdListener {
    void onReceive();

    void onExposure();

    void onClicked();

    void onClosed();

    void onError(int code, String message, String thirdCodeDetail);
}
