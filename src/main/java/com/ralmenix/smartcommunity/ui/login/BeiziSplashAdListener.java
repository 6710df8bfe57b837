/*
 * Passes splash-ad lifecycle callbacks to the owning SplashAdActivity and logs each one under a
 * single tag. When an ad loads, it is shown in the activity's mAdsFl container only if
 * isDecideToShow() allows it; otherwise it is reported as not shown. Closing the ad continues
 * through jumpWhenCanClick, and a load failure continues through splashAdClose.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.beizi.fusion.AdListener;
import com.ralmenix.smartcommunity.util.DebugLog;

class BeiziSplashAdListener implements AdListener {
    final SplashAdActivity activity;

    BeiziSplashAdListener(SplashAdActivity splashAdActivity) {
        activity = splashAdActivity;
    }

    @Override
    public void onAdClicked() {
        DebugLog.info("BeiZisDemo", "onAdClick");
    }

    @Override
    public void onAdClosed() {
        DebugLog.info("BeiZisDemo", "onAdClosed");
        activity.jumpWhenCanClick();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        DebugLog.info("BeiZisDemo", "onAdFailedToLoad:" + i);
        activity.splashAdClose();
    }

    @Override
    public void onAdLoaded() {
        DebugLog.info("BeiZisDemo", "onAdLoaded");
        // A null bzSplashAd leaves nothing to show or report, so the callback only logs.
        if (activity.bzSplashAd != null) {
            if (activity.isDecideToShow()) {
                activity.bzSplashAd.show(activity.mAdsFl);
            } else {
                activity.bzSplashAd.reportNotShow();
            }
        }
    }

    @Override
    public void onAdShown() {
        DebugLog.info("BeiZisDemo", "onAdShown");
    }

    @Override
    public void onAdTick(long j) {
    }
}
