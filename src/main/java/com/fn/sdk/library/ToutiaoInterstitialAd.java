/*
 * Drives one express interstitial from the Toutiao ad SDK, reaching its entry classes by
 * reflection through the package name in sdkPackage. init obtains the ad manager, creates a
 * TTAdNative for the activity and builds an AdSlot from the third-party ads id and a size derived
 * from the screen. load checks both objects and starts loadInteractionExpressAd with a
 * TtNativeExpressAdListener. The static getters and setExpressAd give outside code access to the
 * fields. Errors go through the callback field from the superclass and are also logged.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.InvocationTargetException;

public class ToutiaoInterstitialAd extends ReflectiveAdBase<ToutiaoInterstitialAd> {

    public String adTag = "";
    public String sdkPackage = "";
    public AdEventCallback loadCallback;
    public AdInfo adInfo;
    public Activity activity;
    public String placementId = "";
    public ViewGroup container;
    public TTAdNative adNative;
    public AdSlot adSlot;
    public TTNativeExpressAd expressAd;

    /**
     * Created with this object and passed to every loadInteractionExpressAd call, so all load
     * results for this ad reach one listener.
     */
    public final TTAdNative.NativeExpressAdListener adListener = new TtNativeExpressAdListener(this);

    public ToutiaoInterstitialAd(Activity activity, String tag, String type, String packageName, String placementId, AdInfo adInfo, AdEventCallback callback) {
        adTag = tag;
        sdkPackage = packageName;
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.adInfo = adInfo;
        loadCallback = callback;
    }

    /**
     * Stores the ad on the owner and returns the same reference, so a caller can assign and use it
     * in one expression.
     */
    public static TTNativeExpressAd setExpressAd(ToutiaoInterstitialAd owner, TTNativeExpressAd ad) {
        owner.expressAd = ad;
        return ad;
    }

    public static AdInfo getAdInfo(ToutiaoInterstitialAd owner) {
        return owner.adInfo;
    }

    public static String getPlacementId(ToutiaoInterstitialAd owner) {
        return owner.placementId;
    }

    public static BaseAd getTracker(ToutiaoInterstitialAd owner) {
        return owner.callback;
    }

    public static String getAdTag(ToutiaoInterstitialAd owner) {
        return owner.adTag;
    }

    public static TTNativeExpressAd getExpressAd(ToutiaoInterstitialAd owner) {
        return owner.expressAd;
    }

    public static AdEventCallback getLoadCallback(ToutiaoInterstitialAd owner) {
        return owner.loadCallback;
    }

    public static BaseAd getReporter(ToutiaoInterstitialAd owner) {
        return owner.callback;
    }

    public static Activity getActivity(ToutiaoInterstitialAd owner) {
        return owner.activity;
    }

    public ToutiaoInterstitialAd load() {
        // An empty ads id reports 107 with true and stops before any SDK object is checked.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(adTag, new SdkError(107, "adId empty error"));
            return this;
        }

        // Both objects are needed, and init sets adNative before it builds adSlot, so either one
        // may be missing. This case reports 105 with false.
        if (adNative == null || adSlot == null) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(adTag, new SdkError(105, "ad api object null"));
            return this;
        }

        // onAdRequest fires before the load call, so the request is signalled even if loading
        // fails.
        if (loadCallback != null) {
            loadCallback.onAdRequest(adInfo);
        }
        adNative.loadInteractionExpressAd(adSlot, adListener);
        return this;
    }

    /**
     * The early return looks only at adNative, so once adNative exists, init does no further work.
     */
    public ToutiaoInterstitialAd init() {
        if (adNative != null) {
            return this;
        }

        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // getAdManager is a static method, so it is invoked with a null target; its class is
            // sdkPackage plus .TTAdSdk.
            TTAdManager adManager = (TTAdManager) findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager").invoke(null);
            adNative = adManager.createAdNative(activity);

            // The dollar sign gives the binary name of the nested Builder class, which is the form
            // reflection needs to load it; its no-argument constructor is used.
            AdSlot.Builder builder = (AdSlot.Builder) findConstructor(String.format("%s.%s", sdkPackage, "AdSlot$Builder")).newInstance();
            // The accepted size is the full display width by half its height in dp, using integer
            // division for the half. A 1080 x 2341 display at density 3 gives 360 x 390.
            adSlot = builder.setCodeId(adInfo.getThirdAdsId()).setExpressViewAcceptedSize(dm.widthPixels / dm.density, dm.heightPixels / 2 / dm.density).build();

        } catch (NoSuchMethodException error) {
            // Each failure is reported with code 106 and false, then logged as an SdkError with
            // the same text.
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + error.getMessage()), false);
            SdkLog.logErrorWithTag(adTag, new SdkError(106, "No channel package at present " + error.getMessage()));
        } catch (ClassNotFoundException error) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + error.getMessage()), false);
            SdkLog.logErrorWithTag(adTag, new SdkError(106, "Channel interface error " + error.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException error) {
            callback.reportError(adInfo.getChannelNumber(), placementId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + error.getMessage()), false);
            SdkLog.logErrorWithTag(adTag, new SdkError(106, "unknown error " + error.getMessage()));
        }

        return this;
    }
}
