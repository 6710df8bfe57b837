/*
 * Receives the phone-number auth check result for FindPasswordActivity: it shows and hides the
 * activity's progress, toasts on failure, and on success opens the graphic code dialog whose
 * confirm button requests the SMS code.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

class AuthCheckCallback implements UUMS.IAuthCodeCheck {

    final FindPasswordActivity activity;
    final String phone;

    AuthCheckCallback(FindPasswordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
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
    public void onSuccess(String picCode) {

        final String phone = this.phone;
        activity.randomCodeDialog = activity.showGetGraphicsRandomCodeDialog(activity.mContext, picCode, phone, false,
                (dialog, which) -> {
                    // Reads the dialog field at click time; with no dialog or empty input it only
                    // logs and returns without requesting a code.
                    if (activity.randomCodeDialog == null || TextUtils.isEmpty(activity.randomCodeDialog.getInputCode())) {
                        DebugLog.info(activity.TAG, "图形对话框：图形验证码获取为空");
                        return;
                    }
                    // phone is the number captured when the check started, so edits to the input
                    // field afterwards don't change this request.
                    activity.getRandomCode(phone, activity.randomCodeDialog.getInputCode());
                }, (dialog, which) -> dialog.dismiss());
    }
};
