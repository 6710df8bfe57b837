/*
 * Sends a friend request with the verification message off the UI thread, then posts a
 * confirmation toast through the roster fragment's handler.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class VerifyRequestThread extends Thread {
    final AddFriendDialogListener listener;
    final String verifyMessage;
    VerifyRequestThread(AddFriendDialogListener addFriendDialogListener, String message){
        listener = addFriendDialogListener;
        verifyMessage = message;
    }

    @Override
    public void run() {
        listener.fragment.xmppService.addRosterItemWithGroup(listener.friendJid, listener.verifyRemark, listener.friendAlias, verifyMessage);
        // Posted to the fragment's handler because the toast must be shown on that handler's
        // thread, not on this worker thread.
        listener.fragment.handler.post(new FriendRequestToast(this));
    }
}
