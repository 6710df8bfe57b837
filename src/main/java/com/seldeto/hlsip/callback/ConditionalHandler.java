/*
 * Pairs a message handler with an optional condition and an error callback. The handler should
 * receive a message only when matches returns true.
 */
package com.seldeto.hlsip.callback;

import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.condition.Condition;

// ============= CONDITIONAL HANDLER =====



/**
 * Simple conditional message handler.
 *
 */
public class ConditionalHandler{
    public Condition condition;

    public MessageHandler handler;

    public ErrorCallback errorHandler;

    public ConditionalHandler(
            final MessageHandler handler,
            final Condition condition,
            final ErrorCallback errorHandler) {
        this.condition = condition;
        this.handler = handler;
        this.errorHandler = errorHandler;
    }

    /**
     * A null condition acts as a catch-all, so every message matches; otherwise the result comes
     * straight from the condition.
     */
    public boolean matches(final Message2 message) {
        return condition == null || condition.matches(message);
    }
}
