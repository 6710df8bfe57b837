package com.fn.sdk.library;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Forwards splash interactions to the SplashAdLoader2 callback reached through owner.owner. Each
 * event is logged even when no callback is set.
 */
public class SplashInteractionAdapter implements TTSplashAd.AdInteractionListener {
    public final SplashAdListenerAdapter owner;
    public SplashInteractionAdapter(SplashAdListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdClicked");
        // The callback is checked again on every event, so it may be null at any time.
        if (SplashAdLoader2.getCallback(owner.owner) != null) {
            SplashAdLoader2.getCallback(owner.owner).onAdClicked(SplashAdLoader2
                    .getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdShow");
        if (SplashAdLoader2.getCallback(owner.owner) != null) {
            SplashAdLoader2.getCallback(owner.owner).onAdExposure(SplashAdLoader2
                    .getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdSkip() {
        // Skip and time-over both end in onClose, so the callback cannot tell them apart.
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdSkip");
        if (SplashAdLoader2.getCallback(owner.owner) != null) {
            SplashAdLoader2.getCallback(owner.owner).onAdDismissed(SplashAdLoader2
                    .getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdTimeOver() {
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdTimeOver");
        if (SplashAdLoader2.getCallback(owner.owner) != null) {
            SplashAdLoader2.getCallback(owner.owner).onAdDismissed(SplashAdLoader2
                    .getAdInfo(owner.owner));
        }
    }
}
