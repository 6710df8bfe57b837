/*
 * After a do-not-disturb submit succeeds, starts a fresh query and returns that query's task. Its
 * LocalNotDisturbingBean result type matches the input of LocalNotDisturbQueryContinuation. A
 * submit that is not ok is thrown as a ResponseException instead.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

class LocalNotDisturbSubmitContinuation implements Continuation<ResponseJson, Task<LocalNotDisturbingBean>> {
    final LocalNotDisturbingActivity activity;

    LocalNotDisturbSubmitContinuation(LocalNotDisturbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Task<LocalNotDisturbingBean> then(Task<ResponseJson> task) throws Exception {
        ResponseJson result = task.getResult();
        if (result.ok()) {
            DebugLog.verbose(activity.TAG, "提交成功");
            // The new query's task is returned, not awaited, so a failed query surfaces through
            // that task rather than here.
            return activity.uums.queryLocalNotDisturb();
        } else {
            throw new ResponseException(result.getReason());
        }
    }
}
