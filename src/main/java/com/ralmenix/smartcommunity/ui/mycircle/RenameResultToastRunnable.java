/*
 * Shows the outcome of a room rename as a toast, reaching the fragment's context through
 * RenameRoomThread and its RenameRoomDialogListener.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RenameResultToastRunnable implements Runnable {
    final RenameRoomThread owner;
    final boolean success;

    RenameResultToastRunnable(RenameRoomThread owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        // success is the boolean setRoomName returned; true picks the succeeded string and false
        // the failed one.
        if (success) {
            Context context = owner.owner.fragment.mContext;
            ToastUtil.show(context, context.getString(R.string.rename_room_succeed), 0);
        } else {
            Context context = owner.owner.fragment.mContext;
            ToastUtil.show(context, context.getString(R.string.rename_room_fail), 0);
        }
    }
}
