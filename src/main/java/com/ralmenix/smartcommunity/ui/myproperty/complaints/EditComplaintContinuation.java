/*
 * Handles the server reply to editing a complaint bill in AddComplaintsActivity. A result of "0"
 * with code 0 reports success and closes the screen. A "0" result with any other code tells the
 * user the bill is already being handled or closed, and the screen stays open. Any other result
 * shows the server's reason.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EditComplaintBillBean;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;

class EditComplaintContinuation implements Continuation<EditComplaintBillBean, Void> {

    EditComplaintContinuation(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    final AddComplaintsActivity activity;

    @Override
    public Void then(Task<EditComplaintBillBean> editComplaintBillBeanTask) throws Exception {
        if ("0".equals(editComplaintBillBeanTask.getResult().getResult())) {
            // Integer.valueOf throws on a code that is not a number, which fails this task instead
            // of showing either message.
            if (Integer.valueOf(editComplaintBillBeanTask.getResult().getCode()) != 0) {
                DebugLog.verbose(activity.TAG, "订单已在处理或已关闭，不能修改");
                Toast.makeText(activity.mContext, "订单已在处理或已关闭，不能修改", Toast.LENGTH_LONG).show();
            } else {
                DebugLog.verbose(activity.TAG, "修改成功");
                TipsToast.showIconLong(activity.mContext, "修改成功", R.drawable.tips_success);
                activity.finish();
            }
        } else {
            activity.showMsg(editComplaintBillBeanTask.getResult().getReason());
        }
        return null;
    }
}
