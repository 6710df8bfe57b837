/*
 * Worker thread that sets the room's name through the XMPP data manager and posts the boolean
 * result to the fragment's handler as a RenameResultToastRunnable.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class RenameRoomThread extends Thread {
    final RenameRoomDialogListener owner;
    final String newName;

    RenameRoomThread(RenameRoomDialogListener owner, String newName) {
        this.owner = owner;
        this.newName = newName;
    }

    @Override
    public void run() {
        boolean ret = owner.fragment.xmppService.getXmppClient().getDataManager().setRoomName(owner.roomJid, newName);
        owner.fragment.handler.post(new RenameResultToastRunnable(RenameRoomThread.this, ret));
    }
}
