package fn;

import android.util.Log;

/**
 * Debug log of the beacon SDK: b writes under the SDK's tag, c under the caller's tag.
 */
public final class SBNLog {

    static final String TAG = "StarBeacon";

    private SBNLog() {
    }

    public static void b(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
