/*
 * Bolts continuation that hides the repair detail progress dialog; loadRepairDetail chains it last
 * with continueWith, so it runs after both success and failure.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object, Object> {

    final RepairDetailActivity activity;

    HideProgressContinuation(RepairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
