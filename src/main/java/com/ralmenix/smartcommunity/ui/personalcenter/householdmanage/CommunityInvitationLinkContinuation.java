/*
 * Turns the server's invitation-link reply into an action. Code 0 stores the invitation detail and
 * share text on the activity and opens a share with the title, text, image, link and phone. Codes
 * 1 to 4 each show an alert explaining why no invitation can be made, and each alert's button only
 * closes it. Share events come back through a ShareCallbackListener, and a reply that is not ok,
 * or carries another code, leaves the screen unchanged.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.model.bean.InvitationLinkBean;
import com.ralmenix.smartcommunity.util.DebugLog;

class CommunityInvitationLinkContinuation implements Continuation<InvitationLinkBean, Void> {
    final CommunityActivity activity;
    final String phone;

    CommunityInvitationLinkContinuation(CommunityActivity communityActivity, String str) {
        this.activity = communityActivity;
        this.phone = str;
    }

    @Override
    public Void then(Task<InvitationLinkBean> task) throws Exception {
        InvitationLinkBean invitationLinkBean = task.getResult();
        if (invitationLinkBean.ok()) {
            switch (invitationLinkBean.getCodeInt()) {
                case 0:
                    this.activity.inviteSerial = invitationLinkBean.getInvitationDetail();
                    // The share text is kept in pendingPhone and then passed as the share content
                    // below.
                    this.activity.pendingPhone = invitationLinkBean.getShareContent();
                    String str = invitationLinkBean.getImagUrl();
                    DebugLog.error("CommunityActivity", "invitationDetail = " + this.activity.inviteSerial + ", imageUrl = " + str);
                    ShareController shareController = new ShareController();
                    // The phone captured at construction goes last, separate from the share text.
                    shareController.share(this.activity, invitationLinkBean.getTitle(), this.activity.pendingPhone, str, invitationLinkBean.getTargerLink(), this.phone);
                    // The listener gets this continuation so it can reach the activity through
                    // continuation.activity.
                    shareController.setListener(new ShareCallbackListener(this));
                    break;
                case 1:
                    this.activity.showAlertDialogWithBtn("", "物业授权，无法邀请！", this.activity.getString(R.string.iknown_btntxt), new PropertyAuthDismissListener(this)).show();
                    break;
                case 2:
                    // The message is prefixed with pendingAreaSerial, which RoomItemClickListener
                    // sets to the selected room's address.
                    this.activity.showAlertDialogWithBtn("", this.activity.pendingAreaSerial + ",已达到10个住户(含家庭机)上限,若要继续添加,请返回列表删除其他成员后再添加！", this.activity.getString(R.string.iknown_btntxt), new MemberLimitDismissListener(this)).show();
                    break;
                case 3:
                    this.activity.showAlertDialogWithBtn("", "已是分号，无法邀请！", this.activity.getString(R.string.iknown_btntxt), new SplitHouseDismissListener(this)).show();
                    break;
                case 4:
                    this.activity.showAlertDialogWithBtn("", "主机未绑定房间，无法邀请！", this.activity.getString(R.string.iknown_btntxt), new UnboundRoomDismissListener(this)).show();
                    break;
            }
        }
        return null;
    }
}
