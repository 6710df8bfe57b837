/*
 * Turns the server reply to a sent invitation into a user message. Only code 0 dismisses the
 * graphic code dialog and closes the activity; codes 1 and 2 show their message and leave both
 * open.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class InviteResultContinuation implements Continuation<ResponseJson, Void> {
    final InvitationVisitorActivity activity;

    InviteResultContinuation(InvitationVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson responseJson = task.getResult();
        // A reply that is not ok, or an ok reply with any code other than 0, 1 or 2, shows nothing
        // at all.
        if (responseJson.ok()) {
            switch (responseJson.getCodeInt()) {
                case 0:
                    activity.showMsg("发送成功！");
                    RepairComplaintHelper.dismissGraphicsCodeDialog(activity.graphicsCodeDialog);
                    activity.finish();
                    break;
                case 1:
                    activity.showMsg("无权限发送！");
                    break;
                case 2:
                    activity.showMsg("图形验证码错误！");
                    break;
            }
        }
        return null;
    }
}
