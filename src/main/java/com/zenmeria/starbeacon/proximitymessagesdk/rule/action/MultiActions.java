/*
 * Runs a sequence of actions in order with the same facts; the first exception aborts the rest.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.action;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiActions implements Action {

    private List<Action> actions;

    public MultiActions(List<Action> actions) {
        this.actions = actions;
    }

    @Override
    public void execute(Facts facts) throws Exception {
        for (Action action: actions) {
            action.execute(facts);
        }
    }

    public MultiActions(Action ...actions) {
        this.actions = new ArrayList<>();
        // Varargs are copied into a new list, unlike the list constructor, which keeps the
        // caller's list.
        Collections.addAll(this.actions, actions);
    }
}
