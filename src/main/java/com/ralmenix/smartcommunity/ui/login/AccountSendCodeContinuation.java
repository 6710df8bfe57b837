/*
 * Bolts continuation that turns the server reply to a send-code request on the account login
 * screen into changes on the fragment. An ok reply is branched on its status to close the
 * picture-code dialog, show a message or reset the get-code button. A not-ok reply, or an ok reply
 * with an unknown status, is thrown as a ResponseException, which leaves the task faulted for
 * later continuations.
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

class AccountSendCodeContinuation implements Continuation<ResponseJson, Void> {
    final AccountLoginFragment fragment;

    AccountSendCodeContinuation(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson response = task.getResult();
        int status = response.getCodeInt();

        if (response.ok()) {
            // The countdown starts for every ok response except status 0, which restores the
            // button below.
            if (status != 0) {
                fragment.startCountDown();
            }
            if (status == 1) {
                RepairComplaintHelper.dismissGraphicsCodeDialog(fragment.graphicsCodeDialog);
                DebugLog.info("AccountLoginFragment", "获取验证码成功");
                fragment.showMsg("验证码发送成功");
            } else if (status == -1) {
                fragment.showMsg(fragment.getString(R.string.msg_outof_limit));
                RepairComplaintHelper.dismissGraphicsCodeDialog(fragment.graphicsCodeDialog);
            } else if (status == 0) {
                // No countdown was started for status 0, so any timer left from an earlier request
                // is cancelled and the button gets back its default text, enabled state and color.
                RepairComplaintHelper.dismissGraphicsCodeDialog(fragment.graphicsCodeDialog);
                fragment.showMsg(response.getReason());
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer.cancel();
                }
                fragment.getVerifyCodeButton.setText(fragment.getString(R.string.text_send_code));
                fragment.getVerifyCodeButton.setEnabled(true);
                fragment.getVerifyCodeButton.setTextColor(fragment.getResources().getColor(R.color.textColor_fc9153));
            } else if (status == 2) {
                // A wrong picture code refreshes the image and leaves the dialog open for another
                // try.
                GetGraphicsRandomCodeDialog.refreshCode();
                fragment.showMsg("验证码不正确");
            } else if (status == 3) {
                fragment.showMsg("同一号码当天发送次数超过限制（5次）");
            } else {
                throw new ResponseException(response.getReason());
            }
            return null;
        } else {
            throw new ResponseException(response.getReason());
        }

    }
}
