/*
 * Last link of the cancel-bill task chain: it ignores the preceding task's result or fault and
 * hides progress on the activity held by the owning listener.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

/**
 * 功    能:隐藏进度条
 */
class HideRepairDetailProgressContinuation implements Continuation<Object, Object> {

    private final CancelRepairBillDialogListener owner;

    HideRepairDetailProgressContinuation(CancelRepairBillDialogListener owner) {
        this.owner=owner;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        owner.activity.hidProgress();
        return null;
    }
}
