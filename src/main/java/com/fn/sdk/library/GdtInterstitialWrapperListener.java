/*
 * Turns the FnGdtInterstitialAd module's callbacks into logs, error reports through the owner's
 * inherited callback, and eventListener notifications. onRequest sends onAdRequest, onADReceive
 * decides whether to show the ad, and onVideoCached is what sends onAdLoaded. Exposure, open,
 * click and close each map to the matching eventListener call, while left-application and render
 * results are only logged.
 */
package com.fn.sdk.library;

import com.dormelor.gdt.listener.FnUnifiedInterstitialADListener;

/**
 * Forwards GDT interstitial events to the owner's event listener and callback. Every event
 * listener use is guarded because the owner's event listener may be null.
 */
public class GdtInterstitialWrapperListener implements FnUnifiedInterstitialADListener {
    public final GdtInterstitialAdWrapper owner;
    public GdtInterstitialWrapperListener(GdtInterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void adApiError() {
        // Reported as code 105 with the flag false; no eventListener call is made for this
        // failure.
        owner.callback.reportError(owner.adConfig.getChannelNumber(),
                owner.slotId,
                owner.adConfig.getThirdAppId(),
                owner.adConfig.getThirdAdsId(),
                105,
                ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(),
                        owner.adConfig.getChannelNumber(), 105, "ad api object null"), false);
         SdkLog.logErrorWithTag(owner.tag, new SdkError(105, "ad api object null"));
    }

    @Override
    public void onADClicked() {
        SdkLog.logDebugWithTag(owner.tag, "onADClicked");
        if (owner.eventListener != null) {
            owner.eventListener.onAdClicked(owner.adConfig);
        }
    }

    @Override
    public void onADClosed() {
        SdkLog.logDebugWithTag(owner.tag, "onADClosed");
        if (owner.eventListener != null) {
            owner.eventListener.onAdDismissed(owner.adConfig);
        }
    }

    @Override
    public void onADExposure() {
        SdkLog.logDebugWithTag(owner.tag, "onADExposure");
        if (owner.eventListener != null) {
            owner.eventListener.onAdExposure(owner.adConfig);
        }
    }

    @Override
    public void onADLeftApplication() {
        SdkLog.logDebugWithTag(owner.tag, "onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        SdkLog.logDebugWithTag(owner.tag, "onADOpened");
        if (owner.eventListener != null) {
            owner.eventListener.onAdOpened(owner.adConfig);
        }
    }

    @Override
    public void onADReceive() {
        SdkLog.logDebugWithTag(owner.tag, "onADReceive");
        // The ad is shown only when the module holds its unifiedInterstitialAD and
        // checkAndDispatch approves; when that inner ad is null, the event is reported as 105.
        // owner.gdtAd is dereferenced without a null check, so this relies on initAd having
        // assigned it.
        if (owner.gdtAd.unifiedInterstitialAD != null) {
            boolean successful = owner.callback.checkAndDispatch(owner.adConfig.getChannelNumber(),
                    owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId());
            if (successful) {
                owner.gdtAd.show();
            }
        }else {
            owner.callback.reportError(owner.adConfig.getChannelNumber(),
                    owner.slotId,
                    owner.adConfig.getThirdAppId(),
                    owner.adConfig.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(),
                            owner.adConfig.getChannelNumber(), 105, "ad api object empty error"), false);
            SdkLog.logErrorWithTag(owner.tag, new SdkError(105, "ad api object empty error"));
        }
    }

    @Override
    public void onNoAD(int errCode, String errInfo) {
        // GDT's errCode and errInfo appear only inside the formatted message. The reported code is
        // fixed at 107 with the flag true, the same as the empty-ad-id report.
        owner.callback.reportError(owner.adConfig.getChannelNumber(),
                owner.slotId,
                owner.adConfig.getThirdAppId(),
                owner.adConfig.getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(),
                        owner.adConfig.getChannelNumber(), errCode, errInfo), true);
        SdkLog.logErrorWithTag(owner.tag,
                new SdkError(107, String.format("onNoAD: on ad error, %d, %s", errCode, errInfo)));
    }

    @Override
    public void onRenderFail() {
        SdkLog.logDebugWithTag(owner.tag, "onRenderFail");
    }

    @Override
    public void onRenderSuccess() {
        SdkLog.logDebugWithTag(owner.tag, "onRenderSuccess");
    }

    @Override
    public void onRequest() {
        // onAdRequest comes from this callback, not from loadAd, which only calls exec().
        if (owner.eventListener != null) {
            owner.eventListener.onAdRequest(owner.adConfig);
        }
    }

    @Override
    public void onVideoCached() {
        // onAdLoaded is sent here, once the video is cached, rather than in onADReceive.
        SdkLog.logDebugWithTag(owner.tag, "onVideoCached");
        if (owner.eventListener != null) {
            owner.eventListener.onAdLoaded(owner.adConfig);
        }
    }

}
