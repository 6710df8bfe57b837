/*
 * Posted to the add-friend activity's handler after the friend request call returns. It shows a
 * confirmation toast and then finishes the activity.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class FriendRequestSentRunnable implements Runnable {
    final FriendRequestThread request;

    FriendRequestSentRunnable(FriendRequestThread friendRequestThread) {
        this.request = friendRequestThread;
    }

    @Override
    public void run() {
        ToastUtil.show(this.request.callback.activity.mContext, "已发送好友申请，请等待对方验证！");
        this.request.callback.activity.finish();
    }
}
