/*
 * Forwards Baidu splash-ad callbacks to the owning SplashAdActivity. A dismissal calls
 * splashAdClose and a failure calls loadSplashAdFail. Being shown sets mIsLoadAdStatus to 1, a
 * click sets mIsAdsClicked, and the loaded callback does nothing.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.text.TextUtils;

import com.baidu.mobads.SplashAdListener;
import com.ralmenix.smartcommunity.util.DebugLog;

class BaiduSplashAdListener implements SplashAdListener {

    final SplashAdActivity activity;

    BaiduSplashAdListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADLoaded() {
    }

    @Override
    public void onAdDismissed() {
        DebugLog.info(SplashAdActivity.TAG, "onAdClosed");
        activity.splashAdClose();
    }

    @Override
    public void onAdFailed(String msg) {
        // A null or empty failure message is not logged, but loadSplashAdFail is still called.
        if (!TextUtils.isEmpty(msg)) {
            DebugLog.info(SplashAdActivity.TAG, msg);
        }
        activity.loadSplashAdFail();
    }

    @Override
    public void onAdPresent() {
        // The status is set here on presentation, not in onADLoaded, so loading alone leaves it
        // unchanged.
        activity.mIsLoadAdStatus = 1;
        DebugLog.info(SplashAdActivity.TAG, "onAdShown mIsLoadAdStatus" + activity.mIsLoadAdStatus);
    }

    @Override
    public void onAdClick() {
        DebugLog.info(SplashAdActivity.TAG, "onAdClick");
        activity.mIsAdsClicked = true;
    }
}
