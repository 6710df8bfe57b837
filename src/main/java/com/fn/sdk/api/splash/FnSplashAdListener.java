/*
 * Splash listener: loaded, error, exposure, click and close.
 */
package com.fn.sdk.api.splash;

/**
 * 开屏广告回调
 */
public interface FnSplashAdListener {
    void onLoaded();

    void onError(int code, String message, String thirdCodeDetail);

    void onExposure();

    void onClick();

    void onClose();
}
