package com.fn.sdk.library;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * Download-window, permission and privacy events are only logged under the ad's tag. None of them
 * reach the callback.
 */
public class BaiduDownloadWindowListener implements ExpressResponse.ExpressAdDownloadWindowListener { public final BaiduExpressAd ad;

public BaiduDownloadWindowListener(BaiduExpressAd ad) {
        super();
        this.ad = ad; }

@Override
public void a() {
        AdLogger.logDebugWithTag(BaiduExpressAd.getTag(ad), "adDownloadWindowClose");
        }

@Override
public void b() {
        AdLogger.logDebugWithTag(BaiduExpressAd.getTag(ad), "AdDownloadWindowShow");
        }

@Override
public void c() {
        AdLogger.logDebugWithTag(BaiduExpressAd.getTag(ad), "onADPermissionClose");
        }

@Override
public void d() {
        AdLogger.logDebugWithTag(BaiduExpressAd.getTag(ad), "onADPermissionShow");
        }

@Override
public void e() {
        AdLogger.logDebugWithTag(BaiduExpressAd.getTag(ad), "onADPrivacyClick");
        }
        }
