package instrumentation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * The view helpers of {@link util.ViewUtils} plus the screen lifecycle, page-load and HTTP connection
 * hooks where a monitoring agent would record the app's use. None is built in, so the hooks record nothing.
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

    /** Before a connection sends its request. */
    public static void prepareConnection(URLConnection connection) {
    }

    public static void configureConnection(URLConnection connection) {
        prepareConnection(connection);
    }

    /** After the request body's stream opened. */
    public static void onOutputStreamOpened(URLConnection connection) {
    }

    public static void confirmOutputStream(URLConnection connection) {
        onOutputStreamOpened(connection);
    }

    /** When the request could not be sent; the caller rethrows. */
    public static void onRequestFailed(URLConnection connection, IOException e) {
    }

    public static void reportConnectionFailure(URLConnection connection, IOException e) {
        onRequestFailed(connection, e);
    }

    /** The response body of the connection. */
    public static InputStream getResponseStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static InputStream openResponseStream(URLConnection connection) throws IOException {
        return getResponseStream(connection);
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return getResponseStream(connection);
    }
}
