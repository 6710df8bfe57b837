/*
 * MessageHandler that defers to an inner sender: each request is moved onto the hub's handler
 * thread through a SendRequestTask.
 */
package com.seldeto.hlsip.core;

import com.seldeto.hlsip.callback.ConditionalHandler;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.message.Message2;

class SendWrapper implements MessageHandler {
    final SipManager hub;
    final MessageHandler sender;

    SendWrapper(SipManager hub, MessageHandler sender) {
        this.hub = hub;
        this.sender = sender;
    }

    @Override
    public void process(Message2 request) throws Exception {
        ConditionalHandler pending = hub.removeRequestListener(this);
        // With no pending entry for this wrapper, the request is discarded unsent.
        if (pending == null) return;
        hub.handler.post(new SendRequestTask(this, request, pending));
    }
}
