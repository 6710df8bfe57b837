/*
 * Hides the bill details activity's progress indicator once the preceding task ends, whatever its
 * result.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object,Object> {
    final BillDetailsActivity activity;

    HideProgressContinuation(BillDetailsActivity a){
        activity = a;
    }
    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
