package com.seldeto.hlsip.condition;

import com.seldeto.hlsip.message.Message2;

/**
 * Matches {@link Message2}s if all of it's given {@link Condition}s
 * match the message.  As soon as a {@link Condition} returns false it will stop processing
 * and return false.
 *
 */
public class AndCondition extends CompositeCondition {
    /**
     * Starts empty; fill it with add.
     */
    public AndCondition() {
    }

    /**
     * Creates new AND condition for given conditions
     *
     * @param conditions Conditions to be anded
     */
    public AndCondition(final Condition... conditions) {
        super(conditions);
    }

    @Override
    public boolean matches(final Message2 packet) {
        // An empty list matches everything. Evaluation stops at the first false, so later
        // conditions may never run.
        for (final Condition condition : conditions) {
            if (!condition.matches(packet)) return false;
        }

        return true;
    }
}
