/*
 * Holds an activity and a message so that the static callSuperShowMsg runs with exactly those two
 * values whenever this runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class BindTalkbackShowMsgRunnable implements Runnable {
	final BindTalkbackActivity_ activity;
	final String value;

	BindTalkbackShowMsgRunnable(BindTalkbackActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		BindTalkbackActivity_.callSuperShowMsg(this.activity, this.value);
	}
}
