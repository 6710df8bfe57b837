package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.QueryServiceInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * Stores the service query result on the activity before fillFromServiceInfo uses it. A non-ok
 * response throws with the server's reason.
 */
class QueryServiceContinuation implements Continuation<QueryServiceInfo, Void> {

    final AppointmentRepairActivity activity;

    QueryServiceContinuation(AppointmentRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryServiceInfo> task) throws Exception {
        QueryServiceInfo bean = task.getResult();
        if (bean.ok()) {
            DebugLog.verbose(activity.TAG, "查询成功");
            activity.serviceInfo = bean;
            activity.fillFromServiceInfo(activity.serviceInfo);
        } else {
            throw new ResponseException(bean.getReason());
        }
        return null;
    }
}
