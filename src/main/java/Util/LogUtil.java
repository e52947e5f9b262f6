package Util;

import utilV2.LogUtil2;

/**
 * Log calls of the older screens, passed on to {@link LogUtil2} (which prints only errors, and
 * only in debug builds).
 */
public class LogUtil {

    public static void Debug(String tag, String message) {
        LogUtil2.logDebug(tag, message);
    }

    public static void Info(String tag, String message) {
        LogUtil2.logInfo(tag, message);
    }

    public static void Warn(String tag, String message) {
        LogUtil2.logInfo(tag, message);
    }

    public static void Error(String tag, String message) {
        LogUtil2.logError(tag, message);
    }
}
