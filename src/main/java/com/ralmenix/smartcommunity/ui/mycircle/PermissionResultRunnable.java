/*
 * Handles CheckPermissionThread's moderator answer. A moderator gets the room rename dialog;
 * anyone else gets a toast saying their permission is insufficient.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class PermissionResultRunnable implements Runnable {
    final CheckPermissionThread owner;
    final boolean success;
    PermissionResultRunnable (CheckPermissionThread thread, boolean ret) {
        owner = thread;
        success = ret;
    }
    public void run() {
        if (success) {
            owner.activity.showRenameRoomDialog();
        } else {
            ToastUtil.show(owner.activity.mContext, "抱歉，您的权限不足");
        }
    }
}
