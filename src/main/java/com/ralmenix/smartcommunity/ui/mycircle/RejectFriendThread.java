/*
 * Rejects the friend request from jid through rejectFriend2, off the UI thread, and posts the
 * boolean outcome through mHandler as a RejectFriendResultRunnable.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.model.bean.AddFriendBean;

class RejectFriendThread extends Thread{
    final AcceptFriendActivity activity;
    final String jid;
    /**
     * nickname, request and verifyMessage are not used by run; they are carried for the result
     * runnable's toast and save.
     */
    final String nickname;
    final AddFriendBean request;
    final String verifyMessage;
    RejectFriendThread(AcceptFriendActivity act, String jid, String nick, AddFriendBean request, String verifyMessage){
        activity = act;
        this.jid = jid;
        this.nickname = nick;
        this.request = request;
        this.verifyMessage = verifyMessage;
    }
    public void run() {
        boolean ret = activity.xmppService.rejectFriend2(jid);
        activity.mHandler.post(new RejectFriendResultRunnable(this, ret));
    }
}
