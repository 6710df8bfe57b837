/*
 * Passes a successful local do-not-disturb query result to the activity's list. A response that is
 * not ok becomes a ResponseException, which faults the continuation's task and sends the server
 * reason down the chain.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.util.DebugLog;

class LocalNotDisturbQueryContinuation implements Continuation<LocalNotDisturbingBean, Void> {
    final LocalNotDisturbingActivity activity;

    LocalNotDisturbQueryContinuation(LocalNotDisturbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<LocalNotDisturbingBean> task) throws Exception {
        LocalNotDisturbingBean bean = task.getResult();
        if (bean.ok()) {
            DebugLog.verbose(activity.TAG, "查询成功！");
            // updateList gets the whole bean, so the list is rebuilt from the server's view after
            // every successful query.
            activity.updateList(bean);
        } else {
            throw new ResponseException(bean.getReason());
        }
        return null;
    }
}
