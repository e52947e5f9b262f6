package com.zenmeria.starbeacon.proximitymessagesdk.rule;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.action.Action;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;

/**
 * A named rule: when its condition holds for the current facts, its action runs. The condition is
 * told which rule it belongs to when the rule is built.
 */
public class Rule {
    private final String name;
    private final Condition condition;
    private final Action action;

    public Rule(String name, Condition condition, Action action) {
        this.name = name;
        this.condition = condition;
        this.action = action;
        condition.assignedToRule(this);
    }

    public String getName() {
        return name;
    }

    public boolean evaluate(Facts facts) {
        return condition.evaluate(facts);
    }

    public void execute(Facts facts) throws Exception {
        action.execute(facts);
    }
}
