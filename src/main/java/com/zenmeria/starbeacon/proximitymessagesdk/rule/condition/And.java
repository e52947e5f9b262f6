/*
 * Logical AND of two operands, each either a Condition evaluated with the facts or a Boolean
 * constant.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.condition;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;

public class And implements Condition {
    private Object leftObject;
    private Object rightObject;

    public And(Object leftObject, Object rightObject) {
        this.leftObject = leftObject;
        this.rightObject = rightObject;
    }

    public static Condition and(Object leftObject, Object rightObject) {
        return new And(leftObject, rightObject);
    }

    @Override
    public boolean evaluate(Facts facts) {
        // Any other operand, including null or a String, counts as false. Both sides are evaluated
        // before they are combined, so a right-hand condition runs even when the left is false.
        // For example, and(Condition.TRUE, "yes") gives false.
        boolean left = leftObject instanceof Condition ? ((Condition) leftObject).evaluate(facts) : (leftObject instanceof Boolean ? ((boolean)(Boolean) leftObject) : false);
        boolean right = rightObject instanceof Condition ? ((Condition) rightObject).evaluate(facts) : (rightObject instanceof Boolean ? ((boolean)(Boolean) rightObject) : false);
        return left && right;
    }

    @Override
    public void assignedToRule(Rule rule) {

    }
}
