/*
 * Implements the callbacks for fetching a graphic verification code for the change-password
 * screen. onStart shows a progress indicator and finish hides it, while onFailute only shows a
 * connectivity toast. On success, onSuccess opens a dialog showing the returned code image.
 * Confirming that dialog with non-empty input requests the next code for the stored account.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

class AuthCodeCheckCallback implements UUMS.IAuthCodeCheck {
    final ChangePasswordActivity activity;
    final String account;

    AuthCodeCheckCallback(final ChangePasswordActivity activity, final String account) {
        this.activity = activity;
        this.account = account;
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
    public void onSuccess(String qrCode) {
        // The confirm lambda runs only when the button is clicked, after this assignment has
        // finished, so it reads the dialog that was just stored.
        activity.graphicsCodeDialog = activity.showGetGraphicsRandomCodeDialog(activity.mContext, qrCode, account, false,
                (dialog, which) -> {
                    if ((activity.graphicsCodeDialog != null) && !TextUtils.isEmpty(activity.graphicsCodeDialog.getInputCode())) {
                        // Empty input is only logged, so nothing is requested until the user types
                        // something.
                        activity.requestCode(account, activity.graphicsCodeDialog.getInputCode());
                    } else {
                        DebugLog.info(ChangePasswordActivity.TAG, "图形对话框：图形验证码获取为空");
                    }
                }, (dialog, which) -> dialog.dismiss());
    }
}
