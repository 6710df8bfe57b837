/*
 * Renames a chat room off the UI thread: the rename dialog listener starts it with the trimmed
 * name, and it calls setRoomName for the activity's jid and posts the boolean outcome back through
 * mHandler.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class ChatRoomInfoRenameThread extends Thread {
    final ChatRoomInfoRenameDialogListener listener;
    final String newName;
    ChatRoomInfoRenameThread(ChatRoomInfoRenameDialogListener l, String name) {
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
