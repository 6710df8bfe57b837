/*
 * Wraps a YdVideo reward video for one AdInfo. createVideo builds the YdVideo once, through a
 * Builder class loaded reflectively from channelPackage, and attaches the third-party ad id and
 * the YdVideoAdListenerAdapter. loadAd checks the ad id and posts the actual load to the UI
 * thread, and show displays the video only when adInfo allows preloading. Errors go to the
 * inherited callback's reportError with codes 107, 105 and 106 as in the other wrappers; the
 * static accessors let the listener adapter read this wrapper's fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.ydsdk.YdVideo;

import java.lang.reflect.InvocationTargetException;

public class YdVideoAd extends ReflectiveAdBase<YdVideoAd> implements Showable<YdVideoAd> {

    public YdVideo video;
    public String logTag = "";
    public String channelPackage = "";
    public String slotId = "";
    /**
     * Initialized before the constructor body runs, so the adapter receives this wrapper before
     * any of its fields are assigned.
     */
    public final AdViewVideoListener videoListener = new YdVideoAdListenerAdapter(this);
    public Activity activity;
    public AdInfo adInfo;
    public AdEventListener eventListener;
    public YdVideoAd self;

    public YdVideoAd(Activity act, String tag, String key, String channelPkg, String placementId,
                     AdInfo info, AdEventListener cb) {
        activity = act;
        logTag = tag;
        channelPackage = channelPkg;
        slotId = placementId;
        adInfo = info;
        eventListener = cb;
        self = this;
        init();
    }

    public static YdVideo getVideo(YdVideoAd ad) {
        return ad.video;
    }

    public static String getLogTag(YdVideoAd ad) {
        return ad.logTag;
    }

    public static AdEventListener getEventListener(YdVideoAd ad) {
        return ad.eventListener;
    }

    public static AdInfo getAdInfo(YdVideoAd ad) {
        return ad.adInfo;
    }

    public static String getSlotId(YdVideoAd ad) {
        return ad.slotId;
    }

    public static AdEventListener getCallback(YdVideoAd ad) {
        return ad.eventListener;
    }

    public static YdVideoAd getSelf(YdVideoAd ad) {
        return ad.self;
    }

    public static BaseAd callbackOf(YdVideoAd ad) {
        return ad.callback;
    }

    public static BaseAd accessCallback(YdVideoAd ad) {
        return ad.callback;
    }

    public static BaseAd fetchCallback(YdVideoAd ad) {
        return ad.callback;
    }

    public final void init() {
    }

    public YdVideoAd loadAd() {
        // A null adInfo writes only the log entry; a non-null one with an empty ad id also reports
        // 107 into errorLog and the stats.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            init();
            if (adInfo != null)
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
        } else {
            if (video != null) {
                // The load itself runs later on the UI thread through RewardVideoRunnable, so
                // loadAd returns before any result arrives.
                activity.runOnUiThread(new RewardVideoRunnable(this));
            } else {
                init();
                // video is null when createVideo was not called or failed; this case is reported
                // as 105 without saving to errorLog.
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                105, "ad api object null"), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            }
        }
        return this;
    }

    public YdVideoAd createVideo() {
        if (video == null) {
            try {
                // The $ form is the binary name that reflection needs for the nested Builder
                // class, which is constructed with the activity as its Context.
                YdVideo.Builder builder = (YdVideo.Builder) findConstructor(
                        String.format("%s.%s", channelPackage, "YdVideo$Builder"),
                        Context.class).newInstance(activity);
                // onAdRequest fires once the builder exists and before build, so a failure to find
                // the Builder class never signals a request.
                if (eventListener != null)
                    eventListener.onAdRequest(adInfo);
                video = builder.setKey(adInfo.getThirdAdsId()).setVideoListener(videoListener).build();
            } catch (ClassNotFoundException e) {
                init();
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                106, "No channel package at present " + e.getMessage()), false);
            } catch (NoSuchMethodException e) {
                init();
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                106, "Channel interface error " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                init();
                callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                                106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }

    @Override
    public YdVideoAd show() {
        if (video != null) {
            if (adInfo != null) {
                // When preloading is not allowed, show does nothing even though the video was
                // built.
                if (adInfo.isCanPreload())
                    video.show();
            }
        }
        return this;
    }
}
