/*
 * Writes the new description for the activity's room through the data manager's setRoomDesc, off
 * the UI thread, and posts the boolean outcome through mHandler.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class RenameRoomDescThread extends Thread {
    final RenameRoomDescDialogListener owner;
    final String newDesc;
    RenameRoomDescThread(RenameRoomDescDialogListener l, String desc) {
        owner = l;
        newDesc = desc;
    }
    public void run() {
        boolean ret = owner.activity.xmppService.getXmppClient().getDataManager().setRoomDesc(owner.activity.jid, newDesc);
        owner.activity.mHandler.post(new RenameRoomDescResultRunnable(this, ret));
    }
}
