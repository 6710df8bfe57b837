/*
 * Drives the registration screen's get-code button during the resend wait. Each tick stores the
 * remaining milliseconds in the activity's registerTime and shows the whole seconds left. The
 * finish sets registerTime to 0 and restores the button's default text, enabled state and color.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterUserActivity activity;

    RegisterCountDownTimer(RegisterUserActivity activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.registerTime = 0;
        activity.getVerifyCodeBtn.setText(activity.getString(R.string.text_send_code));
        activity.getVerifyCodeBtn.setEnabled(true);
        activity.getVerifyCodeBtn.setTextColor(activity.getResources().getColor(R.color.textColor_fc9153));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.registerTime = millisUntilFinished;
        // Integer division truncates, so 59,500 ms left shows as 59s.
        activity.getVerifyCodeBtn.setText(millisUntilFinished / 1000 + "s重新获取");
        activity.getVerifyCodeBtn.setTextColor(activity.getResources().getColor(R.color.textColor_A5));
    }
}
