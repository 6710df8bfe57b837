/*
 * Turns Oneway interstitial SDK events into calls on the owning OnewayInterstitialAd, reaching its
 * state only through that class's static getters. The ready event is gated by the tracker's
 * checkAndDispatch and then shows the ad at once. Show, close and click are logged and forwarded
 * to loadCallback when it is set, while finish is only logged. SDK errors are reported and logged.
 */
package com.fn.sdk.library;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayInterstitialListener implements OWInterstitialAdListener {

    /**
     * Fixed at construction; OnewayInterstitialAd creates this listener with itself as the owner.
     */
    public final OnewayInterstitialAd owner;

    public OnewayInterstitialListener(OnewayInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdReady() {
        // checkAndDispatch gates the ready event. When it returns false, the event is dropped
        // entirely, including onLoaded and show.
        if (!OnewayInterstitialAd.getTracker(owner).checkAndDispatch(OnewayInterstitialAd.getAdInfo(owner).getChannelNumber(), OnewayInterstitialAd.getPlacementId(owner), OnewayInterstitialAd.getAdInfo(owner).getThirdAppId(), OnewayInterstitialAd.getAdInfo(owner).getThirdAdsId())) {
            return;
        }
        // The ad is shown as soon as it is ready. onLoaded fires once either way, before show()
        // when the SDK object exists and reports itself ready.
        if (OnewayInterstitialAd.getInterstitialAd(owner) != null && OnewayInterstitialAd.getInterstitialAd(owner).isReady()) {
            if (OnewayInterstitialAd.getLoadCallback(owner) != null) {
                OnewayInterstitialAd.getLoadCallback(owner).onAdLoaded(OnewayInterstitialAd.getAdInfo(owner));
            }
            OnewayInterstitialAd.getInterstitialAd(owner).show(OnewayInterstitialAd.getActivity(owner));
        } else if (OnewayInterstitialAd.getLoadCallback(owner) != null) {
            // When the ad was not shown, onLoaded still fires once.
            OnewayInterstitialAd.getLoadCallback(owner).onAdLoaded(OnewayInterstitialAd.getAdInfo(owner));
        }
    }

    @Override
    public void onAdShow(String tag) {
        // The SDK's show event is forwarded as onAdOpened, and the tag argument is not read.
        SdkLog.logDebugWithTag(OnewayInterstitialAd.getAdTag(owner), "onAdShow");
        if (OnewayInterstitialAd.getLoadCallback(owner) != null) {
            OnewayInterstitialAd.getLoadCallback(owner).onAdOpened(OnewayInterstitialAd.getAdInfo(owner));
        }
    }

    @Override
    public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
        // Dismissal is forwarded whatever the close type is.
        SdkLog.logDebugWithTag(OnewayInterstitialAd.getAdTag(owner), "onAdClose");
        if (OnewayInterstitialAd.getLoadCallback(owner) != null) {
            OnewayInterstitialAd.getLoadCallback(owner).onAdDismissed(OnewayInterstitialAd.getAdInfo(owner));
        }
    }

    @Override
    public void onAdClick(String tag) {
        SdkLog.logDebugWithTag(OnewayInterstitialAd.getAdTag(owner), "onAdClick");
        if (OnewayInterstitialAd.getLoadCallback(owner) != null) {
            OnewayInterstitialAd.getLoadCallback(owner).onAdClicked(OnewayInterstitialAd.getAdInfo(owner));
        }
    }

    @Override
    public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String message) {
        // Only logged; no callback receives the finish event.
        SdkLog.logDebugWithTag(OnewayInterstitialAd.getAdTag(owner), "onAdFinish");
    }

    @Override
    public void onSdkError(OnewaySdkError onewaySdkError, String message) {
        // Unlike the other events, this reports through getReporter without checking loadCallback.
        // Code 107 appears both as the report code and inside the formatted message, along with
        // the SDK's message text; the OnewaySdkError value itself is not read.
        OnewayInterstitialAd.getReporter(owner).reportError(OnewayInterstitialAd.getAdInfo(owner).getChannelNumber(), OnewayInterstitialAd.getPlacementId(owner), OnewayInterstitialAd.getAdInfo(owner).getThirdAppId(), OnewayInterstitialAd.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(OnewayInterstitialAd.getAdInfo(owner).getChannelName(), OnewayInterstitialAd.getAdInfo(owner).getChannelNumber(), 107, message), true);
        SdkLog.logErrorWithTag(OnewayInterstitialAd.getAdTag(owner), new SdkError(107, String.format("onSdkError: on ad error, %d, %s", 107, message)));
    }
}
