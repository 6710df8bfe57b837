/*
 * Applies the outcome of RejectFriendThread once it is posted through mHandler. On success it
 * shows a toast, marks the request with status 0, saves it with the thread's verifyMessage as the
 * first argument and closes the screen. On failure it shows a toast and re-enables the reject
 * button, if it exists.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RejectFriendResultRunnable implements Runnable{
    final RejectFriendThread owner;
    final boolean success;
    RejectFriendResultRunnable(RejectFriendThread thread, boolean result) {
        owner = thread;
        success = result;
    }
    public void run() {
        if(success){
            ToastUtil.showTip(owner.activity.mContext, owner.nickname+" 的好友申请已被拒绝！");
            owner.request.setStatus(0);
            owner.activity.saveFriendRequest(owner.verifyMessage, owner.request);
            owner.activity.finish();
        } else {
            ToastUtil.showTip(owner.activity.mContext, "拒绝好友验证失败！");
            if(owner.activity.rejectButton != null){
                owner.activity.rejectButton.setEnabled(true);
            }
        }
    }
}
