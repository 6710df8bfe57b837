/*
 * Creates and loads a Baidu splash ad for one AdInfo through reflection. init looks up the
 * RequestParameters builder and SplashAd constructors by class name, sets fixed request extras and
 * creates the SplashAd bound to a BaiduSplashListener; load then starts the request. init must run
 * first, or load reports code 105. Failures go to the inherited callback with codes 105, 106 or
 * 107 and are logged under tag; the static getters give listener classes access to the fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashAdListener;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 百度开屏
 */
public class BaiduSplashAd extends ReflectiveAdBase<BaiduSplashAd> {

    public Activity activity;
    public String tag="";
    public String posId = "";
    public ViewGroup container;
    public AdInfo adData;
    public SplashEventListener callback7;
    public SplashAd splashAd;

    public BaiduSplashAd(Activity activity, String tag, String fillTimeout,String keywords, ViewGroup container, String posId, AdInfo adData, SplashEventListener callback7) {
        this.tag=tag;
        this.activity=activity;
        this.container=container;
        this.posId=posId;
        this.adData=adData;
        this.callback7=callback7;
    }

    /**
     * Field initializers run before the constructor body, so when this listener is created, tag,
     * posId and the other fields still hold their defaults.
     */
    public final SplashInteractionListener interactionListener = new BaiduSplashListener(this);

    public static String getLogTag(BaiduSplashAd ad) {
        return ad.tag;
    }

    public static SplashEventListener getCallback(BaiduSplashAd ad) {
        return ad.callback7;
    }

    public static AdInfo getAdInfo(BaiduSplashAd ad) {
        return ad.adData;
    }

    public static String getSlotId(BaiduSplashAd ad) {
        return ad.posId;
    }

    public static BaseAd getBaseAd(BaiduSplashAd ad) {
        return ad.callback;
    }

    public static SplashAd getSplashAd(BaiduSplashAd ad) {
        return ad.splashAd;
    }

    public static ViewGroup getContainer(BaiduSplashAd ad) {
        return ad.container;
    }

    public static BaseAd getBaseAdRef(BaiduSplashAd ad) {
        // Returns the same inherited callback as getBaseAd.
        return ad.callback;
    }

    public BaiduSplashAd load() {
        // An empty third-party ad id is reported as 107 with the final flag true. The 105 and 106
        // paths pass false.
        if (TextUtils.isEmpty(adData.getThirdAdsId())) {
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
            return this;
        }
        // splashAd is null when init was not called or failed. In that case 105 is reported and no
        // request is made.
        if (splashAd != null) {
            if(callback7!=null){
                // The splash listener hears onAdRequest before the SDK request starts.
                callback7.onAdRequest(adData);
            }
            splashAd.load();
        } else {
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    public BaiduSplashAd init() {
        // Makes init repeatable: a second call keeps the SplashAd that already exists.
        if (splashAd == null) {
            try {

                Constructor request = findConstructor(String.format("%s", BaiduClassNames.getRequestParamsBuilderClassName()));
                RequestParameters.Builder builder = (RequestParameters.Builder) request.newInstance();
                // The request extras are fixed strings: a timeout value of 4200, with the
                // download-info display and the dialog frame both turned off.
                builder.addExtra("timeout", "4200");
                builder.addExtra("displayDownloadInfo", "false");
                builder.addExtra("use_dialog_frame", "false");

                RequestParameters requestParameters = builder.build();

                // Looked up by name with the parameter types Context, String, RequestParameters
                // and SplashAdListener. The activity serves as the Context and interactionListener
                // as the listener.
                Constructor con = findConstructor(String.format("%s.%s", BaiduClassNames.getPackageName(), "SplashAd"), Context.class, String.class, RequestParameters.class, SplashAdListener.class);
                splashAd = (SplashAd) con.newInstance(activity, adData.getThirdAdsId(), requestParameters, interactionListener);
            } catch (NoSuchMethodException e) {
                callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }
}
