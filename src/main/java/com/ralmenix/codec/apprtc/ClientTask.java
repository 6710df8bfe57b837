/*
 * Runnable wrapping a PeerConnectionClient; running it simply calls handleClientTask.
 */
package com.ralmenix.codec.apprtc;

class ClientTask implements Runnable {
    final PeerConnectionClient client;
    ClientTask(PeerConnectionClient client1) {
        client = client1;
    }

    @Override
    public void run() {
        client.handleClientTask();
    }
}
