/*
 * CountDownTimer that drives the fragment's getVerifyCodeButton. Each tick greys the text and
 * shows the whole seconds left, and finishing restores the send-code label, the textColor_fc9153
 * colour and the enabled state. Duration and tick interval come from the constructor.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class CodeCountDownTimer extends CountDownTimer {
    final AccountLoginFragment fragment;

    CodeCountDownTimer(AccountLoginFragment fragment, long millisInFuture, long
            countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.getVerifyCodeButton.setText(fragment.getString(R.string.text_send_code));
        fragment.getVerifyCodeButton.setEnabled(true);
        fragment.getVerifyCodeButton.setTextColor(fragment.getResources().getColor(R.color.textColor_fc9153));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.getVerifyCodeButton.setTextColor(fragment.getResources().getColor(R.color.textColor_A5));
        // Integer division truncates, so 59400 ms left shows "59s" before the suffix, and 999 ms
        // shows "0s".
        fragment.getVerifyCodeButton.setText(millisUntilFinished / 1000 + "s重新获取");
    }
}
