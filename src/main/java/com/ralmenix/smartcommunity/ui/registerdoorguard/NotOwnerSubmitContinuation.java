/*
 * Last step of the sub-account apply chain: hides the progress indicator and re-enables the submit
 * button, whether the request succeeded or failed, then returns null.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class NotOwnerSubmitContinuation implements Continuation<Object, Object> {
	final NotOwnerIdentityVerifyActivity activity;

	NotOwnerSubmitContinuation(NotOwnerIdentityVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object then(Task<Object> task) throws Exception {
		this.activity.hidProgress();
		this.activity.positiveButton.setEnabled(true);
		return null;
	}
}
