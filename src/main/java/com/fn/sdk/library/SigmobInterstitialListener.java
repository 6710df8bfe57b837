/*
 * Turns Sigmob interstitial SDK events into calls on the owning SigmobInterstitialAd2, reading its
 * state only through that class's static getters. Clicks, closes and play starts go to
 * loadCallback, when it is set, as clicked, dismissed and opened. A load error is reported and
 * logged. A load success must pass the tracker's checkAndDispatch, then signals onAdLoaded and
 * shows the ad. Play end, play error and the preload events are only logged.
 */
package com.fn.sdk.library;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

public class SigmobInterstitialListener implements WindInterstitialAdListener {

    public final SigmobInterstitialAd2 owner;

    public SigmobInterstitialListener(SigmobInterstitialAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdClicked");
        if (SigmobInterstitialAd2.getLoadCallback(owner) != null) {
            SigmobInterstitialAd2.getLoadCallback(owner).onAdClicked(SigmobInterstitialAd2.getAdInfo(owner));
        }
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdClosed");
        if (SigmobInterstitialAd2.getLoadCallback(owner) != null) {
            SigmobInterstitialAd2.getLoadCallback(owner).onAdDismissed(SigmobInterstitialAd2.getAdInfo(owner));
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdLoadError");
        // Reports with code 107 and true, putting the SDK's own error code and message into both
        // the formatted message and the log entry.
        SigmobInterstitialAd2.getReporter(owner).reportError(SigmobInterstitialAd2.getAdInfo(owner).getChannelNumber(), SigmobInterstitialAd2.getPlacementId(owner), SigmobInterstitialAd2.getAdInfo(owner).getThirdAppId(), SigmobInterstitialAd2.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(SigmobInterstitialAd2.getAdInfo(owner).getChannelName(), SigmobInterstitialAd2.getAdInfo(owner).getChannelNumber(), windAdError.getErrorCode(), windAdError.getMessage()), true);
        SdkLog.logErrorWithTag(SigmobInterstitialAd2.getAdTag(owner), new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", windAdError.getErrorCode(), windAdError.getMessage())));
    }

    @Override
    public void onInterstitialAdLoadSuccess(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdLoadSuccess");
        // When checkAndDispatch returns false, nothing more happens: there is no onAdLoaded and no
        // show.
        if (!SigmobInterstitialAd2.getTracker(owner).checkAndDispatch(SigmobInterstitialAd2.getAdInfo(owner).getChannelNumber(), SigmobInterstitialAd2.getPlacementId(owner), SigmobInterstitialAd2.getAdInfo(owner).getThirdAppId(), SigmobInterstitialAd2.getAdInfo(owner).getThirdAdsId())) {
            return;
        }

        // onAdLoaded fires before the readiness check, so it is sent even when the ad is then not
        // shown.
        if (SigmobInterstitialAd2.getLoadCallback(owner) != null) {
            SigmobInterstitialAd2.getLoadCallback(owner).onAdLoaded(SigmobInterstitialAd2.getAdInfo(owner));
        }
        if (SigmobInterstitialAd2.getInterstitialAd(owner) != null && SigmobInterstitialAd2.getInterstitialAd(owner).isReady()) {
            // show receives null here, because this wrapper holds no activity.
            SigmobInterstitialAd2.getInterstitialAd(owner).show(null);
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdPlayEnd");
    }

    @Override
    public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
        // A play error is only logged; no error report or callback follows.
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdPlayError");
    }

    @Override
    public void onInterstitialAdPlayStart(String s) {
        // The start of playback is what loadCallback sees as onAdOpened.
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdPlayStart");
        if (SigmobInterstitialAd2.getLoadCallback(owner) != null) {
            SigmobInterstitialAd2.getLoadCallback(owner).onAdOpened(SigmobInterstitialAd2.getAdInfo(owner));
        }
    }

    @Override
    public void onInterstitialAdPreLoadFail(String s) {
        // Preload results are only logged and change no state.
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdPreLoadFail");
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd2.getAdTag(owner), "onInterstitialAdPreLoadSuccess");
    }
}
