/*
 * Runnable that passes one request to a SendWrapper's inner MessageHandler, on whichever thread
 * runs it.
 */
package com.seldeto.hlsip.core;

import com.seldeto.hlsip.callback.ConditionalHandler;
import com.seldeto.hlsip.message.Message2;

class SendRequestTask implements Runnable {
    final SendWrapper owner;
    final Message2 request;
    final ConditionalHandler pending;

    SendRequestTask(SendWrapper owner, Message2 req, ConditionalHandler pending) {
        this.owner = owner;
        this.request = req;
        this.pending = pending;
    }

    @Override
    public void run() {
        try {
            owner.sender.process(this.request);
        } catch (Exception e) {
            // Failures go to the errorHandler if one is set; otherwise they are dropped.
            if (pending.errorHandler != null) {
                pending.errorHandler.onError(e);
            }
        }
    }
}
