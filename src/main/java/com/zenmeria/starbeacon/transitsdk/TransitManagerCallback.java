/*
 * Listener with one method, onStateChanged, which receives a TransitInfo value.
 */
package com.zenmeria.starbeacon.transitsdk;

public interface TransitManagerCallback {
    void onStateChanged(TransitInfo info);
}
