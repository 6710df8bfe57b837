/*
 * Reacts to the outcome of sharing an invitation. Starting, cancelling or completing a share
 * closes the activity. An SMS invitation instead asks the activity to check the auth code for that
 * phone, and an error is logged and shown before closing.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.util.DebugLog;

class ShareResultCallback implements ShareController.ShareListener {

    final InvitationVisitorActivity activity;

    ShareResultCallback(InvitationVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsInvited(String phone) {
        activity.checkAuthCode(phone);
    }

    @Override
    public void onShareStart() {
        activity.finish();
    }

    @Override
    public void onShareCancel() {
        activity.finish();
    }

    @Override
    public void onShareSuccess() {
        activity.finish();
    }

    @Override
    public void onShareError(Throwable throwable) {
        String message = throwable.getMessage();
        // With a null error message nothing is shown and the activity stays open.
        if (message != null) {
            String msg = "分享失败 " +message ;
            String msg2 =msg;
            DebugLog.error(activity.TAG, msg);

            // Matching is case-sensitive: "not install" with lowercase "qq" gives the QQ text,
            // other "not install" errors the WeChat text, and anything else the raw text after
            // 分享失败.
            if (message.contains("not install")) {
                if(message.contains("qq")){//qq消息分享
                    msg2= "您还没安装QQ，无法发送邀请！";
                }else{
                    msg2 = "您还没安装微信，无法发送邀请！";
                }
            }
            activity.showMsg(msg2);
            activity.finish();
        }
    }
}
