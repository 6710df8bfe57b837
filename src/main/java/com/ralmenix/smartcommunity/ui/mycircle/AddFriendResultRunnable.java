/*
 * Reports an add-friend outcome from AddFriendThread on the thread of the activity's mHandler.
 * Success closes FriendInfoActivity and toasts that the request is waiting for the other side;
 * failure toasts and re-enables the add button.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class AddFriendResultRunnable implements Runnable {
    final AddFriendThread addThread;
    final boolean success;

    AddFriendResultRunnable(AddFriendThread addThread, boolean success) {
        this.addThread = addThread;
        this.success = success;
    }
    @Override
    public void run() {
        if (success) {
            addThread.listener.activity.finish();
            ToastUtil.showToast(addThread.listener.activity, "已发送好友申请，请等待对方验证！");
        } else {
            ToastUtil.showToast(addThread.listener.activity, "好友申请发送失败！");
            // Re-enabling undoes the disable done in AddFriendInputListener.
            if (addThread.listener.activity.addFriendButton != null) {
                addThread.listener.activity.addFriendButton.setEnabled(true);
            }
        }
    }
}
