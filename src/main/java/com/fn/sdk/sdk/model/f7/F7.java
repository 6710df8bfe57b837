/*
 * Adapts the channel's ad SDK to SdkAdapter in two steps: init starts TTAdSdk with the third-party
 * app id from AdInfo and records the outcome in initialized, and each ad method then checks that
 * flag, reporting error 102 through reportInitError when it is false. Otherwise the method builds
 * the loader for its ad type, sets the BaseAd as that loader's callback and starts the load. The
 * generic listener is cast to the type each loader expects, so a caller passing the wrong subtype
 * gets a ClassCastException.
 */
package com.fn.sdk.sdk.model.f7;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fn.sdk.library.AdActionCallback;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.FullScreenVideoEventListener;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.ExpressAdLoader;
import com.fn.sdk.library.NativeExpressAdProvider;
import com.fn.sdk.library.PangleAdLoader;
import com.fn.sdk.library.RewardVideoChannel;
import com.fn.sdk.library.TtSplashAdLoader;
import com.fn.sdk.library.ToutiaoInterstitialAd;
import com.fn.sdk.library.TtAdSdkInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

/**
 * 穿山甲渠道: 开屏, 激励视频, 信息流, 插屏, 全屏视频, banner 广告
 */
public class F7 extends SdkAdapter<F7> {

    /**
     * Written by init and read by the ad methods, possibly on other threads.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        // The channel string comes from TtAdSdkInfo.getVersionCode() and labels the errors logged
        // here and every loader built below.
        return TtAdSdkInfo.getVersionCode();
    }

    @Override
    public String getPackageName() {
        return TtAdSdkInfo.getPackageName();
    }

    @Override
    public String getSdkName() {
        // This value, read from TtAdSdkInfo.getMinVersion(), is the tag for SdkLog.logErrorWithTag
        // and is passed to every loader.
        return TtAdSdkInfo.getMinVersion();
    }

    @Override
    public String getVersion() {
        return TtAdSdkInfo.getSdkVersion();
    }

    /**
     * Always returns this, so calls can chain; activity is only dereferenced once an app id is
     * present, and ad and pid are only used when TTAdSdk.init throws.
     */
    @Override
    public F7 init(BaseAd ad, Activity activity, String pid, AdInfo adInfo) {
        // Without an app id the SDK is not started and every ad of this channel reports 102.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getThirdAppId())) {
            // This path only logs error 106; unlike the catch branch below, it does not call
            // ad.reportError.
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
            // Reset rather than left alone, so calling init again with bad info turns off a
            // channel that started earlier.
            initialized = false;
            return this;
        }
        try {
            // The SDK gets the application context, not the Activity, and no init callback;
            // initialized becomes true as soon as this call returns without throwing, not when the
            // SDK reports readiness.
            TTAdSdk.init(activity.getApplicationContext(), new TTAdConfig.Builder().appId(adInfo.getThirdAppId()).build(), null);
            // The channel version is stored on AdInfo only after a successful start.
            adInfo.setChannelVersion(getVersion());
            initialized = true;
        } catch (RuntimeException e) {
            // Only RuntimeException is caught; the report carries 106 and "unknown error " plus
            // the exception message, with the last flag false where reportInitError passes true.
            ad.reportError(adInfo.getChannelNumber(), pid, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "unknown error " + e.getMessage()));
            initialized = false;
        }
        return this;
    }

    /**
     * Reports 102 for an ad asked of a channel whose SDK did not start.
     */
    public final void reportInitError(BaseAd ad, String pid, AdInfo adInfo) {
        // adInfo must be non-null here, since its ids and names go into the report.
        ad.reportError(adInfo.getChannelNumber(), pid, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 102,
                ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 102, "sdk init error"), true);
        SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
    }

    public void splashAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // The listener must be a SplashEventListener; splash and banner are the only ad types that
        // receive the container.
        TtSplashAdLoader loader = new TtSplashAdLoader(activity, getSdkName(), getChannel(), getPackageName(), container, pid, adInfo, (SplashEventListener) listener);
        loader.setCallback(ad);
        // The callback is set before the load starts so that load results can reach the BaseAd.
        loader.initAdApi().loadAd();
    }

    public void rewardAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        RewardVideoChannel loader = new RewardVideoChannel(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (AdEventListener) listener);
        loader.setCallback(ad);
        loader.initSdk().loadAd();
    }

    public void fLowAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // ad.getMonitor() must be non-null; its getParamCount() value is passed to the loader
        // unchanged.
        NativeExpressAdProvider loader = new NativeExpressAdProvider(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, ad.getMonitor().getParamCount(), (AdFlowCallback) listener);
        loader.setCallback(ad);
        loader.createAdApi().loadAd();
    }

    public void interstitialAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        ToutiaoInterstitialAd loader = new ToutiaoInterstitialAd(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (AdEventCallback) listener);
        loader.setCallback(ad);
        loader.init().load();
    }

    public void fullScreenVideoAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        PangleAdLoader loader = new PangleAdLoader(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (FullScreenVideoEventListener) listener);
        loader.setCallback(ad);
        loader.initAdNative().loadAd();
    }

    public void bannerAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        ExpressAdLoader loader = new ExpressAdLoader(activity, getSdkName(), getChannel(), getPackageName(), container, pid, adInfo, (AdActionCallback) listener);
        loader.setCallback(ad);
        loader.initApi().load();
    }
}
