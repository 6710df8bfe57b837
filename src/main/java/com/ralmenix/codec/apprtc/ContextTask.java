package com.ralmenix.codec.apprtc;

import android.content.Context;

/**
 * Defers the static setContext call, so the context is applied on the thread that runs this task.
 */
class ContextTask implements Runnable {
    final PeerConnectionClient client;
    final Context context;
    ContextTask(PeerConnectionClient peerConnectionClient, Context context1) {
        client = peerConnectionClient;
        context = context1;
    }

    @Override
    public void run() {
        PeerConnectionClient.setContext(client, context);
    }
}
