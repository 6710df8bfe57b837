/*
 * Shows the friend-request-sent toast on the roster fragment's activity, reaching it through the
 * sending thread's dialog listener.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class FriendRequestToast implements Runnable {
    final VerifyRequestThread sender;
    FriendRequestToast(VerifyRequestThread sender){
        this.sender = sender;
    }

    @Override
    public void run() {
        ToastUtil.show(sender.listener.fragment.getActivity(),"已发送好友申请，请等待对方验证！");
    }
}
