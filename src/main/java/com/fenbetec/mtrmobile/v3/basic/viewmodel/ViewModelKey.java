/*
 * Holds a String key set in the constructor; no setter changes it afterwards.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel;

public final class ViewModelKey {
    private String key;

    public ViewModelKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
