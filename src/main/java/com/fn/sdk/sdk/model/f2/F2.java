/*
 * Adapts the Sigmob ad SDK to the SdkAdapter contract. It locates the SDK's classes by reflection,
 * using names from SigmobConfig under the prefix from getPackageName(). init() starts the SDK,
 * records its version on the AdInfo and sets the volatile initialized flag. Each ad method reads
 * that flag. When it is false, the method reports error 102 and loads nothing. When it is true,
 * the method builds a format-specific loader, attaches the BaseAd callback and starts loading.
 * init() must therefore have succeeded on this instance before any ad call.
 */
package com.fn.sdk.sdk.model.f2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.FullScreenVideoEventListener;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.RewardVideoAdLoader;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;
import com.fn.sdk.library.SigmobConfig;
import com.fn.sdk.library.SigmobInterstitialAd;
import com.fn.sdk.library.SigmobInterstitialAd2;
import com.fn.sdk.library.SigmobNativeAd;
import com.fn.sdk.library.SigmobSplashAdLoader;
import com.sigmob.windad.WindAdOptions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class F2 extends SdkAdapter<F2> {
    /**
     * Written only by init() and read by every ad method; volatile makes a write on one thread
     * visible to a later ad call on another thread.
     */
    public volatile boolean initialized = false;

    @Override
    public F2 init(BaseAd callback, Activity activity, String position, AdInfo request) {
        // A null request or an empty third-party appId only logs error 106: no reportError is sent
        // and no reflection is attempted, and control falls through to set initialized to false.
        if (request == null || TextUtils.isEmpty(request.getThirdAppId())) {
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
        } else {
            // Each reflective step depends on the one before it: the instance from step 1 is the
            // receiver in step 3, and the options from step 2 are its argument. A failure at any
            // step jumps straight to the matching catch.
            try {
                // 1.获取实例
                Object instance = getStaticMethod(String.format("%s.%s", getPackageName(), SigmobConfig.getPlatformName()), SigmobConfig.getSharedPrefsName()).invoke(null);
                // 2.构造WindAdOptions
                Constructor constructor = getInstanceConstructor(String.format("%s.%s", getPackageName(), SigmobConfig.getOptionsClassName()), String.class, String.class);
                // Argument order matches the (String, String) constructor looked up just above:
                // appId first, then secret key.
                WindAdOptions initBean = (WindAdOptions) constructor.newInstance(request.getThirdAppId(), request.getSecretKey());
                // 3.SDK初始化
                Class<?>[] parameterTypes = {Context.class, WindAdOptions.class};
                // The activity is passed where the SDK expects a Context; the instance obtained in
                // step 1 is the receiver.
                getStaticMethod(String.format("%s.%s", getPackageName(), SigmobConfig.getPlatformName()), "startWithOptions", parameterTypes).invoke(instance, activity, initBean);
                // 4.更新渠道版本
                String channelVersion = (String) getStaticMethod(String.format("%s.%s", getPackageName(), SigmobConfig.getPlatformName()), "getVersion").invoke(null);
                // If the SDK reports no version (null or empty string), the version bundled in
                // SigmobConfig is recorded instead.
                request.setChannelVersion(TextUtils.isEmpty(channelVersion) ? SigmobConfig.getVersion() : channelVersion);

                // The success path is the only one that sets true; it returns here, so the reset
                // at the end never runs after a good start.
                initialized = true;
                return this;
            } catch (ClassNotFoundException e) {
                callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                        106, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "unknown error " + e.getMessage()));
            }
        }

        // Reached after the empty-appId branch or any caught exception, so a failed re-init clears
        // an earlier success.
        initialized = false;
        return this;
    }

    /**
     * request must be non-null even when init failed, because the error report reads it. A
     * non-null listener that is not a SplashEventListener throws ClassCastException.
     */
    public void splashAd(BaseAd callback, Activity activity, ViewGroup container, String position, AdInfo request, ChannelLoadListener listener) {
        SplashEventListener listener2 = listener != null ? (SplashEventListener) listener : null;
        // The same guard is repeated in every ad method. With init not done, it reports 102 with
        // the flag true and logs with the channel name in brackets.
        if (!initialized) {
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 102, "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            SigmobSplashAdLoader controller = new SigmobSplashAdLoader(activity, getSdkName(), getChannel(), getPackageName(), container, position, request, listener2);
            // The callback is attached before the initialize-then-load chain runs, so the loader
            // holds it from the start of loading.
            controller.setCallback(callback);
            controller.initSplashAd().load();
        }
    }

    public void fLowAd(BaseAd callback, Activity activity, ViewGroup container, String position, AdInfo request, ChannelLoadListener listener) {
        // Native/feed ads take an AdFlowCallback; any other non-null listener type fails the cast
        // with ClassCastException.
        AdFlowCallback listener2 = listener != null ? (AdFlowCallback) listener : null;
        if (!initialized) {
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 102, "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            // Unlike the other formats, this loader also receives the parameter count from the
            // callback's monitor.
            SigmobNativeAd controller = new SigmobNativeAd(activity, getSdkName(), getChannel(), getPackageName(), position, request, callback.getMonitor().getParamCount(), listener2);
            controller.setCallback(callback);
            controller.createNativeAd().loadAd();
        }
    }

    public void interstitialAd(BaseAd callback, Activity activity, ViewGroup container, String position, AdInfo request, ChannelLoadListener listener) {
        // Interstitials use SigmobInterstitialAd2 with an AdEventCallback listener.
        AdEventCallback listener2 = listener != null ? (AdEventCallback) listener : null;
        if (!initialized) {
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 102, "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            SigmobInterstitialAd2 ad = new SigmobInterstitialAd2(activity, getSdkName(), getChannel(), getPackageName(), position, request, listener2);
            ad.setCallback(callback);
            ad.init().load();
        }
    }

    /**
     * A non-null listener must be a FullScreenVideoEventListener. The loader used here is
     * SigmobInterstitialAd, not the one used by interstitialAd.
     */
    public void fullScreenVideoAd(BaseAd callback, Activity activity, ViewGroup container, String position, AdInfo request, ChannelLoadListener listener) {
        FullScreenVideoEventListener listener2 = listener != null ? (FullScreenVideoEventListener) listener : null;
        if (!initialized) {
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 102, "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            SigmobInterstitialAd ad = new SigmobInterstitialAd(activity, getSdkName(), getChannel(), getPackageName(), position, request, listener2);
            ad.setCallback(callback);
            ad.createAd().load();
        }
    }

    public void rewardAd(BaseAd callback, Activity activity, ViewGroup container, String position, AdInfo request, ChannelLoadListener listener) {
        // Reward video needs an AdEventListener, a different listener type from the
        // AdEventCallback used for interstitials.
        AdEventListener listener2 = listener != null ? (AdEventListener) listener : null;
        if (!initialized) {
            callback.reportError(request.getChannelNumber(), position, request.getThirdAppId(), request.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(request.getChannelName(), request.getChannelNumber(), 102, "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            RewardVideoAdLoader loader = new RewardVideoAdLoader(activity, getSdkName(), getChannel(), getPackageName(), position, request, listener2);
            loader.setCallback(callback);
            loader.createAd().load();
        }
    }

    /**
     * The four getters delegate to SigmobConfig; their values become the reflected class-name
     * prefix and the name/channel arguments of every loader.
     */
    @Override
    public String getChannel() {
        return SigmobConfig.getAdapterVersion();
    }

    @Override
    public String getPackageName() {
        return SigmobConfig.getAdapterPackageName();
    }

    @Override
    public String getSdkName() {
        return SigmobConfig.getSupportVersion();
    }

    @Override
    public String getVersion() {
        return SigmobConfig.getVersion();
    }
}
