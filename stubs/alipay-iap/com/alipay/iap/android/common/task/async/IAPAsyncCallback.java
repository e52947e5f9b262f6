// Stand-in for the Alipay IAP common SDK (not served here): the result of an IAPAsyncTask.
package com.alipay.iap.android.common.task.async;

import com.alipay.iap.android.common.errorcode.IAPError;

public interface IAPAsyncCallback<T> {
    void onSuccess(T result);
    void onFailure(IAPError error);
}
