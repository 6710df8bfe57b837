/*
 * Interstitial adapter under "gdt_interstitial": handle loads with the current activity, readiness
 * is read from the network object on demand, and only a finished render tells the app the ad is
 * ready. Opening, clicks and closing are forwarded; load and render failures go through fail.
 */
package com.yd.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;

/**
 * 广点通插屏
 */
public class GdtInterstitialAdapter extends AdViewInterstitialAdapter implements UnifiedInterstitialADListener {
    private UnifiedInterstitialAD interstitialAD;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_interstitial", GdtInterstitialAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        if (activity == null) {
            // With no activity there is no load: fail is called with code 7426 right away.
            fail(7426, "interstitial needs an activity");
            return;
        }
        interstitialAD = new UnifiedInterstitialAD(activity, key, this);
        interstitialAD.loadAD();
    }

    @Override
    public boolean isIntersReady() {
        // Ready only after handle has made the ad, and only while the network reports it valid.
        return interstitialAD != null && interstitialAD.isValid();
    }

    @Override
    public void showInterstitialAd() {
        // A call made before the ad is ready is silently ignored.
        if (isIntersReady()) interstitialAD.show();
    }

    @Override
    public void onADReceive() {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError error) {
        fail(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRenderSuccess() {
        // Ready is signalled here, not in onADReceive, so the app hears only about ads that
        // rendered.
        if (listener != null) ((AdViewInterstitialListener) listener).onAdReady();
    }

    @Override
    public void onRenderFail() {
        // A failed render counts as a failed load, with code 7427.
        fail(7427, "render fail");
    }

    @Override
    public void onADOpened() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdDisplay();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClick("");
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClosed();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAD != null) interstitialAD.destroy();
    }
}
