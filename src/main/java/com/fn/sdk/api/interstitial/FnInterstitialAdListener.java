/*
 * Interstitial listener: cached, open, exposure, click, close and errors.
 */
package com.fn.sdk.api.interstitial;

/**
 * 插屏广告回调
 */
public interface FnInterstitialAdListener {
    void onCached();

    void onOpen();

    void onExposure();

    void onClick();

    void onClose();

    void onError(int code, String message, String thirdCodeDetail);
}
