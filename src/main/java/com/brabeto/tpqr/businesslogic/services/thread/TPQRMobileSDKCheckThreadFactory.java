/*
 * Makes the check pool's threads, each named from a shared prefix plus a running count and marked
 * daemon.
 */
package com.brabeto.tpqr.businesslogic.services.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TPQRMobileSDKCheckThreadFactory implements ThreadFactory {

    private AtomicInteger count;
    private String threadGroupName;

    public TPQRMobileSDKCheckThreadFactory(String threadGroupName) {
        count = new AtomicInteger(0);
        this.threadGroupName = threadGroupName;
    }

    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // addAndGet numbers threads from 1 upward, and the atomic counter keeps names distinct
        // when threads are created concurrently.
        thread.setName(threadGroupName + "--" + count.addAndGet(1));
        thread.setDaemon(true);
        return thread;
    }
}
