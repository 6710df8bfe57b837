/*
 * Share listener for InvitationActivity: an SMS invite calls activity.checkAuth with the number,
 * start, success and cancel do nothing, and errors become a message.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.util.DebugLog;

class ShareCallback implements ShareController.ShareListener {
    final InvitationActivity activity;

    ShareCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsInvited(String mobile) {
        // 短信邀请
        activity.checkAuth(mobile);
    }

    @Override
    public void onShareStart() {

    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareError(Throwable e) {
        // A null message shows nothing; a message containing "not install" is replaced by an
        // install prompt, the first one if it also contains "qq", otherwise the second, and any
        // other error shows the share-failed prefix plus the raw message.
        if (e.getMessage() != null) {
            String msg = e.getMessage();
            String message = "分享失败 " + msg;
            DebugLog.error(activity.TAG, message);
            if (msg.contains("not install")) {
                if (msg.contains("qq")) {
                    message = "您还没安装QQ，无法发送邀请！";
                } else {
                    message = "您还没安装微信，无法发送邀请！";
                }
            }
            activity.showMsg(message);
        }
    }
}
