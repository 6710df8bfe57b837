/*
 * Adapts the BDAdConfig-based SDK to the shared adapter contract for splash, reward video, feed
 * and CPU content ads. init starts the SDK with the app id on the application context and sets
 * initialized only if that succeeds. Each ad method then checks the flag. When it is false, the
 * method reports code 102 and stops. Otherwise it builds the matching loader with the four
 * identity values from BaiduClassNames, sets ad as the callback and starts the load. The cast on
 * listener fixes which listener type each ad method accepts.
 */
package com.fn.sdk.sdk.model.f16;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.BaiduClassNames;
import com.fn.sdk.library.BaiduExpressAd;
import com.fn.sdk.library.BaiduRewardAdapter;
import com.fn.sdk.library.BaiduSplashAd;
import com.fn.sdk.library.CpuAdListener;
import com.fn.sdk.library.CpuAdLoader;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

/**
 * 百度渠道: 开屏, 激励视频, 信息流, 内容联盟(CPU)广告
 */
public class F16 extends SdkAdapter<F16> {

    /**
     * Written by init and read by the ad methods, possibly on other threads.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        return BaiduClassNames.getVersionCode();
    }

    @Override
    public String getPackageName() {
        return BaiduClassNames.getPackageName();
    }

    @Override
    public String getSdkName() {
        // The minimum version code serves as the log tag and is passed to each loader as its SDK
        // name.
        return BaiduClassNames.getMinVersionCode();
    }

    @Override
    public String getVersion() {
        return BaiduClassNames.getVersionName();
    }

    @Override
    public F16 init(BaseAd ad, Activity activity, String pid, AdInfo adInfo) {
        // Without an app id the SDK is not started and every ad of this channel reports 102.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getThirdAppId())) {
            // The missing id is only logged under code 106, and ad gets no report. initialized
            // stays false, so later ad calls report 102 instead.
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
            initialized = false;
            return this;
        }
        try {
            // A RuntimeException here or in setChannelVersion skips the flag update and goes to
            // the catch, which reports 106 with the exception message appended.
            new BDAdConfig.Builder().setAppsid(adInfo.getThirdAppId()).build(activity.getApplicationContext()).init();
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
        // Splash is one of the two loaders here given the container. listener must be a
        // SplashEventListener or the cast throws.
        BaiduSplashAd loader = new BaiduSplashAd(activity, getSdkName(), getChannel(), getPackageName(), container, pid, adInfo, (SplashEventListener) listener);
        loader.setCallback(ad);
        loader.init().load();
    }

    public void rewardAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // Reward requests go to BaiduRewardAdapter. createAdInstance runs before load, and
        // listener must be an AdEventListener.
        BaiduRewardAdapter loader = new BaiduRewardAdapter(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (AdEventListener) listener);
        loader.setCallback(ad);
        loader.createAdInstance().load();
    }

    public void fLowAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // The feed loader also receives the count from ad's monitor, placed between adInfo and the
        // AdFlowCallback listener.
        BaiduExpressAd loader = new BaiduExpressAd(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, ad.getMonitor().getParamCount(), (AdFlowCallback) listener);
        loader.setCallback(ad);
        loader.createManager().loadAd();
    }

    public void cpuAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // CpuAdLoader is the other loader that takes the container, along with a CpuAdListener.
        // initRequestParam runs before load.
        CpuAdLoader loader = new CpuAdLoader(activity, getSdkName(), getChannel(), getPackageName(), container, pid, adInfo, (CpuAdListener) listener);
        loader.setCallback(ad);
        loader.initRequestParam().load();
    }
}
