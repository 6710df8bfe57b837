/*
 * Runnable that builds the peer connection in two ordered steps: prepareConnection first, then the
 * static createPeerConnectionInternal with the stored EGL context.
 */
package com.ralmenix.codec.apprtc;

import org.webrtc.EglBase;

class PeerConnectionCreator implements Runnable {
    final PeerConnectionClient client;
    final EglBase.Context eglContext;
    PeerConnectionCreator(PeerConnectionClient client1, EglBase.Context eglContext1) {
        client = client1;
        eglContext = eglContext1;
    }

    @Override
    public void run() {
        try {
            client.prepareConnection();
            PeerConnectionClient.createPeerConnectionInternal(client, eglContext);
            return;
        }
        //如果抛出异常则报此异常,为了保证下面的方法不执行
        catch (Exception e) {
            // A failure in either step is reported with its message through reportError, then
            // rethrown so it also reaches the executing thread.
            PeerConnectionClient.reportError(client, "Failed to create peer connection: " + e.getMessage());
            throw e;
        }
    }
}
