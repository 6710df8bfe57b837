package com.ralmenix.smartcommunity.service;

/**
 * Thread that disconnects the service's current XMPP connection and discards any exception,
 * including one raised by a null client.
 */
class XmppDisconnectThread extends Thread {
    final XMPPService service;

    XmppDisconnectThread(XMPPService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.xmppClient.getConnection().disconnect();
        } catch (Exception e) {
        }
    }
}
