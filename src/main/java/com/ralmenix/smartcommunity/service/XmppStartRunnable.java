package com.ralmenix.smartcommunity.service;

/**
 * Runnable whose run calls only the service's resetConnectionState.
 */
class XmppStartRunnable implements Runnable {
    final XMPPService service;

    XmppStartRunnable(XMPPService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.resetConnectionState();
    }
}
