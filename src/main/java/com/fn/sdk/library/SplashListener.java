/*
 * Receives events from the DormeLor FnSplash for one DormeLorSplashAdLoader and relays them
 * through the loader's static getters. Clicks, dismissal and exposure go to the loader's load
 * listener when one is set. A failure is reported through its reporter and logged. On the load
 * event d, the ad is shown in the loader's container only after checkAndDispatch accepts the
 * channel's numbers and ids.
 */
package com.fn.sdk.library;

import com.dormelor.sdk.api.FnBaseListener;

public class SplashListener implements FnBaseListener {

    public final DormeLorSplashAdLoader loader;

    public SplashListener(DormeLorSplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a() {
        // Click events reach the load listener with the loader's AdInfo; without a listener they
        // are only logged.
        SdkLog.logDebugWithTag(DormeLorSplashAdLoader.getLogTag(loader), "onSplashAdClicked");
        if (DormeLorSplashAdLoader.getLoadListener(loader) != null) {
            DormeLorSplashAdLoader.getLoadListener(loader).onAdClicked(DormeLorSplashAdLoader.getRequest(loader));
        }
    }

    @Override
    public void a(int code, String message, String local) {
        DormeLorSplashAdLoader.getReporterAlt(loader).reportError(DormeLorSplashAdLoader.getRequest(loader).getChannelNumber(),
                DormeLorSplashAdLoader.getChannelName(loader), DormeLorSplashAdLoader.getRequest(loader).getThirdAppId(),
                DormeLorSplashAdLoader.getRequest(loader).getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(DormeLorSplashAdLoader.getRequest(loader).getChannelName(), DormeLorSplashAdLoader.getRequest(loader).getChannelNumber(), 107, message), true);
        SdkLog.logErrorWithTag(DormeLorSplashAdLoader.getLogTag(loader),
                new SdkError(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", 107, message)));
    }

    @Override
    public void b() {
        SdkLog.logDebugWithTag(DormeLorSplashAdLoader.getLogTag(loader), "onAdDismissed");
        if (DormeLorSplashAdLoader.getLoadListener(loader) != null) {
            DormeLorSplashAdLoader.getLoadListener(loader).onAdDismissed(DormeLorSplashAdLoader.getRequest(loader));
        }
    }

    @Override
    public void c() {
        SdkLog.logDebugWithTag(DormeLorSplashAdLoader.getLogTag(loader), "onExposure");
        if (DormeLorSplashAdLoader.getLoadListener(loader) != null) {
            DormeLorSplashAdLoader.getLoadListener(loader).onAdExposure(DormeLorSplashAdLoader.getRequest(loader));
        }
    }

    @Override
    public void d() {
        // When checkAndDispatch returns true, onAdLoaded is sent before show places the ad in the
        // container. When it returns false neither happens, yet onLoaded is still logged.
        if (DormeLorSplashAdLoader.getReporter(loader).checkAndDispatch(DormeLorSplashAdLoader.getRequest(loader).getChannelNumber(),
                DormeLorSplashAdLoader.getChannelName(loader), DormeLorSplashAdLoader.getRequest(loader).getThirdAppId(),
                DormeLorSplashAdLoader.getRequest(loader).getThirdAdsId())) {
            if (DormeLorSplashAdLoader.getLoadListener(loader) != null) {
                DormeLorSplashAdLoader.getLoadListener(loader).onAdLoaded(DormeLorSplashAdLoader.getRequest(loader));
            }
            if (DormeLorSplashAdLoader.getSplashAd(loader) != null) {
                DormeLorSplashAdLoader.getSplashAd(loader).show(DormeLorSplashAdLoader.getContainer(loader));
            }
        }
        SdkLog.logDebugWithTag(DormeLorSplashAdLoader.getLogTag(loader), "onLoaded");
    }
}
