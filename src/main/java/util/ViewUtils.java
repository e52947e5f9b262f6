package util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Click, visibility and margin helpers for views. The request and web-view hooks are the points
 * where a monitoring agent would watch network calls and page loads; none is built in, so they
 * pass the call through unchanged.
 */
public class ViewUtils {

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickAction(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void attachClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setSafeClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setTranslatableAndClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnFocusChange(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setOnItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static void setItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    /** Shown, or gone (takes no room) when not visible. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Needs a view whose layout params have margins. */
    public static void setTopMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setBottomMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    public static void configureWebView(WebView webView) {
    }

    public static void setUpWebView(WebView webView) {
    }

    public static void prepareWebView(WebView webView) {
    }

    public static void beforeLoadUrl(WebView webView) {
    }

    public static void beforeRequest(java.net.URLConnection connection) {
    }

    public static void afterResponse(java.net.URLConnection connection) {
    }

    public static void onRequestError(java.net.URLConnection connection, IOException error) {
    }

    public static InputStream getInputStream(java.net.URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
