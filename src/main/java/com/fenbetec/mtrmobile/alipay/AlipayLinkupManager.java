package com.fenbetec.mtrmobile.alipay;

import android.content.Context;

/**
 * Shared holder of the link-up between a ticket screen and the payment wallet: one instance for
 * the application, flagged while a link-up runs; release() lets the next screen start afresh.
 */
public class AlipayLinkupManager {
    private static AlipayLinkupManager instance;

    private final Context context;
    public boolean isRunning = false;

    private AlipayLinkupManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AlipayLinkupManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayLinkupManager(context);
        }
        return instance;
    }

    public synchronized void release() {
        isRunning = false;
        if (instance == this) {
            instance = null;
        }
    }
}
