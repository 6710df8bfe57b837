/*
 * Receives splash-ad callbacks from the com.qq.e ad SDK and logs each one at error level under the
 * tag gdt_ad_mob. Only two callbacks reach SplashAdActivity: dismissal calls splashAdClose, and a
 * no-ad report calls loadSplashAdFail. The present, click, tick, exposure and loaded callbacks
 * only write a log line.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ralmenix.smartcommunity.util.DebugLog;

class GdtSplashAdListener implements SplashADListener {

    final SplashAdActivity activity;

    GdtSplashAdListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADDismissed() {
        DebugLog.error("gdt_ad_mob", "dismissed");
        activity.splashAdClose();
    }

    @Override
    public void onNoAD(AdError error) {
        DebugLog.error("gdt_ad_mob", "NoAd");
        // The numeric error code and the error message are logged as separate lines before the
        // failure is reported to the activity.
        DebugLog.error("gdt_ad_mob",String.valueOf(error.getErrorCode()));
        DebugLog.error("gdt_ad_mob",error.getErrorMsg());
        activity.loadSplashAdFail();
    }

    @Override
    public void onADPresent() {
        DebugLog.error("gdt_ad_mob", "present");
    }

    @Override
    public void onADClicked() {
        DebugLog.error("gdt_ad_mob", "click");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        DebugLog.error("gdt_ad_mob", "tick");
    }

    @Override
    public void onADExposure() {
        DebugLog.error("gdt_ad_mob", "exposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        DebugLog.error("gdt_ad_mob", "loaded");
    }

}
