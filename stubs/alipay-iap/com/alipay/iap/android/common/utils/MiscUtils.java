// Stand-in for the Alipay IAP common SDK (not served here): plain logging and utilities.
package com.alipay.iap.android.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class MiscUtils {
    private MiscUtils() {}

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
