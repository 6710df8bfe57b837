/*
 * Wraps a Baidu express native ad request for one AdInfo. createManager builds the
 * BaiduNativeManager for the third-party ad id, along with a RequestParameters object whose
 * builder class is found by name. loadAd then requests express ads with the BaiduExpressAdAdapter
 * listener, so createManager has to run first. When responses arrive, renderAds wires per-response
 * listeners and renders each response. Failures go to the inherited callback's reportError, which
 * marks the source failed in the shared stats, and the static accessors let the listener classes
 * reach this wrapper's fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class BaiduExpressAd extends ReflectiveAdBase<BaiduExpressAd> {


    public Activity activity;
    public BaiduNativeManager nativeManager;
    public String logTag = "";
    public RequestParameters requestParams;
    public String slotId = "";
    public AdInfo adInfo;
    /**
     * Created in the constructor with this wrapper, so every express callback routes back to the
     * same instance.
     */
    public final BaiduNativeManager.ExpressAdListener listener;
    public AdFlowCallback flowCallback;

    public BaiduExpressAd(Activity activity, String logTag, String appId, String key, String placementId, AdInfo info, int requestId, AdFlowCallback cb) {
        this.listener = new BaiduExpressAdAdapter(this);
        this.activity = activity;
        this.logTag = logTag;
        slotId = placementId;
        adInfo = info;
        flowCallback = cb;
    }

    public static AdInfo getAdInfo(BaiduExpressAd ad) {
        return ad.adInfo;
    }

    /**
     * Entry point for the adapter; the raw List goes into the typed instance method unchecked, so
     * it must hold ExpressResponse items.
     */
    public static void renderAds(BaiduExpressAd ad, List list) {
        ad.renderAds(list);
    }

    public static String getSlotId(BaiduExpressAd ad) {
        return ad.slotId;
    }

    public static AdFlowCallback getCallback(BaiduExpressAd ad) {
        return ad.flowCallback;
    }

    public static String getLogTag(BaiduExpressAd ad) {
        return ad.logTag;
    }

    public static AdFlowCallback getFlowCallback(BaiduExpressAd ad) {
        return ad.flowCallback;
    }

    public static BaseAd callbackOf(BaiduExpressAd ad) {
        return ad.callback;
    }

    /**
     * Listeners are set before render so that events raised while rendering already reach this
     * wrapper; each response gets its own interaction and dislike listener bound to it.
     */
    public final void renderAds(List<ExpressResponse> data) {
        for (ExpressResponse ad : data) {
            ad.setInteractionListener(new BaiduExpressInteractionListener(this, ad));
            ad.setAdPrivacyListener(new BaiduDownloadWindowListener(this));
            ad.setAdDislikeListener(new BaiduDislikeListener(this, ad));
            ad.render();
        }
    }

    public BaiduExpressAd loadAd() {
        // An empty ad id is reported as 107 with saveLog true, so it lands in the error log and
        // also counts as a failed source.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                            107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
        } else
            nativeManager.loadExpressAd(requestParams, listener);
        return this;
    }

    public BaiduExpressAd createManager() {
        try {
            nativeManager = new BaiduNativeManager(activity, adInfo.getThirdAdsId());
            // The builder class is looked up by the name BaiduClassNames gives and is built
            // through its no-argument constructor.
            RequestParameters.Builder builder = (RequestParameters.Builder) findConstructor(
                    String.format("%s", BaiduClassNames.getRequestParamsBuilderClassName())).newInstance();
            builder.downloadAppConfirmPolicy(1);
            requestParams = builder.build();
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // All three failure paths report 106 with saveLog false, so the source counts as
            // failed in stats but errorLog is left unchanged; only the message text differs.
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                            106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                            106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
        } catch (InstantiationException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(),
                            106, "api init error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "class init error " + e.getMessage()));
        }
        return this;
    }
}
