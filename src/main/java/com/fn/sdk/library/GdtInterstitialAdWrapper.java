/*
 * Runs a GDT unified interstitial through the FnGdtInterstitialAd module. initAd builds and
 * initializes that module with this wrapper's GdtInterstitialWrapperListener, and loadAd starts it
 * with exec(). Results come back on the listener, which shows the ad once the owner's callback
 * approves it. Both methods return this so calls can be chained, with initAd expected first.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.dormelor.gdt.listener.FnUnifiedInterstitialADListener;
import com.dormelor.gdt.moduleAd.FnGdtInterstitialAd;

import java.lang.reflect.InvocationTargetException;

/**
 * GDT interstitial wrapped by FnGdtInterstitialAd. GdtInterstitialWrapperListener reads gdtAd, callback,
 * reporter, tag, slotId and adConfig from this object, so those fields back the listener.
 */
public class GdtInterstitialAdWrapper extends ReflectiveAdBase<GdtInterstitialAdWrapper> {
    public Activity activity;
    public String tag = "";
    public String packageName = "";
    public String slotId = "";
    /**
     * Built with this wrapper so its callbacks can read the public fields; handed to
     * FnGdtInterstitialAd in initAd.
     */
    public final FnUnifiedInterstitialADListener listener = new GdtInterstitialWrapperListener(this);

    public FnGdtInterstitialAd gdtAd;
    public AdInfo adConfig;
    public AdEventCallback eventListener;

    /**
     * channelId is accepted but not stored; eventListener may be null.
     */
    public GdtInterstitialAdWrapper(Activity activity, String tag, String channelId, String packageName, String slotId,
                                   AdInfo adConfig, AdEventCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.packageName = packageName;
        this.slotId = slotId;
        this.adConfig = adConfig;
        this.eventListener = callback;
    }

    public GdtInterstitialAdWrapper loadAd() {
        // An empty third-party ad id reports 107 with the flag true. Otherwise exec runs only if
        // initAd produced gdtAd; when gdtAd is null the method returns with no report and no log.
        if (TextUtils.isEmpty(adConfig.getThirdAdsId())) {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                    adConfig.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorIf(new SdkError(107, "adId empty error"), true);
        } else if (this.gdtAd != null) {
            this.gdtAd.exec();
        }
        return this;
    }

    /**
     * Unlike AnythinkSplashAdWrapper.initAd there is no null guard, so each call builds and
     * initializes a fresh FnGdtInterstitialAd and replaces gdtAd.
     */
    public GdtInterstitialAdWrapper initAd() {
        SdkError error;
        try {
            // If the constructor throws, gdtAd keeps its earlier value. If init() throws, gdtAd
            // already holds the new, uninitialized object.
            gdtAd = new FnGdtInterstitialAd(this.activity, this.packageName, this.adConfig.getThirdAdsId(), this.listener);
            gdtAd.init();
            return this;
        } catch (NoSuchMethodException e) {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                    adConfig.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            error = new SdkError(106, "Channel interface error " + e.getMessage());
        } catch (ClassNotFoundException e) {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                    adConfig.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            error = new SdkError(106, "No channel package at present " + e.getMessage());
        } catch (IllegalAccessException | InvocationTargetException e) {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                    adConfig.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            error = new SdkError(106, "unknown error " + e.getMessage());
        } catch (InstantiationException e) {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                    adConfig.getChannelNumber(), 106, "class init error " + e.getMessage()), false);
            error = new SdkError(106, "class init error " + e.getMessage());
        }
        // Reached only through a catch block, since success returns early, so error is always
        // assigned here.
        SdkLog.logErrorWithTag(tag, error);
        return this;
    }
}
