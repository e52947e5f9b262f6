/*
 * Condition that matches when the latest exit signal in the facts carries both this UUID and this
 * uid. The manager removes that fact on every enter event, so the condition is false after
 * re-entering.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.ProximityMessageManager;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;
import com.zenmeria.starbeacon.proximitysdk.ProximitySignal;

import java.util.UUID;

public class ExitProximity implements Condition {

    UUID uuid;
    long uid;

    public ExitProximity(UUID uuid, long uid) {
        this.uuid = uuid;
        this.uid = uid;
    }

    public static ExitProximity exitProximity(UUID uuid, long uid) {
        return new ExitProximity(uuid, uid);
    }

    @Override
    public boolean evaluate(Facts facts) {
        // With no exit signal the result is false; otherwise both must match, e.g. the right uid
        // with another UUID gives false.
        ProximitySignal proximitySignal = (ProximitySignal) facts.get(ProximityMessageManager.EXIT_PROXIMITY);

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
