package multidex;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Secondary dex files are loaded by the platform itself from API 21 (ART); on older releases the
 * app would need the multidex support library, which this build does not ship.
 */
public class MultiDexHelper {
    public static void install(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.w("MultiDexHelper", "Legacy multidex is not supported on API " + Build.VERSION.SDK_INT);
        }
    }
}
