package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Wraps a callSuperShowMsg call and its value so it can run later.
 */
class SearchAreaShowMsgRunnable implements Runnable {
	final SearchAreaActivity_ activity;
	final String value;

	SearchAreaShowMsgRunnable(SearchAreaActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		SearchAreaActivity_.callSuperShowMsg(this.activity, this.value);
	}
}
