/*
 * Handles the result of the auth check that the bind screen's get-code button starts. On success
 * it opens a picture-code dialog for the returned URL and phone, and a confirmed, non-empty code
 * is passed to requestBindCode. onStart and finish show and hide the activity's progress, and a
 * failure shows a connection toast.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class AuthCodeCheckCallback implements UUMS.IAuthCodeCheck {
    final BindTalkbackActivity activity;
    final String serial;

    AuthCodeCheckCallback(BindTalkbackActivity context, String phone) {
        this.activity = context;
        serial = phone;
    }

    @Override
    public void onSuccess(String url) {
        // The dialog is stored on the activity so the confirm handler below can read its typed
        // code when pressed.
        activity.graphicsCodeDialog = activity.showGetGraphicsRandomCodeDialog(activity.mContext,
                url, serial, false,
                (dlg, btn) -> {
                    if (activity.graphicsCodeDialog != null && !TextUtils.isEmpty(activity.graphicsCodeDialog.getInputCode())) {
                        activity.requestBindCode(serial, activity.graphicsCodeDialog.getInputCode());
                    } else {
                        DebugLog.info(activity.TAG, "图形对话框：图形验证码获取为空");
                    }
                },
                (dlg, btn) -> {
                    dlg.dismiss();
                });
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
    public void finish() {
        activity.hidProgress();
    }
}
