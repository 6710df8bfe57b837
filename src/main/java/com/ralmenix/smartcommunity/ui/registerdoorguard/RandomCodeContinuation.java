/*
 * Handles the reply to a verification-code request from PhoneOwnerBindTalkbackActivity. An ok
 * reply first goes to BindTalkbackController.handleRandomCodeResult together with the activity's
 * hint views, buttons and timer. Code 12 then shows the pic_random_code_error toast and refreshes
 * the graphics code; any other code closes the graphics-code dialog. A reply that is not ok throws
 * ResponseException.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class RandomCodeContinuation implements Continuation<GetRandomCodeBean, Void> {
    final PhoneOwnerBindTalkbackActivity activity;

    RandomCodeContinuation(
            PhoneOwnerBindTalkbackActivity phoneOwnerBindTalkbackActivity) {
        this.activity = phoneOwnerBindTalkbackActivity;
    }

    @Override // bolts.Continuation
    public Void then(Task<GetRandomCodeBean> task) throws Exception {
        GetRandomCodeBean result = task.getResult();
        if (result.ok()) {
            BindTalkbackController.handleRandomCodeResult(this.activity, result, true, null, 0, this.activity.hintLayout, this.activity.hintIcon, this.activity.hintView, this.activity.okButton, this.activity.getCodeButton, this.activity.countDownTimer);
            if (12 != result.getCodeInt()) {
                RepairComplaintHelper.dismissGraphicsCodeDialog(this.activity.graphicsCodeDialog);
                // The 60-second countdown (60000 ms) starts only for codes other than 2, 3, 4 and
                // 12: code 0 closes the dialog and starts it, while code 3 closes the dialog
                // without starting it.
                if (2 != result.getCodeInt() && 3 != result.getCodeInt() && 4 != result.getCodeInt()) {
                    PhoneOwnerBindTalkbackActivity.startCountDown(this.activity, 60000L);
                }
            } else {
                Toast.makeText(this.activity.mContext, R.string.pic_random_code_error, Toast.LENGTH_LONG).show();
                GetGraphicsRandomCodeDialog.refreshCode();
            }
            return null;
        }
        throw new ResponseException(result.getReason());
    }
}
