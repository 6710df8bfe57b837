/*
 * Handles the SMS code request for FindPasswordActivity on the UI thread, branching on the
 * response code: 1 closes the graphic dialog and starts the 60-second countdown, -1 and 0 close it
 * with a message, and 2 refreshes the picture and resets the send button. A response that is not
 * ok throws ResponseException with the server reason, so later steps in the chain see a faulted
 * task.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class GetCodeContinuation implements Continuation<ResponseJson, Void> {

    final FindPasswordActivity activity;

    GetCodeContinuation(FindPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public Void then(Task<ResponseJson> task) throws Exception {

        ResponseJson response = task.getResult();

        // Ok responses with codes other than -1, 0, 1 and 2 fall through and change nothing.
        if (response.ok()) {

            int code = response.getCodeInt();
            if (code == 1) {
                RepairComplaintHelper.dismissGraphicsCodeDialog(activity.randomCodeDialog);
                activity.startCountDown(FindPasswordActivity.COUNTDOWN_MILLIS);

                activity.showMsg("验证码发送成功");


            } else if (code == -1) { // 发送次数超过限制
                activity.showMsg(activity.getString(R.string.msg_outof_limit));
                RepairComplaintHelper.dismissGraphicsCodeDialog(activity.randomCodeDialog);

            } else if (code == 0) { // 该手机号码还没有注册！
                RepairComplaintHelper.dismissGraphicsCodeDialog(activity.randomCodeDialog);
                activity.showMsg("该手机号码还没有注册！");
                // Goes through runOnUiThread, which runs the reset at once when already on the UI
                // thread; lastSendTime is zeroed so onStop saves no countdown.
                activity.runOnUiThread(new ResetSendCodeRunnable(this));
                activity.lastSendTime = 0;
            } else if (code == 2) {

                activity.randomCodeDialog.refreshCode();
                activity.showMsg(activity.getString(R.string.pic_random_code_error));
                // The graphic dialog stays open with a new picture so the user can enter the code
                // again.
                activity.runOnUiThread(new GraphicsCodeErrorResetRunnable(this));
                activity.lastSendTime = 0;
            }

        } else {
            throw new ResponseException(response.getReason());
        }

        return null;
    }
}
