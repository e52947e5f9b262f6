/*
 * Contract for a boolean test over facts, plus an assignedToRule hook. TRUE and FALSE are shared
 * constants that ignore the facts and do nothing in the hook.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.condition;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;

public interface Condition {
    boolean evaluate(Facts facts);

    /**
     * Every implementation in this package leaves this hook empty.
     */
    void assignedToRule(Rule rule);

    Condition FALSE = new Condition() {
        @Override
        public boolean evaluate(Facts facts) {
            return false;
        }

        @Override
        public void assignedToRule(Rule rule) {

        }
    };

    Condition TRUE = new Condition() {
        @Override
        public boolean evaluate(Facts facts) {
            return true;
        }

        @Override
        public void assignedToRule(Rule rule) {

        }
    };
}
