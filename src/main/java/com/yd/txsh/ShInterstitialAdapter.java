/*
 * Loads and shows the channel's interstitial for the "sh_interstitial" slot. handle needs a live
 * activity and keeps the created ad in a field. Each channel callback is passed on to the
 * interstitial listener: loaded becomes ready, then display, click and close. showInterstitialAd
 * does nothing until the ad reports ready, so the app should wait for onAdReady.
 */
package com.yd.txsh;

import android.app.Activity;

import com.tencent.ep.shanhuad.adpublic.ads.ShanHuInterstitialAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;

/**
 * 闪湖插屏
 */
public class ShInterstitialAdapter extends AdViewInterstitialAdapter implements ShanHuInterstitialAd.Listener {
    /**
     * Null until handle runs with an activity; read by isIntersReady and showInterstitialAd.
     */
    private ShanHuInterstitialAd interstitialAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("sh_interstitial", ShInterstitialAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        // Without an activity no ad is created, so the request fails with this code and the ready
        // check stays false.
        if (activity == null) {
            fail(7426, "interstitial needs an activity");
            return;
        }
        interstitialAd = new ShanHuInterstitialAd(activity, key, this);
        interstitialAd.load();
    }

    @Override
    public boolean isIntersReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showInterstitialAd() {
        // Guarded by the ready check, so an early call is ignored rather than showing an ad that
        // has not loaded.
        if (isIntersReady()) interstitialAd.show();
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdReady();
    }

    @Override
    public void onAdShow() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdDisplay();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClick("");
    }

    @Override
    public void onAdClosed() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClosed();
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }
}
