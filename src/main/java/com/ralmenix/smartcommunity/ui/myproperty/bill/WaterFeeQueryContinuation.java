/*
 * Continuation for a water-fee detail query: a reply that is not ok is rethrown as a
 * ResponseException with the server's reason, and an ok reply's detail is bound into the owning
 * fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryWaterFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class WaterFeeQueryContinuation implements Continuation<QueryWaterFeeDetailUnit, Void> {
    final WaterFeeDetailFragment fragment;

    WaterFeeQueryContinuation(WaterFeeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<QueryWaterFeeDetailUnit> task) throws Exception {
        QueryWaterFeeDetailUnit result = task.getResult();
        // The exception faults the resulting task, so bindFeeDetail runs only for ok replies and
        // later steps in the chain receive the failure.
        if (!result.ok()) {
            throw new ResponseException(result.getReason());
        }
        DebugLog.debug("WaterFeeDetailFragment", "查询成功");
        fragment.bindFeeDetail(result.getDetail());
        return null;
    }
}
