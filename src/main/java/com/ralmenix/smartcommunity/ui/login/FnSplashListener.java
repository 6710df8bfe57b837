/*
 * Passes the fn splash SDK's callbacks on to SplashAdActivity. Every callback is logged under the
 * activity's tag. Only an error or a close ends the splash, through loadSplashAdFail or
 * splashAdClose, and both of those finish the activity via afterAdsLoad.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.fn.sdk.api.splash.FnSplashAdListener;
import com.ralmenix.smartcommunity.util.DebugLog;

class FnSplashListener implements FnSplashAdListener {

    final SplashAdActivity activity;

    FnSplashListener(SplashAdActivity splashAdActivity) {
        this.activity = splashAdActivity;
    }

    @Override
    public void onLoaded() {
        DebugLog.error(SplashAdActivity.TAG, "onLoaded");
    }

    @Override
    public void onError(int code, String message, String thirdCodeDetail) {
        DebugLog.error(SplashAdActivity.TAG, String.format("error [%d - %s]", code, message) + "- detail:" + thirdCodeDetail);
        // Records status 2 and finishes the splash screen, so a failed load does not leave the
        // user stuck on it.
        activity.loadSplashAdFail();
    }

    @Override
    public void onExposure() {
        DebugLog.error(SplashAdActivity.TAG, "onExposure");
    }

    @Override
    public void onClick() {
        DebugLog.error(SplashAdActivity.TAG, "onClick");
    }

    @Override
    public void onClose() {
        DebugLog.error(SplashAdActivity.TAG, "colose");
        activity.splashAdClose();
    }
}
