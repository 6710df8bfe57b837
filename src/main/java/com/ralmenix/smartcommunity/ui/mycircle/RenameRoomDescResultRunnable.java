/*
 * Applies the outcome of RenameRoomDescThread to the activity, reached through owner.owner (the
 * thread, then the dialog listener). On success it shows a toast and puts the new description in
 * descriptionView, if that view exists. On failure it only shows a toast and leaves the old text.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RenameRoomDescResultRunnable implements Runnable {
    final RenameRoomDescThread owner;
    final boolean success;
    RenameRoomDescResultRunnable (RenameRoomDescThread thread, boolean ret) {
        owner = thread;
        success = ret;
    }
    public void run() {
        if (success) {
            ToastUtil.showTip(owner.owner.activity.mContext, owner.owner.activity.getApplication().getString(R.string.rename_room_desc_succeed));
            if (owner.owner.activity.descriptionView != null) {
                owner.owner.activity.descriptionView.setText(owner.newDesc);
            }
        } else {
            ToastUtil.showTip(owner.owner.activity.mContext, owner.owner.activity.getApplication().getString(R.string.rename_room_desc_fail));
        }
    }
}
