/*
 * Countdown that writes the remaining seconds on a button while it runs, then restores the
 * get-verify-code label and re-enables the button when it finishes.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.ralmenix.smartcommunity.R;

final class VerifyCodeTimer extends CountDownTimer {

    final Button button;
    final Context context;

    VerifyCodeTimer(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onFinish() {
        button.setText(context.getString(R.string.get_verify_code));
        button.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds the seconds down, so 59999 ms left shows as 59s.
        button.setText((millisUntilFinished / 1000) + "s重新获取");
    }
}
