/*
 * Drives the get-code button label while a resend is blocked, writing straight to the activity's
 * getCodeButton field; onFinish restores the label and enables the button again.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class ResendCodeTimer extends CountDownTimer {
    final OpenExtensionActivity activity;

    ResendCodeTimer(OpenExtensionActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms left shows as 59s.
        activity.getCodeButton.setText(millisUntilFinished / 1000 + "s重新获取");
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText(activity.getString(R.string.get_verify_code));
        activity.getCodeButton.setEnabled(true);
    }
}
