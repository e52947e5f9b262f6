/*
 * Immutable holder for a single visibility flag, set at construction and read through getVisible.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

public final class VisibilityHolder {
    private final boolean visible;

    public VisibilityHolder(boolean visible) {
        this.visible = visible;
    }

    public final boolean getVisible() {
        return this.visible;
    }
}
