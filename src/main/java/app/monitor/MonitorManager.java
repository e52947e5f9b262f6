package app.monitor;

import app.util2.AppLogger;

/**
 * Crash monitor of the ticket SDK's log (turned on by AppLogger.init's monitor flag): an uncaught
 * exception of any thread is written with its stack frames to the day's log file, then handed on
 * to the handler that was installed before.
 */
public final class MonitorManager {

    private static boolean started;

    private MonitorManager() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                StackTraceElement[] frames = ex.getStackTrace();
                Object[] info = new Object[frames.length + 2];
                info[0] = "uncaught in " + thread.getName() + ": ";
                info[1] = ex;
                System.arraycopy(frames, 0, info, 2, frames.length);
                AppLogger.writeError("crash", info);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
