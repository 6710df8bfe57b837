/*
 * Adapts the DormeLorConf-based SDK to the shared adapter contract for splash, reward video and
 * feed ads. init builds a config from the app id, starts it on the application context and then
 * records the SDK version on adInfo. initialized becomes true only after both steps succeed. Each
 * ad method reports 102 through reportInitError when the flag is false. Otherwise it builds its
 * loader with the identity values from DormeLorSdkInfo, sets ad as the callback and starts
 * loading.
 */
package com.fn.sdk.sdk.model.f17;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dormelor.sdk.DormeLorConf;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.FlowAdLoader;
import com.fn.sdk.library.FnRewardAd;
import com.fn.sdk.library.DormeLorSdkInfo;
import com.fn.sdk.library.DormeLorSplashAdLoader;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

/**
 * DormeLor 渠道: 开屏, 激励视频, 信息流广告
 */
public class F17 extends SdkAdapter<F17> {

    /**
     * Written by init and read by the ad methods, possibly on other threads.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        // The channel code comes from the target SDK code. It prefixes the empty-id log text and
        // fills the brackets of the 102 log message.
        return DormeLorSdkInfo.getTargetSdkCode();
    }

    @Override
    public String getPackageName() {
        return DormeLorSdkInfo.getPackageName();
    }

    @Override
    public String getSdkName() {
        // The minimum SDK code is used as the log tag and passed to each loader as its SDK name.
        return DormeLorSdkInfo.getMinSdkCode();
    }

    @Override
    public String getVersion() {
        return DormeLorSdkInfo.getVersionName();
    }

    @Override
    public F17 init(BaseAd ad, Activity activity, String pid, AdInfo adInfo) {
        // Without an app id the SDK is not started and every ad of this channel reports 102.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getThirdAppId())) {
            // Only logged under 106, and ad is not told. The flag stays false, so every later ad
            // call reports 102.
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
            initialized = false;
            return this;
        }
        try {
            // build() and init run before setChannelVersion, so a throw from either leaves
            // adInfo's version unset and the flag false.
            new DormeLorConf.Builder().appId(adInfo.getThirdAppId()).build().init(activity.getApplicationContext());
            adInfo.setChannelVersion(getVersion());
            initialized = true;
        } catch (RuntimeException e) {
            // Reports 106 with "unknown error " plus the exception message. The final false is
            // passed as is.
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
        // Only the splash loader receives the container here, and listener must be a
        // SplashEventListener.
        DormeLorSplashAdLoader loader = new DormeLorSplashAdLoader(activity, getSdkName(), getChannel(), getPackageName(), container, pid, adInfo, (SplashEventListener) listener);
        loader.setCallback(ad);
        loader.createSplashAd().loadAd();
    }

    public void rewardAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // Reward requests go to FnRewardAd. createReward runs before loadAd, and listener must be
        // an AdEventListener.
        FnRewardAd loader = new FnRewardAd(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (AdEventListener) listener);
        loader.setCallback(ad);
        loader.createReward().loadAd();
    }

    public void fLowAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // The feed loader also gets the count from ad's monitor and needs an AdFlowCallback
        // listener.
        FlowAdLoader loader = new FlowAdLoader(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, ad.getMonitor().getParamCount(), (AdFlowCallback) listener);
        loader.setCallback(ad);
        loader.createFlow().loadAd();
    }
}
