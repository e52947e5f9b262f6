package com.fensara.mapsdk.logging;

import android.util.Log;

/**
 * The indoor-map SDK's log: debug lines only while verbose logging is on, errors always.
 */
public class LogManager {

    private static boolean verboseLoggingEnabled = false;

    public static void setVerboseLoggingEnabled(boolean enabled) {
        verboseLoggingEnabled = enabled;
    }

    public static void d(String tag, String message) {
        if (verboseLoggingEnabled) {
            Log.d(tag, message);
        }
    }

    /** A debug line followed by its values (the message is not used as a format). */
    public static void d(String tag, String message, Object... values) {
        if (verboseLoggingEnabled) {
            Log.d(tag, message + " " + java.util.Arrays.toString(values));
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
