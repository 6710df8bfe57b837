/*
 * Loads one splash ad from a channel SDK reached by reflection. initAdApi looks up
 * TTAdSdk.getAdManager and AdSlot$Builder under the package held in appId, then creates the
 * TTAdNative and an AdSlot sized to the whole display. loadAd checks the third-party ad id and
 * both objects before calling loadSplashAd with the SplashAdListenerAdapter. Call initAdApi first,
 * or loadAd reports 105. Failures go to the inherited callback with codes 107, 105 or 106 and are
 * logged under adSpaceId; the static accessors expose fields to the adapter.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.reflect.InvocationTargetException;

public class TtSplashAdLoader extends ReflectiveAdBase<TtSplashAdLoader> {
    /**
     * Taken from the slotId argument and used as the log tag for errors.
     */
    public String adSpaceId = "";
    // package of the channel SDK, used to look up its classes by reflection
    public String appId = "";
    /**
     * Passed as the second argument of reportError, where the other loaders pass a slot id.
     */
    public String sdkName = "";
    public AdInfo adInfo;
    public Activity activity;
    public ViewGroup container;
    public SplashEventListener eventListener;
    public AdSlot adSlot;
    public TTAdNative ttAdNative;

    public TtSplashAdLoader(Activity activity, String slotId, String orderId, String appId, ViewGroup viewGroup, String sdkName, AdInfo adInfo, SplashEventListener listener) {
        this.adSpaceId = slotId;
        this.appId = appId;
        this.activity = activity;
        this.container = viewGroup;
        this.sdkName = sdkName;
        this.adInfo = adInfo;
        this.eventListener = listener;
    }

    /**
     * Created during field initialisation, before the constructor body sets the fields; it keeps
     * this loader and reads the fields through the static accessors when callbacks arrive.
     */
    public final TTAdNative.SplashAdListener splashListener = new SplashAdListenerAdapter(this);

    public static AdInfo getAdInfo(TtSplashAdLoader loader) {
        return loader.adInfo;
    }

    public static String getSdkName(TtSplashAdLoader loader) {
        return loader.sdkName;
    }

    /**
     * getReporter, getAdReporter and getChannelReporter all return the same inherited callback.
     */
    public static BaseAd getReporter(TtSplashAdLoader loader) {
        return loader.callback;
    }

    public static String getAdSpaceId(TtSplashAdLoader loader) {
        return loader.adSpaceId;
    }

    public static BaseAd getAdReporter(TtSplashAdLoader loader) {
        return loader.callback;
    }

    public static SplashEventListener getCallback(TtSplashAdLoader loader) {
        return loader.eventListener;
    }

    public static BaseAd getChannelReporter(TtSplashAdLoader loader) {
        return loader.callback;
    }

    public static ViewGroup getContainer(TtSplashAdLoader loader) {
        return loader.container;
    }

    /**
     * Returns this for chaining in every case, including after an error.
     */
    public TtSplashAdLoader loadAd() {

        // An empty third-party ad id reports 107 and returns before any request is made or
        // listener is told.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {

            callback.reportError(adInfo.getChannelNumber(), sdkName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(adSpaceId, new SdkError(107, "adId empty error"));

            return this;
        }

        // Both objects are set only by a successful initAdApi; if either is missing, 105 is
        // reported instead of loading.
        if (ttAdNative != null && adSlot != null) {
            if (eventListener != null) {
                eventListener.onAdRequest(adInfo);
            }
            ttAdNative.loadSplashAd(adSlot, splashListener);
        } else {

            callback.reportError(adInfo.getChannelNumber(), sdkName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(adSpaceId, new SdkError(105, "ad api object null"));

        }
        return this;
    }

    public TtSplashAdLoader initAdApi() {
        // Once the native object exists, later calls return at once, so initAdApi can be called
        // repeatedly.
        if (ttAdNative != null) {
            return this;
        }

        try {
            // The express size is the full display in dp, for example 360 by 780 on a
            // 1080x2340 screen at density 3.
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            float expressViewWidth = dm.widthPixels / dm.density;
            float expressViewHeight = dm.heightPixels / dm.density;

            // getAdManager is called as a static method, so invoke gets a null receiver; its
            // result creates the native object for this activity.
            ttAdNative = ((TTAdManager) findMethod(String.format("%s.%s", appId, "TTAdSdk"), "getAdManager").invoke(null)).createAdNative(activity);
            // The builder comes from its no-argument constructor, and the ad code id is the
            // third-party ads id.
            adSlot = ((AdSlot.Builder) findConstructor(String.format("%s.%s", appId, "AdSlot$Builder")).newInstance())
                    .setCodeId(adInfo.getThirdAdsId())
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();

        } catch (NoSuchMethodException e) {

            // All three failure paths report 106 with false as the last argument and differ only
            // in the message prefix. They leave the native object or slot null, so a later loadAd
            // reports 105.
            callback.reportError(adInfo.getChannelNumber(), sdkName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adSpaceId, new SdkError(106, "No channel package at present " + e.getMessage()));

        } catch (ClassNotFoundException e) {

            callback.reportError(adInfo.getChannelNumber(), sdkName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adSpaceId, new SdkError(106, "Channel interface error " + e.getMessage()));

        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {

            callback.reportError(adInfo.getChannelNumber(), sdkName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adSpaceId, new SdkError(106, "unknown error " + e.getMessage()));

        }
        return this;
    }
}
