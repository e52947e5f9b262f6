/*
 * Receives one license outcome, on an OkHttp thread or on the caller's thread.
 */
package com.zenmeria.starbeacon.common;

public interface OnlineValiidatorCallback {
    void onResolved(boolean valid);
}
