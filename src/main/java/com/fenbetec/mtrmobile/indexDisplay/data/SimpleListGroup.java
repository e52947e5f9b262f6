/*
 * Immutable list group header holding only its title text.
 */
package com.fenbetec.mtrmobile.indexDisplay.data;

public class SimpleListGroup {
    public final String title;

    public SimpleListGroup(final String title) {
        this.title = title;
    }
}
