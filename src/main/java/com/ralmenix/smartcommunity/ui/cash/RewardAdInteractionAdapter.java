/*
 * Handles playback events of a loaded reward video for the manager reached through the loader.
 * Every callback except onAdClose is empty.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdInteractionAdapter implements TTRewardVideoAd.RewardAdInteractionListener {
    private final RewardVideoLoadListener loader;

    RewardAdInteractionAdapter(RewardVideoLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        // Closing the ad is where the outcome is reported: onRewardSuccess when the manager's
        // rewardVerified flag is set, otherwise playError. With no callback, nothing is reported.
        if (loader.manager.callback != null) {
            if (loader.manager.rewardVerified) {
                loader.manager.callback.onRewardSuccess();
            } else {
                loader.manager.callback.playError();
            }
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
