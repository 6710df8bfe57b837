/*
 * Drives the image-captcha step of inviting someone by phone number. onStart shows a loading
 * indicator and finish hides it. onFailute shows a toast saying the connection seems lost.
 * onSuccess opens a captcha dialog for the given image URL and keeps it in activity.captchaDialog,
 * the field that SendCodeContinuation later closes when the server accepts the invitation.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class GraphicsCodeCallback implements UUMS.IAuthCodeCheck {
    final InviteInhabitantActivity activity;
    final String phone;

    GraphicsCodeCallback(InviteInhabitantActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String url) {
        final String phone = this.phone;
        // The dialog is stored on the activity before any click can happen, so the confirm handler
        // below reads back the dialog it belongs to.
        activity.captchaDialog = activity.showGetGraphicsRandomCodeDialog(activity.mContext, url, phone, false, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirm does not dismiss the dialog. An empty code is only logged and the dialog
                // stays open, so the user can type the code again.
                if (activity.captchaDialog != null && !TextUtils.isEmpty(activity.captchaDialog.getInputCode())) {
                    activity.sendInvitationMessage(activity.captchaDialog.getInputCode(), phone);
                } else {
                    DebugLog.info(activity.TAG, "图形对话框：图形验证码获取为空");
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        activity.hidProgress();
    }

    @Override
    public void onFailute() {
        Toast.makeText(this.activity.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        activity.showProgress("加载中…");
    }
}
