/*
 * Condition that matches messages whose getType equals a configured string. Three shared constants
 * cover the known types, and of reuses them, creating a new instance for any other string.
 */
package com.seldeto.hlsip.condition;

import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.util.Strings;

public class TypeCondition implements Condition {
    public static final TypeCondition UNLOCK = new TypeCondition("UNLOCK");
    public static final TypeCondition ACCESS_CONFIG_UPDATE= new TypeCondition("accessconfigupdate");
    public static final TypeCondition SONIC = new TypeCondition("SONIC");

    /**
     * Comparisons are exact and case-sensitive, so "unlock" yields a new instance rather than
     * UNLOCK; a null type also yields a new instance.
     */
    public static TypeCondition of(String type) {
        if ("UNLOCK".equals(type)) {
            return UNLOCK;
        } else if ("accessconfigupdate".equals(type)) {
            return ACCESS_CONFIG_UPDATE;
        } else if ("SONIC".equals(type)) {
            return SONIC;
        } else {
            return new TypeCondition(type);
        }
    }

    public TypeCondition(String type) {
        this.type = type;
    }

    private String type;

    public boolean matches(Message2 sipElement) {
        // When Strings.isEmpty reports the type empty, the condition matches every message.
        if (!Strings.isEmpty(type)) {
            try {
                // A message whose type is null does not match, and an exception thrown here, e.g.
                // from a null message, is printed and counts as no match.
                return type.equals(sipElement.getType());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
