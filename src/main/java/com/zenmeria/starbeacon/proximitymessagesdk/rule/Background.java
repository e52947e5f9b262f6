/*
 * Condition that holds while the application is not active, reading the Boolean the message
 * manager keeps under APPLICATION_ACTIVE.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.ProximityMessageManager;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;

public class Background implements Condition {

    public static Background background() {
        return new Background();
    }

    @Override
    public boolean evaluate(Facts facts) {
        // Unboxing throws if the fact is absent; the manager seeds it with false.
        boolean active = (Boolean) facts.get(ProximityMessageManager.APPLICATION_ACTIVE);

        return !active;
    }

    @Override
    public void assignedToRule(Rule rule) {

    }
}
