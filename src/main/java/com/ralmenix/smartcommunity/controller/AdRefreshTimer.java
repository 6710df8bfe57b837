/*
 * One-shot timer that, on expiry, reports ad counts through its AppAdvsController and starts the
 * next report timer for 2 × 3,600,000 = 7,200,000 ms, so reporting repeats every two hours.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.util.DebugLog;

class AdRefreshTimer extends CountDownTimer {
    final AppAdvsController owner;

    AdRefreshTimer(AppAdvsController appAdvsController, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = appAdvsController;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        DebugLog.error("AppAdvsController", "--- onFinish ---");
        owner.reportAdvCounts();
        owner.startReportTimer(2 * 3600000);
    }
}
