/*
 * Handles the cancel-order response on the UI thread. A non-ok response throws the server's
 * reason, so the failure continuation later in the chain reports it. An ok response reloads the
 * repair detail for the activity's mId.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

class CancelRepairContinuation implements Continuation<ResponseJson, Void> {

    final CancelRepairConfirmListener wrapper;

    CancelRepairContinuation(CancelRepairConfirmListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson bean = task.getResult();
        if (bean.ok()) {
            DebugLog.verbose("RepairDetailActivity", "操作成功");
            // Code 1 shows a toast saying staff are already assigned and the order can't be
            // cancelled; the detail is still reloaded for every ok response, whatever the code.
            if (1 == bean.getCodeInt()) {
                Toast.makeText(wrapper.outer.holder.activity.mContext, "已分配人员，无法取消，\n请重新操作!", Toast.LENGTH_SHORT).show();
            }
            wrapper.outer.holder.activity.loadRepairDetail(wrapper.outer.holder.activity.mId);
        } else {
            throw new ResponseException(bean.getReason());
        }
        return null;
    }
}
