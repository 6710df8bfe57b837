/*
 * Drives the resend countdown on the change-phone send button. Each tick stores the remaining
 * milliseconds in lastSendTime and shows the seconds left. Finishing resets lastSendTime to 0,
 * restores the get-code text and re-enables the button.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class ChangePhoneCountDownTimer extends CountDownTimer {
    final ChangePhoneActivity activity;

    ChangePhoneCountDownTimer(ChangePhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.lastSendTime = 0;
        activity.sendCodeButton.setText(activity.getString(R.string.get_verify_code));
        activity.sendCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.lastSendTime = millisUntilFinished;
        // Integer division drops the fraction, so 59500 ms left shows as 59s.
        activity.sendCodeButton.setText(millisUntilFinished / 1000 + "s重新发送");
    }
}
