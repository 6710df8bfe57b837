package com.fn.sdk.library;

import android.util.Log;

import pro.dxys.ad.listener.OnAdSdkSplashListener;

/**
 * Forwards splash SDK events to the loader's AdEventListener2. It reads loader state through
 * SplashAdLoader4's static accessors.
 */
public class SplashListenerForwarder implements OnAdSdkSplashListener {
    public final SplashAdLoader4 splashLoader;

    public SplashListenerForwarder(SplashAdLoader4 splashAdLoader) {
        this.splashLoader = splashAdLoader;
    }


    @Override
    public void a() {
        if (SplashAdLoader4.getCallback(splashLoader) != null) {
            SplashAdLoader4.getCallback(splashLoader).onAdClicked(SplashAdLoader4.getAdInfo(splashLoader));
        }
    }

    /**
     * Reported to the callback as a click. The flag and the string only go to the log.
     */
    @Override
    public void a(Boolean clickFlag, String s) {
        Log.e("xxxxx", "onComplete: =>" + clickFlag + ",s=>" + s);
        if (SplashAdLoader4.getCallback(splashLoader) != null) {
            SplashAdLoader4.getCallback(splashLoader).onAdDismissed(SplashAdLoader4.getAdInfo(splashLoader));
        }
    }

    /**
     * Nothing is received or shown unless checkAndDispatch returns true for this channel.
     * onAdReceive runs before show().
     */
    @Override
    public void b() {
        SdkLog.logDebugWithTag(SplashAdLoader4.getErrorTag(splashLoader), "onAdRenderSuccess");
        if (SplashAdLoader4.getAdManager(splashLoader).checkAndDispatch(SplashAdLoader4.getAdInfo(splashLoader).getChannelNumber(), SplashAdLoader4.getChannel(splashLoader), SplashAdLoader4.getAdInfo(splashLoader).getThirdAppId(), SplashAdLoader4.getAdInfo(splashLoader).getThirdAdsId())) {
            if (SplashAdLoader4.getCallback(splashLoader) != null) {
                SplashAdLoader4.getCallback(splashLoader).onAdLoaded(SplashAdLoader4.getAdInfo(splashLoader));
            }
            if (SplashAdLoader4.getSplashAd(splashLoader) != null) {
                SplashAdLoader4.getSplashAd(splashLoader).show();
            }
        }


    }

    @Override
    public void c() {
        if (SplashAdLoader4.getCallback(splashLoader) != null) {
            SplashAdLoader4.getCallback(splashLoader).onAdExposure(SplashAdLoader4.getAdInfo(splashLoader));
        }
    }
}
