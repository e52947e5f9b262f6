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
     * Double-checked locking. The volatile field makes the fully built instance visible to threads
     * that skip the lock.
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
     * Only logs the stack trace. The handler that install replaces is neither kept nor called.
     */
    public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override // java.lang.Thread.UncaughtExceptionHandler
        public void uncaughtException(Thread thread, Throwable th) {
            String strStackTraceToString = CrashManager.this.stackTraceToString(th);
            TcmLogger.getLogHelper().log("TcmCrashManager", strStackTraceToString);
        }
    }

    public void install() {
        // Replaces the process-wide default handler on every call. Calling it twice installs a
        // second, separate instance.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
    }

    @Override
    public boolean destroy() {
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
