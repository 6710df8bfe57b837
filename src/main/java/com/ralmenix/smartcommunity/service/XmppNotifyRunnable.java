package com.ralmenix.smartcommunity.service;

/**
 * Runnable that calls the service's connectionFailed2 with the jid captured when it was built.
 */
class XmppNotifyRunnable implements Runnable {
    final String jid;
    final XMPPService service;

    XmppNotifyRunnable(XMPPService service, String jid) {
        this.service = service;
        this.jid = jid;
    }

    @Override
    public void run() {
        service.connectionFailed2(jid);
    }
}
