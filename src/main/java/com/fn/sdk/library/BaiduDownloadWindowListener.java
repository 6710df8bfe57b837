/*
 * Takes the download-window, permission and privacy callbacks of a BaiduExpressAd and only writes
 * each one to the debug log under the ad's logTag; nothing reaches the ad's flow callback.
 */
package com.fn.sdk.library;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * The owning ad is held only so each callback can read its logTag.
 */
public class BaiduDownloadWindowListener implements ExpressResponse.ExpressAdDownloadWindowListener { public final BaiduExpressAd ad;

public BaiduDownloadWindowListener(BaiduExpressAd ad) {
        super();
        this.ad = ad; }

@Override
public void a() {
        SdkLog.logDebugWithTag(ad.logTag, "adDownloadWindowClose");
        }

@Override
public void b() {
        SdkLog.logDebugWithTag(ad.logTag, "AdDownloadWindowShow");
        }

@Override
public void c() {
        SdkLog.logDebugWithTag(ad.logTag, "onADPermissionClose");
        }

@Override
public void d() {
        SdkLog.logDebugWithTag(ad.logTag, "onADPermissionShow");
        }

@Override
public void e() {
        SdkLog.logDebugWithTag(ad.logTag, "onADPrivacyClick");
        }
        }
