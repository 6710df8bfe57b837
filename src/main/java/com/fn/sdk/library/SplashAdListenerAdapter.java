/*
 * Attaches a SplashInteractionAdapter to a loaded splash ad, then asks
 * owner.callback.checkAndDispatch with the channel number, SDK name and ids. Only when it returns
 * true is the splash view added to the container and onAdLoaded called. Load errors are reported
 * with code 107 and timeouts with code 122, and both are also logged to SdkLog under owner.appId.
 */
package com.fn.sdk.library;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Handles bytedance splash load results on behalf of TtSplashAdLoader.
 */
public class SplashAdListenerAdapter implements TTAdNative.SplashAdListener {
    public final TtSplashAdLoader owner;
    public SplashAdListenerAdapter(TtSplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int loadCode, String loadMessage) {
        // The reported code is always 107, while the SDK's own loadCode only goes into the
        // formatted message. A loadCode of 20001 is therefore reported as 107, with 20001 in the
        // text.
        owner.callback.reportError(TtSplashAdLoader.getAdInfo(owner)
                .getChannelNumber(), TtSplashAdLoader.getSdkName(owner), TtSplashAdLoader.getAdInfo(
                owner).getThirdAppId(), TtSplashAdLoader.getAdInfo(owner).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(
                        TtSplashAdLoader.getAdInfo(owner).getChannelName(),
                        TtSplashAdLoader.getAdInfo(owner).getChannelNumber(), loadCode,
                        loadMessage), true);
        SdkLog.logErrorWithTag(owner.appId, new SdkError(
                107,
                String.format("onError: on ad error, %d, %s", loadCode, loadMessage)));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd splashAd) {
        // A null ad from the SDK is ignored: nothing is shown and nothing is reported.
        if (splashAd != null) {
            // The interaction listener is attached before the dispatch check, so it is set even
            // when the view ends up not shown.
            splashAd.setSplashInteractionListener(new SplashInteractionAdapter(this));
            boolean allowed = owner.callback.checkAndDispatch(
                    TtSplashAdLoader.getAdInfo(owner).getChannelNumber(),
                    TtSplashAdLoader.getSdkName(owner),
                    TtSplashAdLoader.getAdInfo(owner).getThirdAppId(),
                    TtSplashAdLoader.getAdInfo(owner).getThirdAdsId());
            // When checkAndDispatch returns false, the view is not added and onAdLoaded is not
            // called.
            if (allowed) {
                View adView = splashAd.getSplashView();
                TtSplashAdLoader.getContainer(owner).addView(adView);
                if (TtSplashAdLoader.getCallback(owner) != null) {
                    TtSplashAdLoader.getCallback(owner).onAdLoaded(TtSplashAdLoader.getAdInfo(owner));
                }
            }
        }
    }

    @Override
    public void onTimeout() {
        // A timeout produces both an error log line and a report with code 122 and the message
        // "sdk ad timeout".
        SdkLog.logErrorWithTagMessage(owner.appId, "onTimeout");
        owner.callback.reportError(TtSplashAdLoader
                .getAdInfo(owner).getChannelNumber(), TtSplashAdLoader.getSdkName(
                        owner), TtSplashAdLoader.getAdInfo(owner).getThirdAppId(),
                TtSplashAdLoader.getAdInfo(owner).getThirdAdsId(),
                122,
                ErrorMessageFormatter.formatErrorMessage(TtSplashAdLoader
                                .getAdInfo(owner).getChannelName(),
                        TtSplashAdLoader.getAdInfo(owner).getChannelNumber(),
                        122,
                        "sdk ad timeout"), true);
        SdkLog.logErrorWithTag(owner.appId, new SdkError(
                107,
                String.format("onTimeout: on ad error, %d, %s",
                        122,
                        "sdk ad timeout")));
    }
}
