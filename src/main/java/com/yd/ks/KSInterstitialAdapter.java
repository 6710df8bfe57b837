/*
 * Loads a Ks interstitial for the numeric placement key, holds the first ad returned, and shows it
 * on request. The calls run in order: handle, then onInterstitialAdLoad, which stores the ad and
 * signals onAdReady, then showInterstitialAd. The same object acts as both load listener and
 * interaction listener, forwarding show, click and close to the interstitial listener.
 */
package com.yd.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;

import java.util.List;

/**
 * 快手插屏
 */
public class KSInterstitialAdapter extends AdViewInterstitialAdapter implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {
    /**
     * Set only on load success and cleared when shown; a non-null value is what isIntersReady
     * reports as ready.
     */
    private KsInterstitialAd interstitialAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("ks_interstitial", KSInterstitialAdapter.class);
    }

    @Override
    public void handle() {
        try {
            KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(Long.parseLong(key)).build(), this);
        } catch (NumberFormatException e) {
            fail(7426, "ks posId error: " + key);
        }
    }

    @Override
    public boolean isIntersReady() {
        return interstitialAd != null;
    }

    @Override
    public void showInterstitialAd() {
        Activity activity = getActivity();
        // A missing activity returns early and leaves the ad stored, so a later call can still
        // show it.
        if (interstitialAd == null || activity == null) return;
        KsInterstitialAd ad = interstitialAd;
        // The field is cleared before showing, so the same ad is never shown twice: a second call
        // returns at once, and isIntersReady is false until another load.
        interstitialAd = null;
        ad.setAdInteractionListener(this);
        ad.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        // Only the first ad is kept; any further ads in the list are dropped.
        interstitialAd = ads.get(0);
        if (listener != null) ((AdViewInterstitialListener) listener).onAdReady();
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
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
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onSkippedAd() {
    }

    @Override
    public void onAdClosed() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClosed();
    }

    @Override
    public void onPageDismiss() {
    }
}
