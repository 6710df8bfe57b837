package com.fn.sdk.library;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Callbacks are told apart by their overload. Each one forwards to the owner's callback when that
 * callback is not null.
 */
public class MBridgeVideoListener implements InterstitialVideoListener {

    public final MintegralInterstitialVideoAd owner;

    public MBridgeVideoListener(MintegralInterstitialVideoAd owner) {
        this.owner = owner;
    }

    public void a(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MintegralInterstitialVideoAd.getTag(owner), "onAdPresent");
        if (MintegralInterstitialVideoAd.getCallback(owner) != null) {
            MintegralInterstitialVideoAd.getCallback(owner).onPresent(MintegralInterstitialVideoAd.getConfig(owner));
        }
    }

    /**
     * Handled as a dismiss. The reward info is ignored.
     */
    public void a(MBridgeIds ids, RewardInfo rewardInfo) {
        SdkLog.logDebugWithTag(MintegralInterstitialVideoAd.getTag(owner), "onAdDismissed");
        if (MintegralInterstitialVideoAd.getCallback(owner) != null) {
            MintegralInterstitialVideoAd.getCallback(owner).onClose(MintegralInterstitialVideoAd.getConfig(owner));
        }
    }

    /**
     * Failure path through getLoadListener. The report code is 107, while 123 goes into the
     * message, with the final flag true.
     */
    public void a(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(MintegralInterstitialVideoAd.getTag(owner), "onAdFailed");
        MintegralInterstitialVideoAd.getLoadListener(owner).reportError(MintegralInterstitialVideoAd.getConfig(owner).getChannelNumber(), MintegralInterstitialVideoAd.getSlotId(owner), MintegralInterstitialVideoAd.getConfig(owner).getThirdAppId(), MintegralInterstitialVideoAd.getConfig(owner).getThirdAdsId(), 107, FormatUtils.formatErrorMessage(MintegralInterstitialVideoAd.getConfig(owner).getChannelName(), MintegralInterstitialVideoAd.getConfig(owner).getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(MintegralInterstitialVideoAd.getTag(owner), new AdError2(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    /**
     * This overload and b(ids, rewardInfo) do nothing.
     */
    public void b(MBridgeIds ids) {

    }

    public void b(MBridgeIds ids, RewardInfo rewardInfo) {

    }

    /**
     * Same report as a(ids, message), but sent through getReporter.
     */
    public void b(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(MintegralInterstitialVideoAd.getTag(owner), "onAdFailed");
        MintegralInterstitialVideoAd.getReporter(owner).reportError(MintegralInterstitialVideoAd.getConfig(owner).getChannelNumber(), MintegralInterstitialVideoAd.getSlotId(owner), MintegralInterstitialVideoAd.getConfig(owner).getThirdAppId(), MintegralInterstitialVideoAd.getConfig(owner).getThirdAdsId(), 107, FormatUtils.formatErrorMessage(MintegralInterstitialVideoAd.getConfig(owner).getChannelName(), MintegralInterstitialVideoAd.getConfig(owner).getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(MintegralInterstitialVideoAd.getTag(owner), new AdError2(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    /**
     * This forward and e(ids) are not logged.
     */
    public void c(MBridgeIds ids) {
        if (MintegralInterstitialVideoAd.getCallback(owner) != null) {
            MintegralInterstitialVideoAd.getCallback(owner).onVideoComplete(MintegralInterstitialVideoAd.getConfig(owner));
        }
    }

    public void d(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MintegralInterstitialVideoAd.getTag(owner), "onAdClick");
        if (MintegralInterstitialVideoAd.getCallback(owner) != null) {
            MintegralInterstitialVideoAd.getCallback(owner).onClick(MintegralInterstitialVideoAd.getConfig(owner));
        }
    }

    public void e(MBridgeIds ids) {
        if (MintegralInterstitialVideoAd.getCallback(owner) != null) {
            MintegralInterstitialVideoAd.getCallback(owner).onEndCardShow(MintegralInterstitialVideoAd.getConfig(owner));
        }
    }

    /**
     * Load success shows the video only when checkAndDispatch returns true. No onLoaded is sent
     * from here.
     */
    public void f(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MintegralInterstitialVideoAd.getTag(owner), "onInterstitialAdLoadSuccess");
        if (MintegralInterstitialVideoAd.getTracker(owner).checkAndDispatch(MintegralInterstitialVideoAd.getConfig(owner).getChannelNumber(), MintegralInterstitialVideoAd.getSlotId(owner), MintegralInterstitialVideoAd.getConfig(owner).getThirdAppId(), MintegralInterstitialVideoAd.getConfig(owner).getThirdAdsId())) {
            MintegralInterstitialVideoAd.getVideoAd(owner).show();
        }
    }
}
