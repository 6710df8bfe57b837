/*
 * Leaves the room given by the activity's jid through exitMuc, off the UI thread, then posts the
 * boolean outcome through mHandler as a QuitResultRunnable.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class ChatRoomInfoQuitThread extends Thread{
    final QuitRoomClickListener listener;
    ChatRoomInfoQuitThread(QuitRoomClickListener listener){
        this.listener = listener;
    }
    public void run() {
        boolean result = listener.activity.xmppService.exitMuc(listener.activity.jid);
        listener.activity.mHandler.post(new QuitResultRunnable(this, result));
    }
}
