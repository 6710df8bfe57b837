/*
 * Loads a splash ad through KsLoadManager, reaching SDK classes by reflection under the package
 * prefix in sdkPackage. initLoadManager fetches the load manager once from the SDK's static
 * getLoadManager. loadSplashAd then builds a KsScene from the third ads id parsed as a long, sends
 * onAdRequest to callback16, and asks the manager to load with the KsSplashAdListener bound to
 * this loader. That listener reads the container, activity and AdInfo back through the static
 * accessors. initLoadManager must run first, otherwise loadSplashAd reports 105.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.InvocationTargetException;

public class KsSplashAdLoader extends ReflectiveAdBase<KsSplashAdLoader> {
    public Activity activity;
    public String logTag = "";
    /**
     * Prefix joined with "api.KsScene$Builder" and "api.KsAdSDK" to form the class names looked up
     * by reflection. For example, with "com.kwad.sdk" the lookup becomes
     * "com.kwad.sdk.api.KsAdSDK".
     */
    public String sdkPackage = "";
    public String slotId = "";
    public KsLoadManager loadManager;
    public ViewGroup container;
    public SplashEventListener callback16;
    public AdInfo adParams;
    public final KsLoadManager.SplashScreenAdListener adListener = new KsSplashAdListener(this);

    public KsSplashAdLoader(Activity activity, String identify, String channelVersion, String sdkPackegeName, ViewGroup container, String slotId, AdInfo adBean, SplashEventListener callback16) {
        this.logTag = identify;
        this.sdkPackage = sdkPackegeName;
        this.activity = activity;
        this.container = container;
        this.slotId = slotId;
        this.adParams = adBean;
        this.callback16 = callback16;
    }

    public static AdInfo getAdParams(KsSplashAdLoader owner) {
        return owner.adParams;
    }

    public static String getSlotId(KsSplashAdLoader owner) {
        return owner.slotId;
    }

    /**
     * getTracker, getTrackerForSlot, getTrackerForLoad and getTrackerForCallback return the same
     * inherited callback.
     */
    public static BaseAd getTracker(KsSplashAdLoader owner) {
        return owner.callback;
    }

    public static String getLogTag(KsSplashAdLoader owner) {
        return owner.logTag;
    }

    public static BaseAd getTrackerForSlot(KsSplashAdLoader owner) {
        return owner.callback;
    }

    public static Activity getActivity(KsSplashAdLoader owner) {
        return owner.activity;
    }

    public static SplashEventListener getCallback(KsSplashAdLoader owner) {
        return owner.callback16;
    }

    public static BaseAd getTrackerForLoad(KsSplashAdLoader owner) {
        return owner.callback;
    }

    public static BaseAd getTrackerForCallback(KsSplashAdLoader owner) {
        return owner.callback;
    }

    public static ViewGroup getContainer(KsSplashAdLoader owner) {
        return owner.container;
    }

    /**
     * 加载开屏
     */

    public KsSplashAdLoader loadSplashAd() {
        // A null or empty third ads id reports 107, logs it, and stops before the manager is
        // touched.
        if (TextUtils.isEmpty(adParams.getThirdAdsId())) {
            callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        if (null != loadManager) {
            // The $ selects the nested Builder class, whose constructor takes a primitive long.
            // The id string is therefore parsed with Long.valueOf, and a non-numeric id such as
            // "abc" throws NumberFormatException, which is caught below as an unknown error.
            try {
                //通过构造器设置代码位id.
                KsScene adSlot = ((KsScene.Builder) findConstructor(String.format("%s.%s", sdkPackage, "api.KsScene$Builder"), long.class).newInstance(Long.valueOf(adParams.getThirdAdsId()))).build();

                // onAdRequest is sent only after the scene is built, so a failed build reports 106
                // without any request event.
                if (callback16 != null) {
                    callback16.onAdRequest(adParams);
                }
                //请求开屏广告
                loadManager.loadSplashScreenAd(adSlot, adListener);
            } catch (NoSuchMethodException e) {
                // Every catch reports and logs 106 and returns this without starting a load.
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            } catch (InstantiationException e) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "api init error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "class init error " + e.getMessage()));
            }
        } else {
            // loadManager is null when initLoadManager was not called or its lookup failed.
            callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    /*
     * 初始化开屏
     */
    public KsSplashAdLoader initLoadManager() {
        // Fetched once; later calls keep the existing manager.
        if (null == loadManager) {
            try {
                // getLoadManager is static, so invoke gets a null receiver, and its result is cast
                // straight to KsLoadManager.
                loadManager = (KsLoadManager) findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager").invoke(null);
            } catch (NoSuchMethodException e) {
                // On any failure loadManager stays null, so a following loadSplashAd reports 105.
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }
}
