package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runs returnToMain for the held activity when this runnable executes.
 */
class BindTalkbackRunnable implements Runnable {
	final BindTalkbackActivity_ activity;

	BindTalkbackRunnable(BindTalkbackActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BindTalkbackActivity_.callSuperHidProgress(this.activity);
	}
}
