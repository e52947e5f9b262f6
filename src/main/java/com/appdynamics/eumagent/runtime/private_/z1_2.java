/*
 * Abstract base that fixes a timestamp at construction, for subclasses that produce a string or
 * write to a Writer.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;
import java.io.Writer;

public abstract class z1_2 {

    public abstract String a() throws IOException;

    public abstract void b(final Writer writer) throws IOException;

    public final long a_5;

    public z1_2(final long timestamp) {
        this.a_5 = timestamp;
    }

}
