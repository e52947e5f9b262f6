package utilV2;

/**
 * Short log calls, passed on to {@link LogUtil2} (which prints only errors, and only in debug
 * builds).
 */
public class Logger {

    public static void debug(String tag, String message) {
        LogUtil2.logDebug(tag, message);
    }

    public static void d(String tag, String message) {
        LogUtil2.logDebug(tag, message);
    }

    public static void verbose(String tag, String message) {
        LogUtil2.logDebug(tag, message);
    }

    public static void log(String tag, String message) {
        LogUtil2.logDebug(tag, message);
    }

    public static void logMessage(String tag, String message) {
        LogUtil2.logDebug(tag, message);
    }

    public static void info(String tag, String message) {
        LogUtil2.logInfo(tag, message);
    }

    public static void logInfo(String tag, String message) {
        LogUtil2.logInfo(tag, message);
    }

    public static void warn(String tag, String message) {
        LogUtil2.logInfo(tag, message);
    }

    public static void error(String tag, String message) {
        LogUtil2.logError(tag, message);
    }

    public static void e(String tag, String message) {
        LogUtil2.logError(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        LogUtil2.logException(tag, message, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        LogUtil2.logException(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        LogUtil2.logException(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        LogUtil2.logException(tag, message, throwable);
    }
}
