package tracking;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import lifecycle.PhoneStateHandler;

/**
 * The same life-cycle hooks as lifecycle.PhoneStateHandler, under the names a test screen calls;
 * each one forwards there.
 */
public final class ViewClickHelper {

    private ViewClickHelper() {
    }

    public static void onTouch(Activity activity, MotionEvent event) {
        PhoneStateHandler.dispatchTouchEvent(activity, event);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        PhoneStateHandler.onConfigurationChanged(activity, newConfig);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        PhoneStateHandler.onCreate(activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        PhoneStateHandler.onStart(activity);
    }

    public static void onResume(Activity activity) {
        PhoneStateHandler.onResume(activity);
    }

    public static void onPause(Activity activity) {
        PhoneStateHandler.onPause(activity);
    }

    public static void onStop(Activity activity) {
        PhoneStateHandler.onStop(activity);
    }

    public static void onRestart(Activity activity) {
        PhoneStateHandler.onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        PhoneStateHandler.onDestroy(activity);
    }
}
