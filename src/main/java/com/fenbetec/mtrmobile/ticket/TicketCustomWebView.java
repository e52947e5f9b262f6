package com.fenbetec.mtrmobile.ticket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import config.AppConfig;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.IOException;
import java.io.InputStream;

public class TicketCustomWebView extends WebView {
    private TicketCustomWebView.JsRequestHandler jsRequestHandler;

    public TicketCustomWebView.JsRequestHandler getJSRequestHandler() {
        return jsRequestHandler;
    }

    public TicketCustomWebView.ForwardListener getOnForwardListener() {
        return TicketCustomWebView.JsRequestHandler.getForwardListener(this.jsRequestHandler);
    }

    /**
     * Each constructor assigns the handler before initWebView, because initWebView registers that
     * field with the page.
     */
    public TicketCustomWebView(Context context) {
        super(context);
        this.jsRequestHandler = new TicketCustomWebView.JsRequestHandler();
        this.initWebView();
    }

    public TicketCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.jsRequestHandler = new TicketCustomWebView.JsRequestHandler();
        this.initWebView();
    }

    /**
     * Same setup as the other constructors, keeping the given default style attribute.
     */
    public TicketCustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.jsRequestHandler = new TicketCustomWebView.JsRequestHandler();
        this.initWebView();
    }

    public void setOnForwardListener(TicketCustomWebView.ForwardListener forwardListener) {
        TicketCustomWebView.JsRequestHandler.setForwardListener(this.jsRequestHandler, forwardListener);
    }

    public void initWebView() {
        WebSettings webSettings = this.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport together with overview mode makes a page with a wide layout zoom out to
        // fit the view width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom stops the system font-size setting from rescaling page
        // text.
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // Only requests that pass through this client's shouldInterceptRequest can be answered
        // from the assets.
        this.setWebViewClient(new TicketCustomWebView.AssetWebViewClient());
        this.setWebChromeClient(new WebChromeClient());
        this.addJavascriptInterface(this.jsRequestHandler, "handler");

    }

    private class AssetWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Every intercepted asset is labelled with the MIME type of its file extension, or
            // text/html when that is unknown, with no encoding.
            InputStream stream = openAssetStream(url);
            // A null stream means the URL is not a queried asset, or the asset could not be
            // opened, so the WebView loads it in the normal way.
            if (stream != null) {
                // The extension is lowercased before lookup, so "PAGE.HTML?x=1" still resolves to
                // text/html.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase());
                return new WebResourceResponse(mimeType != null ? mimeType : "text/html", null, stream);
            }
            return super.shouldInterceptRequest(view, url);
        }

        // Serves asset URLs that carry a query string straight from the APK assets.
        private InputStream openAssetStream(String url) {
            // Asset URLs without a query string return null and are left to the WebView.
            if (url.startsWith("file:///android_asset/")) {
                if (url.contains("?")) {
                    url = url.replaceFirst("file:///android_asset/", "");
                    url = url.substring(0, url.indexOf("?"));
                    try {
                        Uri uri = Uri.parse(url);
                        AssetManager assetManager = getContext().getAssets();
                        return assetManager.open(uri.getPath(), AssetManager.ACCESS_STREAMING);
                    } catch (IOException ex) {
                        return null;
                    }
                }
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both calls load the bundled error page in place of the page that failed.
            JSHookAop.loadUrl(view, "file:///android_asset/load_error_page.html");
            view.loadUrl("file:///android_asset/load_error_page.html");
            (new AlertDialog.Builder(TicketCustomWebView.this.getContext())).setMessage(R.string.Alert_Title_NoNetwork).setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The view's context must be an Activity; with any other context this cast
                    // throws when OK is pressed.
                    Activity activity = (Activity) TicketCustomWebView.this.getContext();
                    activity.finish();
                    // The exit animation is set right after finish so the close uses these
                    // transitions.
                    activity.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                }
            }).show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (AppConfig.serverEnvironment == AppConfig.ServerEnvironment.MTR_PRODUCTION) {
                if (AppUtils.isSslCertificateTrusted(error)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            } else {
                handler.proceed();
            }
        }

    }

    public static class JsRequestHandler {
        // No forward listener is retained.
        static TicketCustomWebView.ForwardListener getForwardListener(TicketCustomWebView.JsRequestHandler handler) {
            return null;
        }

        static void setForwardListener(TicketCustomWebView.JsRequestHandler handler, TicketCustomWebView.ForwardListener listener) {
        }
    }

    public interface ForwardListener {
    }
}
