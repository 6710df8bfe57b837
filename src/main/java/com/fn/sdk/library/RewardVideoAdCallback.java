/*
 * Receives reward-video load events from TTAdNative for one RewardVideoChannel. Errors are
 * reported with code 107, with the SDK's code and message in the formatted text. The load event
 * and the no-argument cached event are only logged. When a cached ad arrives, it is stored on the
 * channel and given a RewardAdListener. If checkAndDispatch allows, the ad is then either shown at
 * once with the channel's activity or, if preloadable, passed to the show reporter with its
 * expiration time so that a later show() can display it.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fn.sdk.data.ad.AdFormat;

public class RewardVideoAdCallback implements TTAdNative.RewardVideoAdListener {

    public final RewardVideoChannel rewardChannel;

    public RewardVideoAdCallback(RewardVideoChannel rewardChannel) {
        this.rewardChannel = rewardChannel;
    }

    @Override
    public void onError(int i, String s) {
        RewardVideoChannel.getErrorReporter(rewardChannel).reportError(RewardVideoChannel.getAdParams(rewardChannel).getChannelNumber(), RewardVideoChannel.getAppId(rewardChannel),
                RewardVideoChannel.getAdParams(rewardChannel).getThirdAppId(), RewardVideoChannel.getAdParams(rewardChannel).getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(RewardVideoChannel.getAdParams(rewardChannel).getChannelName(), RewardVideoChannel.getAdParams(rewardChannel).getChannelNumber(), i, s), true);
        SdkLog.logErrorWithTag(RewardVideoChannel.getCallbackKey(rewardChannel), new SdkError(107, String.format("onError: on ad error, %d, %s", i, s)));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(rewardChannel), "onRewardVideoAdLoad");
    }

    @Override
    public void onRewardVideoCached() {
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(rewardChannel), "onRewardVideoCached");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        SdkLog.logDebugWithTag(RewardVideoChannel.getCallbackKey(rewardChannel), "onRewardVideoCached");
        // Stored before the null check, so a null ad replaces any earlier one on the channel.
        rewardChannel.rewardVideoAd = ttRewardVideoAd;
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(this));
            // When checkAndDispatch returns false, the ad stays stored with its listener but is
            // neither shown nor reported as loaded.
            if (RewardVideoChannel.getLoadReporter(rewardChannel).checkAndDispatch(RewardVideoChannel.getAdParams(rewardChannel).getChannelNumber(), RewardVideoChannel.getAppId(rewardChannel),
                    RewardVideoChannel.getAdParams(rewardChannel).getThirdAppId(),
                    RewardVideoChannel.getAdParams(rewardChannel).getThirdAdsId())) {
                // A non-preloadable ad gets onAdLoaded and is then shown here. A preloadable ad
                // gets notifyResult first and then onAdLoaded, and showing is left to
                // RewardVideoChannel.show().
                if (!RewardVideoChannel.getAdParams(rewardChannel).isCanPreload()) {
                    if (RewardVideoChannel.getLoadCallback(rewardChannel) != null) {
                        RewardVideoChannel.getLoadCallback(rewardChannel).onAdLoaded(RewardVideoChannel.getAdParams(rewardChannel));
                    }
                    rewardChannel.rewardVideoAd.showRewardVideoAd(RewardVideoChannel.getActivity(rewardChannel));
                } else {
                    RewardVideoChannel.getShowReporter(rewardChannel).notifyResult(RewardVideoChannel.getSelf(rewardChannel), AdFormat.AdFormatType.TIME, rewardChannel.rewardVideoAd.getExpirationTimestamp(),
                            RewardVideoChannel.getAdParams(rewardChannel).getChannelNumber(), RewardVideoChannel.getAppId(rewardChannel),
                            RewardVideoChannel.getAdParams(rewardChannel).getThirdAppId(), RewardVideoChannel.getAdParams(rewardChannel).getThirdAdsId());
                    if (RewardVideoChannel.getLoadCallback(rewardChannel) != null) {
                        RewardVideoChannel.getLoadCallback(rewardChannel).onAdLoaded(RewardVideoChannel.getAdParams(rewardChannel));
                    }
                }
            }
        }
    }
}
