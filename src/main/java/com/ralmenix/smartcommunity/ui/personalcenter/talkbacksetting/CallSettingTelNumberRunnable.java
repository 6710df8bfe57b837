package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

/**
 * Runnable that passes the number stored at construction to the activity's handleTelNumber when
 * run.
 */
class CallSettingTelNumberRunnable implements Runnable {

    final CallSettingActivity_ activity;
	final String telNumber;

	CallSettingTelNumberRunnable(CallSettingActivity_ activity, String telNumber) {
		this.activity = activity;
		this.telNumber = telNumber;
	}

	public void run() {
        activity.handleTelNumber(telNumber);
	}
}
