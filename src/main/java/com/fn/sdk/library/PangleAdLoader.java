/*
 * Holds the state of one Pangle full-screen video request: activity, ad info, app id, SDK package,
 * channel and event recorder. initAdNative must run before loadAd. It reaches the Pangle SDK by
 * reflection, using sdkPackage as the package prefix, to get the ad manager, request permissions,
 * create a TTAdNative and build an AdSlot for the third-party ads id. loadAd then tells the
 * recorder about the request and starts the load with adListener, which calls back into this
 * loader through the static getters. Failures go to the inherited callback's reportError and to
 * the SDK log with codes 105, 106 or 107.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PangleAdLoader extends ReflectiveAdBase<PangleAdLoader> {

    public Activity activity;

    public TTAdNative adNative;

    public AdInfo ad;

    public String appId = "";
    public String sdkPackage = "";
    public String channel = "";

    /**
     * Built by initAdNative from the third-party ads id with load type LOAD; loadAd will not load
     * while this is null.
     */
    public AdSlot adSlot;

    /**
     * Optional. When present, it is told of the request here and of the load in the listener.
     */
    public FullScreenVideoEventListener recorder;

    /**
     * Created once per loader and passed to every load, so all load callbacks reach this loader's
     * state.
     */
    public final TTAdNative.FullScreenVideoAdListener adListener = new PangleFullScreenVideoLoadListener(this);

    public PangleAdLoader(Activity context, String appId, String clsName, String sdkPackage, String channel, AdInfo ad, FullScreenVideoEventListener recorder) {
        this.appId = appId;
        this.sdkPackage = sdkPackage;
        this.activity = context;
        this.channel = channel;
        this.ad = ad;
        this.recorder = recorder;
    }

    public static AdInfo getAd(PangleAdLoader loader) {
        return loader.ad;
    }

    public static String getChannel(PangleAdLoader loader) {
        return loader.channel;
    }

    /**
     * getBaseAdapter and getOwner both return the inherited callback; the listener uses the first
     * for errors and the second for the dispatch check.
     */
    public static BaseAd getBaseAdapter(PangleAdLoader loader) {
        return loader.callback;
    }

    public static String getAppId(PangleAdLoader loader) {
        return loader.appId;
    }

    public static FullScreenVideoEventListener getRecorder(PangleAdLoader loader) {
        return loader.recorder;
    }

    public static BaseAd getOwner(PangleAdLoader loader) {
        return loader.callback;
    }

    public static Activity getActivity(PangleAdLoader loader) {
        return loader.activity;
    }

    public PangleAdLoader loadAd() {
        /** 判断资源id是否为空 */
        if (!TextUtils.isEmpty(ad.getThirdAdsId())) {
            /** 判断广告对象是否为空 */
            if ((adNative != null) && (adSlot != null)) {
                // Reached only with a non-empty ads id and with both adNative and adSlot built,
                // that is, after initAdNative succeeded.
                if (recorder != null) {
                    recorder.onAdRequest(ad);
                }

                adNative.loadFullScreenVideoAd(adSlot, adListener);
            } else {
                // Missing SDK objects, for example when initAdNative failed or was not called,
                // report 105 with the last flag false.
                callback.reportError(ad.getChannelNumber(), channel, ad.getThirdAppId(), ad.getThirdAdsId(), 105,
                        ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 105, "ad api object null"), false);
                SdkLog.logErrorWithTag(appId, new SdkError(105, "ad api object null"));
            }
        } else {
            // An empty third-party ads id reports 107 with the last flag true, and nothing is
            // requested from the SDK.
            callback.reportError(ad.getChannelNumber(), channel, ad.getThirdAppId(), ad.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(appId, new SdkError(107, "adId empty error"));
        }

        return this;
    }

    public PangleAdLoader initAdNative() {
        // The guard makes a second call keep the existing objects and skip the reflective setup.
        if (adNative == null) {
            try {
				// The entry class is looked up under sdkPackage, so "com.bytedance.sdk.openadsdk"
				// gives "com.bytedance.sdk.openadsdk.TTAdSdk". getAdManager is static, hence the
				// null target.
				Method getAdManagerMethod = findMethod(String.format("%s.%s",sdkPackage,"TTAdSdk"),"getAdManager");
				Object adManager = getAdManagerMethod.invoke(null);

				// The manager methods use a fixed class name, and the permission request runs
				// before the native object is created from the same activity.
				Method requestMethod = findMethod("com.bytedance.sdk.openadsdk.TTAdManager","requestPermissionIfNecessary",Context.class);
				requestMethod.invoke(adManager,activity);

				Method createAdNativeMethod = findMethod("com.bytedance.sdk.openadsdk.TTAdManager","createAdNative",Context.class);

				adNative = (TTAdNative) createAdNativeMethod.invoke(adManager,activity);

                // The builder is a nested class, named with $, and needs a public no-argument
                // constructor for newInstance.
                Class<?> adsSlotClazz = Class.forName(String.format("%s.%s",sdkPackage,"AdSlot$Builder"));
				// If building the slot fails after adNative was set, adNative stays non-null and
				// adSlot stays null. Later calls then skip this block, and loadAd reports 105.
				adSlot = ((AdSlot.Builder) adsSlotClazz.newInstance()).setAdLoadType(TTAdLoadType.LOAD).setCodeId(ad.getThirdAdsId()).build();

            } catch (NoSuchMethodException e) {
                // A missing method is reported as an absent channel package, code 106.
                callback.reportError(ad.getChannelNumber(), channel, ad.getThirdAppId(), ad.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(appId, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch(ClassNotFoundException e){
				callback.reportError(ad.getChannelNumber(), channel, ad.getThirdAppId(), ad.getThirdAdsId(), 106,
						ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
				SdkLog.logErrorWithTag(appId, new SdkError(106, "Channel interface error " + e.getMessage()));

			} catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
				// All three catch paths report code 106 with the flag false; only the message
				// prefix differs.
				callback.reportError(ad.getChannelNumber(), channel, ad.getThirdAppId(), ad.getThirdAdsId(), 106,
						ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
				SdkLog.logErrorWithTag(appId, new SdkError(106, "unknown error " + e.getMessage()));
			}
        }
        return this;
    }
}
