/*
 * Wraps a Baidu RewardVideoAd that is created through reflection from a configurable package name,
 * then loaded and shown on demand. The caller has to run createAdInstance before load, because
 * load only proceeds when the instance exists and the request has a non-empty third-party ad id.
 * Otherwise load reports error 105 or 107 through the inherited callback and logs it. Reflection
 * failures during creation are reported as 106. Ad events from the Baidu SDK go to adListener,
 * which is built with this adapter.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.lang.reflect.InvocationTargetException;

public class BaiduRewardAdapter extends ReflectiveAdBase<BaiduRewardAdapter> implements Showable<BaiduRewardAdapter> {
    public Activity activity;
    public AdInfo adRequest;
    public AdEventListener callback2;
    public RewardVideoAd rewardVideoAd;
    public BaiduRewardAdapter self;
    public String logTag = "";
    public String packageName = "";
    public String placementId = "";
    /**
     * Created during field initialisation, before the constructor body runs, so when it receives
     * this adapter the activity, placementId and the other constructor-set fields still hold their
     * defaults.
     */
    public RewardVideoAd.RewardVideoAdListener adListener = new BaiduRewardVideoListener(this);

    /**
     * Only stores its arguments; no ad object exists until createAdInstance is called.
     */
    public BaiduRewardAdapter(Activity activity, String logTag, String channelNumber, String packageName, String placementId
            , AdInfo adRequest, AdEventListener callback2) {
        this.activity = activity;
        this.logTag = logTag;
        this.packageName = packageName;
        this.placementId = placementId;
        this.adRequest = adRequest;
        this.callback2 = callback2;
        this.self = this;
        setup();
    }

    /**
     * Static accessors: getListener and getCallback both return callback2, and getAdCallback,
     * getReportCallback and getErrorCallback all return the same inherited callback.
     */
    public static String getLogTag(BaiduRewardAdapter adapter) {
        return adapter.logTag;
    }

    public static AdEventListener getListener(BaiduRewardAdapter adapter) {
        return adapter.callback2;
    }

    public static AdInfo getAdBean(BaiduRewardAdapter adapter) {
        return adapter.adRequest;
    }

    public static String getPlacementId(BaiduRewardAdapter adapter) {
        return adapter.placementId;
    }

    public static AdEventListener getCallback(BaiduRewardAdapter adapter) {
        return adapter.callback2;
    }

    public static BaseAd getAdCallback(BaiduRewardAdapter adapter) {
        return adapter.callback;
    }

    public static RewardVideoAd getRewardVideoAd(BaiduRewardAdapter adapter) {
        return adapter.rewardVideoAd;
    }

    public static BaiduRewardAdapter getSelf(BaiduRewardAdapter adapter) {
        return adapter.self;
    }

    public static BaseAd getReportCallback(BaiduRewardAdapter adapter) {
        return adapter.callback;
    }

    public static BaseAd getErrorCallback(BaiduRewardAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Returns this in every branch. When the third-party ad id is present but no instance has been
     * created, it reports and logs 105; when the id is empty, it reports and logs 107. The final
     * boolean passed to reportError is false for 105 and true for 107.
     */
    public BaiduRewardAdapter load() {
        if (adRequest != null && !TextUtils.isEmpty(adRequest.getThirdAdsId())) {
            if (this.rewardVideoAd != null) {
                // onAdRequest goes to callback2 before rewardVideoAd.load(), so the request notice
                // comes before anything that load triggers.
                if (callback2 != null) callback2.onAdRequest(adRequest);
                rewardVideoAd.load();
            } else {
                setup();
                callback.reportError(adRequest.getChannelNumber(), placementId, adRequest.getThirdAppId()
                        , adRequest.getThirdAdsId(), 105
                        , ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber()
                                , 105, "ad api object null")
                        , false);
                SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            }
        } else {
            setup();
            callback.reportError(adRequest.getChannelNumber(), placementId, adRequest.getThirdAppId()
                    , adRequest.getThirdAdsId(), 107
                    , ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber()
                            , 107, "adId empty error")
                    , true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
        }
        return this;
    }

    /**
     * Does nothing if an instance already exists, so repeated calls reuse the same ad object. The
     * class looked up is packageName plus ".RewardVideoAd", and its constructor must take
     * (Context, String, RewardVideoAdListener); it is called with the activity, the request's
     * third-party ad id and adListener. Each reflection failure leaves rewardVideoAd null and
     * reports 106 with a message naming the kind of failure, so a later load reports 105.
     */
    public BaiduRewardAdapter createAdInstance() {
        if (rewardVideoAd == null) {
            try {
                // 通过反射创建渠道的激励视频对象
                rewardVideoAd = (RewardVideoAd) findConstructor(String.format("%s.%s", packageName, "RewardVideoAd")
                        , Context.class, String.class, RewardVideoAd.RewardVideoAdListener.class)
                        .newInstance(activity, adRequest.getThirdAdsId(), adListener);
            } catch (ClassNotFoundException e) {
                setup();
                callback.reportError(adRequest.getChannelNumber(), placementId, adRequest.getThirdAppId()
                        , adRequest.getThirdAdsId(), 106
                        , ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber()
                                , 106, "No channel package at present " + e.getMessage())
                        , false);
            } catch (NoSuchMethodException e) {
                setup();
                callback.reportError(adRequest.getChannelNumber(), placementId, adRequest.getThirdAppId()
                        , adRequest.getThirdAdsId(), 106
                        , ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber()
                                , 106, "Channel interface error " + e.getMessage())
                        , false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                setup();
                callback.reportError(adRequest.getChannelNumber(), placementId, adRequest.getThirdAppId()
                        , adRequest.getThirdAdsId(), 106
                        , ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber()
                                , 106, "unknown error " + e.getMessage())
                        , false);
            }
        }
        return this;
    }

    @Override
    public BaiduRewardAdapter show() {
        // Without an instance, show does nothing and reports nothing.
        if (rewardVideoAd != null)
            rewardVideoAd.show();
        return this;
    }

    public final void setup() {
    }
}
