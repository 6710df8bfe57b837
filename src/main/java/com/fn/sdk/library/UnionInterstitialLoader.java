/*
 * Loads an interstitial ad from a channel SDK found by reflection and routes its events back
 * through two listener objects. initChannelSdk checks the channel's init status and registers
 * adCallback with AdCallbackHolder. loadInterstitial then calls the channel's static
 * loadInterstitialAd with the activity and closeListener. AdCallbackImpl and AdDismissListener
 * read this loader's tag, listener, AdInfo and callback through the static getters when events
 * arrive. Failures are reported through the inherited callback with codes 105, 106 or 107, so
 * setCallback must be called first.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.fn.sdk.api.AdCallback;
import com.umeng.message.api.UPushAdApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
* 聚合插屏广告视图对象
*/
public class UnionInterstitialLoader extends ReflectiveAdBase<UnionInterstitialLoader> {
    /**
     * activity
     */
    public Activity activity;

    /**
     * tag
     */
    public String tag = "";

    /**
     * 渠道名称
     */
    public String channelName = "";

    /**
     * 广告对象
     */
    public AdInfo adInfo;

    /**
     * 回调监听器
     */
    public AdEventCallback listener;

    /**
     * 广告关闭监听器
     */
    public UPushAdApi.AdCloseListener closeListener = new AdDismissListener(this);

    /**
     * 插屏广告回调接口
     */
    public final AdCallback adCallback = new AdCallbackImpl(this);

    /**
     * The field initializers create closeListener and adCallback before this body runs. Both read
     * the owner's fields only when events arrive, so they see the values assigned here.
     */
    public UnionInterstitialLoader(Activity activity, String tag, String alliancePosId, String allianceAppId,
                                   String channelName, AdInfo adInfo, AdEventCallback listener){
        this.activity = activity;
        this.tag = tag;
        this.channelName = channelName;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * 加载插屏广告
     */
    public UnionInterstitialLoader loadInterstitial() {
        // A null or empty third-party ads id skips the request and reports 107 with true as the
        // last argument. A failure inside the try reports 105 with false.
        if (!TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            try {
                if (listener != null) {
                    // onAdRequest fires before the reflective lookup, so the listener sees the
                    // request even when the lookup then fails.
                    listener.onAdRequest(adInfo);
                }
                Method method = findMethod("com.umeng.union.UMUnionSdk", "loadInterstitialAd", Activity.class, UPushAdApi.AdCloseListener.class);
                // invoke with a null target calls a static method. An exception from onAdRequest,
                // the lookup or this call ends in the 105 report below.
                method.invoke(null, activity, closeListener);
            } catch (Exception e) {
                callback.reportError(adInfo.getChannelNumber(), channelName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"),false);
                SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
            }
        } else {
            callback.reportError(adInfo.getChannelNumber(), channelName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"),true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
        }
        return this;
    }

    /**
     * 检查渠道SDK初始化状态并注册插屏广告回调
     */
    public UnionInterstitialLoader initChannelSdk() {
        try {
            Method method = findMethod("com.umeng.commonsdk.UMConfigure", "getInitStatus");
            method.invoke(null);
            // Registration happens only when getInitStatus is found and invoked without throwing;
            // its return value is not read.
            AdCallbackHolder.getInstance().setCallback(adCallback);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), channelName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()),false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), channelName, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()),false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    /**
     * 获取广告加载标识的tag
     */
    public static String getTag(UnionInterstitialLoader owner) {
        return owner.tag;
    }

    public static AdEventCallback getListener(UnionInterstitialLoader owner) {
        return owner.listener;
    }

    public static AdInfo getAdInfo(UnionInterstitialLoader owner) {
        return owner.adInfo;
    }

    public static String getChannelName(UnionInterstitialLoader owner) {
        return owner.channelName;
    }

    /**
     * getPrimaryCallback and getBackupCallback both return the same inherited callback field.
     */
    public static BaseAd getPrimaryCallback(UnionInterstitialLoader owner) {
        return owner.callback;
    }

    public static BaseAd getBackupCallback(UnionInterstitialLoader owner) {
        return owner.callback;
    }
}
