/*
 * Defines a "system-event" whose only written field is the event name "Agent Init"; the public
 * constructor supplies a new p1_2.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public class z_2 extends b2_2 {

    private z_2(final p1_2 context) {
        super("system-event", context);
    }

    @Override
    protected final void c(final u1_2 w) throws IOException {
        w.z("event").J("Agent Init");
    }

    public z_2() {
        this(new p1_2());
    }

}
