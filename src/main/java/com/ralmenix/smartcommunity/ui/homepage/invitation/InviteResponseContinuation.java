/*
 * Turns the send-invitation response into a message: when ok() holds, code 0 reports success and
 * dismisses the graphics-code dialog, 1 reports no permission and 2 a wrong graphics code.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class InviteResponseContinuation implements Continuation<ResponseJson, Void> {
    final InvitationActivity activity;

    InviteResponseContinuation(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson responseJson = task.getResult();
        // A response that is not ok(), or one with a code other than 0 to 2, shows nothing; only
        // code 0 closes the dialog, so after code 1 or 2 it stays open.
        if (responseJson.ok()) {
            switch (responseJson.getCodeInt()) {
                case 0: // 发送成功
                    activity.showMsg("发送成功！");
                    RepairComplaintHelper.dismissGraphicsCodeDialog(activity.randomCodeDialog);
                    break;
                case 1:
                    activity.showMsg("无权限发送！");
                    break;
                case 2: // 图形验证码错误
                    activity.showMsg("图形验证码错误！");
                    break;
                default:
                    break;
            }
        }
        return null;
    }
}
