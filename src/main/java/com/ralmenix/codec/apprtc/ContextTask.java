/*
 * Runnable that captures a PeerConnectionClient and an Android Context, and on run passes both to
 * the static PeerConnectionClient.setContext on whichever thread executes it.
 */
package com.ralmenix.codec.apprtc;

import android.content.Context;

class ContextTask implements Runnable {
    final PeerConnectionClient client;
    final Context context;
    ContextTask(PeerConnectionClient peerConnectionClient, Context context) {
        client = peerConnectionClient;
        this.context = context;
    }

    @Override
    public void run() {
        PeerConnectionClient.setContext(client, context);
    }
}
