/*
 * Loads a TopOn interstitial for the adapter's key and shows it on the current activity when
 * asked. handle creates the ATInterstitial from the adapter's context and attaches this adapter as
 * its listener, so ready, display, click and close events are passed on to the interstitial
 * listener. Load failures are reported through fail with code 7424 and the SDK error's text.
 */
package com.yd.to;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;

/**
 * TopOn 插屏
 */
public class TOInterstitialAdapter extends AdViewInterstitialAdapter implements ATInterstitialListener {
    private ATInterstitial interstitial;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("to_interstitial", TOInterstitialAdapter.class);
    }

    @Override
    public void handle() {
        interstitial = new ATInterstitial(contextRef.get(), key);
        // The listener is set before load so the load callbacks are received.
        interstitial.setAdListener(this);
        interstitial.load();
    }

    @Override
    public boolean isIntersReady() {
        return interstitial != null && interstitial.isAdReady();
    }

    @Override
    public void showInterstitialAd() {
        Activity activity = getActivity();
        // Does nothing when the ad is not ready or no activity is available, and reports no
        // failure in either case.
        if (isIntersReady() && activity != null) interstitial.show(activity);
    }

    @Override
    public void onInterstitialAdLoaded() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdReady();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError error) {
        fail(7424, error.toString());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo info) {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdDisplay();
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo info) {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClick("");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo info) {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClosed();
    }
}
