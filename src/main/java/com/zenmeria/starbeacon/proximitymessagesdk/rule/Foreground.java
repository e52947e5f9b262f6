/*
 * Condition that holds while the message manager's APPLICATION_ACTIVE fact is true, between an
 * application started or resumed notification and a paused or stopped one.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.ProximityMessageManager;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;

public class Foreground implements Condition {
    public static Foreground foreground() {
        return new Foreground();
    }

    @Override
    public boolean evaluate(Facts facts) {

        return (Boolean) facts.get(ProximityMessageManager.APPLICATION_ACTIVE);
    }

    @Override
    public void assignedToRule(Rule rule) {

    }
}
