/*
 * Sends a friend request off the caller's thread. It adds the JID to the roster under the chosen
 * nickname and group, with the verification message.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class FriendRequestThread extends Thread {
    final FriendRequestDialogListener callback;
    final String message;

    FriendRequestThread(FriendRequestDialogListener friendRequestDialogListener, String str) {
        this.callback = friendRequestDialogListener;
        this.message = str;
    }

    @Override
    public void run() {
        FriendRequestDialogListener friendRequestDialogListener = this.callback;
        friendRequestDialogListener.activity.xmppService.addRosterItemWithGroup(friendRequestDialogListener.jid, friendRequestDialogListener.nickname, friendRequestDialogListener.groupName, this.message);
        // The post runs only after addRosterItemWithGroup returns; if that call throws, no
        // confirmation is posted and the activity stays open.
        this.callback.activity.mHandler.post(new FriendRequestSentRunnable(this));
    }
}
