/*
 * Counts down one banner refresh interval for GameActivity and then calls showAd with the
 * activity's current ad settings. showAd restarts the activity's refresh timer, so the refresh
 * keeps repeating until the timer is cancelled.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.util.DebugLog;

class RefreshCountDownTimer extends CountDownTimer {
    private final GameActivity activity;

    RefreshCountDownTimer(GameActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        DebugLog.error(GameActivity.TAG, "===ww- 广告每隔" + activity.bannerRefreshSec + "s刷新");
        activity.showAd(activity.thirdAdPic, activity.adSlotPic);
    }
}
