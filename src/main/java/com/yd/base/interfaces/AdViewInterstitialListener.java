/*
 * Callbacks for an interstitial ad through ready, display, click and close.
 */
package com.yd.base.interfaces;

/**
 * 插屏广告回调
 */
public interface AdViewInterstitialListener extends AdViewListener {
    void onAdReady();

    void onAdDisplay();

    void onAdClick(String url);

    void onAdClosed();
}
