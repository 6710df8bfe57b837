package com.fn.sdk.library;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Handles bytedance splash load results on behalf of SplashAdLoader2.
 */
public class SplashAdListenerAdapter implements TTAdNative.SplashAdListener {
    public final SplashAdLoader2 owner;
    public SplashAdListenerAdapter(SplashAdLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int loadCode, String loadMessage) {
        // Reported as 107, but the formatted message carries the SDK's own loadCode and message.
        owner.callback.reportError(SplashAdLoader2.getAdInfo(owner)
                .getChannelNumber(), SplashAdLoader2.getSdkName(owner), SplashAdLoader2.getAdInfo(
                owner).getThirdAppId(), SplashAdLoader2.getAdInfo(owner).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(
                        SplashAdLoader2.getAdInfo(owner).getChannelName(),
                        SplashAdLoader2.getAdInfo(owner).getChannelNumber(), loadCode,
                        loadMessage), true);
        SdkLog.logErrorWithTag(owner.appId, new AdError2(
                107,
                String.format("onError: on ad error, %d, %s", loadCode, loadMessage)));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd splashAd) {
        // A null splash ad is ignored, with no report and no callback.
        if (splashAd != null) {
            // The interaction listener is attached before the view is added to the container.
            splashAd.setSplashInteractionListener(new SplashInteractionAdapter(this));
            // checkAndDispatch decides whether this ad is shown. When it returns false, the ad is
            // dropped and onLoaded never fires.
            boolean allowed = owner.callback.checkAndDispatch(
                    SplashAdLoader2.getAdInfo(owner).getChannelNumber(),
                    SplashAdLoader2.getSdkName(owner),
                    SplashAdLoader2.getAdInfo(owner).getThirdAppId(),
                    SplashAdLoader2.getAdInfo(owner).getThirdAdsId());
            if (allowed) {
                View adView = splashAd.getSplashView();
                SplashAdLoader2.getContainer(owner).addView(adView);
                if (SplashAdLoader2.getCallback(owner) != null) {
                    SplashAdLoader2.getCallback(owner).onAdLoaded(SplashAdLoader2.getAdInfo(owner));
                }
            }
        }
    }

    @Override
    public void onTimeout() {
        SdkLog.logErrorWithTagMessage(owner.appId, "onTimeout");
        // The report uses code 122. The log uses 107 with the text "onTimeout: on ad error, 122,
        // sdk ad timeout".
        owner.callback.reportError(SplashAdLoader2
                .getAdInfo(owner).getChannelNumber(), SplashAdLoader2.getSdkName(
                        owner), SplashAdLoader2.getAdInfo(owner).getThirdAppId(),
                SplashAdLoader2.getAdInfo(owner).getThirdAdsId(),
                122,
                ErrorMessageFormatter.formatErrorMessage(SplashAdLoader2
                                .getAdInfo(owner).getChannelName(),
                        SplashAdLoader2.getAdInfo(owner).getChannelNumber(),
                        122,
                        "sdk ad timeout"), true);
        SdkLog.logErrorWithTag(owner.appId, new AdError2(
                107,
                String.format("onTimeout: on ad error, %d, %s",
                        122,
                        "sdk ad timeout")));
    }
}
