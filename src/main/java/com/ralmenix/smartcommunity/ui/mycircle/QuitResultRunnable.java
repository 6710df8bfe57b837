/*
 * Applies the outcome of ChatRoomInfoQuitThread. On success the room-info activity returns
 * RESULT_OK and finishes. On failure the quit button, which was disabled when the quit began, is
 * enabled again so the user can retry.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Activity;

class QuitResultRunnable implements Runnable {
    final ChatRoomInfoQuitThread owner;
    final boolean success;
    QuitResultRunnable(ChatRoomInfoQuitThread thread, boolean success) {
        owner = thread;
        this.success = success;
    }
    public void run() {
        if (success) {
            owner.listener.activity.setResult(Activity.RESULT_OK);
            owner.listener.activity.finish();
        } else if (owner.listener.activity.quitButton != null){
            owner.listener.activity.quitButton.setEnabled(true);
        }
    }
}
