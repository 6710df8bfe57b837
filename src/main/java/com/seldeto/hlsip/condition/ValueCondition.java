/*
 * Condition that matches messages whose getValue equals the configured value. An empty value
 * matches every message, and an exception raised while reading the message counts as no match.
 */
package com.seldeto.hlsip.condition;

import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.util.Strings;

public class ValueCondition implements Condition {
    public ValueCondition(String value) {
        this.value = value;
    }

    public String value;

    public boolean matches(Message2 sipElement) {
        if (!Strings.isEmpty(value)) {
            try {
                return value.equals(sipElement.getValue());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
