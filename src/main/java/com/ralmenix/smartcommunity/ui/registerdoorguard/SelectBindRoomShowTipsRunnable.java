/*
 * Holds an activity and a text value so that the static callSuperShowTips runs with exactly those
 * two values whenever this runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class SelectBindRoomShowTipsRunnable implements Runnable {
	final SelectBindRoomActivity_ activity;
	final String value;

	SelectBindRoomShowTipsRunnable(SelectBindRoomActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		SelectBindRoomActivity_.callSuperShowTips(this.activity, this.value);
	}
}
