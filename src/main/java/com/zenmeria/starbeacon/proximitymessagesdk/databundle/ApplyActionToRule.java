package com.zenmeria.starbeacon.proximitymessagesdk.databundle;

import com.zenmeria.starbeacon.proximitymessagesdk.rule.action.ConditionalActions;

public interface ApplyActionToRule {

    /**
     * Called once per imported rule with its key, so the caller can add actions before the rule is
     * built.
     */
    void apply(String ruleId, ConditionalActions.Builder builder);
}
