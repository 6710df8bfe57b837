/*
 * Connects a second ad channel to the adapter contract. init starts the channel SDK with the
 * application context and the third-party app id. It then sets the SDK's personalized-ad state and
 * reads its version through reflection, and finally sets the initialized flag. Each of the seven
 * ad methods checks that flag once, without waiting. When the flag is set, the method casts the
 * listener to the type its loader needs, attaches the BaseAd as callback and starts the load
 * chain; otherwise it reports error 102 through BaseAd and logs it. Callers must run init first
 * and must pass, for each ad method, either null or a listener of the type that method casts to.
 */
package com.fn.sdk.sdk.model.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.FnAdSDK;
import com.fn.sdk.library.AdActionCallback;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.FullScreenVideoEventListener;
import com.fn.sdk.library.BannerAdLoader;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.DrawAdListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.GdtDrawAd;
import com.fn.sdk.library.GdtInterstitialAdLoader;
import com.fn.sdk.library.GdtInterstitialAdWrapper;
import com.fn.sdk.library.GdtNativeExpressAd;
import com.fn.sdk.library.GdtRewardVideoAdHandler;
import com.fn.sdk.library.GdtSdkInfo;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.SplashLoader;
import com.dormelor.gdt.GdtApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 接入渠道sdk的实现:
 * 初始化渠道SDK,然后根据不同的广告展示形式,根据传入的参数,
 * 创建对应的广告加载器进行调用
 */

public class F4 extends SdkAdapter<F4> {

    /**
     * Set true only at the end of a fully successful init and false on every other init path. Ad
     * methods read it with no wait, so a call made before init finishes is reported as error 102.
     */
    public volatile boolean initialized = false;

    /**
     * Name, version, channel and package come from static SDK-info getters. Every loader receives
     * all of them, and the name is also the log tag.
     */
    @Override
    public String getSdkName() {
        return GdtSdkInfo.getProtocolVersion();
    }

    @Override
    public String getVersion() {
        return GdtSdkInfo.getSdkVersion();
    }

    @Override
    public String getChannel() {
        return GdtSdkInfo.getApiVersion();
    }

    @Override
    public String getPackageName() {
        return GdtSdkInfo.getPackageName();
    }

    public void rewardAd(BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                         String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        // This method casts the listener without a null check. A null still casts to null, but any
        // listener that is not an AdEventListener throws ClassCastException.
        if (initialized) {
            GdtRewardVideoAdHandler rewardVideoAdHandler = new GdtRewardVideoAdHandler(activity,
                    getSdkName(), getChannel(), getPackageName(), slotId, adInfo, (AdEventListener) channelLoadListener);
            rewardVideoAdHandler.setCallback(baseAd);
            rewardVideoAdHandler.initAd().loadAd();
        } else {
            // Every ad method in this class reports error 102 with a final flag of true.
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 102,
                            "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102,
                    String.format("sdk init error [%s]", getChannel())));
        }
    }

    public void bannerAd(BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                         String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        AdActionCallback adActionCallback = null;
        // A null listener is passed to the loader as null; the cast only runs on a real listener.
        if (channelLoadListener != null) {
            adActionCallback = (AdActionCallback) channelLoadListener;
        }
        if (initialized) {
            // Banner and splash loaders also receive the ViewGroup, which the other ad types do
            // not take.
            BannerAdLoader bannerLoader = new BannerAdLoader(activity, getSdkName(), getChannel(),
                    getPackageName(), viewGroup, slotId, adInfo, adActionCallback);
            // The callback is attached before the load starts, the same order every method here
            // keeps.
            bannerLoader.setCallback(baseAd);
            bannerLoader.createBanner().load();
        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 102, "sdk init error"),
                    true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102,
                    String.format("sdk init error [%s]", getChannel())));

        }
    }

    public void splashAd(BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                         String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        SplashEventListener splashCallback = null;
        if (channelLoadListener != null) {
            splashCallback = (SplashEventListener) channelLoadListener;
        }
        if (initialized) {
            SplashLoader splashController = new SplashLoader(activity, getSdkName(), getChannel(),
                    getPackageName(), viewGroup, slotId, adInfo, splashCallback);
            splashController.setCallback(baseAd);
            // The splash ad is created first and then fetched; the chain relies on initAd
            // returning the loader.
            splashController.initAd().fetchAd();
        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 102,
                            "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102,
                    String.format("sdk init error [%s]", getChannel())));
        }
    }

    public void fLowAd(final BaseAd baseAd, Activity activity, ViewGroup viewGroup, String slotId,
                       AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        AdFlowCallback adFlowCallback = null;
        if (channelLoadListener != null) {
            adFlowCallback = (AdFlowCallback) channelLoadListener;
        }
        if (initialized) {
            // The native-express and draw loaders also receive the monitor's param count from
            // BaseAd.
            GdtNativeExpressAd gdtNativeExpress = new GdtNativeExpressAd(activity, getSdkName(),
                    getChannel(), getPackageName(), slotId, adInfo,
                    baseAd.getMonitor().getParamCount(), adFlowCallback);
            gdtNativeExpress.setCallback(baseAd);
            gdtNativeExpress.init2().load();
        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 102,
                            "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102,
                    String.format("sdk init error [%s]", getChannel())));
        }
    }

    public void interstitialAd(final BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                               String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        // An interstitial needs an AdEventCallback. The full-screen video below uses
        // FullScreenVideoEventListener instead.
        AdEventCallback adRecorder = null;
        if (channelLoadListener != null) {
            adRecorder = (AdEventCallback) channelLoadListener;
        }
        if (initialized) {
            // The loader is created only after the flag check, so no SDK object is built when init
            // failed.
            GdtInterstitialAdWrapper iad = new GdtInterstitialAdWrapper(activity, getSdkName(),
                    getChannel(), getPackageName(), slotId, adInfo, adRecorder);

            iad.setCallback(baseAd);
            iad.initAd().loadAd();
        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 102,
                            "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102,
                    String.format("sdk init error [%s]", getChannel())));
        }
    }

    public void drawAd(final BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                       String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        DrawAdListener drawAdListener = null;
        if (channelLoadListener != null) {
            drawAdListener = (DrawAdListener) channelLoadListener;
        }
        if (initialized) {
            // The listener must be a DrawAdListener; the draw loader builds its native ad and then
            // loads its data.
            GdtDrawAd gdtDrawAd = new GdtDrawAd(activity, getSdkName(),
                    getChannel(), getPackageName(), slotId, adInfo,
                    baseAd.getMonitor().getParamCount(), drawAdListener);
            gdtDrawAd.setCallback(baseAd);
            gdtDrawAd.createNativeAd().loadData();
        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 102,
                            "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102,
                    String.format("sdk init error [%s]", getChannel())));
        }
    }

    public void fullScreenVideoAd(final BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                                  String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        // The full-screen video uses the interstitial loader class but with a
        // FullScreenVideoEventListener, unlike interstitialAd.
        FullScreenVideoEventListener adRecorder = null;
        if (channelLoadListener != null) {
            adRecorder = (FullScreenVideoEventListener) channelLoadListener;
        }
        if (initialized) {
            GdtInterstitialAdLoader gdtInterstitialAdLoader = new GdtInterstitialAdLoader(activity, getSdkName(),
                    getChannel(), getPackageName(), slotId, adInfo, adRecorder);
            gdtInterstitialAdLoader.setCallback(baseAd);
            gdtInterstitialAdLoader.createAd().loadAd();

        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 102,
                            "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102,
                    String.format("sdk init error [%s]", getChannel())));
        }
    }

    @Override
    public F4 init(BaseAd baseAd, Activity activity, String slotId, AdInfo adInfo) {
        // An empty or null app id reports error 106 and skips SDK startup entirely, so the flag is
        // cleared below.
        if (TextUtils.isEmpty(adInfo.getThirdAppId())) {
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(106,
                    getSdkName() + " appId empty error"));
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 106,
                            "appId empty error"), true);
        } else {
            
            try {
                // Runs before the reflective steps. If it succeeds but a later lookup fails, the
                // flag is still cleared and ad requests report 102.
                GdtApi.getInstance().init(activity.getApplicationContext(), adInfo.getThirdAppId());
                // The setter is looked up with an int parameter type; a different signature in the
                // SDK lands in NoSuchMethodException.
                Method setPersonalizedState = getStaticMethod("com.qq.e.comm.managers.setting.GlobalSetting", "setPersonalizedState", int.class);
                // Passes 0 when the monitor's parallel push number is 1 or FnAdSDK.state is true,
                // and 1 otherwise. For example, a push number of 3 with state false gives 1, and a
                // push number of 1 gives 0 whatever the state is.
                setPersonalizedState.invoke(null, baseAd.getMonitor().getParallelPushNum() == 1 || FnAdSDK.state ? 0 : 1);
                Method SDKStatus = getStaticMethod("com.qq.e.comm.managers.status.SDKStatus", "getIntegrationSDKVersion");
                // Static call, so the receiver is null; the result is read as a String.
                String der = (String) SDKStatus.invoke(null);
                // Falls back to the bundled SDK-info version when the reported version is null or
                // empty.
                adInfo.setChannelVersion(TextUtils.isEmpty(der) ? GdtSdkInfo.getSdkVersion() : der);
                // The flag is set only after every reflective step has succeeded.
                initialized = true;
                return this;
            } catch (ClassNotFoundException e) {
                // Each catch reports error 106 with a final flag of false, logs the same text, and
                // falls through to clear the flag.
                baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                        adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106,
                                "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106,
                        "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                        adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106,
                                "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106,
                        "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(),
                        adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106,
                                "uno error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106,
                        "uno error " + e.getMessage()));
            }
        }
        // Reached after an empty app id or any caught failure, so later ad calls take the error
        // path.
        initialized = false;
        return this;
    }


}
