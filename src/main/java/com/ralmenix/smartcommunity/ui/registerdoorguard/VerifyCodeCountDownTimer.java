/*
 * Countdown for the verification-code button on PhoneOwnerBindTalkbackActivity. Each tick greys
 * the button text, shows the remaining whole seconds and stores the remaining time in
 * lastClickTime. On finish it resets lastClickTime to 0 and restores the button's label, enabled
 * state and colour.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final PhoneOwnerBindTalkbackActivity activity;

    VerifyCodeCountDownTimer(PhoneOwnerBindTalkbackActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.activity.lastClickTime = 0L;
        this.activity.getCodeButton.setText(this.activity.getString(R.string.get_verify_code));
        this.activity.getCodeButton.setEnabled(true);
        this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.textColor_fc9153));
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.activity.lastClickTime = millisUntilFinished;
        this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.textColor_A5));
        // Integer division truncates, so 59500 ms left shows 59s followed by the retry text.
        this.activity.getCodeButton.setText((millisUntilFinished / 1000) + "s重新获取");
    }
}
