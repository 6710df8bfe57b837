/*
 * Passes splash-ad SDK callbacks to SplashAdActivity. Dismissal closes the splash, an error
 * reports the failure before logging it, and a loaded ad is shown in the activity's mAdsFl
 * container. Exposure and show are only logged, and click and skip do nothing.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.splash.SplashADListener;
import com.ralmenix.smartcommunity.util.DebugLog;

class SplashAdEventListener implements SplashADListener {
    final SplashAdActivity activity;
    SplashAdEventListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADDismissed() {
        activity.splashAdClose();
    }

    @Override
    public void onADError(ADError adError) {
        activity.loadSplashAdFail();
        DebugLog.info(SplashAdActivity.TAG, "onRachelleADError--" + adError.toString());
    }

    @Override
    public void onADExposure() {
        DebugLog.info(SplashAdActivity.TAG, "onRachelleADExposure");
    }

    @Override
    public void onADLoaded() {
        DebugLog.info(SplashAdActivity.TAG, "onRachelleADLoaded");
        // The ad is shown only after it has loaded, through the loader the activity holds.
        activity.rachelleAdSplashAdLoader.show(activity.mAdsFl);
    }

    @Override
    public void onADShow() {
        DebugLog.info(SplashAdActivity.TAG, "onRachelleADShow");
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADSkip() {
    }
}
