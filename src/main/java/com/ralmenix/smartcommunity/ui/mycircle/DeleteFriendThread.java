/*
 * Calls xmppService.removeRosterItem2 for the listener's JID off the UI thread, then posts a
 * DeleteFriendResultRunnable with the boolean result to mHandler.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class DeleteFriendThread extends Thread {
    final DeleteFriendConfirmListener confirmListener;

    DeleteFriendThread(DeleteFriendConfirmListener confirmListener) {
        super();
        this.confirmListener = confirmListener;
    }
    @Override
    public void run() {
        boolean result = confirmListener.activity.xmppService.removeRosterItem2(confirmListener.jid);
        confirmListener.activity.mHandler.post(new DeleteFriendResultRunnable(this, result));
    }
}
