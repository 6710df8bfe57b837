package com.fn.sdk.library;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Forwards MBridge interstitial-video events to the owner's AdEventCallback and dispatcher. The
 * overloads differ only by parameter list, and the log string in each is the only label of the
 * event it handles.
 */
public class MBridgeInterstitialVideoAdapter implements InterstitialVideoListener {

    public final MBridgeInterstitialAd owner;

    public MBridgeInterstitialVideoAdapter(MBridgeInterstitialAd owner) {
        this.owner = owner;
    }

    public void a(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdPresent");
        if (MBridgeInterstitialAd.getCallback(owner) != null)
            MBridgeInterstitialAd.getCallback(owner).onAdOpened(MBridgeInterstitialAd.getAdInfo(owner));
    }

    public void a(MBridgeIds ids, RewardInfo rewardInfo) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdDismissed");
        if (MBridgeInterstitialAd.getCallback(owner) != null)
            MBridgeInterstitialAd.getCallback(owner).onAdDismissed(MBridgeInterstitialAd.getAdInfo(owner));
    }

    public void a(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdFailed");
        // appId goes into the slot where other handlers pass a position id. The message carries
        // the fixed code 123, while reportError receives 107.
        MBridgeInterstitialAd.getOwnerForFail(owner).reportError(MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), MBridgeInterstitialAd.getAppId(owner), MBridgeInterstitialAd.getAdInfo(owner).getThirdAppId(), MBridgeInterstitialAd.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(MBridgeInterstitialAd.getAdInfo(owner).getChannelName(), MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(MBridgeInterstitialAd.getLogTag(owner), new AdError2(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    /**
     * Empty overloads ignore their events.
     */
    public void b(MBridgeIds ids) {

    }

    public void b(MBridgeIds ids, RewardInfo rewardInfo) {

    }

    public void b(MBridgeIds ids, String message) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdFailed");
        // Same report as the other failure overload but reached through getOwnerForError; both
        // accessors return the same callback field.
        MBridgeInterstitialAd.getOwnerForError(owner).reportError(MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), MBridgeInterstitialAd.getAppId(owner), MBridgeInterstitialAd.getAdInfo(owner).getThirdAppId(), MBridgeInterstitialAd.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(MBridgeInterstitialAd.getAdInfo(owner).getChannelName(), MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), 123, message), true);
        SdkLog.logErrorWithTag(MBridgeInterstitialAd.getLogTag(owner), new AdError2(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, message)));
    }

    public void c(MBridgeIds ids) {

    }

    public void d(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onAdClick");
        if (MBridgeInterstitialAd.getCallback(owner) != null)
            MBridgeInterstitialAd.getCallback(owner).onAdClicked(MBridgeInterstitialAd.getAdInfo(owner));
    }

    public void e(MBridgeIds ids) {

    }

    public void f(MBridgeIds ids) {
        SdkLog.logDebugWithTag(MBridgeInterstitialAd.getLogTag(owner), "onInterstitialAdLoadSuccess");
        // Only a load that wins checkAndDispatch is shown. onReady is sent before show, so the
        // callback sees readiness first; there is no preload path here.
        if (MBridgeInterstitialAd.getOwner(owner).checkAndDispatch(MBridgeInterstitialAd.getAdInfo(owner).getChannelNumber(), MBridgeInterstitialAd.getAppId(owner), MBridgeInterstitialAd.getAdInfo(owner).getThirdAppId(), MBridgeInterstitialAd.getAdInfo(owner).getThirdAdsId())) {
            if (MBridgeInterstitialAd.getCallback(owner) != null) {
                MBridgeInterstitialAd.getCallback(owner).onAdLoaded(MBridgeInterstitialAd.getAdInfo(owner));
            }
            MBridgeInterstitialAd.getAdHandler(owner).show();
        }
    }
}
