/*
 * Reads the server reply to a cancel request. A reply that is not ok becomes a ResponseException,
 * so the task fails. Otherwise the code field decides between closing the detail screen with a tip
 * and showing a toast that says the complaint can no longer be cancelled.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class CancelComplaintResultContinuation implements Continuation<ResponseJson, Void> {
    final CancelComplaintClickListener listener;

    CancelComplaintResultContinuation(CancelComplaintClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson response = task.getResult();
        if (!response.ok()) {
            // Throwing here faults the task, so the continueWith steps that follow in the chain
            // receive the exception instead of a result.
            throw new ResponseException(response.getReason());
        } else {
            DebugLog.debug(listener.activity.TAG, "提交成功！");
            // Codes other than 0 and 1 fall through with no message, and the screen stays open
            // unchanged.
            switch (response.getCodeInt()) {
                case 0: //可进行操作
                    DebugLog.debug(listener.activity.TAG, "取消成功");
                    listener.activity.showTips("本投诉已撤销！");
                    listener.activity.finish();
                    break;
                case 1: //不可操作
                    Toast.makeText(listener.activity.mContext, "订单已在处理或已关闭，不能取消！", Toast.LENGTH_LONG).show();
                    break;
            }
        }
        return null;
    }
}
