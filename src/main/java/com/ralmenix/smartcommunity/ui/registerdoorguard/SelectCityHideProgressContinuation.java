/*
 * Final step of a SelectCityActivity request chain: hides the progress indicator whatever the
 * task's outcome and returns null.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class SelectCityHideProgressContinuation implements Continuation<Object, Object> {
	final SelectCityActivity activity;

	SelectCityHideProgressContinuation(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object then(Task<Object> task) throws Exception {
		this.activity.hidProgress();
		return null;
	}
}
