/*
 * Drives one Oneway splash slot. init constructs the OWSplashAd reflectively from the activity,
 * the third ads id, adListener and the int 5000. load validates the id and the splash object,
 * notifies the listener, and starts loading. Results arrive in OnewaySplashListener, which uses
 * getContainer, getSplashAd, getListener, getReporter and getDispatcher to reach this adapter.
 * Failures go to callback, the BaseAd from ReflectiveAdBase, as 107, 105 or 106, and are logged
 * under logTag.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads a Oneway splash created by reflection under sdkPackage; OnewaySplashListener shows it in
 * the container once it is ready. init must run before load.
 */
public class OnewaySplashAdapter extends ReflectiveAdBase<OnewaySplashAdapter> {
    public Activity activity;
    public String logTag = "";
    public String sdkPackage = "";
    public String slotId = "";
    /**
     * The view group that OnewaySplashListener reads through getContainer.
     */
    public ViewGroup container;
    public AdInfo adInfo;
    public SplashEventListener listener;
    /**
     * Null until init succeeds. load reports 105 while it is null.
     */
    public OWSplashAd splashAd;
    /**
     * Field initializers run before the constructor body, so this exists by the time init hands it
     * to the splash constructor.
     */
    public final OWSplashAdListener adListener = new OnewaySplashListener(this);

    public OnewaySplashAdapter(Activity activity, String logTag, String channel, String sdkPackage, ViewGroup container, String slotId, AdInfo adInfo, SplashEventListener listener) {
        this.activity = activity;
        this.logTag = logTag;
        this.sdkPackage = sdkPackage;
        this.container = container;
        this.slotId = slotId;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public SplashEventListener getListener() {
        return listener;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public OWSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * The reporter and dispatcher are both the BaseAd of the current load.
     */
    public BaseAd getReporter() {
        return callback;
    }

    public BaseAd getDispatcher() {
        return callback;
    }

    public OnewaySplashAdapter load() {
        // Null or "" is rejected as 107 with last argument true, unlike the 105 and 106 reports.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        if (splashAd == null) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            return this;
        }
        // The listener is told of the request only after both checks pass.
        if (listener != null) {
            listener.onAdRequest(adInfo);
        }
        // Loading is asynchronous; outcomes arrive in adListener.
        splashAd.loadSplashAd();
        return this;
    }

    /**
     * Creates the splash once; a missing SDK is reported as 106 and leaves splashAd null.
     */
    public OnewaySplashAdapter init() {
        // A second init keeps the existing splash, so the listener and ids are bound once.
        if (splashAd != null) {
            return this;
        }
        try {
            // The constructor is matched by its (Activity, String, OWSplashAdListener, int)
            // signature, under sdkPackage plus "Ad.OWSplashAd".
            splashAd = (OWSplashAd) findConstructor(String.format("%s.%s", sdkPackage, "Ad.OWSplashAd"), Activity.class, String.class, OWSplashAdListener.class, int.class)
                    .newInstance(activity, adInfo.getThirdAdsId(), adListener, 5000);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }
}
