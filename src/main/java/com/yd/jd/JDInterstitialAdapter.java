/*
 * Interstitial adapter under "jd_interstitial": handle loads an ad sized by the interstitial
 * manager. A successful render, not just a load, marks it ready and tells the app, and showing
 * clears the flag so each render is shown once. Load and render failures both go through fail.
 */
package com.yd.jd;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.base.manager.AdViewInterstitialManager;

/**
 * 京东插屏: 渲染好后可展示
 */
public class JDInterstitialAdapter extends AdViewInterstitialAdapter implements JadListener {
    private JadInterstitial interstitial;
    /**
     * Set only by onAdRenderSuccess and cleared in showInterstitialAd.
     */
    private boolean ready;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("jd_interstitial", JDInterstitialAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        if (activity == null) {
            fail(7426, "interstitial needs an activity");
            return;
        }
        AdViewInterstitialManager interstitialManager = (AdViewInterstitialManager) manager;
        // The placement key and the manager's width and height are read here, so the manager needs
        // its size before handle runs.
        interstitial = new JadInterstitial(activity, new JadPlacementParams.Builder().setPlacementId(key)
                .setSize(interstitialManager.width, interstitialManager.height).build(), this);
        interstitial.loadAd();
    }

    @Override
    public boolean isIntersReady() {
        return ready;
    }

    @Override
    public void showInterstitialAd() {
        Activity activity = getActivity();
        // Needs both a rendered ad and a live activity; otherwise the call does nothing and ready
        // stays set.
        if (!ready || activity == null) return;
        ready = false;
        interstitial.showInterstitialAd(activity);
    }

    @Override
    public void onAdLoadSuccess() {
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        ready = true;
        if (listener != null) ((AdViewInterstitialListener) listener).onAdReady();
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        // A render failure after a good load is reported the same way as a load failure.
        fail(code, message);
    }

    @Override
    public void onAdExposure() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdDisplay();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClick("");
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClosed();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitial != null) interstitial.destroy();
    }
}
