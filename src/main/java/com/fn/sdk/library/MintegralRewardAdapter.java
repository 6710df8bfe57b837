/*
 * Drives one Mintegral reward-video unit. initAd builds an MBRewardVideoHandler by reflection from
 * the activity, the third unit id and the third ads id, then attaches adListener. loadAd validates
 * the ads id and the handler, announces the request, and starts the download. The SDK then reports
 * to MintegralRewardListener, which reads this adapter through the getters. show() plays the video
 * only once the handler says it is ready. Every failure goes to callback, the BaseAd from
 * ReflectiveAdBase, as 107, 105 or 106, and is logged under logTag.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads a Mintegral reward video created by reflection under sdkPackage; MintegralRewardListener
 * shows it or keeps it for the caller once it is downloaded. initAd must run before loadAd.
 */
public class MintegralRewardAdapter extends ReflectiveAdBase<MintegralRewardAdapter> implements Showable<MintegralRewardAdapter> {
    public Activity activity;
    public String logTag = "";
    public String sdkPackage = "";
    public String slotId = "";
    public AdInfo adInfo;
    public AdEventListener listener;
    /**
     * Null until initAd succeeds. After that it is kept, and further initAd calls return early.
     */
    public MBRewardVideoHandler rewardVideoAd;
    /**
     * Created with this adapter as owner and attached to the handler inside initAd.
     */
    public final RewardVideoListener adListener = new MintegralRewardListener(this);

    public MintegralRewardAdapter(Activity activity, String logTag, String channel, String sdkPackage, String slotId, AdInfo adInfo, AdEventListener listener) {
        this.activity = activity;
        this.logTag = logTag;
        this.sdkPackage = sdkPackage;
        this.slotId = slotId;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdEventListener getListener() {
        return listener;
    }

    public MBRewardVideoHandler getRewardVideoAd() {
        return rewardVideoAd;
    }

    public MintegralRewardAdapter getContext() {
        return this;
    }

    /**
     * The reporters, dispatcher and notifier are all the BaseAd of the current load.
     */
    public BaseAd getReporter() {
        return callback;
    }

    public BaseAd getErrorReporter() {
        return callback;
    }

    public BaseAd getDispatcher() {
        return callback;
    }

    public BaseAd getNotifier() {
        return callback;
    }

    public MintegralRewardAdapter loadAd() {
        // Covers both null and "" before anything touches the SDK. This 107 report passes true as
        // the last argument, while 105 and 106 pass false.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        // Reached when initAd never ran or its reflection failed.
        if (rewardVideoAd == null) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            return this;
        }
        // The listener is optional and hears of the request only after both checks pass.
        if (listener != null) {
            listener.onAdRequest(adInfo);
        }
        // The handler already carries adListener from initAd, so the result reaches
        // MintegralRewardListener.
        rewardVideoAd.load();
        return this;
    }

    /**
     * Creates the handler once for the placement (third unit id) and unit (third ads id); a
     * missing SDK is reported as 106.
     */
    public MintegralRewardAdapter initAd() {
        // Keeps one handler per adapter. The ids and activity used are those seen on the first
        // successful call.
        if (rewardVideoAd != null) {
            return this;
        }
        try {
            // The constructor is looked up by its (Context, String, String) signature under
            // sdkPackage plus "out.MBRewardVideoHandler", with the activity passed as the Context.
            rewardVideoAd = (MBRewardVideoHandler) findConstructor(String.format("%s.%s", sdkPackage, "out.MBRewardVideoHandler"), Context.class, String.class, String.class)
                    .newInstance(activity, adInfo.getThirdUnitId(), adInfo.getThirdAdsId());
            // The listener is attached before any load, so no load event is missed. If
            // construction threw, the field stays null and this line is skipped.
            rewardVideoAd.setRewardVideoListener(adListener);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    @Override
    public MintegralRewardAdapter show() {
        // Calling show before the video is ready does nothing and reports nothing.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show();
        }
        return this;
    }
}
