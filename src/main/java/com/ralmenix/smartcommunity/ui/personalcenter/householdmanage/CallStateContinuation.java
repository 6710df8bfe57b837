/*
 * Handles the fetched call state for the selected room. It hides progress and, on success, posts a
 * runnable that sets the visitors checkbox from the state; otherwise it shows the server's reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.CallStateBean;
import com.ralmenix.smartcommunity.util.DebugLog;

class CallStateContinuation implements Continuation<CallStateBean, Void> {
    final CommunityActivity activity;

    CallStateContinuation(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public Void then(Task<CallStateBean> task) throws Exception {
        this.activity.hidProgress();
        CallStateBean callStateBean = task.getResult();
        if (callStateBean.ok()) {
            String callState = callStateBean.getCallState();
            DebugLog.error("CommunityActivity", callState);
            // The checkbox is a view, so the update goes through runOnUiThread in case the
            // continuation runs on another thread.
            this.activity.runOnUiThread(new SwitchStateRunnable(this, callState));
            return null;
        }
        this.activity.showMsg(callStateBean.getReason());
        return null;
    }
}
