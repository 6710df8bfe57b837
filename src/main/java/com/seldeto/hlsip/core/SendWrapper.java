package com.seldeto.hlsip.core;

import com.seldeto.hlsip.callback.ConditionalHandler;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.protocol.message.SipRequest;

class SendWrapper implements MessageHandler {
    final SipManager hub;
    final MessageHandler sender;

    SendWrapper(SipManager hub, MessageHandler sender) {
        this.hub = hub;
        this.sender = sender;
    }

    @Override
    public void process(SipRequest request) throws Exception {
        // If no handler is pending, the request is dropped and nothing is sent. Otherwise sending
        // moves onto hub.handler's thread.
        ConditionalHandler pending = hub.takeHandler(this);
        if (pending == null) return;
        hub.handler.post(new SendRequestTask(this, request, pending));
    }
}
