package com.fn.sdk.library;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

/**
 * Forwards Sigmob splash callbacks to the owning loader's BaseAd and event handler. It reads all
 * state through SplashAdLoader5's static accessors.
 */
public class SplashAdListener4 implements WindSplashADListener {
    public final SplashAdLoader5 owner;

    public SplashAdListener4(SplashAdLoader5 owner) {
        this.owner = owner;
    }

    /**
     * Reports 107 with the SDK's own error code and message in the formatted text. The last flag
     * is true here, while setup failures use false.
     */
    @Override
    public void a(WindAdError error, String s) {
        SplashAdLoader5.getErrorCallback(this.owner).reportError(SplashAdLoader5.getAdInfo(this.owner).getChannelNumber(), SplashAdLoader5.getSlotId(this.owner), SplashAdLoader5.getAdInfo(this.owner).getThirdAppId(), SplashAdLoader5.getAdInfo(this.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(SplashAdLoader5.getAdInfo(this.owner).getChannelName(), SplashAdLoader5.getAdInfo(this.owner).getChannelNumber(), error.getErrorCode(), error.getMessage()), true);
        SdkLog.logErrorWithTag(SplashAdLoader5.getSdkName(this.owner), new AdError2(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
    }

    @Override
    public void a(String s) {
        SdkLog.logDebugWithTag(SplashAdLoader5.getSdkName(this.owner), "onSplashAdClicked");
        // eventHandler is optional, and every forward is skipped when it is null.
        if (SplashAdLoader5.getEventHandler(this.owner) != null) {
            SplashAdLoader5.getEventHandler(this.owner).onAdClicked(SplashAdLoader5.getAdInfo(this.owner));
        }
    }

    @Override
    public void b(WindAdError error, String s) {
        // Same report as a(WindAdError, String). getFailCallback returns the same callback field
        // as getErrorCallback.
        SplashAdLoader5.getFailCallback(this.owner).reportError(SplashAdLoader5.getAdInfo(this.owner).getChannelNumber(), SplashAdLoader5.getSlotId(this.owner), SplashAdLoader5.getAdInfo(this.owner).getThirdAppId(), SplashAdLoader5.getAdInfo(this.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(SplashAdLoader5.getAdInfo(this.owner).getChannelName(), SplashAdLoader5.getAdInfo(this.owner).getChannelNumber(), error.getErrorCode(), error.getMessage()), true);
        SdkLog.logErrorWithTag(SplashAdLoader5.getSdkName(this.owner), new AdError2(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
    }

    @Override
    public void b(String s) {
        SdkLog.logDebugWithTag(SplashAdLoader5.getSdkName(this.owner), "onSplashClosed");
        if (SplashAdLoader5.getEventHandler(this.owner) != null) {
            SplashAdLoader5.getEventHandler(this.owner).onAdDismissed(SplashAdLoader5.getAdInfo(this.owner));
        }
    }

    /**
     * Only when checkAndDispatch returns true is onAdReceive fired and the ad shown in the
     * loader's container. A false result drops this load without any further callback.
     */
    @Override
    public void c(String s) {
        SdkLog.logDebugWithTag(SplashAdLoader5.getSdkName(this.owner), "onSplashAdLoadSuccess");
        if (SplashAdLoader5.getCallback(this.owner).checkAndDispatch(SplashAdLoader5.getAdInfo(this.owner).getChannelNumber(), SplashAdLoader5.getSlotId(this.owner), SplashAdLoader5.getAdInfo(this.owner).getThirdAppId(), SplashAdLoader5.getAdInfo(this.owner).getThirdAdsId())) {
            if (SplashAdLoader5.getEventHandler(this.owner) != null) {
                SplashAdLoader5.getEventHandler(this.owner).onAdLoaded(SplashAdLoader5.getAdInfo(this.owner));
            }
            // Guards show() so nothing is called when no WindSplashAD object is held.
            if (SplashAdLoader5.getSplashAd(this.owner) != null) {
                SplashAdLoader5.getSplashAd(this.owner).show(SplashAdLoader5.getContainer(this.owner));
            }
        }
    }

    @Override
    public void d(String s) {
        SdkLog.logDebugWithTag(SplashAdLoader5.getSdkName(this.owner), "onSplashAdShow");
        if (SplashAdLoader5.getEventHandler(this.owner) != null) {
            SplashAdLoader5.getEventHandler(this.owner).onAdExposure(SplashAdLoader5.getAdInfo(this.owner));
        }
    }

    @Override
    public void e(String s) {
        SdkLog.logDebugWithTag(SplashAdLoader5.getSdkName(this.owner), "onSplashAdSkip");
        if (SplashAdLoader5.getEventHandler(this.owner) != null) {
            SplashAdLoader5.getEventHandler(this.owner).onAdDismissed(SplashAdLoader5.getAdInfo(this.owner));
        }
    }
}
