/*
 * Adapts the JD ad SDK to the SdkAdapter contract. init() builds a JadYunSdkConfig, attaches a
 * JdCustomController and starts the SDK by reflection, then sets the volatile initialized flag.
 * splashAd and interstitialAd refuse with error 102 until init has succeeded. Splash loading is
 * deferred onto the container's message queue through SplashPostTask. Interstitials load directly
 * through InterstitialAdWrapper.
 */
package com.fn.sdk.sdk.model.f21;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.InterstitialAdWrapper;
import com.fn.sdk.library.JdAdConfig;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.widget.JadCustomController;

import java.lang.reflect.InvocationTargetException;

public class F21 extends SdkAdapter<F21> {
    /**
     * Set by init() and checked by both ad methods; volatile so that the result of init is seen by
     * ad calls on other threads.
     */
    public volatile boolean initialized = false;

    @Override
    public F21 init(BaseAd callback, Activity activity, String position, AdInfo request) {
        // request is dereferenced without a null check, so a null request throws
        // NullPointerException. An empty appId both logs and reports error 106 with the flag true.
        if (TextUtils.isEmpty(request.getThirdAppId())) {
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, getSdkName() + " appId empty error"));
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "appId empty error"), true);
        } else {
            // The builder comes from the no-argument constructor of the class named by
            // JdAdConfig.getConfigClassName().
            try {
                // 获取Builder
                JadYunSdkConfig.Builder builder = (JadYunSdkConfig.Builder) getInstanceConstructor(String.format("%s", JdAdConfig.getConfigClassName())).newInstance();
                // 配置setAppId、setEnableLog、setCustomController
                builder.setAppId(request.getThirdAppId());
                // SDK logging is always switched on here.
                builder.setEnableLog(true);
                // Identifier and permission answers given to the SDK come from JdCustomController.
                builder.setCustomController(createCustomController());
                // init
                JadYunSdkConfig sdkConfig = builder.build();
                // The init class name is built from JdAdConfig's package name, while the version
                // lookup below uses a fixed class name.
                getStaticMethod(String.format("%s.JadYunSdk", JdAdConfig.getPackageName()), "init", Application.class, JadYunSdkConfig.class)
                        .invoke(null, activity.getApplication(), sdkConfig);

                // 更新渠道版本
                String channelVersion = (String) getStaticMethod("com.jd.ad.sdk.JadYunSdk", "getSDKVersion").invoke(null);
                // Falls back to JdAdConfig's version name when the SDK returns null or an empty
                // string.
                request.setChannelVersion(TextUtils.isEmpty(channelVersion) ? JdAdConfig.getVersionName() : channelVersion);

                initialized = true;
                return this;
            } catch (ClassNotFoundException e) {
                callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "uno error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "uno error " + e.getMessage()));
            } catch (InstantiationException e) {
                // This path returns at once, without reporting or resetting, so initialized keeps
                // whatever value it had before this call.
                e.printStackTrace();
                return this;
            }
        }

        initialized = false;
        return this;
    }

    public void splashAd(BaseAd callback, Activity activity, ViewGroup container, String position, AdInfo request, ChannelLoadListener listener) {
        SplashEventListener listener2 = listener != null ? (SplashEventListener) listener : null;
        if (!initialized) {
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 102, "sdk init error"), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, "sdk init error"));
        } else {
            // With a null container nothing is loaded and no error is reported.
            if (container != null) {
                // View.post queues the task for the UI thread, so loading starts after the
                // container is attached and current work finishes.
                container.post(new SplashPostTask(this, activity, container, position, request, listener2, callback));
            }
        }
    }

    public void interstitialAd(BaseAd callback, Activity activity, ViewGroup container, String position, AdInfo request, ChannelLoadListener listener) {
        AdEventCallback listener2 = listener != null ? (AdEventCallback) listener : null;
        if (!initialized) {
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 102, "sdk init error"), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, "sdk init error"));
        } else {
            // Interstitials skip the posting step and start loading on the calling thread.
            InterstitialAdWrapper controller = new InterstitialAdWrapper(activity, getSdkName(), getChannel(), getPackageName(), position, request, listener2);
            controller.setCallback(callback);
            controller.createAd().loadAd();
        }
    }

    /**
     * The F21 instance is passed in, but the controller's constructor does not keep it.
     */
    public final JadCustomController createCustomController() {
        return new JdCustomController(this);
    }

    @Override
    public String getChannel() {
        return JdAdConfig.getTargetSdkVersion();
    }

    @Override
    public String getPackageName() {
        return JdAdConfig.getPackageName();
    }

    @Override
    public String getSdkName() {
        return JdAdConfig.getMinSdkVersion();
    }

    @Override
    public String getVersion() {
        return JdAdConfig.getVersionName();
    }


}
