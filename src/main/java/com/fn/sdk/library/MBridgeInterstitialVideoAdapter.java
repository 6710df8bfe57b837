/*
 * Maps each event of one interstitial video handler onto the owner's state, read only through
 * MBridgeInterstitialAd's static getters. Show, close and click become onAdOpened, onAdDismissed
 * and onAdClicked when a callback is set; load and show failures both report code 107 with 123 in
 * the formatted message. A successful video load asks checkAndDispatch and, if accepted, signals
 * onAdLoaded and shows the ad at once.
 */
package com.fn.sdk.library;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Forwards MBridge interstitial-video events to the owner's AdEventCallback and dispatcher.
 */
public class MBridgeInterstitialVideoAdapter implements InterstitialVideoListener {

    public final MBridgeInterstitialAd owner;

    public MBridgeInterstitialVideoAdapter(MBridgeInterstitialAd owner) {
        this.owner = owner;
    }

    public void onAdShow(MBridgeIds ids) {
        // The log text says onAdPresent, and the callback receives onAdOpened.
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdPresent");
        if (MBridgeInterstitialAd.getCallback(owner) != null)
            MBridgeInterstitialAd.getCallback(owner).onAdOpened(MBridgeInterstitialAd.getAdInfo(owner));
    }

    /**
     * The reward info passed on close is not read.
     */
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdDismissed");
        if (MBridgeInterstitialAd.getCallback(owner) != null)
            MBridgeInterstitialAd.getCallback(owner).onAdDismissed(MBridgeInterstitialAd.getAdInfo(owner));
    }

    public void onVideoLoadFail(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdFailed");
        // The report code is 107 with true as the last argument, while the formatted message
        // carries 123: message "timeout" gives "{[name-number] code:123, message:timeout}".
        MBridgeInterstitialAd.getOwnerForFail(owner).reportError(MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), MBridgeInterstitialAd.getAppId(owner), MBridgeInterstitialAd.getAdInfo(owner).getThirdAppId(), MBridgeInterstitialAd.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(MBridgeInterstitialAd.getAdInfo(owner).getChannelName(), MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(MBridgeInterstitialAd.getLogTag(owner), new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    /**
     * Empty callbacks ignore their events.
     */
    public void onLoadSuccess(MBridgeIds ids) {

    }

    public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo rewardInfo) {

    }

    public void onShowFail(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdFailed");
        // Same report as onVideoLoadFail but reached through getOwnerForError; both
        // accessors return the same callback field.
        MBridgeInterstitialAd.getOwnerForError(owner).reportError(MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), MBridgeInterstitialAd.getAppId(owner), MBridgeInterstitialAd.getAdInfo(owner).getThirdAppId(), MBridgeInterstitialAd.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(MBridgeInterstitialAd.getAdInfo(owner).getChannelName(), MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(MBridgeInterstitialAd.getLogTag(owner), new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    public void onVideoComplete(MBridgeIds ids) {

    }

    public void onVideoAdClicked(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdClick");
        if (MBridgeInterstitialAd.getCallback(owner) != null)
            MBridgeInterstitialAd.getCallback(owner).onAdClicked(MBridgeInterstitialAd.getAdInfo(owner));
    }

    public void onEndcardShow(MBridgeIds ids) {

    }

    /**
     * Only this video-load event drives display; onLoadSuccess is ignored.
     */
    public void onVideoLoadSuccess(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onInterstitialAdLoadSuccess");
        if (MBridgeInterstitialAd.getOwner(owner).checkAndDispatch(MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), MBridgeInterstitialAd.getAppId(owner), MBridgeInterstitialAd.getAdInfo(owner).getThirdAppId(), MBridgeInterstitialAd.getAdInfo(owner).getThirdAdsId())) {
            if (MBridgeInterstitialAd.getCallback(owner) != null) {
                MBridgeInterstitialAd.getCallback(owner).onAdLoaded(MBridgeInterstitialAd.getAdInfo(owner));
            }
            // The handler is shown whenever the dispatcher accepts, even when no AdEventCallback
            // is set.
            MBridgeInterstitialAd.getAdHandler(owner).show();
        }
    }
}
