/*
 * Counts down the resend button on the find-password screen, showing the remaining seconds on each
 * tick and restoring the button at the end.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class FindPasswordCountDownTimer extends CountDownTimer {

	final FindPasswordActivity activity;

	FindPasswordCountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Resets the activity's last send time to 0 when the countdown ends.
		activity.lastSendTime = 0;
		activity.sendCodeButton.setText(activity.getString(R.string.get_verify_code));
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.textColor_fc9153));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Records the remaining milliseconds. Example: 42000 ms left shows "42s重新获取".
		this.activity.lastSendTime = millisUntilFinished;
		this.activity.sendCodeButton.setText((millisUntilFinished / 1000) + "s重新获取");
		this.activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.textColor_A5));
	}

}
