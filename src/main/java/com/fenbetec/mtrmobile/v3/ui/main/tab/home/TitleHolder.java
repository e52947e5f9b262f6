/*
 * Immutable holder for a single title string set at construction; it may be null.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

public final class TitleHolder {
    private final String title;

    public TitleHolder(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
