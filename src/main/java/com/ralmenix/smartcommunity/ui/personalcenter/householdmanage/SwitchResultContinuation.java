/*
 * Applies the reply to switching the visitor call state to callState. On success it shows a
 * message for "1" or "0" and then stores the state on the room. On failure it shows the reason,
 * unchecks the visitors checkbox and sets resumed to true.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class SwitchResultContinuation implements Continuation<ResponseJson, Void> {
    final CommunityActivity activity;
    final String callState;

    SwitchResultContinuation(CommunityActivity communityActivity, String str) {
        this.activity = communityActivity;
        this.callState = str;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        this.activity.hidProgress();
        ResponseJson responseJson = task.getResult();
        if (responseJson.ok()) {
            if (this.callState.equals("1")) {
                // SwitchStateRunnable sets resumed to false when it shows a loaded state of "1",
                // which keeps this message hidden while that flag stays false.
                if (this.activity.resumed) {
                    this.activity.showMsg("设置成功！");
                    DebugLog.error("CommunityActivity", this.callState);
                }
            } else if (this.callState.equals("0")) {
                this.activity.showMsg("取消成功!");
                this.activity.resumed = true;
            }
            // Called for every ok reply, including states other than "0" and "1".
            this.activity.updateRoomCallState(this.callState);
            return null;
        }
        this.activity.showMsg(responseJson.getReason());
        // The checkbox is reset to unchecked whichever state was requested.
        this.activity.visitorsCheckBox.setChecked(false);
        this.activity.resumed = true;
        return null;
    }
}
