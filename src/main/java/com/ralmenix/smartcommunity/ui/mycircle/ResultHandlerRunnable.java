/*
 * Handles CheckSelfPermissionThread's moderator answer. A moderator goes on to editDescription;
 * anyone else gets a toast saying their permission is insufficient.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class ResultHandlerRunnable implements Runnable {
    final CheckSelfPermissionThread owner;
    final boolean success;
    ResultHandlerRunnable (CheckSelfPermissionThread thread, boolean ret) {
        owner = thread;
        success = ret;
    }
    public void run() {
        if (success) {
            owner.activity.editDescription();
        } else {
            ToastUtil.show(owner.activity.mContext, "抱歉，您的权限不足");
        }
    }
}
