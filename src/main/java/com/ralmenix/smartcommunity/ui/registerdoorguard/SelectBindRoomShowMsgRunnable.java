/*
 * Holds an activity and a message so that the static callSuperShowMsg runs with exactly those two
 * values whenever this runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class SelectBindRoomShowMsgRunnable implements Runnable {
	final SelectBindRoomActivity_ activity;
	final String value;

	SelectBindRoomShowMsgRunnable(SelectBindRoomActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		SelectBindRoomActivity_.callSuperShowMsg(this.activity, this.value);
	}
}
