/*
 * Background thread that calls the fragment's xmppService.removeRosterItem2 with the jid held by
 * its owning listener.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class ChatRosterSyncThread extends Thread {
    final ChatRosterDialogListener owner;

    ChatRosterSyncThread(ChatRosterDialogListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fragment.xmppService.removeRosterItem2(owner.jid);
    }
}
