/*
 * Maps bytedance splash interaction events onto the loader's callback. A click goes to onAdClicked
 * and a show to onAdExposure, while both a skip and the countdown ending go to onAdDismissed, so
 * the callback cannot tell those two apart. The view and type arguments are never used.
 */
package com.fn.sdk.library;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Forwards splash interactions to the TtSplashAdLoader callback reached through owner.owner. Each
 * event is logged even when no callback is set.
 */
public class SplashInteractionAdapter implements TTSplashAd.AdInteractionListener {
    /**
     * The TtSplashAdLoader is reached as owner.owner; its appId tags every log line, and its
     * callback receives the events.
     */
    public final SplashAdListenerAdapter owner;
    public SplashInteractionAdapter(SplashAdListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdClicked");
        if (TtSplashAdLoader.getCallback(owner.owner) != null) {
            TtSplashAdLoader.getCallback(owner.owner).onAdClicked(TtSplashAdLoader
                    .getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdShow");
        if (TtSplashAdLoader.getCallback(owner.owner) != null) {
            TtSplashAdLoader.getCallback(owner.owner).onAdExposure(TtSplashAdLoader
                    .getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdSkip() {
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdSkip");
        // A skip is reported as a dismissal with the same ad info as the time-over case below.
        if (TtSplashAdLoader.getCallback(owner.owner) != null) {
            TtSplashAdLoader.getCallback(owner.owner).onAdDismissed(TtSplashAdLoader
                    .getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdTimeOver() {
        SdkLog.logDebugWithTag(owner.owner.appId, "onAdTimeOver");
        if (TtSplashAdLoader.getCallback(owner.owner) != null) {
            TtSplashAdLoader.getCallback(owner.owner).onAdDismissed(TtSplashAdLoader
                    .getAdInfo(owner.owner));
        }
    }
}
