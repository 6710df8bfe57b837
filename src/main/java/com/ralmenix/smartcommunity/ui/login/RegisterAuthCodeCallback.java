/*
 * Receives the outcome of the picture-code request for the registration screen. onStart and finish
 * show and hide the activity's progress, and onFailute shows a lost-connection toast. onSuccess
 * opens the picture-code dialog with the returned image for the phone captured at construction.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class RegisterAuthCodeCallback implements UUMS.IAuthCodeCheck {
    final RegisterUserActivity activity;
    final String phone;

    RegisterAuthCodeCallback(RegisterUserActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void finish() {
        activity.hidProgress();
    }

    @Override
    public void onFailute() {
        Toast.makeText(((BaseActivity) activity).mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        activity.showProgress("加载中…");
    }

    @Override
    public void onSuccess(String imgStr) {
        // The dialog is stored on the activity because the confirm handler below reads the typed
        // code back from that field.
        activity.randomCodeDialog = activity.showGetGraphicsRandomCodeDialog(
                activity.mContext,
                imgStr,
                phone,
                false,
                (dialog, which) -> {
                    // The phone and the typed code go to requestRandomCode only when the dialog
                    // exists and the code is non-empty; otherwise the tap is only logged and no
                    // request is made.
                    if (null != activity.randomCodeDialog && !TextUtils.isEmpty(activity.randomCodeDialog.getInputCode())) {
                        activity.requestRandomCode(phone, activity.randomCodeDialog.getInputCode());
                    } else {
                        DebugLog.info(RegisterUserActivity.TAG, "图形对话框：图形验证码获取为空");
                    }
                },
                (dialog, which) -> {
                    dialog.dismiss();
                });

    }
}
