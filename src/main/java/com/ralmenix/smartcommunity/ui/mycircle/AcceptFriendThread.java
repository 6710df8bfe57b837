package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.model.bean.AddFriendBean;

class AcceptFriendThread extends Thread{
    final AcceptFriendActivity activity;
    final String jid;
    final String nickname;
    final String message;
    final AddFriendBean request;
    final String verifyMessage;
    final String friendTag;
    AcceptFriendThread(AcceptFriendActivity act, String jid, String nick, String token, AddFriendBean request, String verifyMessage, String friendTag){
        activity = act;
        this.jid = jid;
        this.nickname = nick;
        this.message = token;
        this.request = request;
        this.verifyMessage = verifyMessage;
        this.friendTag = friendTag;
    }
    /**
     * The contact is added under the remark. Only when that returns true is the request accepted;
     * a result is posted either way, true or false. (A rename right after the add found no
     * roster entry yet: Smack takes in the server's roster push on its listener thread.)
     */
    public void run() {
        boolean headerSet = activity.xmppService.addRosterItem2(jid, verifyMessage, message);
        if(headerSet) {
            activity.mHandler.post(new AcceptFriendResultRunnable(this, true));
        } else {
            activity.mHandler.post(new AcceptFriendResultRunnable(this, false));
        }
    }
}
