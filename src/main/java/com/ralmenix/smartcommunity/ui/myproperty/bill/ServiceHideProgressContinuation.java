/*
 * Hides the bill service activity's progress indicator once the preceding task ends, whatever its
 * result.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

class ServiceHideProgressContinuation implements Continuation<Object,Object> {
    final BillServiceActivity activity;

    ServiceHideProgressContinuation(BillServiceActivity a){
        activity = a;
    }
    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
