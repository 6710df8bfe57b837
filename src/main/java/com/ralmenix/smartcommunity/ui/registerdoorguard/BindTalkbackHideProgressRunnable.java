package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runs callSuperHidProgress for the held activity when this runnable executes.
 */
class BindTalkbackHideProgressRunnable implements Runnable {
	final BindTalkbackActivity_ activity;

	BindTalkbackHideProgressRunnable(BindTalkbackActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BindTalkbackActivity_.callSuperHidProgress(this.activity);
	}
}
