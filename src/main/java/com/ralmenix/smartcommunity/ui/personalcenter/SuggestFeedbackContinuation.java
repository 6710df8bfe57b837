/*
 * Checks the feedback submission reply. When it is not ok, a toast says sending feedback failed
 * and the task is faulted with a ResponseException that holds the server's reason. An ok reply
 * returns null with no message.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class SuggestFeedbackContinuation implements Continuation<ResponseJson, Void> {
    final SuggestFeedbackActivity activity;

    SuggestFeedbackContinuation(SuggestFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson jsonObject = task.getResult();
        if (!jsonObject.ok()) {
            // The toast uses the application context rather than the activity.
            ToastUtil.show(activity.getApplicationContext(), "发送意见反馈失败！");
            throw new ResponseException(jsonObject.getReason());
        }
        return null;
    }
}
