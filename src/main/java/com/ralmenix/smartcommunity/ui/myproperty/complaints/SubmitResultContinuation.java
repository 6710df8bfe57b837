/*
 * Reads the reply to a new-complaint submission. A result other than the string "0" shows the
 * server's reason as a message. Otherwise the code decides between a success tip that closes the
 * form and a toast saying the property offers no complaint service.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.AddComplaintBillBean;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;

class SubmitResultContinuation implements Continuation<AddComplaintBillBean, Void> {
    final AddComplaintsActivity activity;

    SubmitResultContinuation(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<AddComplaintBillBean> task) throws Exception {
        AddComplaintBillBean response = task.getResult();
        // Comparing in this order also treats a null result as failure. A failure is shown, not
        // thrown, so the task still completes normally for later steps.
        if (!"0".equals(response.getResult())) {
            activity.showMsg(task.getResult().getReason());
        } else {
            // 进一步根据可操作code判断请求是否成功
            switch (response.getCodeInt()) {
                case 0: //可进行操作
                    DebugLog.debug(activity.TAG, "提交成功");
                    TipsToast.makeSimpleTips(activity, "提交成功", R.drawable.tips_success);
                    activity.finish();
                    break;
                case 1: //不可操作
                    Toast.makeText(activity.mContext, "抱歉，该物业暂未提供投诉服务", Toast.LENGTH_LONG).show();
                    break;
            }
        }
        return null;
    }
}
