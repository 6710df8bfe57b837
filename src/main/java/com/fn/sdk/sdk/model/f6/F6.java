/*
 * Adapts KsAdSDK to the shared adapter contract for seven ad kinds: splash, feed, interstitial,
 * full-screen video, reward video, draw video and a content page. init starts KsAdSDK with an app
 * id config on the application context, records the SDK version on adInfo and sets initialized.
 * Every ad method first checks that flag and reports code 102 through reportInitError when it is
 * false. Otherwise it builds a loader with the KsSdkInfo identity values, sets ad as the callback,
 * and calls the loader's setup method before its load method.
 */
package com.fn.sdk.sdk.model.f6;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.FullScreenVideoEventListener;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.ContentAllianceAd;
import com.fn.sdk.library.ContentAllianceListener;
import com.fn.sdk.library.DrawAdChannel;
import com.fn.sdk.library.DrawAdListener;
import com.fn.sdk.library.KsFeedAdLoader;
import com.fn.sdk.library.KsFullScreenVideo;
import com.fn.sdk.library.KsInterstitialLoader;
import com.fn.sdk.library.KsSdkInfo;
import com.fn.sdk.library.KsSplashAdLoader;
import com.fn.sdk.library.KuaishouRewardAdapter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

/**
 * 快手渠道: 开屏, 信息流, 插屏, 全屏视频, 激励视频, draw 视频广告, 内容联盟
 */
public class F6 extends SdkAdapter<F6> {

    /**
     * Written by init and read by the ad methods, possibly on other threads.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        // The channel value is the API version from KsSdkInfo. It prefixes the empty-id log text
        // and fills the brackets of the 102 log.
        return KsSdkInfo.getSdkApiVersion();
    }

    @Override
    public String getPackageName() {
        return KsSdkInfo.getSdkPackageName();
    }

    @Override
    public String getSdkName() {
        // The major version serves as the log tag and is passed to each loader as its SDK name.
        return KsSdkInfo.getSdkMajorVersion();
    }

    @Override
    public String getVersion() {
        return KsSdkInfo.getSdkVersion();
    }

    @Override
    public F6 init(BaseAd ad, Activity activity, String pid, AdInfo adInfo) {
        // Without an app id the SDK is not started and every ad of this channel reports 102.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getThirdAppId())) {
            // Only logged under 106, and ad is not told. The flag stays false, so each later ad
            // call reports 102.
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
            initialized = false;
            return this;
        }
        try {
            // KsAdSDK.init runs before setChannelVersion. If it throws a RuntimeException, the
            // version is not recorded and the catch reports 106 with the exception message.
            KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder().appId(adInfo.getThirdAppId()).build());
            adInfo.setChannelVersion(getVersion());
            initialized = true;
        } catch (RuntimeException e) {
            // The final false is passed as is, where reportInitError passes true.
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
        ad.reportError(adInfo.getChannelNumber(), pid, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 102,
                ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 102, "sdk init error"), true);
        SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
    }

    public void splashAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // Splash and the content page are the only two loaders here given the container. listener
        // must be a SplashEventListener.
        KsSplashAdLoader loader = new KsSplashAdLoader(activity, getSdkName(), getChannel(), getPackageName(), container, pid, adInfo, (SplashEventListener) listener);
        loader.setCallback(ad);
        loader.initLoadManager().loadSplashAd();
    }

    public void fLowAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // The feed and draw loaders both take the count from ad's monitor just before their
        // listener.
        KsFeedAdLoader loader = new KsFeedAdLoader(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, ad.getMonitor().getParamCount(), (AdFlowCallback) listener);
        loader.setCallback(ad);
        loader.init().load();
    }

    public void interstitialAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // Interstitial takes an AdEventCallback, unlike reward, which takes an AdEventListener. A
        // listener of the wrong type makes the cast throw.
        KsInterstitialLoader loader = new KsInterstitialLoader(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (AdEventCallback) listener);
        loader.setCallback(ad);
        loader.initLoadManager().loadAd();
    }

    public void fullScreenVideoAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // listener must be a FullScreenVideoEventListener, and initSdkApi runs before load.
        KsFullScreenVideo loader = new KsFullScreenVideo(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (FullScreenVideoEventListener) listener);
        loader.setCallback(ad);
        loader.initSdkApi().load();
    }

    public void rewardAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // The reward loader needs initLoadManager before loadAd, the same order used by the splash
        // and interstitial loaders.
        KuaishouRewardAdapter loader = new KuaishouRewardAdapter(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (AdEventListener) listener);
        loader.setCallback(ad);
        loader.initLoadManager().loadAd();
    }

    public void drawAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // The draw loader requires a DrawAdListener, and initSdk runs before loadAd.
        DrawAdChannel loader = new DrawAdChannel(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, ad.getMonitor().getParamCount(), (DrawAdListener) listener);
        loader.setCallback(ad);
        loader.initSdk().loadAd();
    }

    public void videoAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // The content page loads through loadContentPage after initLoadManager and needs a
        // ContentAllianceListener.
        ContentAllianceAd loader = new ContentAllianceAd(activity, getSdkName(), getChannel(), getPackageName(), container, pid, adInfo, (ContentAllianceListener) listener);
        loader.setCallback(ad);
        loader.initLoadManager().loadContentPage();
    }
}
