/*
 * Handles interaction callbacks of a bytedance TTSplashAd and reaches SplashAdActivity through
 * SplashAdLoadListener's activity field. A click sets mIsAdsClicked, a skip or the end of the
 * countdown both call splashAdClose, and being shown is only logged.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ralmenix.smartcommunity.util.DebugLog;

class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {

    final SplashAdLoadListener outer;

    SplashAdInteractionListener(SplashAdLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int type) {
        DebugLog.info(SplashAdActivity.TAG, "onAdClicked");
        // Only the flag is set here; the activity reads it elsewhere.
        outer.activity.mIsAdsClicked = true;
    }

    @Override
    public void onAdShow(View view, int type) {
        DebugLog.info(SplashAdActivity.TAG, "onAdShow");
    }

    @Override
    public void onAdSkip() {
        DebugLog.info(SplashAdActivity.TAG, "onAdSkip");
        outer.activity.splashAdClose();
    }

    @Override
    public void onAdTimeOver() {
        DebugLog.info(SplashAdActivity.TAG, "onAdTimeOver");
        outer.activity.splashAdClose();
    }

}
