package com.fn.sdk.library;

import com.dormelor.sdk.api.FnBaseListener;

/**
 * Relays FnSplash events to the loader's listener and reporter, reading the loader's state on each
 * call.
 */
public class SplashListener implements FnBaseListener {

    public final SplashAdLoader3 loader;

    public SplashListener(SplashAdLoader3 loader) {
        this.loader = loader;
    }

    @Override
    public void a() {
        SdkLog.logDebugWithTag(SplashAdLoader3.getLogTag(loader), "onSplashAdClicked");
        if (SplashAdLoader3.getLoadListener(loader) != null) {
            SplashAdLoader3.getLoadListener(loader).onAdClicked(SplashAdLoader3.getRequest(loader));
        }
    }

    /**
     * Reports and logs code 107 for every failure. Only the message is passed on; the incoming
     * code is not used.
     */
    @Override
    public void a(int code, String message, String local) {
        SplashAdLoader3.getReporterAlt(loader).reportError(SplashAdLoader3.getRequest(loader).getChannelNumber(),
                SplashAdLoader3.getChannelName(loader), SplashAdLoader3.getRequest(loader).getThirdAppId(),
                SplashAdLoader3.getRequest(loader).getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(SplashAdLoader3.getRequest(loader).getChannelName(), SplashAdLoader3.getRequest(loader).getChannelNumber(), 107, message), true);
        SdkLog.logErrorWithTag(SplashAdLoader3.getLogTag(loader),
                new AdError2(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", 107, message)));
    }

    @Override
    public void b() {
        SdkLog.logDebugWithTag(SplashAdLoader3.getLogTag(loader), "onAdDismissed");
        if (SplashAdLoader3.getLoadListener(loader) != null) {
            SplashAdLoader3.getLoadListener(loader).onAdDismissed(SplashAdLoader3.getRequest(loader));
        }
    }

    @Override
    public void c() {
        SdkLog.logDebugWithTag(SplashAdLoader3.getLogTag(loader), "onExposure");
        if (SplashAdLoader3.getLoadListener(loader) != null) {
            SplashAdLoader3.getLoadListener(loader).onAdExposure(SplashAdLoader3.getRequest(loader));
        }
    }

    @Override
    public void d() {
        // The listener is told and the ad shown only when checkAndDispatch returns true.
        // onAdReceive is sent before show.
        if (SplashAdLoader3.getReporter(loader).checkAndDispatch(SplashAdLoader3.getRequest(loader).getChannelNumber(),
                SplashAdLoader3.getChannelName(loader), SplashAdLoader3.getRequest(loader).getThirdAppId(),
                SplashAdLoader3.getRequest(loader).getThirdAdsId())) {
            if (SplashAdLoader3.getLoadListener(loader) != null) {
                SplashAdLoader3.getLoadListener(loader).onAdLoaded(SplashAdLoader3.getRequest(loader));
            }
            if (SplashAdLoader3.getSplashAd(loader) != null) {
                SplashAdLoader3.getSplashAd(loader).show(SplashAdLoader3.getContainer(loader));
            }
        }
        // Logged whether or not the ad was dispatched.
        SdkLog.logDebugWithTag(SplashAdLoader3.getLogTag(loader), "onLoaded");
    }
}
