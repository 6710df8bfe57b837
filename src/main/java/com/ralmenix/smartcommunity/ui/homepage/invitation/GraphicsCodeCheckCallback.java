/*
 * Receives the stages of a graphic verification code request made for one phone number. onStart
 * shows a loading indicator, finish hides it, onFailute shows a no-connection toast, and onSuccess
 * opens a dialog showing the code image from codeUrl. The dialog is stored in the activity's
 * graphicsCodeDialog field, so its confirm handler can read the typed code and
 * InviteResultContinuation can dismiss it after a successful send.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class GraphicsCodeCheckCallback implements UUMS.IAuthCodeCheck {

    final InvitationVisitorActivity activity;
    /**
     * The phone number the code was requested for, passed both to the dialog and to
     * sendInvitation.
     */
    final String phone;

    GraphicsCodeCheckCallback(InvitationVisitorActivity activity, String phone) {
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
    public void onSuccess(String codeUrl) {
        activity.graphicsCodeDialog = activity.showGetGraphicsRandomCodeDialog
                (
                        activity.mContext,
                        codeUrl,
                        phone,
                        false,
                        (dialog, which) -> {
                            // 获取图形验证码
                            if (activity.graphicsCodeDialog != null
                                    && !TextUtils.isEmpty(activity.graphicsCodeDialog.getInputCode())) {
                                //发送
                                activity.sendInvitation(activity.graphicsCodeDialog.getInputCode(), phone);
                            } else {
                                // An empty entry only logs and sends nothing; the cancel handler
                                // below just dismisses.
                                DebugLog.info(activity.TAG, "图形对话框：图形验证码获取为空");
                            }
                        },
                        (dialog, which) -> dialog.dismiss()
                );
    }
}
