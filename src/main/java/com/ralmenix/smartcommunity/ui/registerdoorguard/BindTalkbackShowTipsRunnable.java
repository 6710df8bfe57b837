/*
 * Holds an activity and a text value so that the static callSuperShowTips runs with exactly those
 * two values whenever this runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class BindTalkbackShowTipsRunnable implements Runnable {
	final BindTalkbackActivity_ activity;
	final String value;

	BindTalkbackShowTipsRunnable(BindTalkbackActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		BindTalkbackActivity_.callSuperShowTips(this.activity, this.value);
	}
}
