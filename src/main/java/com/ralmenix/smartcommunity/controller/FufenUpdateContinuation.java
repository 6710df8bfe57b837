/*
 * Continuation that copies the latest total fufen and remaining count from a server response into
 * the owner's fields.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.GetSumFufenAndSubNumRsp;
import com.ralmenix.smartcommunity.util.DebugLog;

class FufenUpdateContinuation implements Continuation<GetSumFufenAndSubNumRsp, Void> {
    final PrizeAwardManager owner;

    FufenUpdateContinuation(PrizeAwardManager owner) {
        this.owner = owner;
    }

    @Override
    public Void then(Task<GetSumFufenAndSubNumRsp> task) throws Exception {
        GetSumFufenAndSubNumRsp result = task.getResult();
        // A null response, or one that is not ok, leaves the owner's previous values in place and
        // logs nothing.
        if (result != null && result.ok()) {
            owner.totalFufen = result.getTotalFufen();
            owner.surplusNum = result.getSubCount();
            DebugLog.info(PrizeAwardManager.TAG, "- 拿到最新总福分和剩余次数 -");
        }
        return null;
    }
}
