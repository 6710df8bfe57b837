/*
 * Adapts openadsdk reward-video interaction events to the load callback held by the owner's
 * RewardVideoChannel. Each event is logged under the channel's callback key and passed on with the
 * channel's ad parameters. The load callback is re-read from the channel and checked for null on
 * every event, so events are dropped while it is unset. A video error goes instead to the
 * channel's callback as an error report with code 123.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAdCallback owner;

    public RewardAdListener(RewardVideoAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        // A single show event produces two calls, onAdShow followed by onAdExposure.
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), "onAdShow");
        if (RewardVideoChannel.getLoadCallback(owner.rewardChannel) != null) {
            RewardVideoChannel.getLoadCallback(owner.rewardChannel).onAdShow(RewardVideoChannel.getAdParams(owner.rewardChannel));

        }
        if (RewardVideoChannel.getLoadCallback(owner.rewardChannel) != null) {
            RewardVideoChannel.getLoadCallback(owner.rewardChannel).onAdExposure(RewardVideoChannel.getAdParams(owner.rewardChannel));
        }

    }

    @Override
    public void onAdVideoBarClick() {
        // A click on the video bar is the only event reported as onAdClicked.
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), "onAdVideoBarClick");
        if (RewardVideoChannel.getLoadCallback(owner.rewardChannel) != null) {
            RewardVideoChannel.getLoadCallback(owner.rewardChannel).onAdClicked(RewardVideoChannel.getAdParams(owner.rewardChannel));
        }
    }

    @Override
    public void onAdClose() {
        // Closing and skipping both produce onAdDismissed, so the receiver cannot tell them apart
        // from this call alone.
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), "onAdClose");
        if (RewardVideoChannel.getLoadCallback(owner.rewardChannel) != null) {
            RewardVideoChannel.getLoadCallback(owner.rewardChannel).onAdDismissed(RewardVideoChannel.getAdParams(owner.rewardChannel));
        }
    }

    @Override
    public void onVideoComplete() {
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), "onVideoComplete");
        if (RewardVideoChannel.getLoadCallback(owner.rewardChannel) != null) {
            RewardVideoChannel.getLoadCallback(owner.rewardChannel).onAdComplete(RewardVideoChannel.getAdParams(owner.rewardChannel));
        }
    }

    @Override
    public void onVideoError() {
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), "onVideoError");
        // Unlike the other events, this uses the channel's callback directly, with no null check,
        // and passes the last flag true.
        owner.rewardChannel.callback.reportError(RewardVideoChannel.getAdParams(owner.rewardChannel).getChannelNumber(), RewardVideoChannel.getAppId(owner.rewardChannel), RewardVideoChannel.getAdParams(owner.rewardChannel).getThirdAppId(),
                RewardVideoChannel.getAdParams(owner.rewardChannel).getThirdAdsId(), 123, ErrorMessageFormatter.
                        formatErrorMessage(RewardVideoChannel.getAdParams(owner.rewardChannel).getChannelName(),
                                RewardVideoChannel.getAdParams(owner.rewardChannel).getChannelNumber(), 123, "sdk video error"), true);
        SdkLog.logErrorWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), new SdkError(107,
                String.format("onError: on ad error, %d, %s",
                        123, "sdk video error")));
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // onAdReward is sent whatever rewardVerify says; the amount, name and error arguments are
        // not passed on.
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), "onRewardVerify");
        if (RewardVideoChannel.getLoadCallback(owner.rewardChannel) != null) {
            RewardVideoChannel.getLoadCallback(owner.rewardChannel).onAdReward(RewardVideoChannel.getAdParams(owner.rewardChannel));
        }
    }

    @Override
    public void onSkippedVideo() {
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(owner.rewardChannel), "onSkippedVideo");
        if (RewardVideoChannel.getLoadCallback(owner.rewardChannel) != null) {
            RewardVideoChannel.getLoadCallback(owner.rewardChannel).onAdDismissed(RewardVideoChannel.getAdParams(owner.rewardChannel));
        }
    }

}
