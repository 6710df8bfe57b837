/*
 * Counts down the resend wait for a verification code on ChangePasswordActivity. While counting,
 * the remaining milliseconds are kept in lastSendTime and the button shows whole seconds left. On
 * finish, lastSendTime returns to 0 and the button gets back its label, enabled state and color.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final ChangePasswordActivity activity;

    VerifyCodeCountDownTimer(ChangePasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.lastSendTime = 0;
        this.activity.sendCodeButton.setText(this.activity.getString(R.string.get_verify_code));
        this.activity.sendCodeButton.setEnabled(true);
        this.activity.sendCodeButton.setTextColor(this.activity.getResources().getColor(R.color.textColor_fc9153));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.lastSendTime = millisUntilFinished;
        // Integer division drops the fraction: 59400 ms left shows "59s重新获取".
        this.activity.sendCodeButton.setText(millisUntilFinished / 1000 + "s重新获取");
        this.activity.sendCodeButton.setTextColor(this.activity.getResources().getColor(R.color.textColor_A5));
    }
}
