// Stand-in for the Alipay IAP common SDK (not served here): one shared pool of worker threads for the SDK's background work.
package com.alipay.iap.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncTaskExecutor {
    private static final AsyncTaskExecutor INSTANCE = new AsyncTaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "iap-async");
        t.setDaemon(true);
        return t;
    });

    private AsyncTaskExecutor() {}

    public static AsyncTaskExecutor getInstance() { return INSTANCE; }

    public ExecutorService getExecutor() { return executor; }
}
