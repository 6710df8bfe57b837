/*
 * Loads and shows a rewarded video through a channel SDK whose classes are reached by reflection
 * under packageName. createAd builds the request and the ad object. load attaches the listener,
 * notifies callback25 and starts loading. show plays the ad only when preloading is allowed. Call
 * createAd before load, or load reports error 105. Every failure path clears isPlaying. Errors go
 * to the inherited callback with codes 107, 105 and 106.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 激励视频广告加载器
 */
public class RewardVideoAdLoader extends ReflectiveAdBase<RewardVideoAdLoader> implements Showable<RewardVideoAdLoader> {
    public String errorTag = "";
    public String packageName = "";
    public String channel = "";
    public AdEventListener callback25;
    public volatile boolean isPlaying = false;
    public AdInfo adInfo;
    public WindRewardVideoAd rewardVideoAd;
    public final WindRewardVideoAdListener adListener = new RewardVideoAdListener(this);
    public RewardVideoAdLoader self;

    /**
     * self points at this instance so that getSelf can return it. reset runs last, so a new loader
     * starts with isPlaying false.
     */
    public RewardVideoAdLoader(Activity mActivity, String tag, String appId, String packageName,
                               String channelNumber, AdInfo adInfo, AdEventListener callback25) {
        this.errorTag = tag;
        this.packageName = packageName;
        this.channel = channelNumber;
        this.adInfo = adInfo;
        this.callback25 = callback25;
        this.self = this;
        reset();
    }

    public static String getErrorTag(RewardVideoAdLoader loader) {
        return loader.errorTag;
    }

    public static boolean setIsPlaying(RewardVideoAdLoader loader, boolean isPlaying) {
        loader.isPlaying = isPlaying;
        return isPlaying;
    }

    public static AdInfo getAdInfo(RewardVideoAdLoader loader) {
        return loader.adInfo;
    }

    public static void destroyAd(RewardVideoAdLoader loader) {
        loader.destroy();
    }

    /**
     * getAdManager, adManagerOf, getBaseAd, baseAdOf, getReporter, reporterOf and getDispatcher
     * all return the same inherited callback field.
     */
    public static BaseAd getAdManager(RewardVideoAdLoader loader) {
        return loader.callback;
    }

    public static BaseAd adManagerOf(RewardVideoAdLoader loader) {
        return loader.callback;
    }

    public static void resetState(RewardVideoAdLoader loader) {
        loader.reset();
    }

    public static BaseAd getBaseAd(RewardVideoAdLoader loader) {
        return loader.callback;
    }

    public static BaseAd baseAdOf(RewardVideoAdLoader loader) {
        return loader.callback;
    }

    public static String getChannel(RewardVideoAdLoader loader) {
        return loader.channel;
    }

    public static BaseAd getReporter(RewardVideoAdLoader loader) {
        return loader.callback;
    }

    public static WindRewardVideoAd getRewardVideoAd(RewardVideoAdLoader loader) {
        return loader.rewardVideoAd;
    }

    public static boolean getIsPlaying(RewardVideoAdLoader loader) {
        return loader.isPlaying;
    }

    public static AdEventListener getEventListener(RewardVideoAdLoader loader) {
        return loader.callback25;
    }

    public static RewardVideoAdLoader getSelf(RewardVideoAdLoader loader) {
        return loader.self;
    }

    public static BaseAd reporterOf(RewardVideoAdLoader loader) {
        return loader.callback;
    }

    public static BaseAd getDispatcher(RewardVideoAdLoader loader) {
        return loader.callback;
    }

    /**
     * Clears only the playing flag and leaves rewardVideoAd alone. Releasing the SDK object is
     * left to destroy.
     */
    public final void reset() {
        isPlaying = false;

    }

    /**
     * Clears the field after destroying it, so a second call does nothing and the next createAd
     * builds a new object.
     */
    public final void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }


    public RewardVideoAdLoader load() {

        // A null adInfo is logged but not reported, because the report arguments would have to be
        // read from adInfo.
        if (adInfo == null) {
            reset();
            SdkLog.logErrorWithTag(errorTag,
                    new SdkError(107, "adId empty error"));
            return this;
        }
        // An empty third-party ad id is reported as 107 with a true flag. No SDK call is made.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            reset();
            callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"),
                    true);
            SdkLog.logErrorWithTag(errorTag,
                    new SdkError(107, "adId empty error"));
            return this;
        }
        if (rewardVideoAd != null) {

            // The listener is attached before loadAd on every load, so events from this request
            // reach adListener. onAdRequest fires before the request starts.
            rewardVideoAd.setWindRewardVideoAdListener(adListener);
            if (callback25 != null) callback25.onAdRequest(adInfo);
            rewardVideoAd.loadAd();
            return this;
        }
        // Reached only when createAd has not produced an object. The report uses code 105 with a
        // false flag.
        reset();
        callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                105,
                ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"),
                false);
        SdkLog.logErrorWithTag(errorTag,
                new SdkError(105, "ad api object null"));
        return this;
    }

    // Builds the request and the ad object by reflection from the channel package
    public RewardVideoAdLoader createAd() {
        if (rewardVideoAd == null) {
            try {
                // Class names are built by joining packageName with a relative name: for a package
                // p, the request class is p.rewardVideo.WindRewardAdRequest. The request gets the
                // ad id plus two null arguments.
                WindRewardAdRequest request = (WindRewardAdRequest) findConstructor(String.format("%s.%s", packageName, "rewardVideo.WindRewardAdRequest"), String.class, String.class, Map.class)
                        .newInstance(adInfo.getThirdAdsId(), null, null);

                // The ad constructor is looked up by the request's runtime class. rewardVideoAd is
                // assigned only if both newInstance calls return.
                rewardVideoAd = (WindRewardVideoAd) findConstructor(String.format("%s.%s", packageName, "rewardVideo.WindRewardVideoAd"), request.getClass())
                        .newInstance(request);


            } catch (ClassNotFoundException e) {
                reset();
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()),
                        false);
            } catch (NoSuchMethodException e) {
                reset();
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()),
                        false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                reset();
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()),
                        false);
            }
        }
        return this;
    }

    @Override
    public RewardVideoAdLoader show() {

        // Shows only when an ad object exists and adInfo allows preloading, passing null to the
        // SDK's show. Otherwise the method does nothing and returns this.
        if (rewardVideoAd != null && adInfo != null && adInfo.isCanPreload()) {
            rewardVideoAd.show(null);
        }
        return this;
    }

}
