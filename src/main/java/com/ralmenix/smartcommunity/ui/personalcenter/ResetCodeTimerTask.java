package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.R;

/**
 * Cancels any running countdown and restores the send-code button's label and enabled state. It
 * touches views, so it must run on the UI thread.
 */
class ResetCodeTimerTask implements Runnable {

    final SendVerifyCodeContinuation continuation;

    ResetCodeTimerTask(SendVerifyCodeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        if (continuation.activity.countDownTimer != null) {
            continuation.activity.countDownTimer.cancel();
        }
        continuation.activity.sendCodeButton.setText(continuation.activity.getString(R.string.get_verify_code));
        continuation.activity.sendCodeButton.setEnabled(true);
    }
}
