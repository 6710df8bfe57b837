/*
 * Drives one interstitial from the Oneway SDK, reaching it by reflection through the package name
 * in sdkPackage. init must run before load: init builds the SDK object, and load without that
 * object reports error 105. Errors go through the callback field from the superclass. SDK events
 * arrive at OnewayInterstitialListener, which reads this object's fields through the static
 * getters here and forwards them to loadCallback.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;

public class OnewayInterstitialAd extends ReflectiveAdBase<OnewayInterstitialAd> {

    public String adTag = "";
    public String sdkPackage = "";
    public String placementId = "";

    public OWInterstitialAd interstitialAd;
    public AdEventCallback loadCallback;
    public AdInfo adInfo;
    public Activity activity;

    /**
     * Created together with this object and handed to the SDK constructor in init, so every SDK
     * event for this ad reaches the same listener.
     */
    public final OWInterstitialAdListener listener = new OnewayInterstitialListener(this);

    public OnewayInterstitialAd(Activity activity, String tag, String type, String packageName, String placementId, AdInfo adInfo, AdEventCallback callback) {
        this.activity = activity;
        adTag = tag;
        sdkPackage = packageName;
        this.placementId = placementId;
        this.adInfo = adInfo;
        loadCallback = callback;
    }

    /**
     * The ads id is checked first and reports 107 with true; then a missing SDK object reports 105
     * with false. Each path returns this, so calls can chain.
     */
    public OnewayInterstitialAd load() {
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

        // onAdRequest fires before loadAd, so the request is signalled even if loading then fails.
        if (loadCallback != null) {
            loadCallback.onAdRequest(adInfo);
        }
        interstitialAd.loadAd();
        return this;
    }

    /**
     * Returns at once when the SDK object exists, so repeated calls do not rebuild it. After a
     * failure the object stays null, and load then reports 105.
     */
    public OnewayInterstitialAd init() {
        if (interstitialAd != null) {
            return this;
        }

        try {
            // With sdkPackage mobi.oneway.export, the class name becomes
            // mobi.oneway.export.Ad.OWInterstitialAd. Its constructor taking Activity, String and
            // the listener type is called with the activity, the third-party ads id and the
            // listener.
            interstitialAd = (OWInterstitialAd) findConstructor(String.format("%s.%s", sdkPackage, "Ad.OWInterstitialAd"), Activity.class, String.class, OWInterstitialAdListener.class).newInstance(activity, adInfo.getThirdAdsId(), listener);

        } catch (NoSuchMethodException error) {
            // Each reflection failure is reported with code 106, a message prefix naming the kind
            // of failure, and false; nothing is written to the log here.
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + error.getMessage()), false);
        } catch (ClassNotFoundException error) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + error.getMessage()), false);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException error) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + error.getMessage()), false);
        }
        return this;
    }

    /**
     * The static getters give OnewayInterstitialListener access to the fields; getReporter and
     * getTracker both return the same callback.
     */
    public static AdEventCallback getLoadCallback(OnewayInterstitialAd owner) {
        return owner.loadCallback;
    }

    public static String getAdTag(OnewayInterstitialAd owner) {
        return owner.adTag;
    }

    public static BaseAd getReporter(OnewayInterstitialAd owner) {
        return owner.callback;
    }

    public static AdInfo getAdInfo(OnewayInterstitialAd owner) {
        return owner.adInfo;
    }

    public static Activity getActivity(OnewayInterstitialAd owner) {
        return owner.activity;
    }

    public static BaseAd getTracker(OnewayInterstitialAd owner) {
        return owner.callback;
    }

    public static OWInterstitialAd getInterstitialAd(OnewayInterstitialAd owner) {
        return owner.interstitialAd;
    }

    public static String getPlacementId(OnewayInterstitialAd owner) {
        return owner.placementId;
    }
}
