/*
 * Counts down the clip length on PlayAudioAcitity's tipsView. It writes the whole seconds left on
 * each tick and "0s" when the time runs out.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.os.CountDownTimer;

/**
 * 录音倒计时
 * 
 */
class RecordCountDownTimer extends CountDownTimer {

	final PlayAudioAcitity activity;
	
	RecordCountDownTimer(PlayAudioAcitity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.tipsView.setText("0s");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 14999 ms shows "14s".
		long time = millisUntilFinished / 1000;
		activity.tipsView.setText(time + "s");
	}
}
