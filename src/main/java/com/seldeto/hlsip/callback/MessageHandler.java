package com.seldeto.hlsip.callback;

import com.seldeto.hlsip.message.Message2;

/**
 * Represents a message handler for a sip message.
 *
 */
public interface MessageHandler {
    /**
     * Declares Exception, so callers must catch or propagate any failure.
     */
    void process(final Message2 message) throws Exception;
}
