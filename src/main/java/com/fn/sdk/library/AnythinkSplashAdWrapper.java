/*
 * Drives an Anythink splash ad shown inside a caller-supplied container. initAd initializes the
 * SDK and builds the ATSplashAd through reflection, binding it to an AnythinkSplashListener that
 * reads this object's public fields. loadAd then starts the request, so initAd must run first:
 * loadAd reports code 105 while splashAd is null. Load results, clicks, closes and failures arrive
 * later on the listener, which shows the ad and forwards events to eventListener; both methods
 * return this for chaining.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AnythinkSplashAdWrapper extends ReflectiveAdBase<AnythinkSplashAdWrapper> {
    public String tag = "";
    public ATSplashAd splashAd;
    public Activity activity;
    public ViewGroup container;
    public String slotId = "";
    /**
     * Created once per wrapper and passed to the ATSplashAd constructor. It holds this instance so
     * each callback can reach tag, slotId, adConfig, activity, container and the inherited
     * callback.
     */
    public final ATSplashAdListener listener = new AnythinkSplashListener(AnythinkSplashAdWrapper.this);
    public AdInfo adConfig;
    public SplashEventListener eventListener;

    /**
     * channelId and packageName are accepted but not stored; eventListener may be null, and each
     * use of it is null-checked.
     */
    public AnythinkSplashAdWrapper(Activity activity, String tag, String channelId, String packageName, ViewGroup container, String slotId,
                                  AdInfo adConfig, SplashEventListener callback) {
        this.tag = tag;
        this.activity = activity;
        this.container = container;
        this.slotId = slotId;
        this.adConfig = adConfig;
        this.eventListener = callback;
    }

    public AnythinkSplashAdWrapper loadAd() {
        // There are three outcomes. An empty third-party ad id reports 107 with the final flag
        // true. A built splashAd notifies onAdRequest and then loads. A null splashAd, when initAd
        // was skipped or failed, reports 105 with the flag false.
        if (TextUtils.isEmpty(this.adConfig.getThirdAdsId())) {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                    adConfig.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
        } else if (this.splashAd != null) {
            if (eventListener != null) {
                eventListener.onAdRequest(adConfig);
            }
            splashAd.loadAd();
        } else {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                            adConfig.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    public AnythinkSplashAdWrapper initAd() {
        // Runs only once per wrapper: a later call finds splashAd set and returns without
        // initializing the SDK again.
        if (this.splashAd == null) {
            SdkError error;
            try {
                final String initClassName = String.format("%s.%s", "com.anythink.core", "api.ATSDK");
                final Method initMethod = findMethod(initClassName,
                        "init", Context.class, String.class, String.class);
                // init is static, so it takes a null receiver. It runs before the splash object is
                // built; if it throws, construction is skipped and splashAd stays null.
                initMethod.invoke(null, activity, this.adConfig.getThirdAppId(), this.adConfig.getSecretKey());
                final String splashClassName = String.format("%s.%s", "com.anythink.splashad", "api.ATSplashAd");
                final Constructor<?> constructor = findConstructor(splashClassName, new Class[] {
                        Context.class, String.class, ATSplashAdListener.class
                });
                // On success the method returns here, so the shared logging below runs only after
                // a catch block has set error.
                splashAd = (ATSplashAd) constructor.newInstance(activity, this.adConfig.getThirdAdsId(), listener);
                return this;
            } catch (NoSuchMethodException e) {
                callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                        adConfig.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                error = new SdkError(106, "No channel package at present " + e.getMessage());
            } catch (ClassNotFoundException e) {
                callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                        adConfig.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                error = new SdkError(106, "Channel interface error " + e.getMessage());
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                        adConfig.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                error = new SdkError(106, "unknown error " + e.getMessage());
            }
            SdkLog.logErrorWithTag(tag, error);
        }
        return this;
    }
}
