/*
 * Drives one Sigmob interstitial, loading its SDK classes by reflection from the package name in
 * sdkPackage. init builds a request object and then the interstitial from it. load attaches
 * SigmobInterstitialListener, signals onAdRequest and starts loading, so init must come first or
 * load reports 105. Errors go through the callback field from the superclass. Unlike the Oneway
 * and Toutiao wrappers, the constructor keeps no activity.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class SigmobInterstitialAd2 extends ReflectiveAdBase<SigmobInterstitialAd2> {

    public String adTag = "";
    public String sdkPackage = "";
    public String placementId = "";

    public WindInterstitialAd interstitialAd;
    public AdEventCallback loadCallback;
    public AdInfo adInfo;

    public final WindInterstitialAdListener listener = new SigmobInterstitialListener(this);

    public SigmobInterstitialAd2(Activity activity, String tag, String type, String packageName, String placementId, AdInfo adInfo, AdEventCallback callback) {
        adTag = tag;
        this.sdkPackage = packageName;

        this.placementId = placementId;
        this.adInfo = adInfo;
        loadCallback = callback;
    }

    /**
     * Checks run in order: an empty ads id reports 107 with true, then a missing SDK object
     * reports 105 with false. Both paths return this without loading.
     */
    public SigmobInterstitialAd2 load() {
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(adTag, new SdkError(107, "adId empty error"));
            return this;
        }

        if (interstitialAd == null) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(adTag, new SdkError(105, "ad api object null"));
            return this;
        }

        // The listener is attached on each load, just before loadAd, because init does not pass it
        // to the SDK object.
        interstitialAd.setWindInterstitialAdListener(listener);
        if (loadCallback != null) {
            loadCallback.onAdRequest(adInfo);
        }
        interstitialAd.loadAd();
        return this;
    }

    /**
     * Returns early when the interstitial exists, so once it is built, further calls change
     * nothing.
     */
    public SigmobInterstitialAd2 init() {
        if (interstitialAd != null) {
            return this;
        }

        try {
            // The request class is sdkPackage plus .interstitial.WindInterstitialAdRequest. Its
            // constructor taking two strings and a Map receives the third-party ads id and two
            // nulls.
            Object request = findConstructor(String.format("%s.%s", sdkPackage, "interstitial.WindInterstitialAdRequest"), String.class, String.class, Map.class).newInstance(adInfo.getThirdAdsId(), null, null);

            // The interstitial constructor is looked up with the request object's runtime class as
            // its parameter type.
            interstitialAd = (WindInterstitialAd) findConstructor(String.format("%s.%s", sdkPackage, "interstitial.WindInterstitialAd"), request.getClass()).newInstance(request);

        } catch (NoSuchMethodException error) {
            // If the request was built but the interstitial was not, the request is dropped and
            // interstitialAd stays null. Every failure is reported with 106 and false, and none is
            // logged.
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + error.getMessage()), false);
        } catch (ClassNotFoundException error) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + error.getMessage()), false);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException error) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + error.getMessage()), false);
        }
        return this;
    }

    /**
     * These static getters let SigmobInterstitialListener read the fields; getTracker and
     * getReporter return the same callback.
     */
    public static String getAdTag(SigmobInterstitialAd2 owner) {
        return owner.adTag;
    }

    public static AdInfo getAdInfo(SigmobInterstitialAd2 owner) {
        return owner.adInfo;
    }

    public static AdEventCallback getLoadCallback(SigmobInterstitialAd2 owner) {
        return owner.loadCallback;
    }

    public static BaseAd getTracker(SigmobInterstitialAd2 owner) {
        return owner.callback;
    }

    public static String getPlacementId(SigmobInterstitialAd2 owner) {
        return owner.placementId;
    }

    public static WindInterstitialAd getInterstitialAd(SigmobInterstitialAd2 owner) {
        return owner.interstitialAd;
    }

    public static BaseAd getReporter(SigmobInterstitialAd2 owner) {
        return owner.callback;
    }
}
