package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

/**
 * Runnable that calls refreshList on the stored activity, handing the list rebuild back as a task.
 */
class CallSettingRefreshRunnable implements Runnable {

    final CallSettingActivity_ activity;

	CallSettingRefreshRunnable(CallSettingActivity_ activity) {
		this.activity = activity;
	}

	public void run() {
        activity.refreshList();
    }
}
