package com.ralmenix.smartcommunity.ui.mycircle;

class RenameRoomThread2 extends Thread {
    final RenameRoomDialogListener2 listener;
    final String newName;
    RenameRoomThread2(RenameRoomDialogListener2 l, String name) {
        listener = l;
        newName = name;
    }
    /**
     * Renames on this worker thread; RenameRoomResultRunnable shows the boolean result through
     * mHandler.
     */
    public void run() {
        boolean ret = listener.activity.xmppService.getXmppClient().getDataManager().setRoomName(listener.activity.jid, newName);
        listener.activity.mHandler.post(new RenameRoomResultRunnable(this, ret));
    }
}
