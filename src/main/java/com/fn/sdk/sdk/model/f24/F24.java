/*
 * Connects one ad channel to the adapter contract. init does not start the channel SDK; it reads
 * the SDK's own init status by reflection and stores it in the volatile initialized flag. Each ad
 * method first blocks in waitForInit until that flag is true or about two seconds pass. If the
 * flag is true, the method builds a loader from this adapter's name, channel and package values,
 * attaches the BaseAd as callback and starts loading. Otherwise it reports error 102 through
 * BaseAd and logs it. Within this class only init can set the flag to true, so init must run
 * before any ad method succeeds.
 */
package com.fn.sdk.sdk.model.f24;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;
import com.fn.sdk.library.UmengAdRequest;
import com.fn.sdk.library.UmengConfig;
import com.fn.sdk.library.UmengFeedLoader;
import com.fn.sdk.library.UnionInterstitialLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取渠道SDK广告的适配器,根据不同的广告展示形式, 根据传入的参数, 获取对应的渠道配置
 */

public class F24 extends SdkAdapter<F24> {

    /**
     * Written by init and polled by waitForInit. Volatile makes a write from another thread
     * visible to the polling loop.
     */
    public volatile boolean initialized = false;

    /**
     * 等待初始化
     */
    public final synchronized void waitForInit() {
        // The start time is taken once, so the 2000 ms limit counts from entry, not from each
        // poll. Because the method is synchronized on the adapter, concurrent callers queue and
        // each can wait up to about two seconds.
        long time = System.currentTimeMillis();
        if (!initialized) {
            long current = System.currentTimeMillis();
            // Polls every 10 ms and then returns whether or not the flag turned true, so callers
            // must check initialized again. For example, if the flag flips 35 ms in, the loop
            // exits on the next poll at about 40 ms.
            while (!initialized && (current - time <= 2000)) {
                try {
                    Thread.sleep(10);
                    current = System.currentTimeMillis();
                } catch (InterruptedException ex) {
                    // An interrupt is only printed; the loop keeps polling until the flag or the
                    // time limit ends it.
                    ex.printStackTrace();
                }
            }
        }
    }

    public void fLowAd(BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                       String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        waitForInit();
        // A false flag here means the two-second wait ran out or init cleared the flag. The
        // request is reported and not retried.
        if (initialized) {
            // A listener of any type other than AdFlowCallback throws ClassCastException on this
            // cast; null passes through. The feed loader also takes the monitor's param count.
            UmengFeedLoader feedLoader = new UmengFeedLoader(activity, getSdkName(), getChannel(), getPackageName(), slotId, adInfo, baseAd.getMonitor().getParamCount(), (AdFlowCallback) channelLoadListener);
            feedLoader.setCallback(baseAd);
            feedLoader.initSdk().loadAd();
        } else {
            // This path reports with a final flag of true, while interstitialAd and notice pass
            // false.
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 102, "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        }
    }

    public void interstitialAd(BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                               String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        waitForInit();
        if (initialized) {
            // The listener must be an AdEventCallback here.
            UnionInterstitialLoader mintegralInsertLoader = new UnionInterstitialLoader(activity, getSdkName(), getChannel(), getPackageName(), slotId, adInfo, (AdEventCallback) channelLoadListener);
            mintegralInsertLoader.setCallback(baseAd);
            mintegralInsertLoader.initChannelSdk().loadInterstitial();
        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 102, "sdk init error"), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, "sdk init error"));
        }
    }

    public void notice(BaseAd baseAd, Activity activity, ViewGroup viewGroup,
                       String slotId, AdInfo adInfo, ChannelLoadListener channelLoadListener) {
        waitForInit();
        if (initialized) {
            UmengAdRequest umengPopLoader = new UmengAdRequest(activity, getSdkName(), getChannel(), getPackageName(), slotId, adInfo, (AdEventCallback) channelLoadListener);
            umengPopLoader.setCallback(baseAd);
            // The callback is attached before the load chain runs, as in the other two methods.
            umengPopLoader.loadUmengAd().checkUmengInit();
        } else {
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 102, "sdk init error"), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        }
    }

    /**
     * Name, version, channel and package all come from static config getters. The name is also
     * used as the log tag.
     */
    @Override
    public String getSdkName() {
        return UmengConfig.getConfigureClassName();
    }

    @Override
    public String getVersion() {
        return UmengConfig.getSdkVersion();
    }

    @Override
    public String getChannel() {
        return UmengConfig.getTargetVersion();
    }

    @Override
    public String getPackageName() {
        return UmengConfig.getPackageName();
    }

    @Override
    public F24 init(BaseAd baseAd, Activity activity,
                    String slotId, AdInfo adInfo) {

        // An empty or null third-party app id reports error 106, skips the status check and falls
        // through to clear the flag.
        if (TextUtils.isEmpty(adInfo.getThirdAppId())) {
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, getSdkName() + " appId empty error"));
            baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "appId empty error"), true);
        } else {
            // The status method is found through the inherited getStaticMethod. A missing class or
            // method lands in the matching catch below, and each catch reports 106 and falls
            // through.
            try {
                /*read the Umeng init status*/
                Method initStatus = getStaticMethod("com.umeng.commonsdk.UMConfigure", "getInitStatus");
                // Invoked with a null receiver because the method is static.
                initialized = (Boolean) initStatus.invoke(null);
                adInfo.setChannelVersion(UmengConfig.getSdkVersion());
                // Returning here skips the reset below, so this is the only path that keeps the
                // status just read.
                return this;
            } catch (ClassNotFoundException e) {
                baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                baseAd.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "uno error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "uno error " + e.getMessage()));
            }
        }
        // Reached after an empty app id or any caught reflection failure, so the ad methods wait
        // out waitForInit and then report 102.
        initialized = false;
        return this;
    }

}
