/*
 * Receives JadListener callbacks for an interstitial and relays them to the owning
 * InterstitialAdWrapper, reading its tag, ad info, position, reporters and load callback through
 * static accessors. Click, exposure and dismiss reach the load callback when one is set. Load and
 * render failures destroy the ad and report error 107. A successful render, when the load
 * reporter's checkAndDispatch allows it, fires onAdLoaded and then shows the ad in the wrapper's
 * activity. A plain load success is only logged; showing happens on render success.
 */
package com.fn.sdk.library;

import android.view.View;

import com.jd.ad.sdk.imp.JadListener;

public class JadInterstitialListener implements JadListener {
    public final InterstitialAdWrapper owner;

    public JadInterstitialListener(InterstitialAdWrapper interstitialAdWrapper) {
        this.owner = interstitialAdWrapper;
    }

    @Override
    public void onAdClicked() {
        SdkLog.logDebugWithTag(InterstitialAdWrapper.getTag(this.owner), "onADClicked");
        if (InterstitialAdWrapper.getLoadCallback(this.owner) != null) {
            InterstitialAdWrapper.getLoadCallback(this.owner).onAdClicked(InterstitialAdWrapper.getAdInfo(this.owner));
        }
    }

    @Override
    public void onAdDismissed() {
        // destroyAd runs before the load callback hears of the dismissal.
        this.owner.destroyAd();
        SdkLog.logDebugWithTag(InterstitialAdWrapper.getTag(this.owner), "onAdDismissed");
        if (InterstitialAdWrapper.getLoadCallback(this.owner) != null) {
            InterstitialAdWrapper.getLoadCallback(this.owner).onAdDismissed(InterstitialAdWrapper.getAdInfo(this.owner));
        }
    }

    @Override
    public void onAdExposure() {
        SdkLog.logDebugWithTag(InterstitialAdWrapper.getTag(this.owner), "onAdExposure");
        if (InterstitialAdWrapper.getLoadCallback(this.owner) != null) {
            InterstitialAdWrapper.getLoadCallback(this.owner).onAdExposure(InterstitialAdWrapper.getAdInfo(this.owner));
        }
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        this.owner.destroyAd();
        SdkLog.logDebugWithTag(InterstitialAdWrapper.getTag(this.owner), "onAdLoadFailed");
        // The report always carries 107. The SDK's own code and message survive only inside the
        // formatted text and in the log line below.
        InterstitialAdWrapper.getShowReporter(this.owner).reportError(InterstitialAdWrapper.getAdInfo(this.owner).getChannelNumber(), InterstitialAdWrapper.getAdPosition(this.owner), InterstitialAdWrapper.getAdInfo(this.owner).getThirdAppId(), InterstitialAdWrapper.getAdInfo(this.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(InterstitialAdWrapper.getAdInfo(this.owner).getChannelName(), InterstitialAdWrapper.getAdInfo(this.owner).getChannelNumber(), code, msg), true);
        SdkLog.logErrorWithTag(InterstitialAdWrapper.getTag(owner), new SdkError(107, String.format("onNoAD: on ad error, %d, %s", code, msg)));
    }

    @Override
    public void onAdLoadSuccess() {
        SdkLog.logDebugWithTag(InterstitialAdWrapper.getTag(this.owner), "onAdLoadSuccess");
    }

    @Override
    public void onAdRenderFailed(int i, String msg) {
        this.owner.destroyAd();
        SdkLog.logDebugWithTag(InterstitialAdWrapper.getTag(this.owner), "onAdRenderFailed");
        // Handled the same way as a load failure, but the report goes through getErrorReporter.
        InterstitialAdWrapper.getErrorReporter(this.owner).reportError(InterstitialAdWrapper.getAdInfo(this.owner).getChannelNumber(), InterstitialAdWrapper.getAdPosition(this.owner), InterstitialAdWrapper.getAdInfo(this.owner).getThirdAppId(), InterstitialAdWrapper.getAdInfo(this.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(InterstitialAdWrapper.getAdInfo(this.owner).getChannelName(), InterstitialAdWrapper.getAdInfo(this.owner).getChannelNumber(), i, msg), true);
        SdkLog.logErrorWithTag(InterstitialAdWrapper.getTag(owner), new SdkError(107, String.format("onNoAD: on ad error, %d, %s", i, msg)));
    }

    @Override
    public void onAdRenderSuccess(View view) {
        SdkLog.logDebugWithTag(InterstitialAdWrapper.getTag(this.owner), "onAdRenderSuccess");
        // checkAndDispatch receives the channel number, position, app id and ads id. Only a true
        // result lets the ad be announced and shown; a false result leaves the rendered ad
        // unshown.
        if (InterstitialAdWrapper.getLoadReporter(this.owner).checkAndDispatch(InterstitialAdWrapper.getAdInfo(this.owner).getChannelNumber(), InterstitialAdWrapper.getAdPosition(this.owner), InterstitialAdWrapper.getAdInfo(this.owner).getThirdAppId(), InterstitialAdWrapper.getAdInfo(this.owner).getThirdAdsId())) {
            if (InterstitialAdWrapper.getLoadCallback(this.owner) != null) {
                InterstitialAdWrapper.getLoadCallback(this.owner).onAdLoaded(InterstitialAdWrapper.getAdInfo(this.owner));
            }
            // The ad is shown right after onAdLoaded, in the wrapper's activity.
            InterstitialAdWrapper.getInterstitialAd(this.owner).showInterstitialAd(InterstitialAdWrapper.getActivity(this.owner));
        }
    }
}
