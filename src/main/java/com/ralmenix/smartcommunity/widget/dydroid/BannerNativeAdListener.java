/*
 * Receives the click, error and exposure events of the ad bound in onAdLoaded. It only logs each
 * one under the banner's log tag and changes no banner state.
 */
package com.ralmenix.smartcommunity.widget.dydroid;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADListener;
import com.ralmenix.smartcommunity.util.DebugLog;

class BannerNativeAdListener implements NativeADListener {
    final DydroidBannerAdView banner;

    BannerNativeAdListener(DydroidBannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public void onADClicked() {
        DebugLog.info(DydroidBannerAdView.LOG_TAG, "onADClicked enter");
    }

    @Override
    public void onADError(ADError adError) {
        DebugLog.info(DydroidBannerAdView.LOG_TAG, "onADError enter , error = " + adError);
    }

    @Override
    public void onADExposed() {
        DebugLog.info(DydroidBannerAdView.LOG_TAG, "onADExposed enter");
    }
}
