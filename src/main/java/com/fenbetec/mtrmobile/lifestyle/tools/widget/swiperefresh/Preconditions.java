/*
 * Returns its argument unchanged, or throws NullPointerException when it is null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh;

class Preconditions {
    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
