/*
 * A Bolts continuation that unpacks a property-services query for PropertyServicesActivity. A
 * failed response becomes a ResponseException, which faults the resulting task for later
 * continuations; a good one hands the free and chargeable service lists to the activity.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.util.DebugLog;

class PropertyServicesCallback implements Continuation<QueryPropertyServices, Void> {
    final PropertyServicesActivity activity;

    PropertyServicesCallback(PropertyServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryPropertyServices> task) throws Exception {
        QueryPropertyServices result = task.getResult();
        // Throwing instead of returning sends the error down the task chain and leaves the
        // activity untouched.
        if (!result.ok()) {
            throw new ResponseException(result.getReason());
        } else {
            DebugLog.verbose("PropertyServicesActivity", "查询成功");
            activity.showFreeServices(result.getFreeServiceList());
            activity.showChargeServices(result.getChargeServiceList());
        }
        return null;
    }
}
