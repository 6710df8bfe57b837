/*
 * Wraps a Mintegral interstitial video handler. initAd builds MBInterstitialVideoHandler by
 * reflection from a caller-supplied package name and attaches an MBridgeVideoListener built on
 * this object; loadAd then calls load(). initAd must run first, since loadAd reports 105 while the
 * handler is null. Both methods return this for chaining.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MintegralInterstitialVideoAd extends ReflectiveAdBase<MintegralInterstitialVideoAd> {
    public MBInterstitialVideoHandler interstitialVideoHandler;

    public Activity activity;
    public String tag = "";
    public String packageName = "";
    public String slotId = "";
    /**
     * Constructed with this wrapper and attached to the handler by reflection in initAd.
     */
    public InterstitialVideoListener videoListener = new MBridgeVideoListener(this);
    public AdInfo adConfig;
    public FullScreenVideoEventListener eventListener;

    /**
     * channelId is accepted but not stored; eventListener may be null.
     */
    public MintegralInterstitialVideoAd(Activity activity, String tag, String channelId, String packageName,
            String slotId, AdInfo config, FullScreenVideoEventListener callback) {
        this.activity = activity;
        this.tag = tag;
        this.packageName = packageName;
        this.slotId = slotId;
        this.adConfig = config;
        this.eventListener = callback;
    }

    public MintegralInterstitialVideoAd loadAd() {
        // There are three outcomes. An empty ad id reports 107 with the flag true. A built handler
        // gets onAdRequest and then load(). A null handler reports 105 with the flag false.
        if (TextUtils.isEmpty(adConfig.getThirdAdsId())) {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                            adConfig.getChannelNumber(), 107, "adId empty error"),
                    true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
        } else if (interstitialVideoHandler != null) {
            if (eventListener != null) {
                eventListener.onAdRequest(adConfig);
            }
            interstitialVideoHandler.load();
            SdkLog.logErrorWithTagMessage("xxxx", interstitialVideoHandler.getClass().toString());
        } else {
            callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                            adConfig.getChannelNumber(), 105, "ad api object null"),
                    false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    public MintegralInterstitialVideoAd initAd() {
        // Guarded so that repeated calls keep the first handler.
        if (interstitialVideoHandler == null) {
            SdkError error;
            try {
                // The class name is built from packageName. For example, "com.mbridge.msdk" gives
                // "com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler", so a wrong
                // package ends in ClassNotFoundException and a 106 report.
                final String className = String.format("%s.%s.%s", packageName, "interstitialvideo.out", "MBInterstitialVideoHandler");
                final Constructor<?> constructor = findConstructor(className, new Class[] {
                        Context.class, String.class, String.class
                });
                // Arguments are the activity, the third-party ads id and the third-party unit id,
                // in that order, matching the Context, String, String signature looked up above.
                interstitialVideoHandler = (MBInterstitialVideoHandler) constructor.newInstance(activity,
                        adConfig.getThirdAdsId(),
                        adConfig.getThirdUnitId());
                // The listener is set after construction. If this call fails, the handler field
                // stays set, so later initAd calls skip setup entirely.
                final Method video = findMethod(className, "setInterstitialVideoListener", InterstitialVideoListener.class);
                video.invoke(interstitialVideoHandler, videoListener);
                return this;
            } catch (NoSuchMethodException | ClassNotFoundException e) {
                e.printStackTrace();
                callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                                adConfig.getChannelNumber(), 106, "No channel package at present " + e.getMessage()),
                        false);
                error = new SdkError(106, "No channel package at present " + e.getMessage());
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                e.printStackTrace();
                callback.reportError(adConfig.getChannelNumber(), slotId, adConfig.getThirdAppId(), adConfig.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adConfig.getChannelName(),
                                adConfig.getChannelNumber(), 106, "unknown error " + e.getMessage()),
                        false);
                error = new SdkError(106, "unknown error " + e.getMessage());
            }
            SdkLog.logErrorWithTag(tag, error);
        }
        return this;
    }
}
