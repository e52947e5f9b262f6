/*
 * Single-method callback that receives an IAPError when a failure is reported.
 */
package com.alipay.plus.android.transit.callback;

import com.alipay.iap.android.common.errorcode.IAPError;

public interface ErrorCallback {
    public void onError(IAPError error);
}
