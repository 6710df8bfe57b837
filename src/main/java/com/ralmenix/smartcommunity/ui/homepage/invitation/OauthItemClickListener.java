/*
 * Handles a tap on an accredit-record row: the row's entry from voiceOauthList is stored in
 * activity.voiceOauths, then shareInvitation runs directly, or from API 23 only once storage
 * permission is held, which is otherwise requested with code 12.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.Manifest;
import android.os.Build;

import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.AccreditRecordAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;

class OauthItemClickListener implements AccreditRecordAdapter.OnInviteClickListener {
    final InvitationActivity activity;

    OauthItemClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInviteClick(int position) {
        DebugLog.error(activity.TAG, "position : " + position);
        // shareInvitation takes no argument, so the chosen entry is handed over through this
        // field; position must lie within voiceOauthList.
        activity.voiceOauths = activity.voiceOauthList.get(position);
        if (Build.VERSION.SDK_INT < 23) {
            activity.shareInvitation();
        } else {
            if (PermissionController.hasPermission(((BaseActivity) activity).mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                activity.shareInvitation();
            } else {
                PermissionController.requestPermissions(((BaseActivity) activity).mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
            }
        }
    }
}
