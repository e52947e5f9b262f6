/*
 * Immutable wrapper around one int position, fixed at construction, with no range check.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

public final class ItemPosition {
    private final int position;

    public ItemPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }
}
