/*
 * Shows a web page whose address comes from the "url" extra of the launching intent, in a WebView
 * with a progress bar and title bar from activity_web_view. onCreate starts the load and then
 * installs two clients. The view client keeps every navigation inside this WebView and refreshes
 * the title, and the chrome client drives the progress bar. The WebView's pause, resume and
 * destroy follow the activity's own lifecycle callbacks.
 */
package com.fenbetec.mtrqrcode.general.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmTitlebar;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class TcmWebViewActivity extends BaseTcmActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private TcmTitlebar titlebar;

    @Override
    public String getActivityName() {
        return TcmWebViewActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);
        titlebar = findViewById(R.id.titlebar);

        Bundle bundle = getIntent().getExtras();
        String url = "";
        if (bundle != null) {
            // The "" default means a bundle without the key behaves like a missing bundle.
            url = bundle.getString("url", "");
        }

        // With an empty address nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            // Each load is first passed to JSHookAop with the same view and URL, here and in both
            // navigation overrides below.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }

        configureWebSettings();

        webView.setBackgroundResource(R.color.MTR_BLACK);

        // Both overloads return true, which tells the WebView that the app handled the navigation
        // itself. Their own loadUrl call then keeps links inside this view and not in another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = String.valueOf(request.getUrl());
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
                titlebar.setTitleText(view.getTitle());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
                titlebar.setTitleText(view.getTitle());
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of exactly 100 hides the bar. Any other value, such as 40, shows it
                // filled to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    public void onBackPressedExtra() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the WebView is released last, once the activity has
        // finished its own teardown.
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Blocks file access, including from file URLs, while enabling JavaScript and DOM storage for
     * the loaded pages.
     */
    private void configureWebSettings() {
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

}
