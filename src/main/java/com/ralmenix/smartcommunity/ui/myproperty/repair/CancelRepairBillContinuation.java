/*
 * Handles the reply to the cancel request, and CancelRepairBillDialogListener runs it on the UI
 * thread executor. A reply that is not ok becomes a ResponseException, which faults the task.
 * Otherwise the owner's detail activity shows a cancelled tip and is finished.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 功    能:显示提示信息
 * 功    能:关闭当前页面
 */
class CancelRepairBillContinuation implements Continuation<ResponseJson, Void>{

    private final CancelRepairBillDialogListener owner;

    CancelRepairBillContinuation(CancelRepairBillDialogListener owner) {
        this.owner=owner;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson result = task.getResult();
        if (!result.ok()) throw new ResponseException(result.getReason());

        DebugLog.verbose("RepairDetailActivity", "删除成功");
        owner.activity.showTips("本报修单已取消！");
        owner.activity.finish();
        return null;
    }
}
