package logging;

import android.util.Log;

/**
 * Debug messages of the beacon SDK's cache.
 */
public abstract class DebugLog {

    public static void log(String msg) {
        Log.d("StarBeacon", String.valueOf(msg));
    }
}
