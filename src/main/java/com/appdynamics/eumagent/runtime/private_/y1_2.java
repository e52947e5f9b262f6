/*
 * Builds a "system-event" that records a change of connection type. The public constructor passes
 * a fresh p1_2 to the superclass. c writes the event name, a fixed "ctt" value, and the current
 * and previous connection types to the given u1_2 writer.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public class y1_2 extends b2_2 {

    private final String k;
    private final String l;

    private y1_2(final String currentConnectionType, final String previousConnectionType,
            final p1_2 context) {
        super("system-event", context);

        this.k = currentConnectionType;
        this.l = previousConnectionType;
    }

    // Writes the transition with the current ("cct") and previous ("pct") connection types
    @Override
    protected final void c(final u1_2 w) throws IOException {
        w.z("event").J("Connection Transition");
        w.z("ctt").J("dct");
        w.z("cct").J(k);
        w.z("pct").J(l);
    }

    /**
     * The arguments are stored in the order current then previous, which c writes as "cct" then
     * "pct".
     */
    public y1_2(final String currentConnectionType, final String previousConnectionType) {
        this(currentConnectionType, previousConnectionType, new p1_2());
    }

}
