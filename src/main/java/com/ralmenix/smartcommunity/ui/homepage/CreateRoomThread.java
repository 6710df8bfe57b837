/*
 * Creates a chat room for the given account on a separate thread through the fragment's XMPP data
 * manager. It then posts the returned room to the fragment's handler, wrapped in an
 * AddRoomResultRunnable.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import org.jivesoftware.smackx.muc.MultiUserChat;

class CreateRoomThread extends Thread {
    final MyCircleFragment fragment;
    final String account, roomName;
    CreateRoomThread(MyCircleFragment fragment, String account, String roomName) {
        this.fragment = fragment;
        this.account = account;
        this.roomName = roomName;
    }
    @Override
    public void run() {
        final MultiUserChat result = fragment.xmppService.getXmppClient().getDataManager().createRoom(account, roomName);
        // The result goes through fragment.handler so it is handled on that handler's thread, not
        // on this worker thread.
        fragment.handler.post(new AddRoomResultRunnable(this, result));
    }
}
