package com.fn.sdk.library;

import com.wannuosili.sdk.WNRewardVideoAd;

/**
 * owner.owner is the RewardVideoAd2 whose callback and params receive each event.
 */
public class RewardInteractionListener implements WNRewardVideoAd.InteractionListener {

    public final WannuoRewardVideoListener owner;

    public RewardInteractionListener(WannuoRewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        SdkLog.logDebugWithTag(RewardVideoAd2.getTag(owner.owner), "onAdClick");
        if (null != RewardVideoAd2.getCallback(owner.owner)) {
            RewardVideoAd2.getCallback(owner.owner).onAdClicked(
                    RewardVideoAd2.getAdParams(owner.owner));
        }
    }

    @Override
    public void onAdClose() {
        SdkLog.logDebugWithTag(RewardVideoAd2.getTag(owner.owner), "onAdClose");
        if (null != RewardVideoAd2.getCallback(owner.owner)) {
            RewardVideoAd2.getCallback(owner.owner).onAdDismissed(
                    RewardVideoAd2.getAdParams(owner.owner));
        }
    }

    @Override
    public void onAdShow() {
        // One show event produces two callbacks: onAdShow first, then onAdExposure.
        SdkLog.logDebugWithTag(RewardVideoAd2.getTag(owner.owner), "onAdShow");
        if (null != RewardVideoAd2.getCallback(owner.owner)) {
            RewardVideoAd2.getCallback(owner.owner).onAdShow(
                    RewardVideoAd2.getAdParams(owner.owner));
        }
        if (null != RewardVideoAd2.getCallback(owner.owner)) {
            RewardVideoAd2.getCallback(owner.owner).onAdExposure(
                    RewardVideoAd2.getAdParams(owner.owner));
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        SdkLog.logDebugWithTag(RewardVideoAd2.getTag(owner.owner), "onRewardVerify");
        // The reward is forwarded only when verification passed. rewardAmount and rewardName are
        // not passed on.
        if (rewardVerify) {
            if (null != RewardVideoAd2.getCallback(owner.owner)) {
                RewardVideoAd2.getCallback(owner.owner).onAdReward(
                        RewardVideoAd2.getAdParams(owner.owner));
            }
        }
    }

    @Override
    public void onVideoComplete() {
        SdkLog.logDebugWithTag(RewardVideoAd2.getTag(owner.owner), "onVideoComplete");
        if (null != RewardVideoAd2.getCallback(owner.owner)) {
            RewardVideoAd2.getCallback(owner.owner).onAdComplete(
                    RewardVideoAd2.getAdParams(owner.owner));
        }
    }
}
