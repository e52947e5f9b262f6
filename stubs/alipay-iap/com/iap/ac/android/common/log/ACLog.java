// Stand-in for the Alipay IAP common SDK (not served here): plain logging and utilities.
package com.iap.ac.android.common.log;

import android.util.Log;

public final class ACLog {
    private ACLog() {}

    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
