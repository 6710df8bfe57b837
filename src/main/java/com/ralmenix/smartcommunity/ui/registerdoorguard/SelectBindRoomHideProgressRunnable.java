package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runs callSuperHidProgress for the held activity when this runnable executes.
 */
class SelectBindRoomHideProgressRunnable implements Runnable {
	final SelectBindRoomActivity_ activity;

	SelectBindRoomHideProgressRunnable(SelectBindRoomActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SelectBindRoomActivity_.callSuperHidProgress(this.activity);
	}
}
