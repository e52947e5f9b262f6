package com.zenmeria.starbeacon.proximitymessagesdk.rule.condition;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;

/**
 * Logical OR whose operands may be Conditions or Booleans.
 */
public class Or implements Condition{

    private Object leftObject;
    private Object rightObject;

    public Or(Object leftObject, Object rightObject) {
        this.leftObject = leftObject;
        this.rightObject = rightObject;
    }

    @Override
    public boolean evaluate(Facts facts) {
        // Any other operand, including null, counts as false, so or(null, x) behaves as x.
        boolean left = false;
        if (leftObject instanceof Condition) {
            Condition leftCondition = (Condition) leftObject;
            left = leftCondition.evaluate(facts);
        }
        else if (leftObject instanceof Boolean) {
            left = (Boolean) leftObject;
        }

        boolean right = false;
        // Both sides are always evaluated, with no short-circuit, so the right condition runs even
        // when the left one is true.
        if (rightObject instanceof Condition) {
            Condition rightCondition = (Condition) rightObject;
            right = rightCondition.evaluate(facts);
        }
        else if (rightObject instanceof Boolean) {
            right = (Boolean) rightObject;
        }

        return left || right;
    }

    /**
     * Factory method
     */
    public static Condition or(Object left, Object right) {
        return new Or(left, right);
    }

    @Override
    public void assignedToRule(Rule rule) {

    }


}
