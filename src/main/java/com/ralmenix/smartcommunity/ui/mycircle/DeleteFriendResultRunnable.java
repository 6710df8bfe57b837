/*
 * Applies a delete-friend result on mHandler's thread. Success sets RESULT_OK and finishes, so a
 * caller that used startActivityForResult learns the friend is gone. Failure re-enables the delete
 * button without any toast, unlike the add flow.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Activity;

class DeleteFriendResultRunnable implements Runnable {
    final DeleteFriendThread deleteThread;
    final boolean success;

    DeleteFriendResultRunnable(DeleteFriendThread thread, boolean result) {
        this.deleteThread = thread;
        this.success = result;
    }
    @Override
    public void run() {
        if (success) {
            deleteThread.confirmListener.activity.setResult(Activity.RESULT_OK);
            deleteThread.confirmListener.activity.finish();
        } else {
            if (deleteThread.confirmListener.activity.deleteFriendButton != null) {
                deleteThread.confirmListener.activity.deleteFriendButton.setEnabled(true);
            }
        }
    }
}
