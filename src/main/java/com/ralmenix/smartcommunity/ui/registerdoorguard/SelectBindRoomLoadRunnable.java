/*
 * Calls the static populateRooms for the held activity whenever this runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class SelectBindRoomLoadRunnable implements Runnable {
	final SelectBindRoomActivity_ activity;

	SelectBindRoomLoadRunnable(SelectBindRoomActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SelectBindRoomActivity_.populateRooms(this.activity);
	}
}
