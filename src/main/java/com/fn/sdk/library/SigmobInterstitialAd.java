/*
 * Creates and loads an interstitial ad from a channel SDK by reflection, and reports failures
 * through the inherited callback tracker. createAd must run before load. It builds the ad request
 * and ad object only when none exists yet, and load reports error 105 if that object is still
 * null. load first rejects an empty third-party ad id with error 107, then attaches the listener
 * adapter and starts the SDK load. The static accessors let that adapter read this instance's tag,
 * ad info, placement, trackers and event listener.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class SigmobInterstitialAd extends ReflectiveAdBase<SigmobInterstitialAd> {
    public String tag = "";
    public String channelPackage = "";
    public String placementId = "";
    public AdInfo adInfo;
    public FullScreenVideoEventListener eventListener;
    /**
     * Stays null until createAd succeeds; any reflection failure leaves it null.
     */
    public WindInterstitialAd interstitialAd;

    /**
     * One adapter is created per ad at construction, so repeated load calls attach the same
     * listener.
     */
    public final WindInterstitialAdListener listener = new InterstitialListenerAdapter(this);

    public SigmobInterstitialAd(Activity context, String tag, String appId, String channelPackage, String placementId, AdInfo adInfo, FullScreenVideoEventListener callback) {
        this.tag = tag;
        this.channelPackage = channelPackage;
        this.placementId = placementId;
        this.adInfo = adInfo;
        this.eventListener = callback;
    }

    public static String getTag(SigmobInterstitialAd ad) {
        return ad.tag;
    }

    public static AdInfo getAdInfo(SigmobInterstitialAd ad) {
        return ad.adInfo;
    }

    public static String getPlacementId(SigmobInterstitialAd ad) {
        return ad.placementId;
    }

    /**
     * getTracker and getAdTracker both return the inherited callback field.
     */
    public static BaseAd getTracker(SigmobInterstitialAd ad) {
        return ad.callback;
    }

    public static FullScreenVideoEventListener getCallback(SigmobInterstitialAd ad) {
        return ad.eventListener;
    }

    public static WindInterstitialAd getInterstitialAd(SigmobInterstitialAd ad) {
        return ad.interstitialAd;
    }

    public static BaseAd getAdTracker(SigmobInterstitialAd ad) {
        return ad.callback;
    }

    // region 广告方法
    public SigmobInterstitialAd load() {
        // Checked before the ad object, so an empty id is reported as 107 and the method returns
        // without touching the SDK.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(this.tag, new SdkError(107, "adId empty error"));
            return this;
        }
        if (interstitialAd != null) {
            interstitialAd.setWindInterstitialAdListener(listener);

            if (this.eventListener != null) {
                this.eventListener.onAdLoaded(this.adInfo);
            }
            interstitialAd.loadAd();
        } else {
            // Reached when createAd was never called or failed. Unlike the empty-id case, this
            // report passes false as its last argument.
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(this.tag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    // Builds the ad request and the ad object by reflection from the channel package
    public SigmobInterstitialAd createAd() {
        if (interstitialAd == null) {
            try {
                // Class names resolve under the configured channel package. For example, package p
                // gives p.interstitial.WindInterstitialAdRequest and then
                // p.interstitial.WindInterstitialAd.
                String startupPath = String.format("%s.%s", channelPackage, "interstitial.WindInterstitialAdRequest");
                Constructor<?> constructor = findConstructor(startupPath, String.class, String.class, Map.class);
                // The request is built from the third-party ad id, with null for the second String
                // and for the Map.
                Object windAdRequest = constructor.newInstance(this.adInfo.getThirdAdsId(), null, null);
                startupPath = String.format("%s.%s", channelPackage, "interstitial.WindInterstitialAd");
                // The ad constructor is looked up by the request's runtime class, so it matches
                // whichever request class the channel package loaded.
                constructor = findConstructor(startupPath, windAdRequest.getClass());
                interstitialAd = (WindInterstitialAd) constructor.newInstance(windAdRequest);
            } catch (NoSuchMethodException e) {
                callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            } catch (ClassNotFoundException e) {
                callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }
    // endregion
}
