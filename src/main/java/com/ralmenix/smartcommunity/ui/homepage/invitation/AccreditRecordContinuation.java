/*
 * Handles the finished accredit-record request for InvitationActivity: a bean whose ok() holds is
 * logged and passed to handleRecords, otherwise its reason is shown through showMsg.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.AccreditRecordBean;
import com.ralmenix.smartcommunity.util.DebugLog;

class AccreditRecordContinuation implements Continuation<AccreditRecordBean, Void> {
    final InvitationActivity activity;

    AccreditRecordContinuation(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<AccreditRecordBean> task) throws Exception {
        AccreditRecordBean recordBean = task.getResult();
        if (recordBean.ok()) {
            DebugLog.error(activity.TAG, "获取数据成功！");
            activity.handleRecords(recordBean);
        } else {
            activity.showMsg(recordBean.getReason());
        }
        // Returns null because the Void result carries nothing on to any later link.
        return null;
    }
}
