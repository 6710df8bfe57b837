/*
 * Handles the server reply to an invitation request. When the reply is ok and its code is "0", the
 * returned invitation detail and share text are stored on the activity before shareInvitation
 * runs, so that step can read them. Other listed codes show a matching message, and a reply that
 * is not ok shows its reason.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.InviteVisitorBean;
import com.ralmenix.smartcommunity.util.DebugLog;

class InviteVisitorContinuation implements Continuation<InviteVisitorBean, Void> {
    final InvitationVisitorActivity activity;

    InviteVisitorContinuation(InvitationVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<InviteVisitorBean> task) throws Exception {
        InviteVisitorBean inviteVisitorBean = task.getResult();
        // The whole reply is logged at error level on every call, whatever its outcome.
        DebugLog.error(activity.TAG, inviteVisitorBean.toString());
        if (inviteVisitorBean.ok()) {
            String code = inviteVisitorBean.getCode();
            // Codes are compared as strings, so "3" and any unlisted code show no message.
            if ("0".equals(code)) {
                activity.graphicsCode = inviteVisitorBean.getInvitationDetail();
                activity.shareText = inviteVisitorBean.getShareContent();
                activity.shareInvitation(inviteVisitorBean);
            } else if ("1".equals(code)) {
                activity.showMsg("该住房已停用，无法发送邀请!");
            } else if ("2".equals(code)) {
                activity.showMsg("邀请访客数已达99上限!");
            } else if ("4".equals(code)) {
                activity.showMsg("主机未绑定房间，无法邀请!");
            } else if ("5".equals(code)) {
                activity.showMsg("存在未过期的已邀请记录，勿重复邀请!");
            } else if ("6".equals(code)) {
                activity.showMsg("该住房由物业授权住户，这里无法发送邀请，请联系物业管理处!");
            }
        } else {
            activity.showMsg(inviteVisitorBean.getReason());
        }
        return null;
    }
}
