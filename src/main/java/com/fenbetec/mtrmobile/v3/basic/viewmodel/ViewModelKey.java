package com.fenbetec.mtrmobile.v3.basic.viewmodel;

/**
 * Wraps a string key that may be null and cannot be changed after construction.
 */
public final class ViewModelKey {
    private String key;

    public ViewModelKey(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
