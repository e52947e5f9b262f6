// Stand-in for the Alipay IAP common SDK (not served here): background work whose result goes to a callback on the worker thread.
package com.alipay.iap.android.common.task.async;

import com.alipay.iap.android.common.errorcode.IAPError;

import java.util.concurrent.Executor;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class IAPAsyncTask {
    private final IAPAsyncCallback callback;

    public IAPAsyncTask(IAPAsyncCallback callback) { this.callback = callback; }

    /** The work: returns the result, or an IAPError for a failure. */
    protected abstract Object run();

    public void executeOnExecutor(Executor executor) {
        executor.execute(() -> {
            Object result;
            try {
                result = run();
            } catch (Throwable t) {
                result = new IAPError("-1", String.valueOf(t.getMessage()));
            }
            if (callback == null) return;
            if (result instanceof IAPError) callback.onFailure((IAPError) result);
            else callback.onSuccess(result);
        });
    }
}
