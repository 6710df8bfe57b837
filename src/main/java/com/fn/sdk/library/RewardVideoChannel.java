/*
 * Loads and shows a reward video through the TTAdNative SDK and reaches its entry points by
 * reflection under sdkPackage. initSdk builds the AdNative and the AdSlot once. loadAd then
 * requests the video with RewardVideoAdCallback as the listener, and that callback stores the
 * cached ad in rewardVideoAd. The callback shows non-preloadable ads at once, while preloadable
 * ones wait for show(). Static getters give the callback the channel's state, and all reporter
 * getters return the same inherited callback.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RewardVideoChannel extends ReflectiveAdBase<RewardVideoChannel> implements Showable<RewardVideoChannel> {

    public TTAdNative adNative;
    /**
     * Set by RewardVideoAdCallback when the video is cached, and read by show().
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built in initSdk from the ad id and the screen size; loadAd passes it to the SDK.
     */
    public AdSlot adSlot;
    public String callbackKey = "";
    public String sdkPackage = "";
    public String appId = "";
    public Activity activity;
    /**
     * Created first in the constructor. It reads the channel only when the SDK calls back, after
     * construction is complete.
     */
    public final TTAdNative.RewardVideoAdListener listener;
    public AdEventListener loadCallback;
    public AdInfo adParams;
    /**
     * Set to this in the constructor; getSelf hands it to notifyResult.
     */
    public RewardVideoChannel self;

    public RewardVideoChannel(Activity activity, String callbackKey, String sdkName, String sdkPackage, String appId, AdInfo adParams, AdEventListener callback) {
        listener = new RewardVideoAdCallback(this);
        this.activity = activity;
        this.callbackKey = callbackKey;
        this.sdkPackage = sdkPackage;
        this.appId = appId;
        this.adParams = adParams;
        loadCallback = callback;
        self = this;
        onInit();
    }

    public static AdInfo getAdParams(RewardVideoChannel channel) {
        return channel.adParams;
    }

    public static String getAppId(RewardVideoChannel channel) {
        return channel.appId;
    }

    public static BaseAd getErrorReporter(RewardVideoChannel channel) {
        return channel.callback;
    }

    public static String getCallbackKey(RewardVideoChannel channel) {
        return channel.callbackKey;
    }

    public static AdEventListener getLoadCallback(RewardVideoChannel channel) {
        return channel.loadCallback;
    }

    public static BaseAd getEventReporter(RewardVideoChannel channel) {
        return channel.callback;
    }

    public static BaseAd getLoadReporter(RewardVideoChannel channel) {
        return channel.callback;
    }

    public static Activity getActivity(RewardVideoChannel channel) {
        return channel.activity;
    }

    public static RewardVideoChannel getSelf(RewardVideoChannel channel) {
        return channel.self;
    }

    public static BaseAd getShowReporter(RewardVideoChannel channel) {
        return channel.callback;
    }

    public final void onInit() {
    }

    /**
     * The checks run in order. Missing params only log 107. An empty ad id reports 107 with the
     * final flag true. A null adNative reports 105. Each check returns without calling onAdRequest
     * or starting a load.
     */
    public RewardVideoChannel loadAd() {
        if (adParams == null) {
            SdkLog.logErrorWithTag(callbackKey, new SdkError(107, "adId empty error"));
            return this;
        }
        if (TextUtils.isEmpty(adParams.getThirdAdsId())) {
            onInit();
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    107, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(107, "adId empty error"));
            return this;
        }
        // adNative is set only in initSdk. It is null when initSdk was not called or failed.
        if (adNative == null) {
            onInit();
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(105, "ad api object null"));
            return this;
        }
        // Called just before the load starts, and only after every check has passed.
        if (loadCallback != null)
            loadCallback.onAdRequest(adParams);
        adNative.loadRewardVideoAd(adSlot, listener);
        return this;
    }

    /**
     * Does nothing once adNative is set, so repeated calls reuse the first AdNative and AdSlot.
     * adNative is assigned only after the slot is built, so a failure partway through leaves it
     * null and the next call tries again.
     */
    public RewardVideoChannel initSdk() {
        if (adNative == null) {
            try {
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

                // getAdManager is invoked with a null receiver, as a static method of TTAdSdk
                // under sdkPackage.
                TTAdManager ttAdManager = (TTAdManager) findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager").invoke(null);
                TTAdNative createdAdNative = ttAdManager.createAdNative(activity);

                Constructor<?> constructor = findConstructor(String.format("%s.%s", sdkPackage, "AdSlot$Builder"));
                AdSlot.Builder builder = (AdSlot.Builder) constructor.newInstance();
                // The express size is full screen width by half the screen height, in dp. A
                // 1080x2340 screen at density 3 gives 360x390.
                adSlot = builder.setCodeId(adParams.getThirdAdsId())
                        .setOrientation(1)
                        .setExpressViewAcceptedSize(displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / 2 / displayMetrics.density)
                        .build();
                adNative = createdAdNative;
            } catch (ClassNotFoundException e) {
                onInit();
                callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            } catch (NoSuchMethodException e) {
                onInit();
                callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                onInit();
                callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }

    @Override
    public RewardVideoChannel show() {
        // Displays the stored ad only when it is preloadable. Non-preloadable ads were already
        // shown by the callback, so show() does nothing for them. It returns self in every case.
        if (rewardVideoAd != null) {
            if (adParams != null && adParams.isCanPreload()) {
                rewardVideoAd.showRewardVideoAd(activity);
            }
        }
        return self;
    }
}
