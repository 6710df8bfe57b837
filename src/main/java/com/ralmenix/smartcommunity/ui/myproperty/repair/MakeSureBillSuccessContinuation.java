/*
 * Finishes a confirm-bill request on the UI thread. A response that is not ok becomes a
 * ResponseException with the server's reason; an ok response may show a toast for its code, then
 * reloads the bill list from page 1.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class MakeSureBillSuccessContinuation implements Continuation<ResponseJson, Void> {
    final MakeSureBillConfirmListener parent;

    MakeSureBillSuccessContinuation(MakeSureBillConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson response = task.getResult();
        if (response.ok()) {
            //操作成功
            DebugLog.verbose(parent.activity.TAG, "操作成功");
            //处理部分错误代码
            if (1 == response.getCodeInt()) {
                // Code 1 means the bill isn't finished so the user can't confirm, 2 means
                // confirmation timed out and the bill succeeded, and 3 means an unfinished
                // supplementary payment blocks it. Any other code shows no toast.
                Toast.makeText(parent.activity.mContext, "订单尚未处理完成，用户暂时不能确认", Toast.LENGTH_SHORT).show();
            } else if (2 == response.getCodeInt()) {
                Toast.makeText(parent.activity.mContext, "确认超时，订单成功", Toast.LENGTH_SHORT).show();
            } else if (3 == response.getCodeInt()) {
                Toast.makeText(parent.activity.mContext, "订单有未完成的补款,不可确认", Toast.LENGTH_SHORT).show();
            }
            // The list reloads for every ok code, including 1 to 3.
            parent.activity.pageIndex = 1;
            parent.activity.queryBills(20, parent.activity.pageIndex, parent.activity.statusDropDown.getText().toString(), parent.activity.dateText.getText().toString());
        } else {
            throw new ResponseException(response.getReason());
        }
        return null;
    }
}
