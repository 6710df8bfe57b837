/*
 * Reacts to share events for an invitation link. Starting a share logs a click event, and an SMS
 * invite passes that phone to the activity's auth check. Errors whose message says an app is not
 * installed show a message naming that app, and success and cancel do nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.util.DebugLog;

class ShareCallbackListener implements ShareController.ShareListener {
    final CommunityInvitationLinkContinuation continuation;

    ShareCallbackListener(CommunityInvitationLinkContinuation communityInvitationLinkContinuation) {
        this.continuation = communityInvitationLinkContinuation;
    }

    @Override
    public void onShareSuccess() {
    }

    @Override
    public void onSmsInvited(String phone) {
        // Starts the auth-code flow for the phone the SMS invite was sent to.
        this.continuation.activity.checkAuth(phone);
    }

    @Override
    public void onShareCancel() {
    }

    @Override
    public void onShareStart() {
        BaiduStatManager.getInstance().onEventTriggered("click8", "【稍后邀请】按钮点击数");
    }

    @Override
    public void onShareError(Throwable throwable) {
        // Errors without a message are dropped silently; only messages containing "not install"
        // reach the user.
        if (throwable.getMessage() != null) {
            String errMsg = throwable.getMessage();
            DebugLog.error("CommunityActivity", "分享失败 " + errMsg);
            if (errMsg.contains("not install")) {
                String str;
                // Any not-installed error that does not contain "qq" gets the other app's message.
                if (errMsg.contains("qq")) {
                    str = "您还没安装QQ，无法发送邀请！";
                } else {
                    str = "您还没安装微信，无法发送邀请！";
                }
                this.continuation.activity.showMsg(str);
            }
        }
    }
}
