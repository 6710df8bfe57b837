/*
 * Loads and shows a splash ad from the DormeLor channel SDK. createSplashAd builds an FnSplash
 * reflectively from the package name in DormeLorSdkInfo. loadAd must come after it, because a null
 * splashAd makes loadAd report error 105 instead of loading. Both methods return this, so they
 * chain as createSplashAd().loadAd(). Results come back through the SplashListener held in
 * listener, which reads this loader's state through the static getters. Failures go to the
 * inherited callback reporter and to SdkLog under logTag.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dormelor.sdk.api.FnBaseListener;
import com.dormelor.sdk.api.FnSplash;

import java.lang.reflect.InvocationTargetException;

public class DormeLorSplashAdLoader extends ReflectiveAdBase<DormeLorSplashAdLoader> {

    public FnSplash splashAd;
    public Activity activity;
    public String logTag = "";
    public String channelName = "";
    public ViewGroup container;
    /**
     * Created once per loader and passed to every splashAd.loadAd call, so all channel events for
     * this loader arrive at the same SplashListener.
     */
    public final FnBaseListener listener = new SplashListener(this);
    public SplashEventListener loadListener;
    public AdInfo request;

    public DormeLorSplashAdLoader(Activity activity, String logTag, String slotId, String userId, ViewGroup container, String channel, AdInfo request, SplashEventListener listener) {
        this.logTag = logTag;
        this.activity = activity;
        this.container = container;
        this.channelName = channel;
        this.request = request;
        this.loadListener = listener;
    }

    public static String getLogTag(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.logTag;
    }

    public static SplashEventListener getLoadListener(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.loadListener;
    }

    public static AdInfo getRequest(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.request;
    }

    public static String getChannelName(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.channelName;
    }

    /**
     * getReporter and getReporterAlt both return the same inherited callback field; SplashListener
     * uses the first for the load check and the second for errors.
     */
    public static BaseAd getReporter(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.callback;
    }

    public static FnSplash getSplashAd(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.splashAd;
    }

    public static ViewGroup getContainer(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.container;
    }

    public static BaseAd getReporterAlt(DormeLorSplashAdLoader dormeLorSplashAdLoader) {
        return dormeLorSplashAdLoader.callback;
    }

    public DormeLorSplashAdLoader loadAd() {
        // An empty third-party ad id ends the call with code 107 before splashAd is checked, so no
        // request event is sent.
        if (TextUtils.isEmpty(request.getThirdAdsId())) {
            callback.reportError(request.getChannelNumber(), channelName, request.getThirdAppId(), request.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        if (splashAd == null) {
            callback.reportError(request.getChannelNumber(), channelName, request.getThirdAppId(), request.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
        } else {
            // The request event is sent before loadAd, so listeners see it ahead of any result the
            // channel returns.
            if (loadListener != null) {
                loadListener.onAdRequest(request);
            }
            splashAd.loadAd(activity, request.getThirdAdsId(), listener);
        }
        return this;
    }

    public DormeLorSplashAdLoader createSplashAd() {
        // Construction runs only when splashAd is missing, so repeated calls reuse the first
        // FnSplash. When construction fails, splashAd stays null and a later loadAd reports 105.
        if (splashAd == null) {
            try {
                // The class name is built as "com.dormelor.sdk" + ".api.FnSplash", giving
                // "com.dormelor.sdk.api.FnSplash".
                splashAd = (FnSplash) findConstructor(String.format("%s.%s", DormeLorSdkInfo.getPackageName(), "api.FnSplash")).newInstance();
            } catch (NoSuchMethodException e) {
                // Every failure path reports code 106 with the channel name and number; only the
                // message prefix shows which exception occurred.
                callback.reportError(request.getChannelNumber(), channelName, request.getThirdAppId(), request.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                callback.reportError(request.getChannelNumber(), channelName, request.getThirdAppId(), request.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                callback.reportError(request.getChannelNumber(), channelName, request.getThirdAppId(), request.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }
}
