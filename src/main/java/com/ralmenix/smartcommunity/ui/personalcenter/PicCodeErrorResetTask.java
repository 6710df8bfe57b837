/*
 * Stops any running countdown on the activity and puts sendCodeButton back to its get_verify_code
 * text, enabled. SendVerifyCodeContinuation queues it with runOnUiThread after a picture-code
 * error.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.R;

class PicCodeErrorResetTask implements Runnable {

    final SendVerifyCodeContinuation continuation;
    PicCodeErrorResetTask(SendVerifyCodeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        // countDownTimer is null until some countdown has been made, so it is cancelled only when
        // present.
        if (continuation.activity.countDownTimer != null) {
            continuation.activity.countDownTimer.cancel();
        }
        continuation.activity.sendCodeButton.setText(continuation.activity.getString(R.string.get_verify_code));
        continuation.activity.sendCodeButton.setEnabled(true);
    }
}
