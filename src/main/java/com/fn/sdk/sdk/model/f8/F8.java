/*
 * Adapts one ad channel to SdkAdapter: it takes its channel label, package, SDK name and version
 * from SdkInfo, configures the channel's SDK by reflection, and routes interstitial, reward and
 * splash requests to the matching Oneway ad classes. init() must succeed first, since it sets the
 * volatile initialized flag that every ad method checks. While the flag is false, each ad method
 * reports error 102 to the BaseAd and logs it instead of loading. Otherwise it casts the
 * ChannelLoadListener to the listener type that ad class takes, builds a new ad object, sets the
 * BaseAd as its callback and starts loading.
 */
package com.fn.sdk.sdk.model.f8;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.OneWayRewardAd;
import com.fn.sdk.library.OnewayInterstitialAd;
import com.fn.sdk.library.OnewaySplashAdapter;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkInfo;
import com.fn.sdk.library.SdkLog;

import java.lang.reflect.InvocationTargetException;

/**
 * 通道的中转类,只是负责具体的SDK转移调用
 */
public class F8 extends SdkAdapter<F8> {

    /**
     * InitializeSDK
     */
    public volatile boolean initialized = false;

    /**
     * The channel label is SdkInfo's build version; it appears in the appId and init error texts.
     */
    @Override
    public String getChannel() {
        return SdkInfo.getBuildVersion();
    }

    @Override
    public String getPackageName() {
        return SdkInfo.getPackageName();
    }

    /**
     * The protocol version serves as SDK name and as the log tag for every error logged here.
     */
    @Override
    public String getSdkName() {
        return SdkInfo.getProtocolVersion();
    }

    @Override
    public String getVersion() {
        return SdkInfo.getVersion();
    }

    /**
     * Calls the static configure(Context, String) on the class named package + "." +
     * SdkInfo.getSdkName() with the third-party app id, then records that class's getVersion() as
     * the channel version. initialized ends true only on that path; a missing app id or a caught
     * reflection failure sets it false, so a failed second call disables an adapter that was
     * ready.
     */
    @Override
    public F8 init(BaseAd baseAd, Activity activity, String posId, AdInfo ab) {
        // Null info or an empty app id goes to SdkLog with error 106; baseAd gets no report.
        if (ab == null || TextUtils.isEmpty(ab.getThirdAppId())) {
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
        } else {
            try {
                // 默认带上 第三方的版本号 ,就算获取不到也是使用sdk上的版本号
                String className = String.format("%s.%s", getPackageName(), SdkInfo.getSdkName());
                getStaticMethod(className, "configure", Context.class, String.class)
                        .invoke(null, activity, ab.getThirdAppId());
                String thirdSdkVersion = (String) getStaticMethod(className, "getVersion").invoke(null);
                ab.setChannelVersion(TextUtils.isEmpty(thirdSdkVersion) ? SdkInfo.getVersion() : thirdSdkVersion);
                initialized = true;
                return this;

            } catch (ClassNotFoundException e) {
                // Each reflection failure reports code 106 to baseAd with false as the last flag,
                // then logs it; the branches differ only in message text.
                baseAd.reportError(ab.getChannelNumber(), posId, ab.getThirdAppId(), ab.getThirdAdsId(), 106
                        , ErrorMessageFormatter.formatErrorMessage(ab.getChannelName(), ab.getChannelNumber(), 106, "No channel package at present " + e.getMessage())
                        , false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                baseAd.reportError(ab.getChannelNumber(), posId, ab.getThirdAppId(), ab.getThirdAdsId(), 106
                        , ErrorMessageFormatter.formatErrorMessage(ab.getChannelName(), ab.getChannelNumber(), 106, "Channel interface error " + e.getMessage())
                        , false);

                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                // InvocationTargetException means configure or getVersion itself threw; it shares
                // the unknown error text with access failures.
                baseAd.reportError(ab.getChannelNumber(), posId, ab.getThirdAppId(), ab.getThirdAdsId(), 106
                        , ErrorMessageFormatter.formatErrorMessage(ab.getChannelName(), ab.getChannelNumber(), 106, "unknown error " + e.getMessage())
                        , false);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        // Each caught failure and the empty app id case end here.
        initialized = false;
        return this;
    }

    /**
     * 插屏广告
     *
     * @param baseAd 自定义回调事件
     * @param posId  广告位ID
     * @param bean   广告集合通道
     * @param ad     事件回调监听
     */
    public void interstitialAd(BaseAd baseAd, Activity activity, ViewGroup container, String posId, AdInfo bean, ChannelLoadListener ad) {
        // A non-null listener that is not an AdEventCallback throws ClassCastException here. A
        // null listener is passed on as null.
        AdEventCallback adEventListener = null;
        if (ad != null) {
            adEventListener = (AdEventCallback) ad;
        }
        // Checked on each call; the report passes true as the last flag, unlike init's 106
        // reports.
        if (!initialized) {
            baseAd.reportError(
                    bean.getChannelNumber(), posId, bean.getThirdAppId(), bean.getThirdAdsId(), 102
                    , ErrorMessageFormatter.formatErrorMessage(bean.getChannelName(), bean.getChannelNumber(), 102, "sdk init error"),
                    true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            // A new ad object is built per call; baseAd is set as its callback before init() and
            // load() run.
            OnewayInterstitialAd onewayInterstitialAd = new OnewayInterstitialAd(activity, getSdkName(), getChannel(), getPackageName(), posId, bean, adEventListener);
            onewayInterstitialAd.setCallback(baseAd);
            onewayInterstitialAd.init().load();
        }
    }

    /**
     * RewardAd
     *
     * @param baseAd    父类
     * @param posId     广告位ID
     * @param bean      广告集合通道
     * @param adListene 事件回调
     */
    public void rewardAd(BaseAd baseAd, Activity activity, ViewGroup container, String posId, AdInfo bean, ChannelLoadListener adListene) {
        // Stays null when no listener is given, and the reward ad is then built with null.
        AdEventListener adEventListener = null;
        if (adListene != null) {
            // The listener must be a AdEventListener or the cast throws.
            adEventListener = (AdEventListener) adListene;
        }
        if (!initialized) {
            baseAd.reportError(
                    bean.getChannelNumber(), posId, bean.getThirdAppId(), bean.getThirdAdsId(), 102
                    , ErrorMessageFormatter.formatErrorMessage(bean.getChannelName(), bean.getChannelNumber(), 102, "sdk init error"),
                    true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            // Same flow as interstitialAd, through initAd() and loadAd() instead.
            OneWayRewardAd onewayRewardAd = new OneWayRewardAd(activity, getSdkName(), getChannel(), getPackageName(), posId, bean, adEventListener);
            onewayRewardAd.setCallback(baseAd);
            onewayRewardAd.initAd().loadAd();
        }
    }

    /**
     * SplashAd
     *
     * @param baseAd    父类
     * @param posId     广告位ID
     * @param bean      广告集合通道
     * @param adListene 事件回调
     */
    public void splashAd(BaseAd baseAd, Activity activity, ViewGroup container, String posId, AdInfo bean, ChannelLoadListener adListene) {
        // As in rewardAd, a missing listener reaches the splash adapter as null.
        SplashEventListener adEventListener = null;
        if (adListene != null) {
            // The listener must be a SplashEventListener or the cast throws.
            adEventListener = (SplashEventListener) adListene;
        }
        if (!initialized) {
            baseAd.reportError(
                    bean.getChannelNumber(), posId, bean.getThirdAppId(), bean.getThirdAdsId(),
                    102, ErrorMessageFormatter.formatErrorMessage(bean.getChannelName(), bean.getChannelNumber(), 102, "sdk init error"),
                    true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
        } else {
            // Unlike the other two ad classes, the splash adapter also receives the container
            // view.
            OnewaySplashAdapter onewaySplashAdapter = new OnewaySplashAdapter(activity, getSdkName(), getChannel(), getPackageName(), container, posId, bean, adEventListener);
            onewaySplashAdapter.setCallback(baseAd);
            onewaySplashAdapter.init().load();
        }
    }

}
