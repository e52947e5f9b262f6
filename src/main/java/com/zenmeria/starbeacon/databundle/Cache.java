/*
 * Holder that pairs a cached object with the max age and last-modified string given at
 * construction. No method here checks whether the entry has expired.
 */
package com.zenmeria.starbeacon.databundle;

import java.io.Serializable;

public class Cache<T> implements Serializable {

    private int maxAge;
    private String lastModified;
    private T object;

    public Cache(int maxAge, String lastModified, T object) {
        this.maxAge = maxAge;
        this.lastModified = lastModified;
        this.object = object;
    }

    public String getLastModified() {
        return lastModified;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public T getObject() {
        return object;
    }
}
