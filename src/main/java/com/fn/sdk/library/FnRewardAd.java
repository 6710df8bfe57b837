/*
 * Wraps a reward video from the FnReward SDK for one AdInfo. createReward obtains the SDK instance
 * once. loadAd checks the third-party ad id, tells the event listener a request is starting, and
 * loads with the RewardListenerAdapter. show displays the ad whenever an instance exists. Errors
 * go to the inherited callback's reportError: 107 for a missing ad id, 105 when no instance was
 * obtained, and 106 for reflection failures; the static accessors let the adapter read this
 * wrapper's fields and reach the callback.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.dormelor.sdk.api.FnReward;
import com.dormelor.sdk.api.FnRewardListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FnRewardAd extends ReflectiveAdBase<FnRewardAd> implements Showable<FnRewardAd> {


    public Activity activity;
    public FnReward fnReward;
    public String slotId = "";
    public String logTag = "";

    public AdInfo adInfo;
    public AdEventListener eventListener;

    public FnRewardAd(Activity activity, String logTag, String key, String channelPackage, String slotId, AdInfo info,
                      AdEventListener callback) {
        this.activity = activity;
        this.logTag = logTag;
        this.slotId = slotId;
        adInfo = info;
        eventListener = callback;
        self = this;
    }

    /**
     * Field initializers run before the constructor body, so the adapter receives this wrapper
     * while activity, adInfo and the rest are still unset; it can only see their values by reading
     * them at callback time.
     */
    public final FnRewardListener listener = new RewardListenerAdapter(this);
    public FnRewardAd self;

    public static String getLogTag(FnRewardAd ad) {
        return ad.logTag;
    }

    public static AdEventListener getEventListener(FnRewardAd ad) {
        return ad.eventListener;
    }

    public static AdInfo getAdInfo(FnRewardAd ad) {
        return ad.adInfo;
    }

    public static String getSlotId(FnRewardAd ad) {
        return ad.slotId;
    }

    public static AdEventListener getCallback(FnRewardAd ad) {
        return ad.eventListener;
    }

    public static BaseAd callbackOf(FnRewardAd ad) {
        return ad.callback;
    }

    public static FnReward getReward(FnRewardAd ad) {
        return ad.fnReward;
    }

    public static FnRewardAd getSelf(FnRewardAd ad) {
        return ad.self;
    }

    public static BaseAd accessCallback(FnRewardAd ad) {
        return ad.callback;
    }

    public static BaseAd fetchCallback(FnRewardAd ad) {
        return ad.callback;
    }

    public FnRewardAd loadAd() {
        // With a null adInfo there is nothing to identify the source, so only the log entry is
        // written and the stats stay unchanged.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            if (adInfo != null)
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
        } else {
            // A null instance means createReward was not called or failed; that case reports 105
            // without saving to errorLog.
            if (fnReward != null) {
                // onAdRequest fires only when a load is actually issued, just before it.
                if (eventListener != null)
                    eventListener.onAdRequest(adInfo);
                fnReward.load(activity, adInfo.getThirdAdsId(), listener);
            } else {
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                105, "ad api object null"), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            }
        }
        return this;
    }

    /**
     * The instance comes from the static getInstance of "<package>.api.FnReward", with the package
     * taken from DormeLorSdkInfo. invoke(null) works only because the method is static. If fnReward is
     * still null, the next call tries again.
     */
    public FnRewardAd createReward() {
        if (fnReward == null) {
            try {
                Method method = findMethod(String.format("%s.%s", DormeLorSdkInfo.getPackageName(), "api.FnReward"), "getInstance");
                fnReward = (FnReward) method.invoke(null);
            } catch (ClassNotFoundException e) {
                // Each catch reports 106 with saveLog false and writes no SdkLog entry; fnReward
                // stays null, so a later loadAd reports 105.
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                106, "No channel package at present " + e.getMessage()), false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                106, "Channel interface error " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }

    @Override
    public FnRewardAd show() {
        // show does not consult the stats or the load result; it only needs the instance.
        if (fnReward != null) {
            fnReward.show();
        }
        return this;
    }
}
