package com.ralmenix.smartcommunity.service;

/**
 * Runnable whose run calls only the service's onConnected.
 */
class XmppStopRunnable implements Runnable {
    final XMPPService service;

    XmppStopRunnable(XMPPService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.onConnected();
    }
}
