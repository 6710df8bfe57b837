/*
 * Loads a reward video through ATRewardVideoAd, reaching the SDK classes by reflection. initSdk
 * initialises the SDK with the app id and secret key from the AdInfo, then builds the ad object
 * for the third ads id with this loader's listener. loadAd then announces the request and starts
 * loading. The TopOnRewardVideoListener reads this loader's state back through the static
 * accessors. Failures go to the inherited callback tracker with 105 for a missing ad object, 106
 * for a reflection failure and 107 for an empty ad id. initSdk must run before loadAd, or loadAd
 * reports 105.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.lang.reflect.InvocationTargetException;

/**
 * 激励视频内部启动类
 */
public class AnythinkRewardVideoLoader extends ReflectiveAdBase<AnythinkRewardVideoLoader> {

    public Activity activity;
    public String logTag = "";
    public String slotId = "";
    /**
     * Volatile, so a write made through setLoaded on one thread is seen by reads on other threads.
     */
    public volatile boolean loaded;
    public ATRewardVideoAd rewardVideoAd;
    public AdInfo adParams;
    public AdEventListener callback14;
    /**
     * One listener per loader, created with this loader. It is attached to the ad object in
     * initSdk and attached again before each load.
     */
    public ATRewardVideoExListener adListener = new TopOnRewardVideoListener(this);

    public AnythinkRewardVideoLoader(Activity activity, String identify, String channelVersion, String sdkPackegeName, String slotId, AdInfo adBean, AdEventListener callback14) {
        this.activity = activity;
        this.logTag = identify;
        this.slotId = slotId;
        this.adParams = adBean;
        this.callback14 = callback14;
        reset();
    }

    public static String getLogTag(AnythinkRewardVideoLoader owner) {
        return owner.logTag;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setLoaded(AnythinkRewardVideoLoader owner, boolean loaded) {
        owner.loaded = loaded;
        return loaded;
    }

    public static AdInfo getAdParams(AnythinkRewardVideoLoader owner) {
        return owner.adParams;
    }

    /**
     * getTracker, getTrackerForSlot, getTrackerForLoad, getTrackerForCallback and
     * getTrackerForShow all return the same inherited callback.
     */
    public static BaseAd getTracker(AnythinkRewardVideoLoader owner) {
        return owner.callback;
    }

    public static BaseAd getTrackerForSlot(AnythinkRewardVideoLoader owner) {
        return owner.callback;
    }

    public static BaseAd getTrackerForLoad(AnythinkRewardVideoLoader owner) {
        return owner.callback;
    }

    public static String getSlotId(AnythinkRewardVideoLoader owner) {
        return owner.slotId;
    }

    public static BaseAd getTrackerForCallback(AnythinkRewardVideoLoader owner) {
        return owner.callback;
    }

    public static ATRewardVideoAd getRewardVideoAd(AnythinkRewardVideoLoader owner) {
        return owner.rewardVideoAd;
    }

    public static AdEventListener getCallback(AnythinkRewardVideoLoader owner) {
        return owner.callback14;
    }

    public static Activity getActivity(AnythinkRewardVideoLoader owner) {
        return owner.activity;
    }

    public static BaseAd getTrackerForShow(AnythinkRewardVideoLoader owner) {
        return owner.callback;
    }

    public static void resetLoader(AnythinkRewardVideoLoader owner) {
        owner.reset();
    }

    /**
     * 初始化sdk
     */
    public AnythinkRewardVideoLoader initSdk() {
        // Only the first successful call does work; once rewardVideoAd exists, later calls return
        // at once.
        if (null == rewardVideoAd) {
            try {
                // ATSDK.init runs before the ad object is created. If init throws, it arrives as
                // InvocationTargetException, the constructor is never reached and rewardVideoAd
                // stays null.
                findMethod(String.format("%s.%s", "com.anythink.core", "api.ATSDK"), "init", Context.class, String.class, String.class).invoke(null, activity, adParams.getThirdAppId(), adParams.getSecretKey());
                (rewardVideoAd = (ATRewardVideoAd) findConstructor(String.format("%s.%s", "com.anythink.rewardvideo", "api.ATRewardVideoAd"), Context.class, String.class).newInstance(activity, adParams.getThirdAdsId())).setAdListener(adListener);
                return this;
            } catch (ClassNotFoundException e) {
                // Each catch calls reset and reports 106 with a message naming the kind of
                // failure. rewardVideoAd stays null, so a later loadAd reports 105 unless initSdk
                // succeeds first.
                reset();
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            } catch (NoSuchMethodException e) {
                reset();
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                reset();
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }

    /**
     * 加载激励视频
     */
    public AnythinkRewardVideoLoader loadAd() {
        // Guards both a missing AdInfo and a third ads id that is null or empty, since
        // TextUtils.isEmpty treats both alike.
        if (null != adParams && !TextUtils.isEmpty(adParams.getThirdAdsId())) {
            if (rewardVideoAd != null) {
                // The listener is attached again before every load, and onAdRequest is sent before
                // load() is called.
                rewardVideoAd.setAdListener(adListener);
                if (callback14 != null) {
                    callback14.onAdRequest(adParams);
                }
                rewardVideoAd.load();
            } else {
                reset();
                // 105 means initSdk did not produce an ad object, either because it was never
                // called or because it failed.
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 105, "ad api object null"), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            }
        } else {
            reset();
            // With a null AdInfo there is no channel data to report, so only the log entry below
            // is written.
            if (null != adParams) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 107, "adId empty error"), true);
            }
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
        }
        return this;
    }

    public final void reset() {
    }
}
