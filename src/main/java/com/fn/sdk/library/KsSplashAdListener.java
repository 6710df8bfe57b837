/*
 * Handles splash load results for a KsSplashAdLoader. An error is reported to the loader's tracker
 * as 107 and logged. A request result is logged only when canDispatch allows it. A loaded, enabled
 * ad has its view built with a KsSplashListener; when checkAndDispatch allows, the ad is announced
 * through the loader's callback and its view is added to the loader's container.
 */
package com.fn.sdk.library;

import android.view.View;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAdListener implements KsLoadManager.SplashScreenAdListener {
    public final KsSplashAdLoader owner;

    public KsSplashAdListener(KsSplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        // 107 is fixed here; the SDK's code and message appear only inside the formatted text and
        // the log line.
        KsSplashAdLoader.getTracker(this.owner).reportError(KsSplashAdLoader.getAdParams(this.owner).getChannelNumber(), KsSplashAdLoader.getSlotId(this.owner), KsSplashAdLoader.getAdParams(this.owner).getThirdAppId(), KsSplashAdLoader.getAdParams(this.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(KsSplashAdLoader.getAdParams(this.owner).getChannelName(), KsSplashAdLoader.getAdParams(this.owner).getChannelNumber(), code, msg), true);
        SdkLog.logErrorWithTag(KsSplashAdLoader.getLogTag(this.owner), new SdkError(107, String.format(",[%s]on ad error, %d, %s", KsSplashAdLoader.getAdParams(this.owner).getChannelNumber(), code, msg)));
    }

    @Override
    public void onRequestResult(int adNumber) {
        if (KsSplashAdLoader.getTrackerForSlot(this.owner).canDispatch(KsSplashAdLoader.getAdParams(this.owner).getChannelNumber(), KsSplashAdLoader.getSlotId(this.owner), KsSplashAdLoader.getAdParams(this.owner).getThirdAppId(), KsSplashAdLoader.getAdParams(this.owner).getThirdAdsId())) {
            SdkLog.logDebugWithTag(KsSplashAdLoader.getLogTag(this.owner), "onRequestResult:adNumber=" + adNumber);
        }
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        SdkLog.logErrorWithTagMessage(KsSplashAdLoader.getLogTag(this.owner), "onSplashScreenAdLoad");
        // A null ad, or one whose isAdEnable returns false, is dropped without any report.
        if (ksSplashScreenAd != null && ksSplashScreenAd.isAdEnable()) {
            // The view is built before the dispatch check. When checkAndDispatch returns false,
            // the view exists but is never attached.
            View view = ksSplashScreenAd.getView(KsSplashAdLoader.getActivity(this.owner), new KsSplashListener(this));
            if (KsSplashAdLoader.getTrackerForCallback(this.owner).checkAndDispatch(KsSplashAdLoader.getAdParams(this.owner).getChannelNumber(), KsSplashAdLoader.getSlotId(this.owner), KsSplashAdLoader.getAdParams(this.owner).getThirdAppId(), KsSplashAdLoader.getAdParams(this.owner).getThirdAdsId())) {
                if (KsSplashAdLoader.getCallback(this.owner) != null) {
                    KsSplashAdLoader.getCallback(this.owner).onAdLoaded(KsSplashAdLoader.getAdParams(this.owner));
                }
                // onAdLoaded fires before the view is added to the container.
                KsSplashAdLoader.getContainer(this.owner).addView(view);
            }
        }
    }
}
