/*
 * Shows a web page in a WebView under a header with home, logo and setting controls, and links
 * page actions to native dialogs. For club pages, onCreate starts ConfigLoadTask on a thread pool.
 * That task downloads and parses an XML config over HTTPS and returns a map through
 * onConfigCheckFinished, which builds the query string and loads the page. Other pages get a
 * promotion fragment appended and load at once. After each load the WebViewClient reads the URL
 * fragment to show or hide the setting button from configMap and to set the static loggedIn flag.
 * It also intercepts popalert, popconfirm and setting-button URLs to open native dialogs or call
 * page JavaScript.
 */
package com.fenbetec.mtrmobile.MTRClub;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import config.AppConfig;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.XmlFactory;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import utilV2.AccessibilityUtils;
import utilV2.Logger;

/**
 * Activity that owns the WebView, its reused dialogs and the file-chooser state, and that receives
 * the parsed page config as a PageConfigCheckListener.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MTRAppWebView extends baseActivity implements PageConfigCheckListener {

    private ImageView logoView;
    private WebView webView;
    private ImageView homeButton;
    private ImageButton settingButton;

    private String url;
    /**
     * Address of the XML page config, passed to ConfigLoadTask as params[1].
     */
    private String configUrl;

    private ProgressDialog loadingDialog;
    /**
     * Both pop dialogs are created once and reused. Each intercepted request sets only the title,
     * message and buttons it carries, so any field a request leaves out keeps the value from an
     * earlier request.
     */
    private AlertDialog popAlertDialog;
    private AlertDialog popConfirmDialog;

    /**
     * Starts from AppUtils.isEnglish(), is switched by lang=chi or lang=eng in intercepted URLs,
     * and picks the lang parameter in onConfigCheckFinished.
     */
    private boolean english;

    /**
     * Maps a URL fragment name to a "0" or "1" visibility string for the setting button. It stays
     * null until the config arrives, so fragments do nothing before then.
     */
    private HashMap configMap;

    /**
     * Static, so one value is shared across every instance and survives this activity. It is set
     * only from the #landing and #landing_logged fragments in onPageFinished.
     */
    public static boolean loggedIn;

    private ValueCallback uploadMessage;
    private int requestCode;
    private int resultCode;
    private Intent resultIntent;
    /**
     * Set when a file-chooser result with request code 1 arrives while uploadMessage is null. The
     * next onPageFinished clicks the page's upload button and clears it.
     */
    private boolean pendingUpload = false;

    /**
     * Finishes with the slide-out animation before super runs, so the custom transition replaces
     * the default one.
     */
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        super.onBackPressed();
    }

    // Sets the TalkBack descriptions of the header controls.
    private void setUpContentDescription(){
        AccessibilityUtils.setViewDescription(homeButton, getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setViewDescriptionById(R.id.imageLogo, getString(R.string.talkback_mtr_club_title), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setViewDescription(settingButton, getString(R.string.talkback_three_panel_setting), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    /**
     * Reads the extras first because they decide the logo, how link clicks are handled and whether
     * the config is fetched. A missing "intent_is_mtr_club" extra counts as a club page.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mtr_web_view);

        english = AppUtils.isEnglish();

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        configUrl = intent.getStringExtra("config");
        boolean isClubPage = intent.getBooleanExtra("intent_is_mtr_club", true);
        final boolean promotionUrl = intent.getBooleanExtra("intent_is_promotion", false);
        final boolean whatshotUrl = intent.getBooleanExtra("intent_is_whats_hot", false);

        popAlertDialog = new AlertDialog.Builder(this).create();
        popConfirmDialog = new AlertDialog.Builder(this).create();

        // The loading dialog cannot be cancelled and is dismissed only in onPageFinished or
        // onDestroy. On the no-network path it stays up until the activity finishes.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.Loading));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        homeButton = (ImageView) findViewById(R.id.iv_Home);
        homeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        logoView = (ImageView) findViewById(R.id.imageLogo);
        // Non-club pages swap in a different logo image.
        if (!isClubPage) {
            logoView.setImageResource(R.drawable.logo2_mtr);
        }

        settingButton = (ImageButton) findViewById(R.id.ib_setting);
        settingButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Asks the loaded page to run its own goSetting() function, so the setting screen
                // is whatever the page defines.
                JSHookAop.loadUrl(webView, "javascript:(goSetting())");
                webView.loadUrl("javascript:(goSetting())");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        webView = (WebView) findViewById(R.id.wv_MainView);

        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled because the header button, the upload replay and the
        // popconfirm OK action all call page functions through javascript: URLs.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                // Runs when a file-chooser result arrived before an upload callback existed. It
                // clicks the page element mtr_image_upload_button, then clears the flag so the
                // click happens only once.
                if (pendingUpload) {
                    JSHookAop.loadUrl(webView, "javascript:document.getElementById('mtr_image_upload_button').click()");
                    webView.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
                    pendingUpload = false;
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                //for setting visible control
                int i = url.indexOf('#');
                if (i == -1) {
                    return;
                }
                String action = url.substring(i + 1);
                if (configMap != null && configMap.containsKey(action)) {
                    String visible = (String) configMap.get(action);
                    // "0" uses INVISIBLE, which hides the button but keeps its space in the
                    // header. Any value other than "0" or "1" leaves the button as it is.
                    if ("0".equals(visible)) {
                        settingButton.setVisibility(View.INVISIBLE);
                    } else if ("1".equals(visible)) {
                        settingButton.setVisibility(View.VISIBLE);
                    }
                }
                // Order matters: "#landing_logged" also contains "#landing", so it first sets
                // false and then true. A plain "#landing" leaves the flag false.
                if (url.indexOf("#landing") != -1) {
                    loggedIn = false;
                }
                if (url.indexOf("#landing_logged") != -1) {
                    loggedIn = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any load error shows the WebView's error description, and OK closes the
                // activity.
                Logger.warn("MTRAppWebView", "onReceivedError: " + description);
                AlertDialog.Builder builder = new AlertDialog.Builder(MTRAppWebView.this);
                builder.setMessage(description)
                        .setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                            }
                        })
                        .show();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.warn("MTRAppWebView", "onReceivedSslError had call");
                // In production the allowed host comes from the first external app entry whose id
                // is "000" or "001". If there is none, AppConfig.defaultClubHost is used. Hosts
                // are trimmed and compared without case.
                if (AppConfig.environment == AppConfig.AppEnvironment.MTR_PRODUCTION) {

                    AppUpdateManager config = AppUpdateManager.getAppUpdateManager();
                    ArrayList<AppUpdateData.ExternalAppInfo> allTools = config.getExternalAppInfos();
                    AppUpdateData.ExternalAppInfo clubTool = null;
                    if (allTools != null) {
                        for (int i = 0; i < allTools.size(); i++) {
                            AppUpdateData.ExternalAppInfo toolEntry = allTools.get(i);
                            if (toolEntry.id.equals("000") || toolEntry.id.equals("001")) {
                                clubTool = toolEntry;
                                break;
                            }
                        }
                    }
                    String allowDomain = null;
                    if (clubTool == null) {
                        allowDomain = AppConfig.defaultClubHost;
                    } else {
                        allowDomain = Uri.parse(clubTool.getSchemeEnURL(AppUtils.isEnglish())).getHost();
                    }
                    String curDomain = Uri.parse(view.getUrl()).getHost();
                    Logger.debug("MTRAppWebView", "allowDomain=" + allowDomain + " curDomain=" + curDomain);

                    boolean match = false;
                    if (allowDomain != null && curDomain != null) {
                        allowDomain = allowDomain.trim();
                        curDomain = curDomain.trim();
                        if (allowDomain.equalsIgnoreCase(curDomain)) {
                            match = AppUtils.isSslCertificateTrusted(error);
                        }
                    }
                    // The load proceeds only when AppUtils.isSslCertificateTrusted(error) is true.
                    // The host match decides only whether that check runs here or earlier.
                    if (!match) {
                        match = AppUtils.isSslCertificateTrusted(error);
                    }
                    if (match) {
                        handler.proceed();
                    } else {
                        handler.cancel();
                    }

                } else {
                    handler.proceed();
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, final String url2) {

                // On promotion or what's-hot pages, any link without "mob_hotevent" asks for
                // confirmation and opens in an external app through ACTION_VIEW. The method then
                // returns true, so the WebView itself does not load it.
                if ((promotionUrl || whatshotUrl) && !url2.contains("mob_hotevent")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MTRAppWebView.this);
                    builder.setMessage(R.string.Label_Safari_Open_msg_2)
                            .setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                                }
                            })
                            .setPositiveButton(R.string.Button_Confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent browserChoose = new Intent(android.content.Intent.ACTION_VIEW);
                                    browserChoose.setData(Uri.parse(url2));
                                    startActivity(browserChoose);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                                }
                            });
                    builder.show();
                } else {
                    // Remembers the page language from the link, so a later config reload keeps
                    // it. "lang=chi" is checked first and wins if both appear.
                    int i = url2.indexOf("lang=chi");
                    if (i != -1) {
                        english = false;
                    } else if (url2.indexOf("lang=eng") != -1) {
                        english = true;
                    }
                    int a = url2.indexOf("popalert://?");
                    if (a != -1) {
                        final String[] param = url2.substring(a + 9 + 3).split("&");
                        if (param != null) {
                            for (int j = 0; j < param.length; j++) {
                                if (param[j].indexOf("title=") != -1) {
                                    try {
                                        String title = param[j].substring(param[j].indexOf("title=") + 6);
                                        popAlertDialog.setTitle(URLDecoder.decode(title, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Logger.error("MTRAppWebView", "MTRAppWebView", e);
                                    }

                                }
                                if (param[j].indexOf("content=") != -1) {
                                    try {
                                        String content = param[j].substring(param[j].indexOf("content=") + 8);
                                        popAlertDialog.setMessage(URLDecoder.decode(content, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Logger.error("MTRAppWebView", "MTRAppWebView", e);
                                    }
                                }

                            }
                        }
                        // The alert's only button just closes it. Returning true stops the WebView
                        // from trying to load the custom scheme.
                        popAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Button_Confirm),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                });

                        popAlertDialog.show();

                        return true;
                    }
                    a = url2.indexOf("popconfirm://?");
                    if (a != -1) {
                        final String[] param = url2.substring(a + 11 + 3).split("&");
                        if (param != null) {
                            for (int j = 0; j < param.length; j++) {
                                if (param[j].indexOf("title=") != -1) {
                                    try {
                                        String title = param[j].substring(param[j].indexOf("title=") + 6);
                                        popConfirmDialog.setTitle(URLDecoder.decode(title, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Logger.error("MTRAppWebView", "MTRAppWebView", e);
                                    }

                                }
                                if (param[j].indexOf("content=") != -1) {
                                    try {
                                        String content = param[j].substring(param[j].indexOf("content=") + 8);
                                        popConfirmDialog.setMessage(URLDecoder.decode(content, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Logger.error("MTRAppWebView", "MTRAppWebView", e);
                                    }
                                }
                                if (param[j].indexOf("ok=") != -1) {
                                    // The ok value names a page function. For example, "ok=doSave"
                                    // makes the confirm button load "javascript:(doSave())".
                                    // Without ok, the positive button is not set by this request.
                                    final String okAction = param[j].substring(param[j].indexOf("ok=") + 3);
                                    popConfirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Button_Confirm),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String action = "javascript:(" + okAction + "())";
                                                    JSHookAop.loadUrl(webView, action);
                                                    webView.loadUrl(action);
                                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                }
                                            });
                                }
                            }
                        }
                        // Cancel only closes the dialog and runs no page code.
                        popConfirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.Button_Cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                });

                        popConfirmDialog.show();

                        return true;
                    }
                    // Custom URLs that let the page show or hide the native setting button. Both
                    // are consumed and never loaded.
                    a = url2.indexOf("mtrclub://showSettingBtn");
                    if (a != -1) {
                        settingButton.setVisibility(View.VISIBLE);
                        return true;
                    }
                    a = url2.indexOf("mtrclub://hideSettingBtn");
                    if (a != -1) {
                        settingButton.setVisibility(View.INVISIBLE);
                        return true;
                    }
                    // The default returns false, so the WebView loads ordinary links itself and
                    // keeps the lang switch made above.
                    return super.shouldOverrideUrlLoading(view, url2);
                }

                // Reached only from the external-browser branch. It keeps the WebView on its
                // current page while the dialog is up.
                return true;
            }


        });
        // Both JavaScript dialog hooks pass straight to the default WebChromeClient behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }


        });

        Logger.debug("MTRAppWebView", "MTRAppWebView TEST URL = " + url + " configURL = " + configUrl);


        // Loads nothing when offline. The dialog's OK button closes the activity.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (isClubPage) {
                // The application context goes in as params[0] and configUrl as params[1]. The
                // page loads only after onConfigCheckFinished runs on the UI thread.
                new ConfigLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), configUrl);
            } else {
                webView.clearCache(true);
                if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1) {
                    url = "http://" + url;
                }
                url = String.format("%s#%s%s", url, "promotion=", AppUpdateManager.getAppUpdateManager().getMTRPromotion());
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
            }
        } else {
            AlertDialog em = new AlertDialog.Builder(this).create();
            em.setMessage(this.getString(R.string.Alert_Title_NoNetwork));
            em.setButton(DialogInterface.BUTTON_NEUTRAL, this.getString(R.string.Button_OK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
            em.show();
        }
        setUpContentDescription();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Detaches the WebView from its parent before destroy() and removes its client, so later load
     * callbacks do not reach this finished activity.
     */
    protected void onDestroy() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Back goes through onBackPressed so the exit animation plays. Every other key reports as not
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;

        }

        return false;
    }

    @Override
    public void onConfigCheckFinished(HashMap data) {
        if (data == null) {
            Logger.debug("MTRAppWebView", "onConfigCheckFinished data == null");
            AlertDialog em = new AlertDialog.Builder(this).create();
            em.setMessage(this.getString(R.string.Alert_Title_NoNetwork));
            em.setButton(DialogInterface.BUTTON_NEUTRAL, this.getString(R.string.Button_OK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
            em.show();
            return;
        }
        configMap = data;
        webView.clearCache(true);
        String config = String.format("lang=%1$s&agent=app-android#landing", english ? "eng" : "chi");
        url = url + "?" + "promotion=" + AppUpdateManager.getAppUpdateManager().getMTRPromotion() + "&" + config;
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        Logger.debug("MTRAppWebView", "URL = " + url);
    }

    /**
     * Static nested task, so it holds no implicit reference to the activity. The listener is kept
     * only through a SoftReference, and a collected listener simply gets no result.
     */
    public static class ConfigLoadTask extends AsyncTask {
        /**
         * Captured once when the class initialises, before doInBackground replaces the process
         * default. The custom verifier can then delegate to the platform's own verifier on every
         * later run.
         */
        private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        private SoftReference listenerRef;

        /**
         * Checked at the start of doInBackground and again before delivery. When true, no work is
         * done and no callback runs.
         */
        private boolean cancelled = false;

        public ConfigLoadTask(PageConfigCheckListener listener) {
            listenerRef = new SoftReference(listener);
        }

        @Override
        protected HashMap doInBackground(Object... params) {
            if (cancelled) {
                return null;
            }

            SAXParserFactory factory = XmlFactory.createFactory();

            MTRAppWebHandler handler = new MTRAppWebHandler();

            // Rejects an empty chain or auth type and allows only the listed key-exchange names.
            // It then checks the leaf certificate's dates and verifies the chain with the system
            // default trust manager. Any failure inside the try becomes a CertificateException.
            TrustManager easyTrustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] xcs,
                                               String auth) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] xcs,
                                               String auth) throws CertificateException {
                    if (xcs == null || xcs.length == 0) {
                        throw new IllegalArgumentException("Certificate is null or empty");
                    }
                    if (auth == null || auth.length() == 0) {
                        throw new IllegalArgumentException("Authtype is null or empty");
                    }

                    if (!(auth.equalsIgnoreCase("ECDHE_RSA")
                            || auth.equalsIgnoreCase("ECDHE_ECDSA") || auth
                            .equalsIgnoreCase("RSA")
                            || auth.equalsIgnoreCase("GENERIC") || auth
                            .equalsIgnoreCase("ECDSA")))
                        throw new CertificateException("Certificate is not trust");

                    try {
                        xcs[0].checkValidity();
                        // Verify the chain against the system trust store
                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        trustManagerFactory.init((KeyStore) null);
                        ((X509TrustManager) trustManagerFactory.getTrustManagers()[0]).checkServerTrusted(xcs, auth);
                    } catch (Exception e) {
                        throw new CertificateException("Certificate is not valid or trusted");
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };


            try {


                // Installs a TLSv1.2 context built on that trust manager as the default socket
                // factory. This affects every HttpsURLConnection the process opens afterwards, not
                // just this request.
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(
                        null,
                        new TrustManager[]{easyTrustManager},
                        new SecureRandom()
                );
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                        .getSocketFactory());

                // Also process-wide: one fixed host name is always rejected, and every other host
                // goes to the original default verifier.
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String host, SSLSession ssl) {
                        if (host.equalsIgnoreCase("www.config2.example")) {
                            return false;
                        }
                        return DEFAULT_HOSTNAME_VERIFIER.verify(host, ssl);
                    }
                });

                URL url = new URL((String) params[1]);

                SAXParser parser = factory.newSAXParser();

                URLConnection uc = url.openConnection();
                // Connect and read each time out after 10 * 1000 = 10000 ms, and the timeout
                // exception lands in the catch below.
                uc.setConnectTimeout(10 * 1000);
                uc.setReadTimeout(10 * 1000);

                //call http server to get data
                BufferedInputStream bufWebResponseHeader = new BufferedInputStream(uc.getInputStream());
                // The finally block closes the stream even when parsing throws, and the exception
                // still reaches the outer catch.
                try {
                    parser.parse(bufWebResponseHeader, handler);
                } finally {
                    bufWebResponseHeader.close();
                }
            } catch (Exception ex) {
                Logger.error("MTRAppWebView", "MTRAppWebView", ex);
                return null;
            }

            // The handler's map is used by onPageFinished as fragment names mapped to "0" or "1"
            // strings.
            return handler.getConfigData();
        }

        @Override
        protected void onPostExecute(Object data) {

            // Runs on the UI thread, so the listener may touch views directly.
            deliverResult((HashMap) data);

        }

        /**
         * Drops the result if the task was cancelled or the listener has been garbage-collected.
         * Otherwise the listener receives it, null included.
         */
        protected void deliverResult(HashMap data) {
            if (cancelled) {
                return;
            }
            if (listenerRef == null) {
                return;
            }
            PageConfigCheckListener callback = (PageConfigCheckListener) listenerRef.get();
            if (callback == null) {
                return;
            }

            callback.onConfigCheckFinished(data);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 is handled, and other results are ignored. When no upload callback
        // is set, the request details are stored and pendingUpload is raised for the next page
        // finish.
        if (requestCode == 1) {
            if (uploadMessage == null) {
                Logger.debug("MTRAppWebView", "onActivityResult: mUploadMessage is NULL");
                this.requestCode = requestCode;
                this.resultCode = resultCode;
                this.resultIntent = intent;
                pendingUpload = true;

                // it will wait for onPageFinished to upload the file
                return;
            }

            // Passes null when the chooser was cancelled or returned no intent, otherwise the
            // chosen Uri. The callback is cleared afterwards so it is answered only once.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            Logger.debug("MTRAppWebView", "onActivityResult: result=" + result);
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
            pendingUpload = false;
        }
    }

}
