/*
 * Applies the outcome of AcceptFriendThread's roster add once it is posted through the activity's
 * mHandler. On success it shows a toast, marks the stored request with status 1, saves it under
 * the thread's friendTag and closes the screen. On failure it shows a toast and re-enables the
 * accept button, if that button exists, so the user can retry.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class AcceptFriendResultRunnable implements Runnable{
    final AcceptFriendThread owner;
    final boolean success;
    AcceptFriendResultRunnable(AcceptFriendThread thread, boolean result) {
        owner = thread;
        success = result;
    }
    public void run() {
        if(success){
            ToastUtil.showTip(owner.activity.mContext, "已通过 "+owner.nickname+" 的好友申请！");
            owner.request.setStatus(1);
            owner.activity.saveFriendRequest(owner.friendTag, owner.request);
            owner.activity.finish();
        } else {
            ToastUtil.showTip(owner.activity.mContext, "通过好友验证失败！");
            if(owner.activity.acceptButton != null){
                owner.activity.acceptButton.setEnabled(true);
            }
        }
    }
}
