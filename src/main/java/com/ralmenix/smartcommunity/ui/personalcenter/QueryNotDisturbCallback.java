/*
 * Success step of the do-not-disturb query chain. A response that is not ok becomes a
 * ResponseException carrying the server's reason, which the chain's failure handling receives.
 * Otherwise the activity's list is refilled.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.util.DebugLog;

class QueryNotDisturbCallback implements Continuation<LocalNotDisturbingBean, Void> {
    final LocalNotDisturbingActivity activity;

    QueryNotDisturbCallback(LocalNotDisturbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<LocalNotDisturbingBean> task) throws Exception {
        LocalNotDisturbingBean result = task.getResult();
        if (!result.ok())
            throw new ResponseException(result.getReason());
        DebugLog.verbose(this.activity.TAG, "查询成功");
        // The activity runs this step on the UI thread executor, so updateList can touch views
        // here.
        this.activity.updateList(result);
        return null;
    }
}
