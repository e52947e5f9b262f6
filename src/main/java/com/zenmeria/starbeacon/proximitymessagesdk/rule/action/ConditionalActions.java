/*
 * Runs a list of actions against the same facts, each guarded by its own condition. The builder
 * collects condition/action pairs in order and hands its list to the new instance. Execute then
 * walks the pairs once.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.action;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;

import java.util.ArrayList;
import java.util.List;

public class ConditionalActions implements Action {

    private static class ConditionAction {
        Action action;
        Condition condition;

        ConditionAction(Condition condition, Action action) {
            this.action = action;
            this.condition = condition;
        }
    }

    public static class Builder {
        List<ConditionAction> conditionActions = new ArrayList<>();

        public Builder actionIf(Condition condition, Action action) {
            conditionActions.add(new ConditionAction(condition, action));
            return this;
        }

        public ConditionalActions build() {
            // The builder's own list is passed, not copied, so pairs added after build also appear
            // in that instance.
            return new ConditionalActions(conditionActions);
        }
    }

    public ConditionalActions(List<ConditionAction> conditionActions) {
        this.conditionActions = conditionActions;
    }

    private List<ConditionAction> conditionActions;

    @Override
    public void execute(Facts facts) throws Exception {
        for (ConditionAction conditionAction: conditionActions) {
            // Every pair is checked, not just the first match. A null condition always runs, and
            // an exception from any action stops the remaining pairs.
            if (conditionAction.condition == null || conditionAction.condition.evaluate(facts)) {
                conditionAction.action.execute(facts);
            }
        }
    }
}
