/*
 * Relays playback events of a loaded reward video to the callback of the WannuoRewardVideoAd that
 * is reached through the listener that created this object. Each event is logged with that ad's
 * tag and, when a callback is set, forwarded with the ad's AdInfo.
 */
package com.fn.sdk.library;

import com.wannuosili.sdk.WNRewardVideoAd;

/**
 * owner.owner is the WannuoRewardVideoAd whose callback and params receive each event.
 */
public class RewardInteractionListener implements WNRewardVideoAd.InteractionListener {

    public final WannuoRewardVideoListener owner;

    public RewardInteractionListener(WannuoRewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        SdkLog.logDebugWithTag(WannuoRewardVideoAd.getTag(owner.owner), "onAdClick");
        if (null != WannuoRewardVideoAd.getCallback(owner.owner)) {
            WannuoRewardVideoAd.getCallback(owner.owner).onAdClicked(
                    WannuoRewardVideoAd.getAdParams(owner.owner));
        }
    }

    @Override
    public void onAdClose() {
        // Close maps to onAdDismissed on the callback.
        SdkLog.logDebugWithTag(WannuoRewardVideoAd.getTag(owner.owner), "onAdClose");
        if (null != WannuoRewardVideoAd.getCallback(owner.owner)) {
            WannuoRewardVideoAd.getCallback(owner.owner).onAdDismissed(
                    WannuoRewardVideoAd.getAdParams(owner.owner));
        }
    }

    @Override
    public void onAdShow() {
        SdkLog.logDebugWithTag(WannuoRewardVideoAd.getTag(owner.owner), "onAdShow");
        if (null != WannuoRewardVideoAd.getCallback(owner.owner)) {
            // A single show event produces two callback calls, onAdShow and then onAdExposure,
            // each with its own null check.
            WannuoRewardVideoAd.getCallback(owner.owner).onAdShow(
                    WannuoRewardVideoAd.getAdParams(owner.owner));
        }
        if (null != WannuoRewardVideoAd.getCallback(owner.owner)) {
            WannuoRewardVideoAd.getCallback(owner.owner).onAdExposure(
                    WannuoRewardVideoAd.getAdParams(owner.owner));
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        SdkLog.logDebugWithTag(WannuoRewardVideoAd.getTag(owner.owner), "onRewardVerify");
        // A failed verification produces only the log line. The reward amount and name are not
        // forwarded in either case.
        if (rewardVerify) {
            if (null != WannuoRewardVideoAd.getCallback(owner.owner)) {
                WannuoRewardVideoAd.getCallback(owner.owner).onAdReward(
                        WannuoRewardVideoAd.getAdParams(owner.owner));
            }
        }
    }

    @Override
    public void onVideoComplete() {
        SdkLog.logDebugWithTag(WannuoRewardVideoAd.getTag(owner.owner), "onVideoComplete");
        if (null != WannuoRewardVideoAd.getCallback(owner.owner)) {
            WannuoRewardVideoAd.getCallback(owner.owner).onAdComplete(
                    WannuoRewardVideoAd.getAdParams(owner.owner));
        }
    }
}
