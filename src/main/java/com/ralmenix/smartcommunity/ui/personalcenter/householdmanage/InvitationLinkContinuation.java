/*
 * Reads the invitation reply and decides what the invite screen does next. A reply whose ok() is
 * false becomes a ResponseException, so the bolts task faults and the later continueWith steps in
 * sendInvitation receive the error. For an ok reply, the code string picks the branch. Code "0"
 * stores the share fields on the activity and starts sharing, while "1", "2", "4", "5" and "6"
 * each show a one-button alert. Any other code does nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.Manifest;
import android.os.Build;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.model.bean.InvitationLinkBean;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

//接收邀请链接
class InvitationLinkContinuation implements Continuation<InvitationLinkBean, Void> {
    final InviteInhabitantActivity activity;

    InvitationLinkContinuation(InviteInhabitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<InvitationLinkBean> task) throws Exception {
        InvitationLinkBean bean = task.getResult();
        if (bean.ok()) {
            String code = bean.getCode();
            if ("0".equals(code)) {
                //Code值 0  可以被邀请
                activity.invitationDetail = bean.getInvitationDetail();
                activity.shareContent = bean.getShareContent();
                activity.imageUrl = bean.getImagUrl();
                activity.title = bean.getTitle();
                activity.targetLink = bean.getTargerLink();

                DebugLog.error(activity.TAG, "invitationDetail = " + activity.invitationDetail + ", imageUrl = " + activity.imageUrl);

                /**************************************************************
                 * 分享功能要读取SD卡权限，Android 6.0需要动态管理权限
                 **************************************************************/
                if (Build.VERSION.SDK_INT < 23) {
                    // Below API level 23 permissions are granted at install time, so sharing
                    // starts at once.
                    activity.shareInvitation();
                } else {
                    /*
                     * 对于申请SD卡读写权限的处理
                     */
                    if (PermissionController.hasPermission(activity.mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        activity.shareInvitation();
                    } else {
                        // Request code 12 must match the value checked in
                        // InviteInhabitantActivity.onRequestPermissionsResult, which calls
                        // shareInvitation once the permission is granted.
                        PermissionController.requestPermissions(activity.mContext,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12); // 12 是自定义请求码
                    }
                }
            } else if ("1".equals(code)) {
                //Code值 1  不能被邀请 该住户由物业授权住户
                activity.showAlertDialogWithBtn("", "该住房由物业授权住户，这里无法添加邀请，请联系物业管理处！", activity.getString(R.string.iknown_btntxt), new ManagedHouseDismissListener(this)).show();
            } else if ("2".equals(code)) {
                //Code值 2  不能被邀请 已达到10个住户上限
                String msg = activity.address + ", " +
                        "已达到10个住户（含家庭机）上限，" +
                        "若要继续添加，请返回列表删除其他成员后再添加！";
                // The activity's address is prefixed to the text. For example, address "Room 3"
                // gives "Room 3, 已达到10个住户…".
                activity.showAlertDialogWithBtn("", msg, activity.getString(R.string.iknown_btntxt), new HouseLimitDismissListener(this)).show();
            } else if ("4".equals(code)) {
                //Code值 4  不能被邀请 主机未绑定房间
                activity.showAlertDialogWithBtn("", "主机未绑定房间，无法邀请！", activity.getString(R.string.iknown_btntxt), new UnboundHostDismissListener(this)).show();
            } else if ("5".equals(code)) {
                //Code值 5  不能被邀请  已邀请
                activity.showAlertDialogWithBtn("", "已邀请，勿重复邀请！", activity.getString(R.string.iknown_btntxt), new AlreadyInvitedDismissListener(this)).show();
            } else if ("6".equals(code)) {
                //Code值 6  不能被邀请  已是该房间的分机
                activity.showAlertDialogWithBtn("", "已是该房间的分机，无法邀请！", activity.getString(R.string.iknown_btntxt), new SubBranchDismissListener(this)).show();
            }
        } else {
            // Throwing here skips the success path, and the fault carries the server's reason to
            // the next continueWith step.
            throw new ResponseException(bean.getReason());
        }
        return null;
    }
}
