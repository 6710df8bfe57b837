/*
 * Builds one interstitial video handler by reflection from a configurable package prefix, wires
 * MBridgeInterstitialVideoAdapter to it as listener and loads it. initAd must run before loadAd;
 * loadAd reports 107 for an empty ad id and 105 when no handler exists. The static getters let the
 * adapter read this object's fields, and getOwner, getOwnerForError and getOwnerForFail all return
 * the same inherited callback. In reportError calls this class passes appId in the second
 * argument.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MBridgeInterstitialAd extends ReflectiveAdBase<MBridgeInterstitialAd> {

    public String logTag = "";
    public MBInterstitialVideoHandler adHandler;
    public String packagePrefix = "";
    public String appId = "";
    public AdInfo adInfo;
    public Activity activity;
    public AdEventCallback adCallback;
    /**
     * Created when the field is initialised, so it already exists when initAd registers it with
     * the handler.
     */
    public InterstitialVideoListener listener = new MBridgeInterstitialVideoAdapter(this);

    /**
     * loadUrl is accepted but not stored.
     */
    public MBridgeInterstitialAd(Activity context, String pkg, String loadUrl, String packagePrefix, String appId, AdInfo adBean, AdEventCallback listener) {
        this.activity = context;
        this.logTag = pkg;
        this.packagePrefix = packagePrefix;
        this.appId = appId;
        this.adInfo = adBean;
        this.adCallback = listener;
    }

    public static String getLogTag(MBridgeInterstitialAd ad) {
        return ad.logTag;
    }

    public static AdInfo getAdInfo(MBridgeInterstitialAd ad) {
        return ad.adInfo;
    }

    public static String getAppId(MBridgeInterstitialAd ad) {
        return ad.appId;
    }

    public static BaseAd getOwner(MBridgeInterstitialAd ad) {
        return ad.callback;
    }

    public static AdEventCallback getCallback(MBridgeInterstitialAd ad) {
        return ad.adCallback;
    }

    public static MBInterstitialVideoHandler getAdHandler(MBridgeInterstitialAd ad) {
        return ad.adHandler;
    }

    public static BaseAd getOwnerForError(MBridgeInterstitialAd ad) {
        return ad.callback;
    }

    public static BaseAd getOwnerForFail(MBridgeInterstitialAd ad) {
        return ad.callback;
    }

    public MBridgeInterstitialAd loadAd() {
        // An empty ad id is checked first and reported as 107 with true as the last argument,
        // without looking at the handler.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            // 数据错误
            this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
        } else {
            if (adHandler != null) {
                if (adCallback != null) {
                    // onAdRequest fires before adHandler.load, so the callback always precedes any
                    // load result.
                    adCallback.onAdRequest(adInfo);
                }
                adHandler.load();
                // Logs the handler's runtime class name through the error-level logger under a
                // fixed tag.
                SdkLog.logErrorWithTagMessage("xxxx", adHandler.getClass().toString());
            } else {
                this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            }
        }
        return this;
    }

    public MBridgeInterstitialAd initAd() {
        if (adHandler == null) {
            try {
                // With prefix "p" the class name becomes
                // "p.interstitialvideo.out.MBInterstitialVideoHandler".
                String className = String.format("%s.%s.%s", packagePrefix, "interstitialvideo.out", "MBInterstitialVideoHandler");
                // The (Context, String, String) constructor receives the activity, the third-party
                // ads id and the third-party unit id, in that order.
                adHandler = (MBInterstitialVideoHandler) findConstructor(className, Context.class, String.class, String.class).newInstance(activity, adInfo.getThirdAdsId(), adInfo.getThirdUnitId());
                // The listener setter is looked up on the same class and invoked right after
                // construction, so events are wired before any load.
                Method method = findMethod(className, "setInterstitialVideoListener", InterstitialVideoListener.class);
                method.invoke(adHandler, listener);
            } catch (NoSuchMethodException | ClassNotFoundException e) {
                e.printStackTrace();
                this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                e.printStackTrace();
                this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }

}
