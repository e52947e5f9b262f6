package com.zenmeria.starbeacon.proximitymessagesdk.rule.condition;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;

/**
 * Like And, each side is a Condition, a Boolean, or else false. Both sides are always evaluated,
 * so the right condition runs even when the left one is already true.
 */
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
        boolean left = leftObject instanceof Condition ? ((Condition) leftObject).evaluate(facts) : (leftObject instanceof Boolean ? ((boolean)(Boolean) leftObject) : false);
        boolean right = rightObject instanceof Condition ? ((Condition) rightObject).evaluate(facts) : (rightObject instanceof Boolean ? ((boolean)(Boolean) rightObject) : false);

        if (left || right) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void assignedToRule(Rule rule) {

    }
}
