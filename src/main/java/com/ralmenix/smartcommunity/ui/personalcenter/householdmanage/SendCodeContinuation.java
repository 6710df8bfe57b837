/*
 * Handles the server reply to a sent invitation. Code 0 reports success, closes the captcha dialog
 * and finishes the activity. Codes 1 and 2 report missing permission or a wrong captcha and leave
 * the dialog open for another try.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class SendCodeContinuation implements Continuation<ResponseJson, Void> {
    final InviteInhabitantActivity activity;

    SendCodeContinuation(InviteInhabitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson rt = task.getResult();

        // A reply that is not ok, or any code other than 0, 1 and 2, shows nothing and leaves the
        // screen as it is.
        if (rt.ok()) {
            switch (rt.getCodeInt()) {
                case 0:
                    activity.showMsg("发送成功！");
                    RepairComplaintHelper.dismissGraphicsCodeDialog(activity.captchaDialog);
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
