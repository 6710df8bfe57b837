/*
 * Adapts the channel SDK to the shared adapter contract for one ad type, reward video. init checks
 * for an app id, records the SDK version on adInfo and sets initialized; this SDK has no start
 * call to make. rewardAd then either reports code 102 through reportInitError or hands the request
 * to a WannuoRewardVideoAd loader. The four getters supply the log tag, channel code and package
 * name that the loader and the error reports carry.
 */
package com.fn.sdk.sdk.model.f15;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.WannuoRewardVideoAd;
import com.fn.sdk.library.WannuoSdkInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

/**
 * 万诺渠道: 激励视频广告
 */
public class F15 extends SdkAdapter<F15> {

    /**
     * Written by init and read by the ad methods, possibly on other threads.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        // Channel code "15", which also prefixes the empty-app-id log text as "15 appId empty
        // error".
        return WannuoSdkInfo.getChannelCode();
    }

    @Override
    public String getPackageName() {
        return WannuoSdkInfo.getSdkPackageName();
    }

    @Override
    public String getSdkName() {
        // Returns the channel version, also "15", which is used as the log tag and passed to the
        // loader as its SDK name.
        return WannuoSdkInfo.getChannelVersion();
    }

    @Override
    public String getVersion() {
        return WannuoSdkInfo.getSdkVersion();
    }

    @Override
    public F15 init(BaseAd ad, Activity activity, String pid, AdInfo adInfo) {
        // Without an app id the SDK is not started and every ad of this channel reports 102.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getThirdAppId())) {
            // A missing id is only logged, and ad gets no report. A null adInfo returns here and
            // never reaches the code below.
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
            initialized = false;
            return this;
        }
        try {
            // 万诺SDK没有初始化接口, 广告管理器在加载时取得
            adInfo.setChannelVersion(getVersion());
            // Set only after the version is recorded, so a throw before this line leaves the flag
            // false.
            initialized = true;
        } catch (RuntimeException e) {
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
        // With channel "15", the tag is "15" and the logged text is "sdk init error [15]".
        SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
    }

    public void rewardAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo adInfo, ChannelLoadListener listener) {
        if (!initialized) {
            reportInitError(ad, pid, adInfo);
            return;
        }
        // listener must be an AdEventListener or the cast throws ClassCastException. ad becomes
        // the loader's callback before the manager is created and the load starts.
        WannuoRewardVideoAd loader = new WannuoRewardVideoAd(activity, getSdkName(), getChannel(), getPackageName(), pid, adInfo, (AdEventListener) listener);
        loader.setCallback(ad);
        loader.initAdManager().loadRewardVideo();
    }
}
