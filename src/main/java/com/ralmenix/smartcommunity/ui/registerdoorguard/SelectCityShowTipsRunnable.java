/*
 * Holds an activity and a text value so the static callSuperShowTips runs with those two values
 * when this runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class SelectCityShowTipsRunnable implements Runnable {
	final SelectCityActivity_ activity;
	final String value;

	SelectCityShowTipsRunnable(SelectCityActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		SelectCityActivity_.callSuperShowTips(this.activity, this.value);
	}
}
