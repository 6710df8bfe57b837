/*
 * Splash SDK callback that relays events to the loader's callback. On a successful render, it asks
 * the ad manager whether to go on before showing the ad. a sends a click, a(Boolean, String) logs
 * its arguments and sends a dismissal, b handles the render and c sends an exposure. b is the only
 * method that shows the ad.
 */
package com.fn.sdk.library;

import android.util.Log;

import pro.dxys.ad.listener.OnAdSdkSplashListener;

/**
 * Forwards splash SDK events to the loader's SplashEventListener. It reads loader state through
 * DxysSplashAdLoader's static accessors.
 */
public class SplashListenerForwarder implements OnAdSdkSplashListener {
    public final DxysSplashAdLoader splashLoader;

    public SplashListenerForwarder(DxysSplashAdLoader splashAdLoader) {
        this.splashLoader = splashAdLoader;
    }


    @Override
    public void a() {
        if (DxysSplashAdLoader.getCallback(splashLoader) != null) {
            DxysSplashAdLoader.getCallback(splashLoader).onAdClicked(DxysSplashAdLoader.getAdInfo(splashLoader));
        }
    }

    @Override
    public void a(Boolean clickFlag, String s) {
        // Both arguments are written to the error log. The dismissal is sent whatever the flag's
        // value.
        Log.e("xxxxx", "onComplete: =>" + clickFlag + ",s=>" + s);
        if (DxysSplashAdLoader.getCallback(splashLoader) != null) {
            DxysSplashAdLoader.getCallback(splashLoader).onAdDismissed(DxysSplashAdLoader.getAdInfo(splashLoader));
        }
    }

    @Override
    public void b() {
        SdkLog.logDebugWithTag(DxysSplashAdLoader.getErrorTag(splashLoader), "onAdRenderSuccess");
        // When checkAndDispatch returns false, nothing is sent or shown. Otherwise onAdLoaded goes
        // out before show, and each is guarded by its own null check.
        if (DxysSplashAdLoader.getAdManager(splashLoader).checkAndDispatch(DxysSplashAdLoader.getAdInfo(splashLoader).getChannelNumber(), DxysSplashAdLoader.getChannel(splashLoader), DxysSplashAdLoader.getAdInfo(splashLoader).getThirdAppId(), DxysSplashAdLoader.getAdInfo(splashLoader).getThirdAdsId())) {
            if (DxysSplashAdLoader.getCallback(splashLoader) != null) {
                DxysSplashAdLoader.getCallback(splashLoader).onAdLoaded(DxysSplashAdLoader.getAdInfo(splashLoader));
            }
            if (DxysSplashAdLoader.getSplashAd(splashLoader) != null) {
                DxysSplashAdLoader.getSplashAd(splashLoader).show();
            }
        }


    }

    @Override
    public void c() {
        if (DxysSplashAdLoader.getCallback(splashLoader) != null) {
            DxysSplashAdLoader.getCallback(splashLoader).onAdExposure(DxysSplashAdLoader.getAdInfo(splashLoader));
        }
    }
}
