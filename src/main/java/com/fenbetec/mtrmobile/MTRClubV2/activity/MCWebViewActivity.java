/*
 * Shows a web page inside the app, with back, forward and refresh buttons that drive the WebView's
 * own history. onCreate reads the URL, type and title from the intent extras, may add the user
 * session to the URL, then loads it and enables JavaScript. If no network is available, it shows
 * an alert whose OK button closes the screen. PageWebViewClient shows and hides the loading
 * spinner and sets the header title when a page finishes, and it also refreshes the navigation
 * icons. It routes tel links to a call-permission check, sends .pdf links to an external viewer
 * and keeps every other link in the same WebView.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.settings.UserSettingManager;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class MCWebViewActivity extends MCBaseActivity {

    public interface ActivityFinishListener {
        void onActivityFinish(MCBaseActivity activity);
    }

    private WebView webView;
    private ProgressBar progressBar;

    private String promoId;
    private String pageTitle;

    private ImageView backIcon;
    private ImageView forwardIcon;

    private RelativeLayout backContainer;
    private RelativeLayout refreshContainer;
    private RelativeLayout forwardContainer;

    /**
     * The null guard matters because the click listeners are attached in onCreate before webView
     * is assigned.
     */
    private void goBackInWebView() {

        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void goForwardInWebView() {

        if (null != webView && webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void reloadWebView() {

        if (null != webView) {
            webView.reload();
        }
    }

    /**
     * Chooses the full or dimmed drawable for each direction from the current history. Both icons
     * must already be found, and onPageFinished calls this after each load so the icons match the
     * page that is showing.
     */
    private void updateNavIcons() {
        if (null != webView) {
            if (webView.canGoBack()) {
                backIcon.setImageResource(R.drawable.browser_back);
            } else {
                backIcon.setImageResource(R.drawable.browser_back_dim);
            }

            if (webView.canGoForward()) {
                forwardIcon.setImageResource(R.drawable.browser_forward);
            } else {
                forwardIcon.setImageResource(R.drawable.browser_forward_dim);
            }
        }
    }


    @Override
    public int getLayoutId() {

        return R.layout.mc_web_activity;
    }

    @Override
    protected boolean handleBackPressed() {
        // Hands result code 1 back to the caller on a back press, then returns false to the base
        // class.
        setResult(1);
        return false;
    }


    @Override
    public void onViewsReady() {
        super.onViewsReady();

        // leftIcon comes from the base class, and this gives it the close-button label for screen
        // readers.
        AccessibilityUtils.setAccessibilityInfo(leftIcon, getString(R.string.talkback_mtrclub_close_button), AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // When KEY_IS_AEL is true, the header image is removed and replaced with a flat fixed
            // colour; without the flag the layout's default header stays.
            if (getIntent().getBooleanExtra("KEY_IS_AEL", false)) {
                ImageView imageView ;

                if ((imageView = (ImageView) findViewById(R.id.iv_mc_header_bg)) != null){
                    imageView.setImageResource(0);
                    imageView.setBackgroundColor(Color.parseColor("#1c7670"));
                }
            }
        }

        if(findViewById(R.id.ivBack)!=null){
            findViewById(R.id.ivBack).setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }


        // The layout must contain every toolbar view looked up below, because unlike ivBack and
        // the header image they are used without a null check.
        showCloseButton();

        progressBar = findViewById(R.id.loadingIcon);
        progressBar.setVisibility(View.GONE);

        backContainer = findViewById(R.id.rl_Back);
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackInWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        forwardContainer = findViewById(R.id.rl_Forward);
        forwardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForwardInWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refreshContainer = findViewById(R.id.rl_Refresh);
        refreshContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        backIcon = findViewById(R.id.iv_Back);
        forwardIcon = findViewById(R.id.iv_Forward);

        findViewById(R.id.rl_Share).setVisibility(View.GONE);

        // Expects the extras bundle to be present with KEY_URL set; KEY_TYPE may be missing, which
        // leaves the URL as given.
        String targetUrl = getIntent().getExtras().getString("KEY_URL");
        String urlType = getIntent().getExtras().getString("KEY_TYPE");

        if (urlType != null && urlType.equalsIgnoreCase("PP")) {
            // Append the session to the query string
            if (Uri.parse(targetUrl).getQuery() != null) {
                targetUrl += "&session_var=" + UserSettingManager.getInstance().getSession();
            } else {
                targetUrl += "?session_var=" + UserSettingManager.getInstance().getSession();
            }
        } else if (urlType != null && urlType.equalsIgnoreCase("session")) {
            // Fill the session into the existing placeholder parameter
            if (targetUrl.contains("session_var=")) {
                // String.replace fills every occurrence; for example, "…?session_var=&x=1" becomes
                // "…?session_var=S&x=1", and a URL without the placeholder is loaded unchanged.
                targetUrl = targetUrl.replace("session_var=", "session_var=" + UserSettingManager.getInstance().getSession());
            }
        }

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The analytics hook is handed the same URL right before each real load, the same pairing
        // used in shouldOverrideUrlLoading.
        JSHookAop.loadUrl(webView, targetUrl);
        webView.loadUrl(targetUrl);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // The check runs after the load has been started, so the page may still try to load behind
        // the alert; pressing OK closes the screen through exitActivity.
        if (!MtrUtils.isNetworkAvailable(this)) {
            MtrUtils.showAlertDialog(this, R.style.alert_dialog,
                    getResources().getString(R.string.mtrclub_error),
                    getResources().getString(R.string.traffic_new_msg_noNetwork),
                    getResources().getString(R.string.Button_OK),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MCWebViewActivity.this.exitActivity();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                        }
                    },
                    null);
        }
    }


    /**
     * Every load this activity triggers passes through these callbacks, which share the activity's
     * spinner, title and icons.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The spinner stays visible until onPageFinished or one of the error callbacks hides
            // it again.
            progressBar.setVisibility(View.VISIBLE);
            AppLogger.logErrorMessage(getClass().toString(), "onPageStarted - " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            AppLogger.logErrorMessage(getClass().toString(), "onReceivedError - " + error);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            AppLogger.logErrorMessage(getClass().toString(), "onReceivedHttpError - " + errorResponse);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);

            AppLogger.logErrorMessage(getClass().toString(), "onPageFinished - " + url);

            // Both extras are read again on every finished page, so a caller-supplied title always
            // wins over the page's own title.
            pageTitle = getIntent().getExtras().getString("KEY_TITLE");
            promoId = getIntent().getExtras().getString("KEY_PROMO_ID");

            String webpageTitle = view.getTitle();

            // Title order: a non-empty KEY_TITLE first, then the document title unless it is
            // "about:blank", and otherwise an empty header.
            if (pageTitle != null && !pageTitle.isEmpty()) {
                setTitleText(pageTitle);
            } else if (webpageTitle != null && !"about:blank".equals(webpageTitle)) {
                setTitleText(webpageTitle);
                pageTitle = webpageTitle;
            } else {
                setTitleText("");
            }

            updateNavIcons();
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            AppLogger.logErrorMessage(getClass().toString(), "onReceivedSslError - " + error);
            // When MtrUtils.hasCertificate reports true, the load is cancelled here; otherwise the
            // base WebViewClient handles the error, and it also cancels.
            if (MtrUtils.hasCertificate(view)) {
                handler.cancel();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.logErrorMessage(getClass().toString(), "shouldOverrideUrlLoading - " + url);

            Uri uri = Uri.parse(url);
            if ("tel".equalsIgnoreCase(uri.getScheme())) {
                // "tel:12345" is an opaque URI with no host, so the scheme-specific part "12345"
                // is passed on; the host is used only when the link parses as hierarchical.
                checkPermissionCallPhone(uri.getHost() != null ? uri.getHost() : uri.getSchemeSpecificPart());
                return true;
            } else {
                // Any URL that contains ".pdf" anywhere, including in its query, goes to an
                // external viewer instead of the WebView. If no app can open it, the link is only
                // logged.
                if (uri.toString().contains(".pdf")) {
                    //PDF
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(uri);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        AppLogger.logErrorMessage(getClass().toString(), "No activity to open PDF - " + url);
                    }
                    return true;
                }

                // Every other link is loaded explicitly in this same WebView, and returning true
                // stops the WebView from also handling the navigation itself.
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
                return true;
            }
        }
    }
}
