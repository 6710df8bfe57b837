/*
 * Loads a Baidu interstitial ad in two steps: createAd builds the InterstitialAd for the
 * third-party ad id and attaches a logging listener, then load requests it, calling
 * callback27.onAdRequest first. load reports error 107 when the third-party ad id is empty and
 * error 105 when createAd has not run. Both errors go through the inherited callback and the log.
 * Every path returns this, so calls can chain.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.InterstitialAd;

// 插屏广告
public class BaiduInterstitialAdLoader extends ReflectiveAdBase<BaiduInterstitialAdLoader> {


    /**
     * Tag for error logs; empty unless the constructor sets it.
     */
    public String errorTag = "";

    public Activity activity;

    /**
     * May be null; load checks it before calling onAdRequest, its only use here.
     */
    public AdEventCallback callback27;

    public String channel = "";
    public AdInfo adInfo;
    /**
     * Null until createAd runs; load treats null as error 105.
     */
    public InterstitialAd interstitialAd;

    /**
     * appId and posId are not stored.
     */
    public BaiduInterstitialAdLoader(Activity mActivity, String tag, String appId, String posId,
                                 String channelNumber, AdInfo info, AdEventCallback callback27) {
        this.activity = mActivity;
        this.errorTag = tag;

        this.channel = channelNumber;
        this.adInfo = info;
        this.callback27 = callback27;
    }


    public BaiduInterstitialAdLoader load() {
        // TextUtils.isEmpty treats null and an empty id alike, so both give error 107 before the
        // ad object is touched.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            // The last argument is true here but false for error 105 below.
            callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"),
                    true);
            SdkLog.logErrorWithTag(errorTag,
                    new SdkError(107, "adId empty error"));
            return this;
        }

        // createAd must run first; otherwise load ends in error 105.
        if (interstitialAd != null) {
            // onRequest runs before loadAd().
            if (callback27 != null) callback27.onAdRequest(adInfo);
            interstitialAd.loadAd();

            SdkLog.logErrorWithTagMessage("xxxx", interstitialAd.getClass().toString());
            return this;
        }
        callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                105,
                ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"),
                false);
        SdkLog.logErrorWithTag(errorTag,
                new SdkError(105, "ad api object null"));
        return this;
    }

    /**
     * Only creates the ad and sets its listener; load() requests it.
     */
    public BaiduInterstitialAdLoader createAd() {
        // Guarded so repeated calls keep the first ad and its listener.
        if (interstitialAd == null) {


            // The id is not checked here; an empty id is only rejected when load runs.
            interstitialAd = new InterstitialAd(this.activity, adInfo.getThirdAdsId());
            // This listener only logs, so SDK events never reach callback27.
            interstitialAd.setListener(new InterstitialLogListener(this));

        }
        return this;
    }
}
