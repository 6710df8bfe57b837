package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runs uncheckAllRooms for the held activity when this runnable executes.
 */
class SelectBindRoomRunnable implements Runnable {
	final SelectBindRoomActivity_ activity;

	SelectBindRoomRunnable(SelectBindRoomActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SelectBindRoomActivity_.callSuperHidProgress(this.activity);
	}
}
