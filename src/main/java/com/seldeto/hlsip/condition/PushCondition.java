/*
 * Condition that matches a message only when it is a PushMessage instance, whatever its type or
 * value.
 */
package com.seldeto.hlsip.condition;

import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.push.PushMessage;

/**
 * Push condition
 *
 */
public class PushCondition implements Condition {
    public boolean matches(Message2 packet) {
        return packet instanceof PushMessage;
    }
}
