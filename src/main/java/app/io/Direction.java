/*
 * Two-value direction enum that also exposes its constants as a cached Kotlin EnumEntries list.
 */
package app.io;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Direction {
    TOP_DOWN,
    BOTTOM_UP,
    ;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
