/*
 * Bridges splash callbacks to a BaiduSplashAd. A successful load passes checkAndDispatch, is
 * reported through onAdLoaded and is then shown in the ad's container. A failure becomes a 107
 * error report. Presentation, click and dismissal map to onAdExposure, onAdClicked and
 * onAdDismissed, and the remaining callbacks only log or do nothing.
 */
package com.fn.sdk.library;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

public class BaiduSplashListener implements SplashInteractionListener { public final BaiduSplashAd ad;

public BaiduSplashListener(BaiduSplashAd ad) {
        super();
        this.ad = ad; }

@Override
public void e() {
        SdkLog.logDebugWithTag(ad.tag, "onAdDismissed");
        if (null != BaiduSplashAd.getCallback(ad)) {
        BaiduSplashAd.getCallback(ad).onAdDismissed(ad.adData);
        }
        }

@Override
public void f() {
        SdkLog.logDebugWithTag(ad.tag, "onAdPresent");
        if (null != BaiduSplashAd.getCallback(ad)) {
        BaiduSplashAd.getCallback(ad).onAdExposure(ad.adData);
        }
        }

@Override
public void g() {
        SdkLog.logDebugWithTag(ad.tag, "onLpClosed");
        }

@Override
public void b() {
        }

@Override
public void c() {
        }

@Override
public void a() {
        SdkLog.logDebugWithTag(ad.tag, "onSplashAdSuccessLoad");
        // Only when checkAndDispatch accepts the load are the callback told and the splash shown;
        // if it refuses, the splash stays unshown.
        if (BaiduSplashAd.getBaseAdRef(ad).checkAndDispatch(ad.adData.getChannelNumber(), ad.posId, ad.adData.getThirdAppId(), ad.adData.getThirdAdsId())) {
        if (null != BaiduSplashAd.getCallback(ad)) {
        BaiduSplashAd.getCallback(ad).onAdLoaded(ad.adData);
        }
        // Showing happens after onAdLoaded, and only if the splash object exists at this point.
        if (null != BaiduSplashAd.getSplashAd(ad)) {
        BaiduSplashAd.getSplashAd(ad).show(BaiduSplashAd.getContainer(ad));
        }
        }
        }

@Override
public void a(String msg) {
        // The SDK passes no code here, so 107 fills both the reported code and the code embedded
        // in the formatted message.
        BaiduSplashAd.getBaseAd(ad).reportError(ad.adData.getChannelNumber(), ad.posId, ad.adData.getThirdAppId(), ad.adData.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(ad.adData.getChannelName(), ad.adData.getChannelNumber(), 107, msg),true);
        SdkLog.logErrorWithTag(ad.tag, new SdkError(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", 107, msg)));
        }

@Override
public void d() {
        SdkLog.logDebugWithTag(ad.tag, "onSplashAdClicked");
        if (null != BaiduSplashAd.getCallback(ad)) {
        BaiduSplashAd.getCallback(ad).onAdClicked(ad.adData);
        }
        }
        }
