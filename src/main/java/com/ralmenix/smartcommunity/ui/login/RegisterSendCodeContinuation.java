/*
 * Handles the server reply to a registration SMS-code request. A reply that is not ok, or whose
 * code is not 1, -1, 0 or 2, becomes a ResponseException. That exception faults the task this
 * continuation returns.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class RegisterSendCodeContinuation implements Continuation<ResponseJson,Void> {
    final RegisterUserActivity activity;
    /**
     * Value written into phoneNumberEdit on code 1 and into the activity's phone field on code 0.
     */
    final String code;
    RegisterSendCodeContinuation(RegisterUserActivity activity,String code){
        this.activity=activity;
        this.code=code;
    }
    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
            // The task must have finished with a result, because the numeric code is read before
            // ok() is checked.
            ResponseJson responseJson = task.getResult();
            int result = responseJson.getCodeInt();
            if (!responseJson.ok()) {
                throw new ResponseException(responseJson.getReason());
            } else {

                // Code 1 starts a 60000 ms countdown, that is 60 seconds, and relabels the submit
                // button as the next step.
                if (result == 1) {//发送成功
                    //隐藏图文对话框
                    RepairComplaintHelper.dismissGraphicsCodeDialog(activity.randomCodeDialog);
                    DebugLog.info(RegisterUserActivity.TAG, "获取验证码成功");
                    activity.showMsg("验证码发送成功");
                    //赋值
                    activity.phoneNumberEdit.setText(code);
                    //开始倒计时
                    activity.startCountDown(60000L);
                    //按钮显示下一步
                    activity.submitBtn.setText("下一步");
                } else if (result == -1) {
                    // Code -1 shows the out-of-limit message and closes the dialog without
                    // starting a countdown.
                    activity.showMsg( activity.getString(R.string.msg_outof_limit));
                    RepairComplaintHelper.dismissGraphicsCodeDialog(activity.randomCodeDialog);
                } else if (result == 0) {
                    //用户已经注册过
                    //隐藏图文对话框
                    RepairComplaintHelper.dismissGraphicsCodeDialog(activity.randomCodeDialog);
                    activity.phone = code;
                    activity.submitBtn.setText("号码已注册，请直接登录");
                } else if (result == 2) {
                    // Code 2 leaves the graphics-code dialog open and only refreshes its image
                    // through the static refreshCode.
                    GetGraphicsRandomCodeDialog.refreshCode();
                    activity. showMsg( activity.getString(R.string.pic_random_code_error));

                } else {
                    throw new ResponseException(responseJson.getReason());
                }
            }

        return null;
    }

}
