package app.miletix;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;

/**
 * LineEntry.java
 *
 * Pairs a {@link MileTix} with a boolean flag.
 *
 */

public class LineEntry {

    /**
     * May be null; the constructor stores whatever it is given.
     */
    public final MileTix line;

    /**
     * Fixed at construction; nothing in this class changes it.
     */
    public final boolean highlighted;

    public LineEntry(MileTix line, boolean highlighted) {
        this.line = line;
        this.highlighted = highlighted;
    }

}
