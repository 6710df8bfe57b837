/*
 * Handles the server reply to a verify-code request for ChangePasswordActivity. A reply that is
 * not ok is turned into a ResponseException. Otherwise the integer code chooses the outcome. Code
 * 1 closes the graphics-code dialog, starts a one-minute countdown and reports success. Code -1
 * shows the limit message and closes the dialog. Code 0 closes the dialog, reports the number as
 * unregistered and resets the button. Code 2 refreshes the picture code, shows its error and
 * resets the button. Any other code does nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.format.DateUtils;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class SendVerifyCodeContinuation implements Continuation<ResponseJson, Void> {

    final ChangePasswordActivity activity;

    SendVerifyCodeContinuation(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson responseJson = task.getResult();
        if (!responseJson.ok()) {
            // Throwing inside then makes the resulting task faulted, so a later continuation
            // receives the error instead of a result.
            throw new ResponseException(responseJson.getReason());
        }
        int code = responseJson.getCodeInt();
        if (code == 1) {
            RepairComplaintHelper.dismissGraphicsCodeDialog(activity.graphicsCodeDialog);
            // DateUtils.MINUTE_IN_MILLIS is 60000, so the countdown lasts 60 seconds.
            activity.startCountdown(DateUtils.MINUTE_IN_MILLIS);
            activity.showMsg("验证码发送成功");
        }
        else if (code == -1) {
            activity.showMsg(activity.getString(R.string.msg_outof_limit));
            RepairComplaintHelper.dismissGraphicsCodeDialog(activity.graphicsCodeDialog);
        }
        else if (code == 0) {
            RepairComplaintHelper.dismissGraphicsCodeDialog(activity.graphicsCodeDialog);
            activity.showMsg("该手机号码还没有注册！");
            // The button reset touches views, so it goes through runOnUiThread rather than running
            // inline.
            activity.runOnUiThread(new ResetCodeTimerTask(this));
            // Codes 0 and 2 both set lastSendTime to 0 alongside re-enabling the button; code -1
            // changes neither.
            activity.lastSendTime = 0L;
        }
        else if (code == 2) {
            GetGraphicsRandomCodeDialog.refreshCode();
            activity.showMsg(activity.getString(R.string.pic_random_code_error));
            activity.runOnUiThread(new PicCodeErrorResetTask(this));
            activity.lastSendTime = 0L;
        }
        return null;
    }
}
