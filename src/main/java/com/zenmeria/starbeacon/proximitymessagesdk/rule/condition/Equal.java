/*
 * Compares two operands for equality after replacing any Condition operand with its result on the
 * facts.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.condition;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;

public class Equal implements Condition {
    private Object leftObject;
    private Object rightObject;

    public Equal(Object leftObject, Object rightObject) {
        this.leftObject = leftObject;
        this.rightObject = rightObject;
    }

    @Override
    public boolean evaluate(Facts facts) {
        Object left = leftObject instanceof Condition ? ((Condition) leftObject).evaluate(facts) : leftObject;
        Object right = rightObject instanceof Condition ? ((Condition) rightObject).evaluate(facts) : rightObject;
        // Null equals only null; otherwise left.equals decides. So Equal(TRUE, true) is true, but
        // Equal(1, 1L) is false because an Integer never equals a Long.
        return left == null ? right == null : left.equals(right);
    }

    @Override
    public void assignedToRule(Rule rule) {

    }
}
