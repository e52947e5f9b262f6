/*
 * Singleton that, once install is called, logs each uncaught exception's stack trace through
 * TcmLogger and then passes the exception to the default handler that was registered before, so
 * the usual crash handling still runs afterwards.
 */
package app.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

import manager.BaseManager;
import tcm.logging.TcmLogger;

public class CrashManager extends BaseManager {
    private static volatile CrashManager instance = null;

    private CrashManager() {
    }

    /**
     * Double-checked locking on the volatile field creates the single instance lazily.
     */
    public static CrashManager getInstance() {
        if (instance == null) {
            synchronized (CrashManager.class) {
                if (instance == null) {
                    instance = new CrashManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getManagerName() {
        return "TcmCrashManager";
    }

    /**
     * Logs the stack trace, then passes the exception on to the handler that install replaced.
     */
    public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Read when the handler object is built, which install does before registering it, so this
         * holds the previous default; calling install twice chains two handlers and logs each
         * crash twice.
         */
        private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override // java.lang.Thread.UncaughtExceptionHandler
        public void uncaughtException(Thread thread, Throwable th) {
            try {
                String strStackTraceToString = CrashManager.this.stackTraceToString(th);
                TcmLogger.getLogHelper().log("TcmCrashManager", strStackTraceToString);
            } finally {
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, th);
                }
            }
        }
    }

    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
    }

    @Override
    public boolean destroy() {
        // Holds no resources of its own, so it just reports success; the installed handler stays
        // registered.
        return true;
    }

    // Returns an empty string if the stack trace cannot be written.
    private String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
        } catch (Exception e) {
            return "";
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        return stringWriter.toString();
    }
}
