package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Wraps a showEmptyView call and its value so it can run later.
 */
class SearchAreaRunnable implements Runnable {
	final SearchAreaActivity_ activity;
	final String value;

	SearchAreaRunnable(SearchAreaActivity_ activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		SearchAreaActivity_.callSuperShowMsg(this.activity, this.value);
	}
}
