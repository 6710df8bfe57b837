/*
 * Loads and shows one rewarded video ad, using an AdSdkReward class found by reflection under the
 * host from DxysSdkInfo. Callers call createAd and then loadAd. The SDK's callbacks arrive at the
 * RewardAdListenerAdapter made in the constructor, which reads and sets this wrapper's fields
 * through the static accessors below and may show the ad itself when it becomes ready.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

import pro.dxys.ad.AdSdkReward;
import pro.dxys.ad.listener.OnAdSdkRewardListener;

/**
 * RewardAdWrapper — rewarded video ad loader.
 */
public class RewardAdWrapper extends ReflectiveAdBase<RewardAdWrapper> implements Showable<RewardAdWrapper> {

    public Activity activity;
    public String tag = "";
    public AdInfo adInfo;
    public String adPosition = "";
    public AdEventListener rewardCallback;
    public AdSdkReward rewardAd;
    /**
     * Declared volatile so that a write made from the SDK callback in the adapter is visible to
     * any thread that reads it.
     */
    public volatile boolean videoDownloaded;

    /**
     * Always refers to this object; the adapter passes it to notifyResult as the subject of an
     * IS_READ result.
     */
    public RewardAdWrapper self;

    public final OnAdSdkRewardListener rewardListener;

    public RewardAdWrapper(Activity activity, String tag, String appId, String slotId, String positionId, AdInfo adInfo, AdEventListener listener) {
        // The adapter is made before the other fields are set, but its constructor only stores
        // this reference, so it sees the assigned values once callbacks begin.
        this.rewardListener = new RewardAdListenerAdapter(this);
        this.activity = activity;
        this.tag = tag;
        this.adPosition = positionId;
        this.adInfo = adInfo;
        this.rewardCallback = listener;
        this.self = this;
    }

    public static String getTag(RewardAdWrapper wrapper) {
        return wrapper.tag;
    }

    /**
     * Both static setters return the value they stored, not the previous value.
     */
    public static AdSdkReward setRewardAd(RewardAdWrapper wrapper, AdSdkReward rewardAd) {
        wrapper.rewardAd = rewardAd;
        return rewardAd;
    }

    public static boolean setVideoDownloaded(RewardAdWrapper wrapper, boolean videoDownloaded) {
        wrapper.videoDownloaded = videoDownloaded;
        return videoDownloaded;
    }

    /**
     * The show, load, error and close reporter getters all return the same inherited callback
     * object.
     */
    public static BaseAd getShowReporter(RewardAdWrapper wrapper) {
        return wrapper.callback;
    }

    public static AdInfo getAdInfo(RewardAdWrapper wrapper) {
        return wrapper.adInfo;
    }

    public static String getAdPosition(RewardAdWrapper wrapper) {
        return wrapper.adPosition;
    }

    public static BaseAd getLoadReporter(RewardAdWrapper wrapper) {
        return wrapper.callback;
    }

    public static AdSdkReward getRewardAd(RewardAdWrapper wrapper) {
        return wrapper.rewardAd;
    }

    public static AdEventListener getCallback(RewardAdWrapper wrapper) {
        return wrapper.rewardCallback;
    }

    public static RewardAdWrapper getSelf(RewardAdWrapper wrapper) {
        return wrapper.self;
    }

    public static BaseAd getErrorReporter(RewardAdWrapper wrapper) {
        return wrapper.callback;
    }

    public static BaseAd getCloseReporter(RewardAdWrapper wrapper) {
        return wrapper.callback;
    }

    // 通过反射创建 AdSdkReward
    public RewardAdWrapper createAd() {
        // Builds the SDK object once, through its (Activity, OnAdSdkRewardListener) constructor,
        // passing this wrapper's adapter. A missing class, a missing constructor, or an access or
        // invocation failure is reported as 106 with a message naming the case, and rewardAd stays
        // null.
        if (rewardAd == null) {
            try {
                String host = DxysSdkInfo.getHost();
                rewardAd = (AdSdkReward) findConstructor(String.format("%s.AdSdkReward", host),
                        Activity.class, OnAdSdkRewardListener.class).newInstance(activity, rewardListener);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            } catch (NoSuchMethodException e2) {
                e2.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e2.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException e3) {
                e3.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e3.getMessage()), false);
            } catch (InstantiationException e4) {
                e4.printStackTrace();
            }
        }
        return this;
    }

    public RewardAdWrapper loadAd() {
        // A null adInfo is only logged, because reporting needs its channel fields. An empty ad id
        // is reported as 107, and a missing SDK object (createAd not run, or failed) as 105.
        // Otherwise onAdRequest is sent and the load starts.
        if (adInfo == null) {
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
        } else if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
        } else if (rewardAd == null) {
            callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
        } else {
            if (rewardCallback != null) {
                rewardCallback.onAdRequest(adInfo);
            }
            rewardAd.load();
        }
        return this;
    }

    @Override
    public RewardAdWrapper show() {
        // Does nothing before createAd succeeds or after a dismiss has cleared the ad.
        if (rewardAd != null) {
            rewardAd.show();
        }
        return this;
    }
}
