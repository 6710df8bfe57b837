/*
 * Drives the resend countdown on the fragment's get-code button. Each tick stores the milliseconds
 * left in remainingTime and shows whole seconds; finishing zeroes the count, restores the label
 * and re-enables the button.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.os.CountDownTimer;

class CodeCountdownTimer extends CountDownTimer {
    final AppFragment fragment;

    CodeCountdownTimer(AppFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        this.fragment.remainingTime = 0;
        this.fragment.getCodeButton.setText("获取验证码");
        this.fragment.getCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.fragment.remainingTime = millisUntilFinished;
        // Integer division truncates, so 59,500 ms shows as 59s.
        this.fragment.getCodeButton.setText((millisUntilFinished / 1000) + "s重新获取");
    }
}
