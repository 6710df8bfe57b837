/*
 * Sends the friend request off the UI thread and posts the boolean result back through mHandler.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class AddFriendThread extends Thread {
    final AddFriendInputListener listener;
    final String remark;

    AddFriendThread(AddFriendInputListener listener, String remark) {
        super();
        this.listener = listener;
        this.remark = remark;
    }
    @Override
    public void run() {
        // The third argument is the listener's verifyRemark, which FriendInfoActivity fills with
        // GroupProvider.GroupColumns.UNGROUPED_NAME; the fourth is the text typed in the dialog.
        boolean result = listener.activity.xmppService.addRosterItemWithGroup(listener.friendJid,
                listener.friendAlias, this.listener.verifyRemark, remark);
        listener.activity.mHandler.post(new AddFriendResultRunnable(this, result));
    }

}
