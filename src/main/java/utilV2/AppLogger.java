/*
 * Sends error-level messages to Android logcat when the configured server environment allows it.
 * logError escapes line breaks, logException passes the throwable through, and logLongMessage
 * splits long text into pieces of 1000 characters. Each of these checks isLoggingEnabled on every
 * call, so a change to the environment takes effect at once.
 */
package utilV2;

import android.util.Log;

import config.AppConfig;

import java.util.ArrayList;

abstract public class AppLogger {
    private static ArrayList logRecords = new ArrayList();

    /**
     * A null value is replaced with a fixed reminder string instead of the "[null]" marker that
     * logError would otherwise write.
     */
    public static void logErrorMessage(String key, String value) {
        if (value == null) {
            value = "Error msg is null. Please check your try-catch.";
        }
        logError(key, value);
    }

    public static void logError(String tag, String value) {
        if (isLoggingEnabled()) {
            value = escapeNewlines(value);
            Log.e(tag, value);
        }
    }

    public static void logException(String tag, String msg, Throwable tr) {
        if (isLoggingEnabled()) {
            Log.e(tag, msg, tr);
        }
    }

    /** Same as logDebug. */
    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        isLoggingEnabled();
    }

    public static void logInfo(String tag, String msg) {
        isLoggingEnabled();
    }

    public static void logWarning(String tag, String msg) {
        isLoggingEnabled();
    }

    public static void logWarningException(String tag, String msg, Throwable tr) {
        isLoggingEnabled();
    }

    public static ArrayList getLogRecords() {
        return logRecords;
    }

    /**
     * Returns false for the two server environments compared below and true for every other value.
     */
    public static boolean isLoggingEnabled() {
        if (AppConfig.serverEnvironment == AppConfig.ServerEnvironment.PRE_PRO) {
            return false;
        }
        if (AppConfig.serverEnvironment == AppConfig.ServerEnvironment.MTR_PRODUCTION) {
            return false;
        }
        return true;
    }

    public static void logLongMessage(String TAG, String message) {
        if (isLoggingEnabled()) {
            // Messages of up to 1000 characters go out whole. For 2500 characters, chunkCount is
            // 2, so the loop logs characters 0–1000, then 1000–2000, then the tail from 2000,
            // because max of 3000 passes the end.
            if (message.length() > 1000) {
                int chunkCount = message.length() / 1000; // integer division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = 1000 * (i + 1);
                    if (max >= message.length()) {
                        Log.e(TAG, message.substring(1000 * i));
                    } else {
                        Log.e(TAG, message.substring(1000 * i, max));
                    }
                }
            } else {
                Log.e(TAG, message);
            }
        }
    }

    /**
     * Turns CR and LF into the two-character sequences \r and \n, so one message stays on one
     * logcat line; null becomes "[null]".
     */
    private static String escapeNewlines(String value) {
        if (value == null) {
            return "[null]";
        }
        value = value.replace("\r", "\\r");
        value = value.replace("\n", "\\n");
        return value;
    }
}
