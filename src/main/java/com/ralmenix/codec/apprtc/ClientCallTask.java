/*
 * Runnable that, when run, passes its three stored int values in constructor order to
 * updateParameters on the stored PeerConnectionClient.
 */
package com.ralmenix.codec.apprtc;

class ClientCallTask implements Runnable {
    final PeerConnectionClient client;
    final int firstArg;
    final int secondArg;
    final int thirdArg;
    ClientCallTask(PeerConnectionClient client1, int firstArg1, int secondArg1, int thirdArg1) {
        client = client1;
        firstArg = firstArg1;
        secondArg = secondArg1;
        thirdArg = thirdArg1;
    }

    @Override
    public void run() {
        client.updateParameters(firstArg, secondArg, thirdArg);
    }
}
