/*
 * Runnable that calls acceptFriend with the stored jid on the held AcceptFriendActivity_, on
 * whichever thread runs it.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class AcceptFriendRunnable implements Runnable{
    final AcceptFriendActivity_ activity;
    final String jid;
    AcceptFriendRunnable(AcceptFriendActivity_ activity, String jid){
        this.activity = activity;
        this.jid = jid;
    }
    @Override
    public void run() {
        activity.acceptFriend(jid);
    }
}
