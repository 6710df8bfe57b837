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
        SdkLog.logDebugWithTag(owner.tag, "onAdPresent");
        if (owner.eventListener != null) {
            owner.eventListener.onAdShow(owner.adConfig);
        }
    }

    /**
     * Handled as a dismiss. The reward info is ignored.
     */
    public void a(MBridgeIds ids, RewardInfo rewardInfo) {
        SdkLog.logDebugWithTag(owner.tag, "onAdDismissed");
        if (owner.eventListener != null) {
            owner.eventListener.onAdDismissed(owner.adConfig);
        }
    }

    /**
     * Failure path through getLoadListener. The report code is 107, while 123 goes into the
     * message, with the final flag true.
     */
    public void a(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(owner.tag, "onAdFailed");
        owner.callback.reportError(owner.adConfig.getChannelNumber(), owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(), owner.adConfig.getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(owner.tag, new AdError2(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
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
        SdkLog.logDebugWithTag(owner.tag, "onAdFailed");
        owner.callback.reportError(owner.adConfig.getChannelNumber(), owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(), owner.adConfig.getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(owner.tag, new AdError2(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    /**
     * This forward and e(ids) are not logged.
     */
    public void c(MBridgeIds ids) {
        if (owner.eventListener != null) {
            owner.eventListener.onAdComplete(owner.adConfig);
        }
    }

    public void d(MBridgeIds ids) {
        SdkLog.logDebugWithTag(owner.tag, "onAdClick");
        if (owner.eventListener != null) {
            owner.eventListener.onAdClicked(owner.adConfig);
        }
    }

    public void e(MBridgeIds ids) {
        if (owner.eventListener != null) {
            owner.eventListener.onAdShow(owner.adConfig);
        }
    }

    /**
     * Load success shows the video only when checkAndDispatch returns true. No onLoaded is sent
     * from here.
     */
    public void f(MBridgeIds ids) {
        SdkLog.logDebugWithTag(owner.tag, "onInterstitialAdLoadSuccess");
        if (owner.callback.checkAndDispatch(owner.adConfig.getChannelNumber(), owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId())) {
            owner.interstitialVideoHandler.show();
        }
    }
}
