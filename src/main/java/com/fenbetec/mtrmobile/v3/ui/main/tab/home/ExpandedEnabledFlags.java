/*
 * Immutable pair of enabled and expanded flags fixed at construction; the constructor takes
 * enabled first, but the getters are declared expanded first.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

public final class ExpandedEnabledFlags {
    private final boolean enabled;
    private final boolean expanded;

    public ExpandedEnabledFlags(boolean enabled, boolean expanded) {
        this.enabled = enabled;
        this.expanded = expanded;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
