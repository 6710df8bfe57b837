package com.fn.sdk.library;

import com.fn.sdk.api.AdCallback;

/**
 * Adapts AdCallback events for a Umeng request and logs them under the request's app id.
 */
public class InterstitialCallback2 implements AdCallback {

    public final UmengAdRequest owner;

    public InterstitialCallback2(UmengAdRequest s2) {
        owner=s2;
    }

    /**
     * onShow counts as load success. onAdLoaded is reported only when checkAndDispatch allows it,
     * and that check also marks the channel active.
     */
    @Override
    public void onShow() {
            SdkLog.logDebugWithTag(UmengAdRequest.getAppId(owner), "onInterstitialAdLoadSuccess");
        if (UmengAdRequest.getOwner(owner).checkAndDispatch(UmengAdRequest.getAd(owner).getChannelNumber(),
                UmengAdRequest.getSlotId(owner),
                UmengAdRequest.getAd(owner).getThirdAppId(), UmengAdRequest.getAd(owner).getThirdAdsId())) {
            if (UmengAdRequest.getReporter(owner) != null)
                UmengAdRequest.getReporter(owner).onAdLoaded(UmengAdRequest.getAd(owner));
        }
    }

    @Override
    public void onFailure(String s) {
            SdkLog.logDebugWithTag(UmengAdRequest.getAppId(owner), "onAdFailed");
        UmengAdRequest.getBaseAdapter(owner).reportError(UmengAdRequest.getAd(owner).getChannelNumber(), UmengAdRequest.getSlotId(owner), UmengAdRequest.getAd(owner).getThirdAppId(), UmengAdRequest.getAd(owner).getThirdAdsId(),
                107, MethodBridge2.formatErrorMessage(UmengAdRequest.getAd(owner).getChannelName(),
                        UmengAdRequest.getAd(owner).getChannelNumber(), 123, s), true);
        SdkLog.logErrorWithTag(UmengAdRequest.getAppId(owner),
                new AdError2(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, s)));
    }

    @Override
    public void onClicked() {
            SdkLog.logDebugWithTag(UmengAdRequest.getAppId(owner), "onAdClick");
        //上报当前广告被点击
        if (UmengAdRequest.getReporter(owner) != null)
            UmengAdRequest.getReporter(owner).onAdClick(UmengAdRequest.getAd(owner));
    }

}
