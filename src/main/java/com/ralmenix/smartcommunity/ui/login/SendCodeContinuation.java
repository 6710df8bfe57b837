/*
 * Handles the SMS login code request for SMSLoginFragment, starting or cancelling its countdown by
 * response code and showing a matching message. Each handled code returns null. An ok response
 * with any other code still starts the countdown and then falls through to throw
 * ResponseException, as does every response that is not ok.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class SendCodeContinuation implements Continuation<ResponseJson, Void> {

    final SMSLoginFragment fragment;

    SendCodeContinuation(SMSLoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public Void then(Task<ResponseJson> task) throws Exception {

        ResponseJson response = task.getResult();
        int code = response.getCodeInt();
        if (response.ok()) {
            // Starts for every ok response except codes 0, 2 and 3, which cancel it instead.
            if (code != 0 && code != 2 && code != 3) {
                fragment.startCountDown();
            }

            // Code 1 has already started the countdown above, so this branch only closes the
            // graphic dialog, logs and confirms.
            if (code == 1) {
                RepairComplaintHelper.dismissGraphicsCodeDialog(fragment.graphicsCodeDialog);
                DebugLog.info(((BaseFragment) fragment).TAG,"获取验证码成功");


                fragment.showMsg("验证码发送成功");
                return null;

            } else if (code == -1) { // 发送次数超过限制
                // Code -1 also started the countdown above, so the limit message appears with the
                // button already counting down.
                fragment.showMsg(fragment.getString(R.string.msg_outof_limit));
                RepairComplaintHelper.dismissGraphicsCodeDialog(fragment.graphicsCodeDialog);
                return null;

            } else if (code == 0) {
                // Shows the server's own reason rather than a fixed text.
                RepairComplaintHelper.dismissGraphicsCodeDialog(fragment.graphicsCodeDialog);
                fragment.showMsg(response.getReason());
                fragment.cancelCountDown();
                return null;
            } else if (code == 2) {
                // refresh the check code for sms code request
                fragment.graphicsCodeDialog.refreshCode();
                fragment.showMsg("验证码不正确");
                fragment.cancelCountDown();
                return null;
            } else if (code == 3) {
                fragment.showMsg("同一号码当天发送次数超过限制（5次）");
                fragment.cancelCountDown();
                return null;
            }

        }
        // Reached for responses that are not ok and for ok codes not listed above; e.g. code 4 has
        // already started the countdown before this throws.
        throw new ResponseException(response.getReason());
    }
}
