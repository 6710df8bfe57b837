/*
 * Forwards each delivery receipt to the manager, which sets status 2 on the message whose ID
 * matches the receipt ID; the two jids are only received, not used.
 */
package com.ralmenix.smartcommunity.xmpp;

import com.ralmenix.smartcommunity.util.DebugLog;

import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

class ReceiptListener implements ReceiptReceivedListener {

    final XmppConnectionManager manager;

    ReceiptListener(XmppConnectionManager connectionManager) {
        manager = connectionManager;
    }

    @Override
    public void onReceiptReceived(String fromJid, String toJid, String receiptId) {
        DebugLog.debug(XmppConnectionManager.TAG, "got delivery receipt for " + receiptId);
        manager.updateDeliveryStatus(receiptId, 2);
    }
}
