// Stand-in for the Tencent TXCCM app SDK (not served here): no channel user, local placeholder URLs.
package com.tencent.txccm.appsdk.utils;

import android.content.Context;
import org.json.JSONObject;

public final class BusinessUtils {
    private BusinessUtils() {}

    /** Takes no error: the caller handles every one itself. */
    public static boolean handleCommonError(Context context, JSONObject json) { return false; }
}
