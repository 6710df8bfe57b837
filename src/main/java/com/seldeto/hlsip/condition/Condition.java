package com.seldeto.hlsip.condition;

import com.seldeto.hlsip.message.Message2;

/**
 * Defines the message detecting logic.
 *
 */
public interface Condition {
    /**
     * Tests if given packet matches this condition.
     *
     * @param packet Packet to be tested
     * @return <tt>true</tt> if the condition matches sip.
     */
    boolean matches(Message2 packet);
}
