/*
 * Runs one splash ad load through a wrapped third-party splash SDK. initAd builds and initializes
 * an FnGdtSplashAd from the app id, the order's third-party ad id and a SplashAdEventHandler bound
 * to this loader. fetchAd then calls fetchAdOnly on the wrapped SplashAD. Both return this for
 * chaining, and initAd has to run first because fetchAd reads splashAd. Failures are not thrown:
 * they go to the inherited callback's reportError with a formatted message and to SdkLog under
 * adKey.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dormelor.gdt.listener.FnGdtSplashADListener;
import com.dormelor.gdt.moduleAd.FnGdtSplashAd;
import com.qq.e.ads.splash.SplashAD;

import java.lang.reflect.InvocationTargetException;

public class SplashLoader extends ReflectiveAdBase<SplashLoader> {
    public Activity activity;
    public FnGdtSplashAd splashAd;
    public ViewGroup container;
    public String adKey = "";
    public String appId = "";
    public String adsId = "";
    public AdInfo adOrder;
    public SplashEventListener adListener;
    /**
     * Built once per loader and handed to FnGdtSplashAd in initAd, so the SDK's splash events
     * arrive at a handler bound to this loader.
     */
    public final FnGdtSplashADListener listener;

    public SplashLoader(Activity activity, String adKey, String cn, String appId, ViewGroup container, String adsId, AdInfo order, SplashEventListener adListener) {
        this.listener = new SplashAdEventHandler(this);
        this.adKey = adKey;
        this.appId = appId;
        this.activity = activity;
        this.container = container;
        this.adsId = adsId;
        this.adOrder = order;
        this.adListener = adListener;
    }

    /**
     * Static accessors that take the loader as an argument. getAdListener and getCallback both
     * return adListener, and getReportCallback returns the inherited callback.
     */
    public static String getAdKey(SplashLoader loader) {
        return loader.adKey;
    }

    public static SplashEventListener getAdListener(SplashLoader loader) {
        return loader.adListener;
    }

    public static AdInfo getAdOrder(SplashLoader loader) {
        return loader.adOrder;
    }

    public static String getAdsId(SplashLoader loader) {
        return loader.adsId;
    }

    public static SplashEventListener getCallback(SplashLoader loader) {
        return loader.adListener;
    }

    public static BaseAd getReportCallback(SplashLoader loader) {
        return loader.callback;
    }

    public static ViewGroup getContainer(SplashLoader loader) {
        return loader.container;
    }

    public static FnGdtSplashAd getSplashAd(SplashLoader loader) {
        return loader.splashAd;
    }

    public SplashLoader fetchAd() {
        // A null or empty third-party ad id is reported with code 105 but logged with code 107,
        // and no fetch is attempted.
        if (TextUtils.isEmpty(adOrder.getThirdAdsId())) {
            callback.reportError(adOrder.getChannelNumber(), adsId, adOrder.getThirdAppId(), adOrder.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adOrder.getChannelName(), adOrder.getChannelNumber(), 105, "adId empty error"), false);
            SdkLog.logErrorWithTag(adKey, new SdkError(107, "adId empty error"));
        } else {
            // This line requires initAd to have assigned splashAd. A null SplashAD inside it skips
            // the fetch without any report.
            SplashAD splashAD = this.splashAd.splashAD;
            if (splashAD != null) {
                splashAD.fetchAdOnly();
            }
        }
        return this;
    }

    public SplashLoader initAd() {
        try {
            // Building and initializing the wrapper can throw reflection exceptions, which the
            // catches below turn into code 106 reports.
            this.splashAd = new FnGdtSplashAd(this.activity, this.appId, this.adOrder.getThirdAdsId(), this.listener);
            this.splashAd.init();
            return this;
        } catch (java.lang.NoSuchMethodException e) {
            callback.reportError(adOrder.getChannelNumber(), adsId, adOrder.getThirdAppId(), adOrder.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adOrder.getChannelName(), adOrder.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(this.adKey, new SdkError(106, "No channel package at present " + e.getMessage()));
            return this;
        } catch (java.lang.ClassNotFoundException e) {
            callback.reportError(adOrder.getChannelNumber(), adsId, adOrder.getThirdAppId(), adOrder.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adOrder.getChannelName(), adOrder.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(this.adKey, new SdkError(106, "Channel interface error " + e.getMessage()));
            return this;
        } catch (IllegalAccessException | InvocationTargetException e) {
            callback.reportError(adOrder.getChannelNumber(), adsId, adOrder.getThirdAppId(), adOrder.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adOrder.getChannelName(), adOrder.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(this.adKey, new SdkError(106, "unknown error " + e.getMessage()));
            return this;
        } catch (InstantiationException e) {
            callback.reportError(adOrder.getChannelNumber(), adsId, adOrder.getThirdAppId(), adOrder.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adOrder.getChannelName(), adOrder.getChannelNumber(), 106, "api init error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(this.adKey, new SdkError(106, "class init error " + e.getMessage()));
            return this;
        }
    }
}
