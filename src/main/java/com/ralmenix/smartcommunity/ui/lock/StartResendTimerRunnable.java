/*
 * Starts the lockout on the unlock screen: it clears and disables the pattern view, then starts a
 * countdown.
 */
package com.ralmenix.smartcommunity.ui.lock;

class StartResendTimerRunnable implements Runnable {
    final UnlockGesturePasswordActivity activity;

    StartResendTimerRunnable(UnlockGesturePasswordActivity unlockGesturePasswordActivity) {
      this.activity = unlockGesturePasswordActivity;
    }

    @Override
    public void run() {
      this.activity.lockPatternView.clearPattern();
      this.activity.lockPatternView.setEnabled(false);
      // 30001 ms with 1000 ms ticks gives about thirty ticks; the extra millisecond lets the first
      // tick show 29.
      this.activity.countDownTimer = new ResendCountDownTimer(this, 30001L, 1000L);
      this.activity.countDownTimer.start();
    }
  }
