/*
 * Requests a feed ad through reflective calls into the Umeng SDK. initSdk reflectively calls the
 * static PushAgent.getInstance with the application context. loadAd checks the third-party ad id,
 * notifies the load callback through onRelease, and invokes the static UMUnionSdk.loadFeedAd with
 * adLoadListener, a UMNativeAdLoadListener bound to this loader. Caught failures are reported
 * through callback with code 105, 106 or 107 and logged under tag. The static accessors and
 * setNativeAd give that listener access to the loader's state.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UmengFeedLoader extends ReflectiveAdBase<UmengFeedLoader> {
    public String tag = "";
    public String posId = "";
    public Activity activity;
    public AdInfo adInfo;
    public AdFlowCallback loadCallback;

    public UMNativeAD nativeAd;

    /**
     * posId becomes tag and adPos becomes posId; adAppId, adId and size are not stored.
     */
    public UmengFeedLoader(Activity activity, String posId, String adAppId, String adId, String adPos,
                    AdInfo adInfo, int size, AdFlowCallback callback) {
        this.activity = activity;
        this.tag = posId;
        this.posId = adPos;
        this.adInfo = adInfo;
        this.loadCallback = callback;
    }

    public static AdInfo getAdInfo(UmengFeedLoader loader) {
        return loader.adInfo;
    }

    /**
     * Returns its argument, so the caller can assign and use the ad in one expression.
     */
    public static UMNativeAD setNativeAd(UmengFeedLoader loader, UMNativeAD nativeAd) {
        loader.nativeAd = nativeAd;
        return nativeAd;
    }

    public static String getPosId(UmengFeedLoader loader) {
        return loader.posId;
    }

    /**
     * This accessor, getReporter and getResultCallback all return the same callback object.
     */
    public static BaseAd getCallback(UmengFeedLoader loader) {
        return loader.callback;
    }

    public static UMNativeAD getNativeAd(UmengFeedLoader loader) {
        return loader.nativeAd;
    }

    public static AdFlowCallback getLoadCallback(UmengFeedLoader loader) {
        return loader.loadCallback;
    }

    public static String getTag(UmengFeedLoader loader) {
        return loader.tag;
    }

    public static BaseAd getReporter(UmengFeedLoader loader) {
        return loader.callback;
    }

    public static Activity getActivity(UmengFeedLoader loader) {
        return loader.activity;
    }

    public static BaseAd getResultCallback(UmengFeedLoader loader) {
        return loader.callback;
    }

    public UmengFeedLoader loadAd() {
        UmengFeedLoader outer = this;
        // An empty or null ad id is reported as code 107 with the last flag true, and no SDK call
        // is made.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), posId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.
                            formatErrorMessage(adInfo.getChannelName(),
                                    adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
            return outer;
        }

        try {
            if (loadCallback != null) {
                // onRelease is sent before the reflective load, so it fires even when the load
                // call below then fails.
                this.loadCallback.onRelease(adInfo);
            }

            Method loadMethod = findMethod("com.umeng.union.UMUnionSdk", "loadFeedAd",
                    UPushAdApi.AdLoadListener.class);
            // adLoadListener is declared below but is set by its initializer before the
            // constructor body runs, so it is non-null here.
            loadMethod.invoke(null, adLoadListener);

        } catch (Exception e) {

            e.printStackTrace();
            // Every exception in the try block is reported as 105, including reflection lookup
            // failures, exceptions thrown inside loadFeedAd and any exception from onRelease.
            callback.reportError(adInfo.getChannelNumber(), posId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.
                            formatErrorMessage(adInfo.getChannelName(),
                                    adInfo.getChannelNumber(), 105, "ad api object null"), false);

            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad adpi object null"));
        }

        return outer;
    }

    /**
     * Lookup failures are reported as 106 "No channel package" and invocation failures as 106
     * "unknown error". The returned PushAgent is discarded, and the method always returns this for
     * chaining.
     */
    public UmengFeedLoader initSdk() {

        try {
            Method method = findMethod("com.umeng.message.PushAgent", "getInstance",
                    Context.class);
            method.invoke(null, activity.getApplicationContext());
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), posId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.
                            formatErrorMessage(adInfo.getChannelName(),
                                    adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), posId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.
                            formatErrorMessage(adInfo.getChannelName(),
                                    adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    /**
     * Created once per loader and passed to every loadFeedAd call.
     */
    public final UPushAdApi.AdLoadListener<UMNativeAD> adLoadListener =
            new UMNativeAdLoadListener(this);
}
