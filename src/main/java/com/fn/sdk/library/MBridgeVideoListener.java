/*
 * Adapts the video interstitial SDK's callbacks to its owning MintegralInterstitialVideoAd. Show,
 * close, completion and click go to owner.eventListener, while load and show failures go to
 * owner.callback.reportError and the error log. A successful video load asks
 * owner.callback.checkAndDispatch and only then shows the ad through
 * owner.interstitialVideoHandler. The showReported flag ties that load to the show events that
 * follow it.
 */
package com.fn.sdk.library;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Each callback forwards to the owner's callback when that
 * callback is not null.
 */
public class MBridgeVideoListener implements InterstitialVideoListener {

    public final MintegralInterstitialVideoAd owner;

    /**
     * Set by onAdShow and cleared by each successful video load. onEndcardShow reads it, so an end
     * card after a reported show does not send onAdShow a second time.
     */
    private boolean showReported;

    public MBridgeVideoListener(MintegralInterstitialVideoAd owner) {
        this.owner = owner;
    }

    public void onAdShow(MBridgeIds ids) {
        SdkLog.logDebugWithTag(owner.tag, "onAdPresent");
        showReported = true;
        if (owner.eventListener != null) {
            owner.eventListener.onAdShow(owner.adConfig);
        }
    }

    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        SdkLog.logDebugWithTag(owner.tag, "onAdDismissed");
        if (owner.eventListener != null) {
            owner.eventListener.onAdDismissed(owner.adConfig);
        }
    }

    public void onVideoLoadFail(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(owner.tag, "onAdFailed");
        // The report uses code 107 with true as its last argument, while the formatted message
        // carries the fixed number 123 and the SDK's message; the log entry repeats both.
        owner.callback.reportError(owner.adConfig.getChannelNumber(), owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(), owner.adConfig.getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(owner.tag, new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    /**
     * This callback and onAdCloseWithIVReward do nothing.
     */
    public void onLoadSuccess(MBridgeIds ids) {

    }

    public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo rewardInfo) {

    }

    /**
     * Same report as onVideoLoadFail, but sent through getReporter.
     */
    public void onShowFail(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(owner.tag, "onAdFailed");
        owner.callback.reportError(owner.adConfig.getChannelNumber(), owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(), owner.adConfig.getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(owner.tag, new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    /**
     * This forward and onEndcardShow are not logged.
     */
    public void onVideoComplete(MBridgeIds ids) {
        if (owner.eventListener != null) {
            owner.eventListener.onAdComplete(owner.adConfig);
        }
    }

    public void onVideoAdClicked(MBridgeIds ids) {
        SdkLog.logDebugWithTag(owner.tag, "onAdClick");
        if (owner.eventListener != null) {
            owner.eventListener.onAdClicked(owner.adConfig);
        }
    }

    public void onEndcardShow(MBridgeIds ids) {
        // Forwards onAdShow only when no show was reported since the last video load, so an end
        // card seen without a prior onAdShow still counts as a show.
        if (owner.eventListener != null && !showReported) {
            owner.eventListener.onAdShow(owner.adConfig);
        }
    }

    public void onVideoLoadSuccess(MBridgeIds ids) {
        SdkLog.logDebugWithTag(owner.tag, "onInterstitialAdLoadSuccess");
        showReported = false;
        // When checkAndDispatch returns false, the loaded video is left unshown and nothing else
        // is sent.
        if (owner.callback.checkAndDispatch(owner.adConfig.getChannelNumber(), owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId())) {
            owner.interstitialVideoHandler.show();
        }
    }
}
