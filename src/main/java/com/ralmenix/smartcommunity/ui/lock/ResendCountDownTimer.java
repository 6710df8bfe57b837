/*
 * Countdown that runs while the unlock screen is locked after too many wrong patterns. On each
 * tick it shows the seconds left in the tip text. When it finishes it re-enables the pattern view
 * and resets the error counter.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.graphics.Color;
import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final StartResendTimerRunnable starter;

    ResendCountDownTimer(StartResendTimerRunnable startResendTimerRunnable, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.starter = startResendTimerRunnable;
    }

    @Override
    public void onFinish() {
      this.starter.activity.lockPatternView.setEnabled(true);
      this.starter.activity.errorCount = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Subtracting one makes the text read one second lower. For example, 30001 ms left gives 30
      // - 1 = 29, and anything under 2000 ms gives 0 or less, which shows the draw prompt and
      // resets the colour to white.
      int secondsCountDown = (int)(millisUntilFinished / 1000L) - 1;
      if (secondsCountDown > 0) {
        this.starter.activity.tipText.setText(secondsCountDown + " 秒后重试");
      } else {
        this.starter.activity.tipText.setText("请绘制手势密码");

        this.starter.activity.tipText.setTextColor(Color.WHITE);
      }
    }
  }
