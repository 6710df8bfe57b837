/*
 * Reacts to share outcomes for the invite screen. The SMS path hands the phone to checkAuth, while
 * share start, cancel and success each close the screen.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.util.DebugLog;

class InviteShareListener implements ShareController.ShareListener {
    final InviteInhabitantActivity activity;

    InviteShareListener(InviteInhabitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsInvited(String phoneNumber) {
        activity.checkAuth(phoneNumber);
    }

    @Override
    public void onShareStart() {
        BaiduStatManager.getInstance().onEventTriggered("click8", "【稍后邀请】按钮点击数");
        activity.finish();
    }

    @Override
    public void onShareCancel() {
        activity.finish();
    }

    @Override
    public void onShareSuccess() {
        DebugLog.error(activity.TAG, "分享成功！");
        activity.finish();
    }

    @Override
    public void onShareError(Throwable e) {
        // Errors without a message are ignored. For example, "qq not install" shows the QQ install
        // hint and "wechat not install" the WeChat one. Any other message shows "分享失败 " followed
        // by it; matching is case-sensitive.
        if (e.getMessage() != null) {
            String errorMsg = e.getMessage();
            String msg = "分享失败 ";
            msg += errorMsg;
            DebugLog.error(activity.TAG, msg);
            if (errorMsg.contains("not install")) {
                if (errorMsg.contains("qq"))
                    msg = "您还没安装QQ，无法发送邀请！";
                else
                    msg = "您还没安装微信，无法发送邀请！";
            }
            activity.showMsg(msg);
        }
    }
}
