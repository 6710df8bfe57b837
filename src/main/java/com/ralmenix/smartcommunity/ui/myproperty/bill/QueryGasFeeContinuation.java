/*
 * Handles a gas fee detail reply. A reply that is not ok becomes a ResponseException with its
 * reason, which faults the task. An ok reply's detail is bound into the gas fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryGasFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class QueryGasFeeContinuation implements Continuation<QueryGasFeeDetailUnit, Void> {
    final GasFeeDetailFragment fragment;

    QueryGasFeeContinuation(GasFeeDetailFragment f){
        fragment = f;
    }
    @Override
    public Void then(Task<QueryGasFeeDetailUnit> task) throws Exception {
        // The result is read without a null check, so the preceding request must have produced a
        // reply object.
        QueryGasFeeDetailUnit detailUnit = task.getResult();
        if(!detailUnit.ok())
            throw new ResponseException(detailUnit.getReason());

        // Logged only after the ok check, so a failed reply never reaches bindData.
        DebugLog.verbose("GasFeeDetailFragment", "查询成功");
        // 解析数据
        fragment.bindData(detailUnit.getDetail());
        return null;
    }
}
