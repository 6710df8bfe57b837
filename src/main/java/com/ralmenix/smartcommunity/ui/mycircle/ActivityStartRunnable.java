/*
 * Runnable that calls startActivity on the held AcceptFriendActivity_ whenever it is run or
 * posted.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class ActivityStartRunnable implements Runnable{
    final AcceptFriendActivity_ activity;
    ActivityStartRunnable(AcceptFriendActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.startActivity();
    }
}
