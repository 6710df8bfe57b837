/*
 * Drives CountDownBaseDialog's countdown by truncating each tick to whole seconds and passing them
 * to onCountdown. At one second left it reports that second, then posts DialogTickRunnable 900 ms
 * later to send the finished call. onFinish does nothing.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.os.CountDownTimer;
import android.os.Handler;

class DialogCountDownTimer extends CountDownTimer {

    final CountDownBaseDialog dialog;

    DialogCountDownTimer(CountDownBaseDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        int time = (int) (millisUntilFinished / 1000);

        if (time == 0) return;
        if (time == 1) {
            dialog.onCountdown(false, time);
            // 最后一秒稍后通知倒计时结束
            new Handler().postDelayed(new DialogTickRunnable(this), 900);
        } else {

            dialog.onCountdown(false, time);
        }
    }

    @Override
    public void onFinish() {
    }

}
