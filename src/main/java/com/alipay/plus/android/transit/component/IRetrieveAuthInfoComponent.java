package com.alipay.plus.android.transit.component;

import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.plus.android.transit.model.AuthInfo;

/**
 * Fetches AuthInfo and reports it through the callback. One overload also takes an interrupted
 * flag.
 */
public interface IRetrieveAuthInfoComponent extends IBelvoRiaBaseComponent {

    /**
     * Start to retrieve auth info<br>
     *
     * @param callback the callback
     */
    void retrieveAuth(IAPAsyncCallback<AuthInfo> callback);

    /**
     * Start to retrieve auth info<br>
     *
     * @param callback the callback
     * @param isInterrupted the interrupted flag
     */
    void retrieveAuth(IAPAsyncCallback<AuthInfo> callback, boolean isInterrupted);
}
