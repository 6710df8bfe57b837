package com.ralmenix.smartcommunity.ui.mycircle;

/**
 * Renames a roster contact off the UI thread. No result or failure is reported back to the
 * fragment.
 */
class ChatRosterRenameThread extends Thread {
    final ChatRosterFragment fragment;
    final String jid;
    final String alias;

    ChatRosterRenameThread(ChatRosterFragment chatRosterFragment, String str, String str2) {
        this.fragment = chatRosterFragment;
        this.jid = str;
        this.alias = str2;
    }

    @Override
    public void run() {
        fragment.xmppService.renameRosterItem2(jid, alias);
    }
}
