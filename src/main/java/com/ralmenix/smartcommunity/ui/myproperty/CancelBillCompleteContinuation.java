/*
 * Continuation that hides the activity's progress indicator when the preceding task ends, without
 * reading the task's result or failure.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import bolts.Continuation;
import bolts.Task;

class CancelBillCompleteContinuation implements Continuation<Object, Object> {

	final CancelBillActivity activity;
	
	CancelBillCompleteContinuation(CancelBillActivity activity_) {
		activity = activity_;
	}

	@Override
	public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
	}
}
