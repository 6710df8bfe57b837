/*
 * Handles a tap on a pending invitation's resend action. It records the invitee's phone on the
 * activity and logs a click event to the stats manager. It then resends at once when read access
 * to external storage is available, and otherwise requests that permission with request code 12.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.os.Build;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.ui.adapter.HouseholdAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;

class ResendInviteListener implements HouseholdAdapter.OnInvitationClickListener {
    final CommunityActivity activity;

    ResendInviteListener(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public void onInvitationClicked(AccountsAndInvites.Invitations invitations) {
        DebugLog.error("CommunityActivity", invitations.toString());
        // Stored before the branch, so the phone is still on the activity on the permission path,
        // where no resend is made here.
        this.activity.pendingAccount = invitations.getPhone();
        // The stats event fires on every tap, whether or not the resend happens now.
        BaiduStatManager.getInstance().onEventTriggered("click9", "【再次邀请】按钮点击数");
        // Runtime permissions only exist from API 23 on
        if (Build.VERSION.SDK_INT < 23) {
            this.activity.repeatInvitation(invitations.getPhone());
        } else if (PermissionController.hasPermission(this.activity.mContext, "android.permission.READ_EXTERNAL_STORAGE")) {
            this.activity.repeatInvitation(invitations.getPhone());
        } else {
            // No invitation is sent on this branch; code 12 identifies this request in the
            // permission result.
            PermissionController.requestPermissions(this.activity.mContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 12);
        }
    }
}
