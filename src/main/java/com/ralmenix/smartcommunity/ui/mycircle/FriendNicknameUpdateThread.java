/*
 * Worker thread that renames the friend's roster entry through the XMPP service, then posts
 * RoomNameUpdateRunnable to the activity's mHandler to show the new name.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class FriendNicknameUpdateThread extends Thread {
    final FriendInfoActivity activity;
    final String newName;

    FriendNicknameUpdateThread(FriendInfoActivity activity, String newName) {
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void run() {
        activity.xmppService.renameRosterItem2(activity.jid, newName);
        activity.mHandler.post(new RoomNameUpdateRunnable(FriendNicknameUpdateThread.this));
    }
}
