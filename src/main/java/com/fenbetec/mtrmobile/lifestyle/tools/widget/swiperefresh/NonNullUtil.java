/*
 * Throws NullPointerException for a null argument and otherwise returns it unchanged.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh;

abstract class NonNullUtil {

    static Object requireNonNull(Object obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

}
