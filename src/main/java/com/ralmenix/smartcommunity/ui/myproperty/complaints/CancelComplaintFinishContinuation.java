/*
 * Last step of the cancel-complaint chain. It closes the activity's confirmDialog and hides the
 * progress indicator, and it returns null because no later step reads the value.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class CancelComplaintFinishContinuation implements Continuation<Object, Object> {
    final CancelComplaintClickListener listener;

    CancelComplaintFinishContinuation(CancelComplaintClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        BaseActivity.dismissCustomDialog(listener.activity.confirmDialog);
        listener.activity.hidProgress();
        return null;
    }
}
