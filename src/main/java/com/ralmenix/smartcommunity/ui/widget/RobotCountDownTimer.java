/*
 * Counts down for a RobotAnimationView, logging whole seconds left on each tick (4500 ms logs 4)
 * and calling the view's onCountDownFinish when time runs out; the duration and tick interval come
 * from the constructor.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.util.SmartLog;

/**
 * 倒计时
 */
class RobotCountDownTimer extends CountDownTimer {

    final RobotAnimationView view;

    RobotCountDownTimer(RobotAnimationView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onFinish() {
        SmartLog.info(RobotAnimationView.TAG, "finish");
        this.view.onCountDownFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        SmartLog.info(RobotAnimationView.TAG, (millisUntilFinished / 1000) + "秒");
    }
}
