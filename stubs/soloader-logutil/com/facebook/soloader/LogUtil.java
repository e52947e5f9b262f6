// Stand-in for SoLoader's LogUtil (not in the served soloader): logs through android.util.Log.
package com.facebook.soloader;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
