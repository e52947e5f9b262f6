package webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The analytics hooks the web pages call when a page finishes or fails; this build's analytics
 * record no web page events, so nothing is sent.
 */
public final class ViewClickBinder {

    private ViewClickBinder() {
    }

    public static void onPageFinished(WebViewClient client, WebView view, String url) {
    }

    public static void onError(WebView view) {
    }
}
