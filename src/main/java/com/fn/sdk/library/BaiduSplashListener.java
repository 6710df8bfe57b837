package com.fn.sdk.library;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

/**
 * Forwards Baidu splash events to BaiduSplashAd's callback. b() and c() do nothing.
 */
public class BaiduSplashListener implements SplashInteractionListener { public final BaiduSplashAd ad;

public BaiduSplashListener(BaiduSplashAd ad) {
        super();
        this.ad = ad; }

@Override
public void e() {
        AdLogger.logDebugWithTag(BaiduSplashAd.getTag(ad), "onAdDismissed");
        if (null != BaiduSplashAd.getCallback(ad)) {
        BaiduSplashAd.getCallback(ad).onClose(BaiduSplashAd.getAdData(ad));
        }
        }

@Override
public void f() {
        AdLogger.logDebugWithTag(BaiduSplashAd.getTag(ad), "onAdPresent");
        if (null != BaiduSplashAd.getCallback(ad)) {
        BaiduSplashAd.getCallback(ad).onExposure(BaiduSplashAd.getAdData(ad));
        }
        }

@Override
public void g() {
        AdLogger.logDebugWithTag(BaiduSplashAd.getTag(ad), "onLpClosed");
        }

@Override
public void b() {
        }

@Override
public void c() {
        }

@Override
public void a() {
        AdLogger.logDebugWithTag(BaiduSplashAd.getTag(ad), "onSplashAdSuccessLoad");
        // A load counts only if check passes. A rejected load gets no callback and is never shown.
        if (BaiduSplashAd.getBaseAdRef(ad).check(BaiduSplashAd.getAdData(ad).getChannelNumber(), BaiduSplashAd.getPosId(ad), BaiduSplashAd.getAdData(ad).getThirdAppId(), BaiduSplashAd.getAdData(ad).getThirdAdsId())) {
        if (null != BaiduSplashAd.getCallback(ad)) {
        // onLoaded fires before show.
        BaiduSplashAd.getCallback(ad).onLoaded(BaiduSplashAd.getAdData(ad));
        }
        // show is skipped when no splash object is held.
        if (null != BaiduSplashAd.getSplashAd(ad)) {
        // The splash is shown into the held container as soon as it loads.
        BaiduSplashAd.getSplashAd(ad).show(BaiduSplashAd.getContainer(ad));
        }
        }
        }

@Override
public void a(String msg) {
        // 107 is used as both the report code and the inner code, since this failure carries only
        // a message.
        BaiduSplashAd.getBaseAd(ad).reportError(BaiduSplashAd.getAdData(ad).getChannelNumber(), BaiduSplashAd.getPosId(ad), BaiduSplashAd.getAdData(ad).getThirdAppId(), BaiduSplashAd.getAdData(ad).getThirdAdsId(), 107, ErrorUtil.formatErrorMessage(BaiduSplashAd.getAdData(ad).getChannelName(), BaiduSplashAd.getAdData(ad).getChannelNumber(), 107, msg),true);
        AdLogger.logErrorWithTag(BaiduSplashAd.getTag(ad), new AdError2(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", 107, msg)));
        }

@Override
public void d() {
        AdLogger.logDebugWithTag(BaiduSplashAd.getTag(ad), "onSplashAdClicked");
        if (null != BaiduSplashAd.getCallback(ad)) {
        BaiduSplashAd.getCallback(ad).onClick(BaiduSplashAd.getAdData(ad));
        }
        }
        }
