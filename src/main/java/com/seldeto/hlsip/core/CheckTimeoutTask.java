/*
 * Runnable that takes the pending handler for a sender out of the SipManager and, when that
 * handler has an errorHandler, posts a TimeoutNotifyTask to the hub's handler.
 */
package com.seldeto.hlsip.core;

import com.seldeto.hlsip.callback.ConditionalHandler;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.message.common.Envelope;
import com.seldeto.hlsip.util.Logger;

class CheckTimeoutTask implements Runnable {
    final SipManager hub;
    final MessageHandler sender;
    final Envelope info;

    CheckTimeoutTask(SipManager hub, MessageHandler sender, Envelope info) {
        this.hub = hub;
        this.sender = sender;
        this.info = info;
    }

    @Override
    public void run() {
        ConditionalHandler pending = hub.removeRequestListener(sender);
        // A null entry ends the task as already handled, and a null errorHandler ends it
        // unreported.
        if (pending == null || pending.errorHandler == null) {
            Logger.log(pending == null ? "已经处理调回调了" : "上层不关心超时结果");
            return;
        } else {
            hub.handler.post(new TimeoutNotifyTask(this, pending));
        }
    }
}
