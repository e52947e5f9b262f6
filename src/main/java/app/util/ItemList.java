package app.util;

import androidx.appcompat.app.n_2;

import collect.ExtendedListBase;

import java.util.ArrayList;

final class ItemList {
    private final ArrayList items = new ArrayList<>();

    public ItemList() {
    }

    /**
     * Returns normally only when the list is empty.
     */
    public final void checkElement() {
        int index = ExtendedListBase.lastIndex(items);
        if (-1 < index) {
            n_2.a(items.get(index));
            throw null;
        }
    }
}
