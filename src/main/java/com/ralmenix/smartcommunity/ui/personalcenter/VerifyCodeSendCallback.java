/*
 * Handles the server reply to a verification-code send during a phone change. A faulted task or a
 * non-ok reply only shows the error. For an ok reply, the code decides what happens. Code 1 shows
 * the masked number, closes the graphics code dialog and starts a one-minute countdown. Code 0
 * closes that dialog, shows the reason and resets the send button. Code 2 refreshes the graphics
 * code, says it was wrong and resets the button. Code -1 reports the limit message and closes the
 * dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.UiUtils;

class VerifyCodeSendCallback implements Continuation<ResponseJson, Task<Void>> {
    final ChangePhoneActivity activity;

    final String phone;

    VerifyCodeSendCallback(ChangePhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Task<Void> then(Task<ResponseJson> task) throws Exception {
        if (task.isFaulted()) {
            task.getError().printStackTrace();
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // the toast.
            ToastUtil.showToast(activity.context, String.valueOf(task.getError().getMessage()));
        } else {
            ResponseJson responseJson = task.getResult();
            if (responseJson.ok()) {
                // Codes other than 1, 0, 2 and -1 match no case and leave the screen unchanged.
                switch (responseJson.getCodeInt()) {
                    case 1:
                        DebugLog.debug("RegisterWizard1Fragment", "验证码发送成功");
                        // Only the masked form of the number reaches the screen.
                        String labelPhone = UiUtils.maskPhoneNumber(phone);
                        activity.phoneLabel.setText(labelPhone);
                        activity.phoneInfoLayout.setVisibility(View.VISIBLE);
                        RepairComplaintHelper.dismissGraphicsCodeDialog(activity.graphicsCodeDialog);
                        // 60 * 1000L is 60000 ms, one minute; the L suffix keeps the product a
                        // long.
                        activity.startCountdown(60 * 1000L);
                        break;
                    case 0:
                        RepairComplaintHelper.dismissGraphicsCodeDialog(activity.graphicsCodeDialog);
                        activity.showMsg(responseJson.getReason());
                        (activity).runOnUiThread(new CountDownResetTaskA(this));
                        break;
                    case 2:
                        // The graphics dialog stays open in this case, so refreshing its code lets
                        // the user retry straight away.
                        GetGraphicsRandomCodeDialog.refreshCode();
                        activity.showMsg(activity.getString(R.string.pic_random_code_error));
                        (activity).runOnUiThread(new CountDownResetTaskB(this));
                        break;
                    // Unlike codes 0 and 2, this case leaves the send button and countdown as they
                    // are.
                    case -1:
                        activity.showMsg(activity.getString(R.string.msg_outof_limit));
                        RepairComplaintHelper.dismissGraphicsCodeDialog(activity.graphicsCodeDialog);
                        break;
                }
            } else {
                ToastUtil.showToast(activity.context, responseJson.getReason());
            }
        }
        return null;
    }
}
