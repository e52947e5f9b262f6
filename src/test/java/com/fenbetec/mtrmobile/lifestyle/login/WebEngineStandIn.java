package com.fenbetec.mtrmobile.lifestyle.login;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the WebView's script engine, which this host lacks: a "javascript:" address that the app loads runs
 * on the page shown and leaves it shown (Robolectric's WebView took it for a new page); the script itself does
 * nothing here (its address is printed), but a page element's JSON is read (evaluateJavascript); a posted form's page and a page's title. Shadow of robolectric.properties; the page's links and forms: WebPageStandIn.
 */
@Implements(WebView.class)
public class WebEngineStandIn extends ShadowWebView {
    @RealObject private WebView webView;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && url.startsWith("javascript:")) {
            System.out.println("page: " + url);  // what the app asks of the page, for a reader of the start's output
            return;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** A form posted to an address loads that address; its page is fetched with the form (WebPageStandIn). */
    @Implementation
    protected void postUrl(String url, byte[] postData) {
        WebPageStandIn.posted(webView, url, postData == null ? "" : new String(postData, java.nio.charset.StandardCharsets.UTF_8));
        loadUrl(url, null);
    }

    /** The title of the page shown (its title element), as the engine reads it; else the address. */
    @Implementation
    @Override
    protected String getTitle() {
        try {
            String title = WebPageStandIn.title(webView);
            if (title != null) return title;
        } catch (Exception e) {
            // no page: the address
        }
        return super.getTitle();
    }

    /** A script reading an element's inner HTML as JSON (JSON.parse(...getElementById('id').innerHTML)) answers that
     *  JSON from the page shown; any other script answers null. */
    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        Matcher m = Pattern.compile("JSON\\.parse\\(.*getElementById\\('([^']*)'\\)\\.innerHTML\\)").matcher(script);
        String answer = null;
        try {
            answer = m.find() ? WebPageStandIn.element(webView, m.group(1)) : null;
        } catch (Exception e) {
            answer = null;
        }
        if (callback != null) callback.onReceiveValue(answer == null ? "null" : answer.trim());
    }
}
