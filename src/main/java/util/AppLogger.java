package util;

import android.content.Context;
import android.util.Log;

/**
 * Logger of the ticket SDK: writes to logcat once init has turned logging on.
 */
public final class AppLogger {
    private static volatile boolean logEnabled;

    private AppLogger() {
    }

    /**
     * Turns logging on or off. maxRetry, testEnv and cacheEnabled belong to the SDK config passed
     * along with it; this logger keeps nothing but the on/off switch.
     */
    public static void init(Context context, boolean enabled, int maxRetry, boolean testEnv, boolean cacheEnabled) {
        logEnabled = enabled;
    }

    public static void debug(String tag, String message) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message) {
        if (logEnabled) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
