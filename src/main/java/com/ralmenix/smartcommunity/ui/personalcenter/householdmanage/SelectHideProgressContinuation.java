/*
 * Bolts continuation used as the last step of loadRooms. It ignores how the earlier steps ended
 * and hides the progress indicator shown there.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

class SelectHideProgressContinuation implements Continuation<Object, Object> {
    final SelectHouseActivity activity;

    SelectHideProgressContinuation(SelectHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
