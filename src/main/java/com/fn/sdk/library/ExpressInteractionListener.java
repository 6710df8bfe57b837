/*
 * Turns TTNativeExpressAd interaction events into calls on the load callback of the
 * ToutiaoInterstitialAd reached through owner.owner, passing its AdInfo. Click, dismiss and show
 * map to onAdClicked, onAdDismissed and onAdExposure, and each is skipped when no callback is set.
 * A render failure is only logged. A render success is what shows the ad, but only after the
 * reporter's checkAndDispatch accepts this channel's numbers and ids.
 */
package com.fn.sdk.library;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    /**
     * The TtNativeExpressAdListener whose own owner field is the interstitial that every event is
     * routed to.
     */
    public final TtNativeExpressAdListener owner;

    public ExpressInteractionListener(TtNativeExpressAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        SdkLog.logDebugWithTag(ToutiaoInterstitialAd.getAdTag(owner.owner), "onAdClicked");
        if (ToutiaoInterstitialAd.getLoadCallback(owner.owner) != null) {
            ToutiaoInterstitialAd.getLoadCallback(owner.owner).onAdClicked(ToutiaoInterstitialAd.getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdDismiss() {
        // The dismiss event is logged under the name onAdSkip but delivered as onAdDismissed.
        SdkLog.logDebugWithTag(ToutiaoInterstitialAd.getAdTag(owner.owner), "onAdSkip");
        if (ToutiaoInterstitialAd.getLoadCallback(owner.owner) != null) {
            ToutiaoInterstitialAd.getLoadCallback(owner.owner).onAdDismissed(ToutiaoInterstitialAd.getAdInfo(owner.owner));
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        SdkLog.logDebugWithTag(ToutiaoInterstitialAd.getAdTag(owner.owner), "onAdShow");
        if (ToutiaoInterstitialAd.getLoadCallback(owner.owner) != null) {
            ToutiaoInterstitialAd.getLoadCallback(owner.owner).onAdExposure(ToutiaoInterstitialAd.getAdInfo(owner.owner));
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        SdkLog.logDebugWithTag(ToutiaoInterstitialAd.getAdTag(owner.owner), "onRenderFail");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        SdkLog.logDebugWithTag(ToutiaoInterstitialAd.getAdTag(owner.owner), "onRenderSuccess");
        // When checkAndDispatch returns false, nothing is shown and no loaded event is sent. When
        // it returns true, the ad is shown before onAdLoaded fires.
        if (ToutiaoInterstitialAd.getReporter(owner.owner).checkAndDispatch(ToutiaoInterstitialAd.getAdInfo(owner.owner).getChannelNumber(),
                ToutiaoInterstitialAd.getPlacementId(owner.owner), ToutiaoInterstitialAd.getAdInfo(owner.owner).getThirdAppId(),
                ToutiaoInterstitialAd.getAdInfo(owner.owner).getThirdAdsId())) {
            if (ToutiaoInterstitialAd.getExpressAd(owner.owner) != null) {
                ToutiaoInterstitialAd.getExpressAd(owner.owner).showInteractionExpressAd(ToutiaoInterstitialAd.getActivity(owner.owner));
            }
            if (ToutiaoInterstitialAd.getLoadCallback(owner.owner) != null) {
                ToutiaoInterstitialAd.getLoadCallback(owner.owner).onAdLoaded(ToutiaoInterstitialAd.getAdInfo(owner.owner));
            }
        }
    }
}
