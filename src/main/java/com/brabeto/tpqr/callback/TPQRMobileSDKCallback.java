/*
 * Generic single-method callback that hands one result of type T to its receiver.
 */
package com.brabeto.tpqr.callback;

public interface TPQRMobileSDKCallback<T> {
    void onResponse(T t);
}
