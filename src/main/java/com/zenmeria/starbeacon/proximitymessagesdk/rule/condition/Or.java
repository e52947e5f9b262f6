/*
 * Logical OR of two operands, each either a Condition evaluated with the facts or a Boolean
 * constant.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.condition;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;

public class Or implements Condition {
    private Object leftObject;
    private Object rightObject;

    public Or(Object leftObject, Object rightObject) {
        this.leftObject = leftObject;
        this.rightObject = rightObject;
    }

    public static Condition or(Object leftObject, Object rightObject) {
        return new Or(leftObject, rightObject);
    }

    @Override
    public boolean evaluate(Facts facts) {
        // An operand that is neither a Condition nor a Boolean, including null, stays false.
        boolean left = false;
        if (leftObject instanceof Condition) {
            Condition leftCondition = (Condition) leftObject;
            left = leftCondition.evaluate(facts);
        }
        else if (leftObject instanceof Boolean) {
            left = (Boolean) leftObject;
        }

        boolean right = false;
        if (rightObject instanceof Condition) {
            Condition rightCondition = (Condition) rightObject;
            right = rightCondition.evaluate(facts);
        }
        else if (rightObject instanceof Boolean) {
            right = (Boolean) rightObject;
        }

        // Both sides were already evaluated above, so or(TRUE, c) still runs c. For example,
        // or(false, "x") gives false, and or(null, Condition.TRUE) gives true.
        return left || right;
    }

    @Override
    public void assignedToRule(Rule rule) {

    }
}
