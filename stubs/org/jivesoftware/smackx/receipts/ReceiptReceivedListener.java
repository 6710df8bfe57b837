// Stand-in for org.jivesoftware.smackx.receipts.ReceiptReceivedListener (XEP-0184, Smack 3.4).
package org.jivesoftware.smackx.receipts;

public interface ReceiptReceivedListener {
    void onReceiptReceived(String fromJid, String toJid, String receiptId);
}
