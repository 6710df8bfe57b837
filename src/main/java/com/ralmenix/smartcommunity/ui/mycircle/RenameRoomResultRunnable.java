/*
 * Carries the outcome of a room rename back to ChatRoomInfoActivity. It reaches the activity
 * through owner.listener.activity, the chain from ChatRoomInfoRenameThread to its dialog listener
 * to the activity, and reads the requested name from owner.newName.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RenameRoomResultRunnable implements Runnable {
    final ChatRoomInfoRenameThread owner;
    /**
     * success is the boolean handed in by ChatRoomInfoRenameThread when it posted this runnable.
     */
    final boolean success;
    RenameRoomResultRunnable (ChatRoomInfoRenameThread thread, boolean ret) {
        owner = thread;
        success = ret;
    }
    /**
     * Runs through mHandler after ChatRoomInfoRenameThread. On success the alias view, if present, shows
     * owner.newName; on failure only a toast appears.
     */
    public void run() {
        if (success) {
            ToastUtil.show(owner.listener.activity.mContext, owner.listener.activity.getApplication().getString(R.string.rename_room_succeed), Toast.LENGTH_SHORT);
            if (owner.listener.activity.aliasView != null) {
                owner.listener.activity.aliasView.setText(owner.newName);
            }
        } else {
            ToastUtil.show(owner.listener.activity.mContext, owner.listener.activity.getApplication().getString(R.string.rename_room_fail), Toast.LENGTH_SHORT);
        }
    }
}
