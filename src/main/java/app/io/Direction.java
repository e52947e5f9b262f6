package app.io;

import enums.EnumEntries;
import enums.EnumEntriesHolder;

public enum Direction {
    TOP_DOWN,
    BOTTOM_UP,
    ;

    /**
     * Built once from values(), so getEntries returns one shared instance in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesHolder.enumEntriesOf(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
