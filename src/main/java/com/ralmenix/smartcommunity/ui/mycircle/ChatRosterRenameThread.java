/*
 * Thread that renames one roster contact's alias through the fragment's XMPP service. It keeps
 * that call off the caller's thread and reports no result.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class ChatRosterRenameThread extends Thread {
    final ChatRosterFragment fragment;
    final String jid;
    final String alias;

    ChatRosterRenameThread(ChatRosterFragment fragment, String jid, String alias) {
        this.fragment = fragment;
        this.jid = jid;
        this.alias = alias;
    }

    @Override
    public void run() {
        fragment.xmppService.renameRosterItem2(jid, alias);
    }
}
