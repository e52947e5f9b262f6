package instrumentation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The view helpers of {@link util.ViewUtils} plus the screen lifecycle and page-load hooks where a
 * monitoring agent would record the app's use. None is built in, so the hooks record nothing.
 */
public class ViewUtils extends util.ViewUtils {

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityRestart(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    public static void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public static void onActivityTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void onLoadUrl(WebView webView) {
    }

    public static void onPageFinished(Object client, WebView view, String url) {
    }
}
