/*
 * Requests a Umeng ad by reflection. checkUmengInit calls UMConfigure.getInitStatus, and if that
 * call succeeds it registers callback11 with the AdCallbackHolder singleton. loadUmengAd then
 * tells the reporter about the request and calls UMUnionSdk.loadNotificationAd. A missing class or
 * method and access or invocation failures during the check report 106, any exception during
 * loading reports 105, and an empty third-party ads id reports 107. show does nothing beyond
 * returning this.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.fn.sdk.api.AdCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UmengAdRequest extends ReflectiveAdBase<UmengAdRequest> implements Showable<UmengAdRequest>{

    public AdInfo ad;

    public AdEventCallback reporter;

    public String appId = "";
	public String slotId = "";

    /**
     * Handed to AdCallbackHolder only after checkUmengInit gets past the getInitStatus call.
     */
    public final AdCallback callback11 = new UmengInterstitialCallback(this);

    public UmengAdRequest(Activity activity, String appId, String sdkPackage, String apiClass, String slotId, AdInfo ad, AdEventCallback reporter) {
        this.appId = appId;
        this.slotId = slotId;
        this.ad = ad;

        this.reporter = reporter;
    }

    public UmengAdRequest loadUmengAd() {
    	/** 判断资源id是否为空 */
        if (!TextUtils.isEmpty(ad.getThirdAdsId())) {

            // The reporter hears of the request before the SDK call, so a request is recorded even
            // when the reflective call then fails.
            try {
            	if (reporter != null) {
            		reporter.onAdRequest(ad);
            	}
				Method method = findMethod("com.umeng.union.UMUnionSdk","loadNotificationAd");
				method.invoke(null);
            } catch (Exception e) {
                // Any exception in this block, including one thrown by the reporter, is reported
                // as 105 with the flag false.
                callback.reportError(ad.getChannelNumber(), slotId, ad.getThirdAppId(), ad.getThirdAdsId(), 105,
                        ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 105, "ad api object null"), false);
                SdkLog.logErrorWithTag(appId, new SdkError(105, "ad api object null"));
            }
        } else {
            // An empty third-party ads id reports 107 with the flag true and skips the SDK call.
            callback.reportError(ad.getChannelNumber(), slotId, ad.getThirdAppId(), ad.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(appId, new SdkError(107, "adId empty error"));
        }

        return this;
    }


    public UmengAdRequest checkUmengInit() {
        try{
			// Whether this call succeeds, not what it returns, decides whether callback11 is
			// registered.
			findMethod("com.umeng.commonsdk.UMConfigure","getInitStatus").invoke(null);

            AdCallbackHolder.getInstance().setCallback(callback11);
        }catch (NoSuchMethodException | ClassNotFoundException e){
           e.printStackTrace();
            // A missing class or method is reported as code 106, and the callback is not
            // registered.
            callback.reportError(ad.getChannelNumber(), slotId, ad.getThirdAppId(), ad.getThirdAdsId(), 106,
                            ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(appId, new SdkError(106, "No channel package at present " + e.getMessage()));
        }catch (IllegalAccessException | InvocationTargetException e){
            e.printStackTrace();
            callback.reportError(ad.getChannelNumber(), slotId, ad.getThirdAppId(), ad.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(ad.getChannelName(), ad.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(appId, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    /**
     * Does nothing and returns this, so calls can still be chained.
     */
    @Override
    public UmengAdRequest show(){
        return this;
    }

}
