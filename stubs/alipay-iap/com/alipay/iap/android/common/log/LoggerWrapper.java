// Stand-in for the Alipay IAP common SDK (not served here): plain logging and utilities.
package com.alipay.iap.android.common.log;

import android.content.Context;
import android.util.Log;

public final class LoggerWrapper {
    private static volatile boolean debug;

    private LoggerWrapper() {}

    public static void init(Context context) {}
    public static void activateDebug(boolean on) { debug = on; }
    public static String buildMessage(String format, Object... args) { return String.format(format, args); }
    public static void v(String tag, String msg) { if (debug) Log.v(tag, msg); }
    public static void d(String tag, String msg) { if (debug) Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
