/*
 * Calls launchCatching on the given BaseView after applying a bit mask of omitted arguments: bit 1
 * replaces the first callback with null and bit 2 the second, so i2 = 3 passes null, null and
 * function12, while a non-null obj throws before any call.
 */
package com.fenbetec.mtrmobile.v3.basic;

import rp.a_2;

public abstract class CoroutineHelper {
    public static void a(BaseView baseView, a_2 callback2, rp.l_2 function1, rp.l_2 function12, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launchCatching");
        }
        if ((i2 & 1) != 0) {
            callback2 = null;
        }
        if ((i2 & 2) != 0) {
            function1 = null;
        }
        baseView.launchCatching(callback2, function1, function12);
    }
}
