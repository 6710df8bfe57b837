/*
 * Receives the interaction events of one loaded interstitial ad and forwards click, close and show
 * to the loader's load callback, reaching the loader through owner.owner, the KsInterstitialLoader
 * behind the load listener. Page dismissal, skipping and video start and end are only logged. A
 * video play error is reported through the loader's callback with code 107 and logged.
 */
package com.fn.sdk.library;

import com.kwad.sdk.api.KsInterstitialAd;

public class KsInterstitialAdInteractionAdapter implements KsInterstitialAd.AdInteractionListener {

    /**
     * The load listener that created this adapter; every lookup goes one step further, to its
     * loader.
     */
    public final KsInterstitialLoadListener owner;

    public KsInterstitialAdInteractionAdapter(KsInterstitialLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        SdkLog.logDebugWithTag(KsInterstitialLoader.getTag(owner.owner), "onAdClicked");
        // The load callback is read again for each use, and the null check means events are
        // dropped when no callback is set.
        if (KsInterstitialLoader.getLoadCallback(owner.owner) != null)
            KsInterstitialLoader.getLoadCallback(owner.owner).onAdClicked(KsInterstitialLoader.getAdInfo(owner.owner));
    }

    @Override
    public void onAdClosed() {
        SdkLog.logDebugWithTag(KsInterstitialLoader.getTag(owner.owner), "onAdClosed");
        if (KsInterstitialLoader.getLoadCallback(owner.owner) != null)
            KsInterstitialLoader.getLoadCallback(owner.owner).onAdDismissed(KsInterstitialLoader.getAdInfo(owner.owner));
    }

    @Override
    public void onAdShow() {
        SdkLog.logDebugWithTag(KsInterstitialLoader.getTag(owner.owner), "onAdShow");
        // The network's show event is forwarded as onAdExposure, not as onAdShow.
        if (KsInterstitialLoader.getLoadCallback(owner.owner) != null)
            KsInterstitialLoader.getLoadCallback(owner.owner).onAdExposure(KsInterstitialLoader.getAdInfo(owner.owner));
    }

    @Override
    public void onPageDismiss() {
        SdkLog.logDebugWithTag(KsInterstitialLoader.getTag(owner.owner), "onPageDismiss");
    }

    @Override
    public void onSkippedAd() {
        // A skip is written through the error-level logger but is not reported to the callback.
        SdkLog.logErrorWithTagMessage(KsInterstitialLoader.getTag(owner.owner), "onSkippedAd");
    }

    @Override
    public void onVideoPlayEnd() {
        SdkLog.logDebugWithTag(KsInterstitialLoader.getTag(owner.owner), "onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Reports 107 with the play error code in the formatted message; extra is an int formatted
        // with %s, so code 1 and extra 2 give "onVideoPlayError: on ad error, 1, 2".
        owner.owner.callback.reportError(KsInterstitialLoader.getAdInfo(owner.owner).getChannelNumber(), KsInterstitialLoader.getPosId(owner.owner), KsInterstitialLoader.getAdInfo(owner.owner).getThirdAppId(), KsInterstitialLoader.getAdInfo(owner.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(KsInterstitialLoader.getAdInfo(owner.owner).getChannelName(), KsInterstitialLoader.getAdInfo(owner.owner).getChannelNumber(), code, String.format("onVideoPlayError: on ad error, %d, %s", code, extra)), true);
        SdkLog.logErrorWithTag(KsInterstitialLoader.getTag(owner.owner), new SdkError(107, String.format("onVideoPlayError: on ad error, %d, %s", code, extra)));
    }

    @Override
    public void onVideoPlayStart() {
        SdkLog.logDebugWithTag(KsInterstitialLoader.getTag(owner.owner), "onVideoPlayStart");
    }
}
