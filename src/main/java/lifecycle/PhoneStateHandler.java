package lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * The life-cycle hooks that an instrumented activity forwards its callbacks to (the indoor map
 * settings screen calls each one before the framework method). Nothing in the app reads what an
 * instrumentation would record, so the hooks only keep the activity in front.
 */
public final class PhoneStateHandler {

    private static Activity current;

    private PhoneStateHandler() {
    }

    /** The activity that last resumed and has not paused since, or null. */
    public static Activity getCurrentActivity() {
        return current;
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void dispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        current = activity;
    }

    public static void onPause(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
