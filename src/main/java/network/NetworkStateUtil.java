package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenbetec.mtrmobile.MTRMobileApplication;

/**
 * The device's connection state for the QR ticket module: the type of the active network
 * (ConnectivityManager.TYPE_MOBILE 0, TYPE_WIFI 1, -1 with none) and whether one is connected.
 */
public final class NetworkStateUtil {

    private NetworkStateUtil() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null ? info.getType() : -1;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Same as isNetworkAvailable, for the application context. */
    public static boolean isOnline() {
        return isNetworkAvailable(MTRMobileApplication.getInstance());
    }
}
