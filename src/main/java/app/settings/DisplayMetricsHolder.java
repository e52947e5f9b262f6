/*
 * Holds one DisplayMetrics for the window manager's default display in a single shared instance.
 * The field stays null until loadMetrics first runs, and each call replaces it with a newly filled
 * object.
 */
package app.settings;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayMetricsHolder {
    private DisplayMetrics metrics;
    private static final DisplayMetricsHolder INSTANCE = new DisplayMetricsHolder();

    private DisplayMetricsHolder() {
    }

    public static DisplayMetricsHolder getInstance() {
        return INSTANCE;
    }

    public void loadMetrics(Context context) {
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
    }
}
