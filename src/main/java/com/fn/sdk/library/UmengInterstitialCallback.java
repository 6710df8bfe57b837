/*
 * Feeds the Umeng interstitial callbacks of an UmengAdRequest into its owner's BaseAd bookkeeping.
 * onShow counts as load success and goes through checkAndDispatch, so the reporter hears
 * onAdLoaded only when no other source is active or loaded. onFailure reports error 107, saving
 * the SDK message to errorLog, and onClicked forwards straight to the reporter.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.AdCallback;

public class UmengInterstitialCallback implements AdCallback {

    public final UmengAdRequest owner;

    public UmengInterstitialCallback(UmengAdRequest owner) {
        this.owner=owner;
    }

    @Override
    public void onShow() {
            SdkLog.logDebugWithTag(owner.appId, "onInterstitialAdLoadSuccess");
        // Even when this returns false, the source is now marked active.
        if (owner.callback.checkAndDispatch(owner.ad.getChannelNumber(),
                owner.slotId,
                owner.ad.getThirdAppId(), owner.ad.getThirdAdsId())) {
            if (owner.reporter != null)
                owner.reporter.onAdLoaded(owner.ad);
        }
    }

    @Override
    public void onFailure(String s) {
            SdkLog.logDebugWithTag(owner.appId, "onAdFailed");
        owner.callback.reportError(owner.ad.getChannelNumber(), owner.slotId, owner.ad.getThirdAppId(), owner.ad.getThirdAdsId(),
                107, ErrorMessageFormatter.formatErrorMessage(owner.ad.getChannelName(),
                        owner.ad.getChannelNumber(), 123, s), true);
        SdkLog.logErrorWithTag(owner.appId,
                new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, s)));
    }

    @Override
    public void onClicked() {
            SdkLog.logDebugWithTag(owner.appId, "onAdClick");
        //上报当前广告被点击
        if (owner.reporter != null)
            owner.reporter.onAdClicked(owner.ad);
    }

}
