/*
 * Forwards splash interaction events to the KsSplashAdLoader two levels up. This listener belongs
 * to a KsSplashAdListener whose owner is the loader, so every lookup goes through owner.owner.
 * Click, show start, show end and skip map to the loader callback's onAdClicked, onAdExposure and
 * onAdDismissed, each only when a callback is set. A show error is reported through the load
 * tracker and logged; the download tip dialog events only log.
 */
package com.fn.sdk.library;

import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final KsSplashAdListener owner;

    public KsSplashListener(KsSplashAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        SdkLog.logDebugWithTag(KsSplashAdLoader.getLogTag(owner.owner), "onAdClicked");
        if (KsSplashAdLoader.getCallback(owner.owner) != null) {
            KsSplashAdLoader.getCallback(owner.owner).onAdClicked(KsSplashAdLoader.getAdParams(owner.owner));
        }
    }

    @Override
    public void onAdShowError(int errorCode, String errorMsg) {
        // The report always carries code 107, while the formatted message keeps the SDK's own code
        // and text. For example, an SDK code of 5 is reported under 107 with 5 in the message.
        KsSplashAdLoader.getTrackerForLoad(owner.owner).reportError(KsSplashAdLoader.getAdParams(owner.owner).getChannelNumber(), KsSplashAdLoader.getSlotId(owner.owner), KsSplashAdLoader.getAdParams(owner.owner).getThirdAppId(), KsSplashAdLoader.getAdParams(owner.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(KsSplashAdLoader.getAdParams(owner.owner).getChannelName(), KsSplashAdLoader.getAdParams(owner.owner).getChannelNumber(), errorCode, errorMsg), true);
        SdkLog.logErrorWithTag(KsSplashAdLoader.getLogTag(owner.owner), new SdkError(107, String.format("onAdShowError: on ad error, %d, %s", Integer.valueOf(errorCode), errorMsg)));
    }

    @Override
    public void onAdShowStart() {
        SdkLog.logDebugWithTag(KsSplashAdLoader.getLogTag(owner.owner), "onAdShowStart");
        if (KsSplashAdLoader.getCallback(owner.owner) != null) {
            KsSplashAdLoader.getCallback(owner.owner).onAdExposure(KsSplashAdLoader.getAdParams(owner.owner));
        }
    }

    @Override
    public void onAdShowEnd() {
        // Both a normal end of the show and a skip dismiss the ad for the callback, so
        // onAdDismissed can arrive from either path.
        SdkLog.logErrorWithTagMessage(KsSplashAdLoader.getLogTag(owner.owner), "onAdShowEnd");
        if (KsSplashAdLoader.getCallback(owner.owner) != null) {
            KsSplashAdLoader.getCallback(owner.owner).onAdDismissed(KsSplashAdLoader.getAdParams(owner.owner));
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
        SdkLog.logDebugWithTag(KsSplashAdLoader.getLogTag(owner.owner), "onDownloadTipsDialogShow");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        SdkLog.logDebugWithTag(KsSplashAdLoader.getLogTag(owner.owner), "onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        SdkLog.logDebugWithTag(KsSplashAdLoader.getLogTag(owner.owner), "onDownloadTipsDialogCancel");
    }

    @Override
    public void onSkippedAd() {
        SdkLog.logDebugWithTag(KsSplashAdLoader.getLogTag(owner.owner), "onSkippedAd");
        if (KsSplashAdLoader.getCallback(owner.owner) != null) {
            KsSplashAdLoader.getCallback(owner.owner).onAdDismissed(KsSplashAdLoader.getAdParams(owner.owner));
        }
    }
}
