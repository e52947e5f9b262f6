package com.fenbetec.mtrmobile.lifestyle.login;

import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the WebView's script engine, which this host lacks: a "javascript:" address that the app loads runs
 * on the page shown and leaves it shown (Robolectric's WebView took it for a new page); the script itself does
 * nothing here. Shadow of robolectric.properties; the page's links and forms: WebPageStandIn.
 */
@Implements(WebView.class)
public class WebEngineStandIn extends ShadowWebView {
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && url.startsWith("javascript:")) return;
        super.loadUrl(url, additionalHttpHeaders);
    }
}
