/*
 * Last step of the refund request chain: it hides the refund screen's progress indicator after
 * either success or failure, because continueWith runs in both cases.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import bolts.Continuation;
import bolts.Task;

class RefundHideProgress implements Continuation<Object,Object> {
    final RefundActivity activity;

    RefundHideProgress(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        this.activity.hidProgress();
        return null;
    }
}
