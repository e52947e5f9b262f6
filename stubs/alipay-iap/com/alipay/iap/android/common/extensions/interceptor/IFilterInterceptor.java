// Stand-in for the Alipay IAP common SDK (not served here): a filter run before a request is sent and after its result comes back; a non-null error stops the call.
package com.alipay.iap.android.common.extensions.interceptor;

import com.alipay.iap.android.common.errorcode.IAPError;

public interface IFilterInterceptor<Req, Res> {
    IAPError beforeExecute(Req request);
    IAPError afterExecute(Res result);
}
