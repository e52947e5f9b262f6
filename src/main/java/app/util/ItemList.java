/*
 * Holds a private list and checks its last element, if any, for null.
 */
package app.util;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

final class ItemList {
    private final ArrayList items = new ArrayList<>();

    public ItemList() {
    }

    public final void checkElement() {
        // Kotlin's getLastIndex gives -1 for an empty list, so the check runs only when items
        // exist.
        int index = CollectionsKt.getLastIndex(items);
        if (-1 < index) {
            Objects.requireNonNull(items.get(index));
            throw null;
        }
    }
}
