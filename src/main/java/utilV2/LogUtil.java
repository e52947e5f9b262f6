package utilV2;

/** Short log calls, passed on to {@link LogUtil2} (which prints only errors, and only in debug builds). */
public class LogUtil extends Logger {

    public static void logDebug(String tag, String message) {
        LogUtil2.logDebug(tag, message);
    }

    public static void logError(String tag, String message) {
        LogUtil2.logError(tag, message);
    }

    public static void logErrorMessage(String tag, String message) {
        LogUtil2.logErrorMessage(tag, message);
    }
}
