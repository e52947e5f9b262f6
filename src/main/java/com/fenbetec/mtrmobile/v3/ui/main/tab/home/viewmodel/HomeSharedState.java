/*
 * Keeps one process-wide string in a static field; it reads null until the setter first stores a
 * value.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel;

public abstract class HomeSharedState {

    private static String sharedValue;

    public static final String getSharedValue() {
        return sharedValue;
    }

    public static final void setSharedValue(String value) {
        sharedValue = value;
    }
}
