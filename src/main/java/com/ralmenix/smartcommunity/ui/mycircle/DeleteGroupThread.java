/*
 * Thread that deletes a roster group through the XMPP client. It reaches the fragment and group
 * name through the confirm listener's owner and reports nothing back.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class DeleteGroupThread extends Thread {
    final DeleteGroupConfirmListener listener;

    DeleteGroupThread(DeleteGroupConfirmListener deleteGroupConfirmListener) {
        this.listener = deleteGroupConfirmListener;
    }

    @Override
    public void run() {
        GroupActionListener groupActionListener = this.listener.owner;
        groupActionListener.fragment.xmppService.getXmppClient().deleteRosterGroup(groupActionListener.groupName);
    }
}
