/*
 * Base for conditions built from a mutable list of child conditions, which subclasses evaluate in
 * matches; children are given at construction or appended later with add.
 */
package com.seldeto.hlsip.condition;

import com.seldeto.hlsip.message.util.Strings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mainly for condition aggregate
 *
 */
public abstract class CompositeCondition implements Condition {
    protected final List<Condition> conditions;

    protected CompositeCondition() {
        conditions = new ArrayList<>();
    }

    public void add(final Condition condition) {
        conditions.add(condition);
    }

    @Override
    public final String toString() {
        // Prints the subclass's simple name followed by the children joined with commas in
        // parentheses, e.g. "AndCondition: (...)".
        return getClass().getSimpleName() + ": (" + Strings.join(conditions, ", ") + ')';
    }

    protected CompositeCondition(final Condition... conditions) {
        // Copies the varargs into a new ArrayList so that add works; the fixed-size list from
        // Arrays.asList would reject additions.
        this.conditions = new ArrayList<>(Arrays.asList(conditions));
    }
}
