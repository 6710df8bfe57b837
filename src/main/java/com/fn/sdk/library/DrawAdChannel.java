/*
 * Loads draw ads from the Ks SDK and reaches part of it by reflection under the package prefix
 * sdkPackage. The constructor stores the request data and creates the DrawAdListenerImpl that
 * receives the results. initSdk must run before loadAd, because it sets loadManager and
 * initializes KsAdSDK. loadAd then builds a KsScene from the numeric third-party ad id and the ad
 * count and starts the load. Failures go to reportError on the inherited callback with a formatted
 * message and are also logged under callbackKey. Both methods return this so calls can be chained.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DrawAdChannel extends ReflectiveAdBase<DrawAdChannel> {

    public String callbackKey = "";
    public String sdkPackage = "";
    public String appId = "";
    public Activity activity;
    public AdInfo adParams;
    public DrawAdListener loadCallback;
    public KsLoadManager loadManager;
    /**
     * Number of ads requested; loadAd clamps it to 1..5 before building the scene.
     */
    public int adCount = 1;
    /**
     * Created once and passed to every loadDrawAd call, so all results of this channel reach the
     * same DrawAdListenerImpl.
     */
    public KsLoadManager.DrawAdListener drawListener;

    public DrawAdChannel(Activity activity, String callbackKey, String sdkName, String sdkPackage, String appId, AdInfo adParams, int adCount, DrawAdListener callback) {
        this.activity = activity;
        this.callbackKey = callbackKey;
        this.sdkPackage = sdkPackage;
        this.appId = appId;
        this.adParams = adParams;
        this.adCount = adCount;
        drawListener = new DrawAdListenerImpl(this);
        loadCallback = callback;
    }

    /**
     * These static getters let DrawAdListenerImpl read the channel's state. The three reporter
     * getters all return the same inherited callback object.
     */
    public static AdInfo getAdParams(DrawAdChannel channel) {
        return channel.adParams;
    }

    public static String getAppId(DrawAdChannel channel) {
        return channel.appId;
    }

    public static BaseAd getErrorReporter(DrawAdChannel channel) {
        return channel.callback;
    }

    public static String getCallbackKey(DrawAdChannel channel) {
        return channel.callbackKey;
    }

    public static BaseAd getFailReporter(DrawAdChannel channel) {
        return channel.callback;
    }

    public static BaseAd getSuccessReporter(DrawAdChannel channel) {
        return channel.callback;
    }

    public static DrawAdListener getLoadCallback(DrawAdChannel channel) {
        return channel.loadCallback;
    }

    /**
     * Gets KsLoadManager through a reflected call to KsAdSDK.getLoadManager under sdkPackage, then
     * initializes KsAdSDK with the third-party app id. If the class or method is missing, or the
     * call throws, loadManager stays null and KsAdSDK.init is skipped. A later loadAd then reports
     * code 105. Errors here are reported with code 106 and the final flag false.
     */
    public DrawAdChannel initSdk() {
        try {
            Method getLoadManager = findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager");
            // The null receiver means getLoadManager is called as a static method.
            loadManager = (KsLoadManager) getLoadManager.invoke(null);

            // Reached only after the load manager was obtained. Initialization progress goes to
            // KsInitLogger.
            KsAdSDK.init(activity, new SdkConfig.Builder().appId(adParams.getThirdAppId())
                    .appName("测试demo")
                    .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                    .showNotification(true)
                    .debug(true)
                    .setInitCallback(new KsInitLogger(this)).build());
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    /**
     * The checks run in order: an empty ad id reports 107 with the final flag true, then a null
     * load manager reports 105 with the flag false. Each check returns early, so
     * loadCallback.onRequest is not called for these cases.
     */
    public DrawAdChannel loadAd() {
        if (TextUtils.isEmpty(adParams.getThirdAdsId())) {
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    107, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(107, "adId empty error"));
            return this;
        }
        if (loadManager == null) {
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    105, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(105, "ad api object null"));
            return this;
        }
        try {
            // keep the requested ad count within 1..5
            if (adCount <= 0) {
                // A count of 0 becomes 1 and a count of 8 becomes 5. The clamped value is kept in
                // adCount for later calls.
                adCount = 1;
            }
            if (adCount > 5) {
                adCount = 5;
            }
            // Looks up the KsScene.Builder constructor that takes a primitive long, which matches
            // the ad id passed to newInstance below.
            Constructor<?> constructor = findConstructor(String.format("%s.%s", sdkPackage, "api.KsScene$Builder"), long.class);

            // The ad id must be numeric text. Long.valueOf throws NumberFormatException otherwise,
            // which is reported by one of the catches below.
            KsScene.Builder builder = (KsScene.Builder) constructor.newInstance(Long.valueOf(adParams.getThirdAdsId()));
            builder.adNum(adCount);
            KsScene scene = builder.build();
            // onRequest fires only after the scene was built, just before the load starts. A
            // request that fails earlier produces an error report without this callback.
            if (loadCallback != null) {
                loadCallback.onRequest(adParams);
            }
            loadManager.loadDrawAd(scene, drawListener);
        } catch (NoSuchMethodException e) {
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(106, "Channel interface error " + e.getMessage()));
        } catch (ClassNotFoundException e) {
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(106, "unknown error " + e.getMessage()));
        } catch (InstantiationException e) {
            callback.reportError(adParams.getChannelNumber(), appId, adParams.getThirdAppId(), adParams.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(),
                            adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(callbackKey, new SdkError(106, "class init error " + e.getMessage()));
        }
        // Returns this even after a failure; callers learn of errors only through the callback and
        // the log.
        return this;
    }
}
