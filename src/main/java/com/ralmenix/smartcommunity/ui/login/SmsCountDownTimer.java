/*
 * Countdown for the SMS login fragment's get-code button: each tick greys the button text and
 * shows the whole seconds left, and finishing resets the button.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class SmsCountDownTimer extends CountDownTimer {

    final SMSLoginFragment fragment;


    SmsCountDownTimer(SMSLoginFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.resetGetCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        fragment.getCodeButton.setTextColor(fragment.getResources().getColor(R.color.textColor_A5));
        // Integer division truncates, e.g. 59,800 ms left shows 59s.
        fragment.getCodeButton.setText((millisUntilFinished / 1000) + "s重新获取");
    }
}
