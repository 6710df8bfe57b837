/*
 * Worker thread calling exitMuc for its owner's room jid; nothing reports the result.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class QuitRoomThread extends Thread {
    final QuitRoomConfirmListener owner;
    QuitRoomThread(QuitRoomConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.xmppService.exitMuc(owner.jid);
    }
}
