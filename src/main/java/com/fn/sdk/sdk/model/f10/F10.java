/*
 * Reflectively initializes a third-party ad SDK, then serves reward-video and splash requests
 * through wrapper classes. init must run first. It calls a static init method named by
 * AnythinkSdkInfo with the activity, app id and secret key. It then records the SDK's reported
 * version on the AdInfo and sets the initialized flag. rewardAd and splashAd read that flag. When
 * it is false they report code 102 instead of loading. When it is true they build a loader, attach
 * the BaseAd as its callback and load.
 */
package com.fn.sdk.sdk.model.f10;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.AnythinkRewardVideoLoader;
import com.fn.sdk.library.AnythinkSdkInfo;
import com.fn.sdk.library.AnythinkSplashAdWrapper;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

import java.lang.reflect.InvocationTargetException;

public class F10 extends SdkAdapter<F10> {

    /**
     * Written by init and read by the ad methods; volatile so a load on another thread sees the
     * latest init result. It stays false until an init succeeds and goes back to false on any
     * later failed init.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        return AnythinkSdkInfo.getMinorVersion();
    }

    @Override
    public String getPackageName() {
        return AnythinkSdkInfo.getPackageName();
    }

    @Override
    public String getSdkName() {
        return AnythinkSdkInfo.getMajorVersion();
    }

    @Override
    public String getVersion() {
        return AnythinkSdkInfo.getSdkVersion();
    }

    @Override
    public F10 init(BaseAd ad, Activity context, String pid, AdInfo channelDataBean) {
        // An empty app id is only logged with code 106 and ad.reportError is not called. The flag
        // stays false, so a later rewardAd call reports code 102 "sdk init error" instead.
        if (channelDataBean == null || TextUtils.isEmpty(channelDataBean.getThirdAppId())) {
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
            initialized = false;
        } else {
            try {
                // The class name is the SDK package plus the API name, e.g. package "p" and API
                // "A" give "p.A", and both the init call and the version query use it. A null or
                // empty version string from the SDK falls back to AnythinkSdkInfo.getSdkVersion().
                String channel = String.format("%s.%s", getPackageName(), AnythinkSdkInfo.getApiName());
                getStaticMethod(channel,
                        AnythinkSdkInfo.getInitAction(),
                        Context.class,
                        String.class,
                        String.class)
                        .invoke(null, context, channelDataBean.getThirdAppId(), channelDataBean.getSecretKey());

                // 获取第三方版本
                String sdkVersion = (String) getStaticMethod(channel,
                        "getSDKVersionName")
                        .invoke(null);
                // 设置第三方版本
                channelDataBean.setChannelVersion(TextUtils.isEmpty(sdkVersion) ? AnythinkSdkInfo.getSdkVersion() : sdkVersion);
                // Reached only after both reflective calls return, so a throw in either leaves the
                // flag false.
                initialized = true;
            } catch (ClassNotFoundException e) {
                // Each of the three catches reports code 106 to the ad with false as the last
                // argument, logs under the SDK name and clears the flag; only the message prefix
                // differs between them.
                ad.reportError(channelDataBean.getChannelNumber(),
                        pid,
                        channelDataBean.getThirdAppId(),
                        channelDataBean.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(
                                channelDataBean.getChannelName(),
                                channelDataBean.getChannelNumber(),
                                106,
                                "No channel package at present " + e.getMessage()
                        ),
                        false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()));
                initialized = false;
            } catch (NoSuchMethodException e) {
                ad.reportError(channelDataBean.getChannelNumber(),
                        pid,
                        channelDataBean.getThirdAppId(),
                        channelDataBean.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(
                                channelDataBean.getChannelName(),
                                channelDataBean.getChannelNumber(),
                                106,
                                "Channel interface error " + e.getMessage()
                        ),
                        false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()));
                initialized = false;
            } catch (IllegalAccessException | InvocationTargetException | InstantiationError e) {
                ad.reportError(channelDataBean.getChannelNumber(),
                        pid,
                        channelDataBean.getThirdAppId(),
                        channelDataBean.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(
                                channelDataBean.getChannelName(),
                                channelDataBean.getChannelNumber(),
                                106,
                                "unknown error " + e.getMessage()
                        ),
                        false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "unknown error " + e.getMessage()));
                initialized = false;
            }
        }
        // Returns this whether or not init worked, so success shows only in initialized.
        return this;
    }

    public void rewardAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo info, ChannelLoadListener listener2) {
        // listener2 must be null or an AdEventListener; any other ChannelLoadListener makes the
        // cast throw ClassCastException.
        AdEventListener local2 = null;
        if (listener2 != null) {
            local2 = (AdEventListener) listener2;
        }
        if (initialized) {
            AnythinkRewardVideoLoader videoLoader = new AnythinkRewardVideoLoader(
                    activity,
                    getSdkName(),
                    getChannel(),
                    getPackageName(),
                    pid,
                    info,
                    local2);
            // The BaseAd is attached before initSdk().loadAd() starts the request.
            videoLoader.setCallback(ad);
            videoLoader.initSdk().loadAd();
        } else {
            // Without a successful init, reports code 102 with true as the last argument and logs
            // the channel in brackets, e.g. "sdk init error [x]" for channel x.
            ad.reportError(info.getChannelNumber(), pid,
                    info.getThirdAppId(), info.getThirdAdsId(), 102,
                    ErrorMessageFormatter.formatErrorMessage(info.getChannelName(), info.getChannelNumber(),
                            102, "sdk init error"),
                    true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(
                    102,
                    String.format("sdk init error [%s]", getChannel()))
            );
        }
    }

    /**
     * listener2 must be null or a SplashEventListener. The splash wrapper also receives the
     * container it renders into.
     */
    public void splashAd(BaseAd ad, Activity activity, ViewGroup container, String pid, AdInfo info, ChannelLoadListener listener2) {
        SplashEventListener local2 = null;
        if (listener2 != null) {
            local2 = (SplashEventListener) listener2;
        }
        if (initialized) {
            AnythinkSplashAdWrapper splashAdWrapper = new AnythinkSplashAdWrapper(
                    activity,
                    getSdkName(),
                    getChannel(),
                    getPackageName(),
                    container,
                    pid,
                    info,
                    local2);
            // Same order as rewardAd: the callback is attached first, then initAd().loadAd() runs.
            splashAdWrapper.setCallback(ad);
            splashAdWrapper.initAd().loadAd();
        } else {
            // Same 102 report and log as rewardAd when init has not succeeded.
            ad.reportError(info.getChannelNumber(), pid,
                    info.getThirdAppId(), info.getThirdAdsId(),
                    102,
                    ErrorMessageFormatter.formatErrorMessage(info.getChannelName(),
                            info.getChannelNumber(),
                            102,
                            "sdk init error"),
                    true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(
                    102, String.format("sdk init error [%s]", getChannel())));
        }
    }
}
