/*
 * Continuation that hides the activity's progress indicator when the preceding task ends, without
 * reading the task's result.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import bolts.Continuation;
import bolts.Task;

class CancelBillFinishContinuation implements Continuation<Object, Object> {

	final CancelBillActivity activity;
	
	CancelBillFinishContinuation(CancelBillActivity activity_) {
		activity = activity_;
	}

	@Override
	public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
	}
}
