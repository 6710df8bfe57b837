/*
 * Handles an electricity fee detail reply. A reply that is not ok becomes a ResponseException
 * carrying its reason, which faults the task for later continuations. An ok reply's detail is
 * bound into the electricity fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryPowerFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class QueryPowerFeeContinuation implements Continuation<QueryPowerFeeDetailUnit, Void> {
    final ElectricityFeeDetailFragment fragment;

    QueryPowerFeeContinuation(ElectricityFeeDetailFragment f){
        fragment = f;
    }
    @Override
    public Void then(Task<QueryPowerFeeDetailUnit> task) throws Exception {
        QueryPowerFeeDetailUnit unit = task.getResult();
        // bindData sets views, so the caller must run this on the UI thread.
        if(!unit.ok())
            throw new ResponseException(unit.getReason());

        // Reached only for ok replies, so bindData never receives a failed reply's detail.
        DebugLog.verbose("ElectricityFeeDetailFragment", "查询成功");
        // 解析数据

        fragment.bindData(unit.getDetail());
        return null;
    }
}
