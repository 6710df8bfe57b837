/*
 * Handles the confirm-completion response on the UI thread. A non-ok response throws a
 * ResponseException carrying the server's reason. An ok response shows a toast for codes 1 to 3
 * and then reloads the repair detail.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

class MakeSureBillContinuation implements Continuation<ResponseJson, Void> {

    final MakeSureConfirmListener wrapper;

    MakeSureBillContinuation(MakeSureConfirmListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson bean = task.getResult();
        if (bean.ok()) {
            DebugLog.verbose("RepairDetailActivity", "操作成功");
            // Code 1 means the order isn't processed yet, 2 means the confirmation timed out and
            // the order counted as successful, and 3 means an unfinished top-up blocks
            // confirmation. Any other code shows no toast.
            if (1 == bean.getCodeInt()) {
                Toast.makeText(wrapper.outer.holder.activity.mContext, "订单尚未处理完成，用户暂时不能确认",
                        Toast.LENGTH_SHORT).show();
            } else if (2 == bean.getCodeInt()) {
                Toast.makeText(wrapper.outer.holder.activity.mContext, "确认超时，订单成功", Toast.LENGTH_SHORT).show();
            } else if (3 == bean.getCodeInt()) {
                Toast.makeText(wrapper.outer.holder.activity.mContext, "订单有未完成的补款,不可确认",
                        Toast.LENGTH_SHORT).show();
            }
            // The reload runs for every ok response, so the detail screen reflects the server
            // state even when confirmation was refused.
            wrapper.outer.holder.activity.loadRepairDetail(wrapper.outer.holder.activity.mId);
        } else {
            throw new ResponseException(bean.getReason());
        }
        return null;
    }
}
