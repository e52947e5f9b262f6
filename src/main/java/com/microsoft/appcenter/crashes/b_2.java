package com.microsoft.appcenter.crashes;

import i8.h_2;

/**
 * Default uncaught exception handler that reports to Crashes
 * and forwards to the handler installed before it.
 */
class b_2 implements Thread.UncaughtExceptionHandler {

    /**
     * Handler installed before this one.
     */
    private Thread.UncaughtExceptionHandler b;

    private boolean a = false;

    /**
     * Install this handler as the default one.
     */
    void a() {
        // The earlier handler is kept only while a is false. Otherwise b is null, and crashes end
        // in h_2.a(10) instead of being forwarded.
        if (!a) {
            b = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            b = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Restore the previous handler.
     */
    void b() {
        // If b is null, this clears the default handler.
        Thread.setDefaultUncaughtExceptionHandler(b);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // The crash is reported before forwarding, so it is recorded before the earlier handler
        // runs.
        Crashes.getInstance().T(t, e);

        if (b != null) {
            b.uncaughtException(t, e);
        } else {
            /* No previous handler to forward to. */
            h_2.a(10);
        }
    }

}
