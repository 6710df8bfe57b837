/*
 * Reports the result of a send request made with a graphics code. Reply code 0 shows success and
 * closes the graphics-code dialog, 1 reports no permission to send, and 2 reports a wrong graphics
 * code. A reply that is not ok, or has another code, shows nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class SendCodeResultContinuation implements Continuation<ResponseJson, Void> {
    final CommunityActivity activity;

    SendCodeResultContinuation(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson responseJson = task.getResult();
        // A failed reply returns quietly, with no reason text shown, unlike the other
        // continuations here.
        if (!responseJson.ok()) {
            return null;
        }
        switch (responseJson.getCodeInt()) {
            case 0:
                this.activity.showMsg("发送成功！");
                // Only code 0 closes the graphics-code dialog; codes 1 and 2 leave it in place.
                RepairComplaintHelper.dismissGraphicsCodeDialog(this.activity.graphicsCodeDialog);
                return null;
            case 1:
                this.activity.showMsg("无权限发送！");
                return null;
            case 2:
                this.activity.showMsg("图形验证码错误！");
                return null;
            default:
                return null;
        }
    }
}
