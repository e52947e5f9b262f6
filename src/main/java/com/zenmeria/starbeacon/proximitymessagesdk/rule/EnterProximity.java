/*
 * Condition that matches when the latest enter signal in the facts carries both this UUID and this
 * uid. The manager removes that fact on every exit event, so the condition is false after leaving.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.ProximityMessageManager;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;
import com.zenmeria.starbeacon.proximitysdk.ProximitySignal;

import java.util.UUID;

public class EnterProximity implements Condition {

    UUID uuid;
    long uid;

    public EnterProximity(UUID uuid, long uid) {
        this.uuid = uuid;
        this.uid = uid;
    }

    public static EnterProximity enterProximity(UUID uuid, long uid) {
        return new EnterProximity(uuid, uid);
    }

    @Override
    public boolean evaluate(Facts facts) {
        // With no enter signal the result is false; otherwise both must match, e.g. the right UUID
        // with another uid gives false.
        ProximitySignal proximitySignal = (ProximitySignal) facts.get(ProximityMessageManager.ENTER_PROXIMITY);
        boolean result = false;
        if (proximitySignal != null) {
            boolean uuidMatch = proximitySignal.getUUID().equals(uuid);
            boolean uidMatch = proximitySignal.getUID() == uid;
            if (uuidMatch && uidMatch) {
                result = true;
            }

        }
        return result;
    }

    @Override
    public void assignedToRule(Rule rule) {

    }
}
