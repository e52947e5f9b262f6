/*
 * Creates daemon threads named after a group plus a counter, for example "checkGroup--1", then
 * "checkGroup--2", with each factory instance keeping its own count starting at 1.
 */
package com.brabeto.sjqr.businesslogic.services.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SJQRMobileSDKCheckThreadFactory implements ThreadFactory {
    private AtomicInteger count = new AtomicInteger(0);

    private String threadGroupName;

    public SJQRMobileSDKCheckThreadFactory(String threadGroupName) {
        this.threadGroupName = threadGroupName;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName(threadGroupName+"--" + count.addAndGet(1));
        // As daemon threads, pool workers do not keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    }
}
