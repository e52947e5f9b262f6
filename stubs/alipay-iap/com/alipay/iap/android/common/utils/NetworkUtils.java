// Stand-in for the Alipay IAP common SDK (not served here): plain logging and utilities.
package com.alipay.iap.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {}

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** The ConnectivityManager type of the active network, or -1 when there is none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = active(context);
        return info == null ? -1 : info.getType();
    }
}
