/*
 * A single-method callback through which the SDK delivers each typed response.
 */
package com.brabeto.sjqr.callback;

public interface SJQRMobileSDKCallback<T> {
    void onResponse(T response);
}
