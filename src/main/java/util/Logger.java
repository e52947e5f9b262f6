package util;

import android.content.Context;
import android.util.Log;

/**
 * Log calls of the transit SDK. init sets the tag and the lowest level written (android.util.Log
 * levels, so 6 writes errors only); before init everything is written. File output is not kept.
 */
public class Logger {

    private static String tag = "Logger";
    private static int minLevel = Log.VERBOSE;

    public static void init(Context context, String logTag, int level, String logPath, boolean writeFile) {
        tag = logTag;
        minLevel = level;
    }

    public static void debug(String source, String message) {
        if (Log.DEBUG >= minLevel) {
            Log.d(tag, source + ": " + message);
        }
    }

    public static void error(String source, String message) {
        if (Log.ERROR >= minLevel) {
            Log.e(tag, source + ": " + message);
        }
    }

    public static void e(String source, String message) {
        error(source, message);
    }
}
