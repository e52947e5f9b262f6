package com.zenmeria.starbeacon.proximitymessagesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The named facts (application state, last proximity signal) that rule conditions and actions read.
 */
public class Facts {
    private final Map<String, Object> facts = new HashMap<>();

    public void put(String name, Object value) {
        facts.put(name, value);
    }

    public Object get(String name) {
        return facts.get(name);
    }

    public void remove(String name) {
        facts.remove(name);
    }
}
