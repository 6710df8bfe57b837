/*
 * Turns a property-fee detail query result into fragment state: a reply that is not ok becomes a
 * ResponseException carrying its reason, and an ok reply's detail goes to the fragment's
 * bindFeeDetail.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class ManageFeeQueryContinuation implements Continuation<QueryPropertyFeeDetailUnit, Void> {
    final ManageFeeDetailFragment fragment;

    ManageFeeQueryContinuation(ManageFeeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<QueryPropertyFeeDetailUnit> task) throws Exception {
        QueryPropertyFeeDetailUnit result = task.getResult();
        // Throwing here faults the task this continuation produces and skips binding, so later
        // steps in the Bolts chain see the error instead of a value.
        if (!result.ok()) {
            throw new ResponseException(result.getReason());
        }
        DebugLog.debug("ManageFeeDetailFragment", "查询成功");
        fragment.bindFeeDetail(result.getDetail());
        return null;
    }
}
