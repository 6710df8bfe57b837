/*
 * Holds an activity and a message so the static callSuperShowMsg runs with those two values when
 * this runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class SelectCityShowMsgRunnable implements Runnable {
	final SelectCityActivity_ activity;
	final String value;

	SelectCityShowMsgRunnable(SelectCityActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		SelectCityActivity_.callSuperShowMsg(this.activity, this.value);
	}
}
