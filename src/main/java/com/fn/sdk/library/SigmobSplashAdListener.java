/*
 * Routes Sigmob splash callbacks into SDK reporting. The two error methods report code 107 with a
 * final flag of true and put the SDK's own error code and message in the formatted text. The load
 * method notifies and shows the ad only when the BaseAd's checkAndDispatch returns true. Click,
 * show, close and skip become event handler calls, with close and skip both sent as dismissal, and
 * no event handler call is made while the handler is null.
 */
package com.fn.sdk.library;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

/**
 * Forwards Sigmob splash callbacks to the owning loader's BaseAd and event handler. It reads all
 * state through SigmobSplashAdLoader's static accessors.
 */
public class SigmobSplashAdListener implements WindSplashADListener {
    public final SigmobSplashAdLoader owner;

    public SigmobSplashAdListener(SigmobSplashAdLoader owner) {
        this.owner = owner;
    }

    /**
     * Reports code 107 to the base callback, while the formatted message uses the SDK's error
     * code; error code 5 with message "x" logs "onSplashAdFailToLoad: on ad error, 5, x".
     */
    @Override
    public void a(WindAdError error, String s) {
        SigmobSplashAdLoader.getErrorCallback(this.owner).reportError(SigmobSplashAdLoader.getAdInfo(this.owner).getChannelNumber(), SigmobSplashAdLoader.getSlotId(this.owner), SigmobSplashAdLoader.getAdInfo(this.owner).getThirdAppId(), SigmobSplashAdLoader.getAdInfo(this.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(SigmobSplashAdLoader.getAdInfo(this.owner).getChannelName(), SigmobSplashAdLoader.getAdInfo(this.owner).getChannelNumber(), error.getErrorCode(), error.getMessage()), true);
        SdkLog.logErrorWithTag(SigmobSplashAdLoader.getSdkName(this.owner), new SdkError(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
    }

    /**
     * Every callback here ignores its String argument.
     */
    @Override
    public void a(String s) {
        SdkLog.logDebugWithTag(SigmobSplashAdLoader.getSdkName(this.owner), "onSplashAdClicked");
        if (SigmobSplashAdLoader.getEventHandler(this.owner) != null) {
            SigmobSplashAdLoader.getEventHandler(this.owner).onAdClicked(SigmobSplashAdLoader.getAdInfo(this.owner));
        }
    }

    /**
     * Sends the same report as a(WindAdError, String), through getFailCallback, which returns the
     * same callback as getErrorCallback.
     */
    @Override
    public void b(WindAdError error, String s) {
        SigmobSplashAdLoader.getFailCallback(this.owner).reportError(SigmobSplashAdLoader.getAdInfo(this.owner).getChannelNumber(), SigmobSplashAdLoader.getSlotId(this.owner), SigmobSplashAdLoader.getAdInfo(this.owner).getThirdAppId(), SigmobSplashAdLoader.getAdInfo(this.owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(SigmobSplashAdLoader.getAdInfo(this.owner).getChannelName(), SigmobSplashAdLoader.getAdInfo(this.owner).getChannelNumber(), error.getErrorCode(), error.getMessage()), true);
        SdkLog.logErrorWithTag(SigmobSplashAdLoader.getSdkName(this.owner), new SdkError(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
    }

    /**
     * Close is forwarded as onAdDismissed, the same call that the skip in e(String) makes.
     */
    @Override
    public void b(String s) {
        SdkLog.logDebugWithTag(SigmobSplashAdLoader.getSdkName(this.owner), "onSplashClosed");
        if (SigmobSplashAdLoader.getEventHandler(this.owner) != null) {
            SigmobSplashAdLoader.getEventHandler(this.owner).onAdDismissed(SigmobSplashAdLoader.getAdInfo(this.owner));
        }
    }

    @Override
    public void c(String s) {
        SdkLog.logDebugWithTag(SigmobSplashAdLoader.getSdkName(this.owner), "onSplashAdLoadSuccess");
        // checkAndDispatch decides whether this result is used; when it returns false, nothing is
        // notified or shown.
        if (SigmobSplashAdLoader.getCallback(this.owner).checkAndDispatch(SigmobSplashAdLoader.getAdInfo(this.owner).getChannelNumber(), SigmobSplashAdLoader.getSlotId(this.owner), SigmobSplashAdLoader.getAdInfo(this.owner).getThirdAppId(), SigmobSplashAdLoader.getAdInfo(this.owner).getThirdAdsId())) {
            if (SigmobSplashAdLoader.getEventHandler(this.owner) != null) {
                SigmobSplashAdLoader.getEventHandler(this.owner).onAdLoaded(SigmobSplashAdLoader.getAdInfo(this.owner));
            }
            // show needs the ad object built by initSplashAd; if it is null, the load is still
            // notified but nothing is shown.
            if (SigmobSplashAdLoader.getSplashAd(this.owner) != null) {
                SigmobSplashAdLoader.getSplashAd(this.owner).show(SigmobSplashAdLoader.getContainer(this.owner));
            }
        }
    }

    @Override
    public void d(String s) {
        SdkLog.logDebugWithTag(SigmobSplashAdLoader.getSdkName(this.owner), "onSplashAdShow");
        if (SigmobSplashAdLoader.getEventHandler(this.owner) != null) {
            SigmobSplashAdLoader.getEventHandler(this.owner).onAdExposure(SigmobSplashAdLoader.getAdInfo(this.owner));
        }
    }

    @Override
    public void e(String s) {
        SdkLog.logDebugWithTag(SigmobSplashAdLoader.getSdkName(this.owner), "onSplashAdSkip");
        if (SigmobSplashAdLoader.getEventHandler(this.owner) != null) {
            SigmobSplashAdLoader.getEventHandler(this.owner).onAdDismissed(SigmobSplashAdLoader.getAdInfo(this.owner));
        }
    }
}
