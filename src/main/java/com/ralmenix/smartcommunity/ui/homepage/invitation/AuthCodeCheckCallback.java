/*
 * Drives the authorization check for one mobile number on InvitationActivity: progress shows on
 * start and hides on finish, a failure raises a network toast, and success opens the graphics-code
 * dialog whose confirm button sends the invitation with the typed code.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class AuthCodeCheckCallback implements UUMS.IAuthCodeCheck {
    final InvitationActivity activity;
    final String mobile;

    AuthCodeCheckCallback(InvitationActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void finish() {
        activity.hidProgress();
    }

    @Override
    public void onFailute() {
        Toast.makeText(activity.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        activity.showProgress("加载中…");
    }

    @Override
    public void onSuccess(String randomKey) {
        // The dialog is stored on the activity so the confirm lambda, which runs later on a click,
        // can read the typed code from it; an empty code is only logged and nothing is sent, while
        // the cancel button just dismisses.
        activity.randomCodeDialog = activity.showGetGraphicsRandomCodeDialog(activity.mContext, randomKey, mobile, false, (dialog, which) -> {
            if (activity.randomCodeDialog != null && !TextUtils.isEmpty(activity.randomCodeDialog.getInputCode())) {
                activity.sendInvitation(activity.randomCodeDialog.getInputCode(), mobile);
            } else {
                DebugLog.info(activity.TAG, "图形对话框：图形验证码获取为空");
            }
        }, (dialog, which) -> {
            dialog.dismiss();
        });
    }
}
