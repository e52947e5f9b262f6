/*
 * Shows live train service status. A background task downloads an XML feed, the parsed items
 * choose which page or message to show, and either a WebView or a native text layout displays it.
 * onResume posts to refreshHandler, which runs fetchOblaLio. The LoadingFetchTask result reaches
 * xmlReceive, then loadPageConfig, onTrafficDataLoaded and updateTrafficDisplay, which also arms a
 * randomized timer that posts the next refresh. trafficData, the static isForeground flag and the
 * push fields filled by parsePushIntent are the state these steps share. A link passed in by the
 * launching intent is loaded in onCreate, and while it is set, feed refreshes don't replace it.
 */
package com.fenbetec.mtrmobile.OblaLio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.ChatBot.ChatBotBrowser;
import com.fenbetec.mtrmobile.FCM.FCMService;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioXmlHandler;
import com.fenbetec.mtrmobile.OblaLio.controls.XmlLoadListener;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tools.XmlFactory;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.DepartureTimeText;
import com.fenbetec.mtrmobile.v3.utils.MainThread;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.analytics2.AnalyticsEvent;
import config.AppConfig;
import dataupdate.DataUpdateManager;
import app.deeplink.DeepLinkHandler;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.WaitingDialog;

import java.io.BufferedInputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Acts as its own AlertReceiveListener. Fetch tasks hold it through a SoftReference and call
 * xmlReceive with either the parsed feed or null.
 */
public class MTROblaLioMainPage extends baseActivity implements OblaLioHelper.AlertReceiveListener {
    private LinearLayout noNetworkLayout;
    private TextView normalUpdateTimeText;
    private WebView mainWebView;
    private ImageView personalTrafficIcon;
    private LinearLayout webLayout;
    private LinearLayout normalLayout;
    /**
     * Page link from the launching intent ('oblaLioMsgURL', else 'u'). While it is non-empty,
     * updateTrafficDisplay loads no feed URL into the WebView, so the linked page stays on screen.
     */
    private String oblaLioMsgUrl;
    private WaitingDialog loadingDialog;
    /**
     * Latest parsed feed. Its lists (type, url_en, url_tc, msg_en, msg_tc) are read at the same
     * index, and getMinIndex picks the entry that is shown.
     */
    private OblaLioXmlHandler.OblaLioItems trafficData;
    private TextView messageText;
    private TextView updateTimeText;
    private ViewGroup normalRefreshBar;
    private View refreshBar;
    private View loadingView;
    private View noNetworkRefreshButton;
    private TextView remarkLabel;
    private TextView remarkText;
    private TextView noNetworkMessage;
    private TextView noNetworkHomeTitle;
    private TextView homeTitle;
    private ViewGroup remarkLayout;
    /**
     * Query string built from the current time in fetchOblaLio and appended to configUrl, so each
     * request URL differs from the previous one. It is also logged when data arrives.
     */
    private String timestampSuffix;
    private boolean isFromWaitingTime;
    /**
     * Feed address taken from the 'config' extra, falling back to OblaLioHelper's alert URL in
     * onCreate. Redirect links reuse its scheme and host.
     */
    private String configUrl;
    /**
     * Posted with a 10-second delay by showLoadingOverlay, so the overlay disappears even if no
     * page finishes loading. hideLoadingOverlay removes it from the queue and then nulls this
     * field.
     */
    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.GONE);
        }
    };
    private boolean redirectPath;
    private Thread loaderThread;
    /**
     * Attached to the titles and message texts only to report the tap to the analytics helper. It
     * changes nothing on screen.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private boolean isEnglish;
    private static final String[] tsiTitlePages = new String[]{"tsi_title_m.html", "tsi_title_tc_m.html"};
    private static final String[] blankPages = new String[]{""};
    private static final String[] alertTitlePages = new String[]{"alert_title_m.html", "alert_title_tc_m.html", "MTR_Map_m.html"};
    private static final String[] mapPages = new String[]{"MTR_Map_m.html"};
    private static final String[] altTransportPages = new String[]{"AltTransport_m.html", "AltTransport_result_m.html", "AltTransport_route_m.html", "AltTransport_tc_m.html", "AltTransport_result_tc_m.html", "AltTransport_route_tc_m.html"};
    /**
     * Reloads the current WebView page on any message. onDestroy empties its queue and nulls the
     * field.
     */
    Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mainWebView.reload();
            super.handleMessage(msg);
        }
    };
    /**
     * Common route for refresh requests from onResume, the refresh buttons, the countdown timer
     * and the retry after a page error. The no-argument Handler binds to the Looper of the thread
     * that builds the activity, so fetchOblaLio runs on the main thread. onDestroy nulls this
     * field, which is why onResume checks it for null.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MTROblaLioMainPage.this.fetchOblaLio();
            super.handleMessage(msg);
        }
    };
    private boolean isDestroyed = false;
    private XmlFetchTask fetchTask;
    /**
     * Static, so every instance sees the same value and it outlives this one.
     * checkForegroundIntent sets it when the intent carries a push message. It makes
     * onTrafficDataLoaded select by push type, and it makes updateTrafficDisplay load the entry's
     * own URL, a branch that also clears it.
     */
    private static boolean isForeground;
    /**
     * Push type parsed from the 't' extra. It stays -999 until a push intent has been parsed.
     */
    private int foregroundType = -999;
    private String pushMessage = "";
    /**
     * Number of automatic refetches allowed after page errors before the server-error state
     * appears. onPageFinished resets loadRetryCount to 0.
     */
    private final int retryLimit = 1;
    private int loadRetryCount = 0;
    private boolean isBackgroundMode = false;
    private boolean isComeFromPush = false;
    private boolean isAppInForeground = false;
    /**
     * One-shot countdown that posts the next refresh. It is replaced on each display update and
     * cancelled in onDestroy.
     */
    private CountDownTimer refreshTimer;
    private String currentUrl;

    /**
     * Sharing is asynchronous: the title is first read from the page, and shareWithTitle continues
     * from the JavaScript callback.
     */
    private void shareClicked(View view) {
        fetchShareTitle();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void shareWithTitle(String shareTitle) {
        // The literal "null" check matters because evaluateJavascript reports a null or undefined
        // result as that text rather than as a Java null.
        if (shareTitle == null || shareTitle.isEmpty() || shareTitle.equals("null")) {
            shareTitle = LanguageManager.isEnglish() ? "Traffic News" : "車務狀況";
        }
        shareOblaLio(shareTitle);
    }

    private void fetchShareTitle() {
        // evaluateJavascript returns the expression's value JSON-encoded, so a found title arrives
        // wrapped in double quotes, which shareOblaLio strips.
        mainWebView.evaluateJavascript("javascript:document.querySelector('meta[name=\"share-title\"]').content", this::shareWithTitle);
    }

    /**
     * Builds a language-neutral deep link to the current page and hands it, with the title, to the
     * share sheet. Nothing is shared when the WebView has no URL.
     */
    private void shareOblaLio(String shareTitle) {
        if (shareTitle.startsWith("\"")) {
            shareTitle = shareTitle.substring(1);
        }
        if (shareTitle.endsWith("\"")) {
            shareTitle = shareTitle.substring(0, shareTitle.length() - 1);
        }
        AppLogger.logError("openLinks", "" + mainWebView.getUrl());
        if (mainWebView != null && mainWebView.getUrl() != null) {
            String tempUrl = null;
            Uri uri = Uri.parse(mainWebView.getUrl());
            // Splitting the full URL on its host keeps, at index 1, the path after the host, such
            // as /news/alert_title_m.html.
            String[] urlArray = mainWebView.getUrl().split(uri.getHost());
            tempUrl = urlArray[1];
            String currentBaseUrl = "";
            // Language suffixes become the placeholder '_<lang>', so the shared link can open in
            // the receiver's language. Both /news/alert_title_tc_m.html and
            // /news/alert_title_m.html become /news/alert_title_<lang>.html. The Chinese suffix is
            // tested first, because replacing only '_m' would leave '_tc_<lang>'.
            if (tempUrl.contains("tc_m")) {
                currentBaseUrl = tempUrl.replaceAll("_tc_m", "_<lang>");
            } else {
                currentBaseUrl = tempUrl.replaceAll("_m", "_<lang>");
            }

            String shareUrl = "";
            // The URLEncoder.encode overload taking a Charset exists only from API 33 (TIRAMISU).
            // Older releases use the single-argument form, which encodes with the platform default
            // charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                shareUrl = AppConfig.deepLinkPrefix + "oblalio?url=" + URLEncoder.encode(currentBaseUrl, Charset.defaultCharset());
            } else {
                shareUrl = AppConfig.deepLinkPrefix + "oblalio?url=" + URLEncoder.encode(currentBaseUrl);
            }
            DeepLinkHandler.getInstance().shareText(this, shareTitle, shareUrl);
        }
    }

    /**
     * These three setters toggle normalLayout, noNetworkLayout and webLayout. Every caller sets
     * all three at once, with at most one of them visible.
     */
    private void setNormalLayoutVisible(boolean isVisible) {
        if (isVisible) {
            this.normalLayout.setVisibility(View.VISIBLE);
        } else {
            this.normalLayout.setVisibility(View.GONE);
        }
    }

    private void setNoNetworkVisible(boolean isVisible) {
        if (isVisible) {
            this.noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            this.noNetworkLayout.setVisibility(View.GONE);
        }
    }

    private void setWebLayoutVisible(boolean isVisible) {
        if (isVisible) {
            this.webLayout.setVisibility(View.VISIBLE);
        } else {
            this.webLayout.setVisibility(View.GONE);
        }
    }

    private void setupWebView() {
        WebSettings settings = this.mainWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE. Together with clearing the cache here and
        // again after every finished page, each load is fetched from the network.
        settings.setCacheMode(2);
        this.mainWebView.clearCache(true);
        this.mainWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            }

            // A finished page ends the error streak and removes both the overlay and the waiting
            // dialog.
            public void onPageFinished(WebView webView, String url) {
                webView.clearCache(true);
                MTROblaLioMainPage.this.loadRetryCount = 0;
                AppLogger.logErrorMessage("MTROblaLioMainPage", "mainWebView In onPageFinished, URL: " + url);
                MTROblaLioMainPage.this.hideLoadingOverlay();
                MTROblaLioMainPage.this.hideLoading();
            }

            // With retryLimit 1, the first error raises loadRetryCount to 1. It then refetches the
            // feed if the network is up, or shows the no-network state if not. A second error
            // before any page finishes raises the count to 2, resets it to 0 and shows the
            // server-error state.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                AppLogger.logErrorMessage("MTROblaLioMainPage", "mainWebView onReceivedError:REQUEST_TIME = 1 description = " + description);
                MTROblaLioMainPage.this.hideLoading();
                MTROblaLioMainPage.this.loadRetryCount++;
                if (MTROblaLioMainPage.this.loadRetryCount <= MTROblaLioMainPage.this.retryLimit) {
                    if (MtrUtils.isNetworkAvailable(MTROblaLioMainPage.this.mContext)) {
                        MTROblaLioMainPage.this.refreshHandler.sendEmptyMessage(0);
                    } else {
                        MTROblaLioMainPage mTROblaLioMainPage = MTROblaLioMainPage.this;
                        mTROblaLioMainPage.showNoNetworkState(mTROblaLioMainPage.getResources().getString(R.string.traffic_new_msg_noNetwork));
                    }
                } else {
                    MTROblaLioMainPage.this.loadRetryCount = 0;
                    MTROblaLioMainPage mTROblaLioMainPage2 = MTROblaLioMainPage.this;
                    mTROblaLioMainPage2.showNoNetworkState(mTROblaLioMainPage2.getResources().getString(R.string.traffic_new_msg_serverErr));
                }
            }

            // Only hides the dialog. The base WebViewClient then applies its default of cancelling
            // the load.
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                AppLogger.logErrorMessage("MTROblaLioMainPage", "mainWebView onReceivedSslError had call");
                MTROblaLioMainPage.this.hideLoading();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppLogger.logErrorMessage("MTROblaLioMainPage", "mainWebView shouldOverrideUrlLoading url=" + url + " mCurrentUrl=" + MTROblaLioMainPage.this.currentUrl);
                if (url.startsWith("citymapper://x-callback-url") || url.startsWith("https://citymapper.com") || url.endsWith("#-external-")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    if (url.endsWith("#-external-")) {
                        intent.setData(Uri.parse(url.replace("#-external-", "")));
                    } else {
                        intent.setData(Uri.parse(url.replace("citymapper://x-callback-url", "https://citymapper.com")));
                    }
                    MTROblaLioMainPage.this.startActivity(intent);
                    return true;
                } else if (url.startsWith("mtrmobile://")) {
                    Uri uri = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(MTROblaLioMainPage.this, uri);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
        });
        this.mainWebView.setWebChromeClient(new WebChromeClient() {
            // Grants geolocation to every origin without prompting the user. The false retain
            // argument means the grant is not remembered, so the page asks again on its next
            // request.
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }

            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }

            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }

            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(webView, url, message, result);
            }
        });
    }

    /**
     * Inner (non-static) class, so a subclass has to be built against a page instance, as
     * LoadingFetchTask does with page.super. It is a raw AsyncTask executed with (Context, feed
     * URL string), and only index 1 is read.
     */
    public abstract class XmlFetchTask extends AsyncTask {
        /**
         * Own cancellation flag, separate from AsyncTask's. It is checked before the download
         * starts and again before the result is handed on.
         */
        private boolean cancelled;
        /**
         * Soft reference to the listener. Once it has been cleared, deliverResult silently drops
         * the result.
         */
        private SoftReference viewRef;

        public XmlFetchTask(OblaLioHelper.AlertReceiveListener alertReceiveListener) {
            this.cancelled = false;
            this.viewRef = new SoftReference(alertReceiveListener);
        }

        // Rejects the blocked host; every other host goes through the platform's verification.
        private boolean verifyHost(String hostname, SSLSession session) {
            if (hostname.equalsIgnoreCase("www.rail-app.example")) {
                return false;
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

        /**
         * Sets only the local flag. fetchOblaLio and onDestroy pair it with
         * AsyncTask.cancel(true).
         */
        public void cancel() {
            this.cancelled = true;
        }

        @Override
        protected OblaLioXmlHandler.OblaLioItems doInBackground(Object... objArr) {
            if (this.cancelled) {
                return null;
            }
            SAXParserFactory newSaxParserFactory = XmlFactory.newSaxParserFactory();
            OblaLioXmlHandler oblaLioXmlHandler = new OblaLioXmlHandler();
            try {
                // Installs a fresh TLS 1.2 socket factory as the static default for
                // HttpsURLConnection. Because it is static, it applies to every HTTPS connection
                // opened afterwards in the process, not only this one.
                SSLContext instance = SSLContext.getInstance("TLSv1.2");
                instance.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
                // A malformed URL, network failure, timeout or parse error all land in the catch
                // below and make the result null.
                URL url = new URL((String) objArr[1]);
                SAXParser newSAXParser = newSaxParserFactory.newSAXParser();
                URLConnection openConnection = url.openConnection();
                // Only HTTPS connections receive verifyHost. A plain HTTP URL connects without it.
                if (openConnection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) openConnection).setHostnameVerifier(this::verifyHost);
                }
                // Connecting and reading each time out after 10 seconds.
                openConnection.setConnectTimeout(10000);
                openConnection.setReadTimeout(10000);
                // try-with-resources closes the stream first, and the finally block then
                // disconnects, whether parsing succeeds or throws.
                try (BufferedInputStream inputStream = new BufferedInputStream(openConnection.getInputStream())) {
                    newSAXParser.parse(inputStream, oblaLioXmlHandler);
                } finally {
                    if (openConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) openConnection).disconnect();
                    }
                }
                return oblaLioXmlHandler.getItems();
            } catch (Exception e) {
                AppLogger.logException("MTROblaLioMainPage", "MTROblaLioMainPage", e);
                return null;
            }
        }

        /**
         * Called on the main thread by LoadingFetchTask.onPostExecute. A null items value is still
         * passed on, and xmlReceive turns it into the server-error state.
         */
        protected void deliverResult(OblaLioXmlHandler.OblaLioItems oblaLioItems) {
            SoftReference softReference;
            if (!this.cancelled && (softReference = this.viewRef) != null) {
                OblaLioHelper.AlertReceiveListener alertReceiveListener = (OblaLioHelper.AlertReceiveListener) softReference.get();
                if (alertReceiveListener != null) {
                    alertReceiveListener.xmlReceive(oblaLioItems);
                }
            }
        }

        /**
         * Empty hooks, so the super calls in LoadingFetchTask's overrides add nothing beyond its
         * dialog handling.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Requires trafficData with an entry already selected, because it reads the entry at
     * getMinIndex. Parse or index errors propagate to onTrafficDataLoaded's catch.
     */
    private void updateTrafficDisplay() {
        String str;
        CountDownTimer countDownTimer = this.refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.refreshTimer = null;
        }
        // The next refresh comes after 10 to 19 whole minutes. nextInt(10) gives 0 to 9, so for
        // example 3 yields 13 minutes, or 780000 ms. Devices that start together therefore don't
        // refresh together.
        int nextInt = new SecureRandom().nextInt(10);
        this.refreshTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis((long) (nextInt + 10)), TimeUnit.SECONDS.toMillis(1)) {

            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish() {
                AppLogger.logErrorMessage("MTROblaLioMainPage", "CountDownTimer onFinish");
                MTROblaLioMainPage.this.refreshHandler.sendEmptyMessage(0);
            }
        }.start();
        // The selected entry's type string must parse as an integer. Type 99 takes the second
        // branch below, and every other value shows a web page.
        String typeValue = this.trafficData.type.get(this.trafficData.getMinIndex());
        final int parseInt = Integer.parseInt(typeValue);
        OblaLioHelper.getInstance().updateNowType(this.trafficData);
        OblaLioHelper.getInstance().setRygStatusEnabled(this.trafficData);
        AppLogger.logErrorMessage("MTROblaLioMainPage", "Current Type: " + parseInt);
        if (parseInt != 99) {
            AppLogger.logErrorMessage("MTROblaLioMainPage", "Run default ");
            setNormalLayoutVisible(false);
            setWebLayoutVisible(true);
            setNoNetworkVisible(false);
            String pageUrl = "";
            // Coming from the all-tools screen with RYG status enabled loads the RYG line page.
            // Otherwise the entry's own language URL is used when RYG is disabled or the page was
            // opened by push, in background mode or from waiting times, and that branch clears
            // isForeground so later refreshes can switch to the RYG page. In the remaining case
            // the RYG page is used.
            if (getIntent().getBooleanExtra("is_form_all_tools", false) && this.trafficData.isRYGLineStatusEnabled()) {
                pageUrl = this.trafficData.getRYGLineUrl(isEnglish);
            } else if (!this.trafficData.isRYGLineStatusEnabled() || isForeground || this.isBackgroundMode || this.isFromWaitingTime) {
                AppLogger.logErrorMessage("MTROblaLioMainPage", "Run Default && RYGLine Unable ");
                isForeground = false;
                if (this.isEnglish) {
                    str = this.trafficData.url_en.get(this.trafficData.getMinIndex());
                } else {
                    str = this.trafficData.url_tc.get(this.trafficData.getMinIndex());
                }
                pageUrl = str;
            } else {
                AppLogger.logErrorMessage("MTROblaLioMainPage", "Run Default && RYGLineEnabled ");
                pageUrl = this.trafficData.getRYGLineUrl(isEnglish);
            }

            // Feed pages load only when no link came with the intent, because onCreate already
            // loaded that link and a refresh would replace it.
            if (TextUtils.isEmpty(oblaLioMsgUrl)) {
                JSHookAop.loadUrl(mainWebView, pageUrl);
                mainWebView.loadUrl(pageUrl);
            }

            StringBuilder append = new StringBuilder().append("loadurl ");
            if (this.isEnglish) {
                str = this.trafficData.url_en.get(this.trafficData.getMinIndex());
            } else {
                str = this.trafficData.url_tc.get(this.trafficData.getMinIndex());
            }
            AppLogger.logError("MTROblaLioMainPage", append.append(str).toString());
        } else {
            AppLogger.logErrorMessage("MTROblaLioMainPage", "BACKGROUND_MESSAGE 99 ");
            // For type 99, the RYG page is shown in the WebView when it is enabled. Otherwise the
            // native layout shows the entry's message text and any remark.
            if (this.trafficData.isRYGLineStatusEnabled()) {
                setNormalLayoutVisible(false);
                setWebLayoutVisible(true);
                setNoNetworkVisible(false);
                String rygLineUrl = this.trafficData.getRYGLineUrl(isEnglish);
                if (TextUtils.isEmpty(oblaLioMsgUrl)) {
                    JSHookAop.loadUrl(mainWebView, rygLineUrl);
                    mainWebView.loadUrl(rygLineUrl);
                }
            } else {
                setNormalLayoutVisible(true);
                setWebLayoutVisible(false);
                setNoNetworkVisible(false);
                showRemarkMessage();
                TextView textView = this.messageText;
                if (isEnglish) {
                    str = this.trafficData.msg_en.get(this.trafficData.getMinIndex());
                } else {
                    str = this.trafficData.msg_tc.get(this.trafficData.getMinIndex());
                }
                textView.setText(str);

            }
        }
        // Reapplied here because the message and remark texts may just have changed.
        setUpContentDescription();
    }

    /**
     * Returns true only when the intent has extras with a non-empty 'message'. In that case 't'
     * must parse as an int, or parseInt throws. The type and message are kept for selectItemType
     * in onTrafficDataLoaded.
     */
    private boolean parsePushIntent(Intent intent) {
        FCMService.ReceivePushHolder pushHolder = new FCMService.ReceivePushHolder();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            pushHolder.message = bundle.getString("message");
            if (TextUtils.isEmpty(pushHolder.message)) {
                AppLogger.logError("MTROblaLioMainPage", " BroadcastReceiver message == null");
                return false;
            }
            pushHolder.url = bundle.getString("u");
            pushHolder.source = bundle.getString("s");
            pushHolder.type = bundle.getString("t");
            pushHolder.badge = bundle.getString("badge");
            this.foregroundType = Integer.parseInt(pushHolder.type);
            this.pushMessage = pushHolder.message;
            AppLogger.logErrorMessage("MTROblaLioMainPage", "isForegroundType = " + this.foregroundType);
        }
        pushHolder.logDisplay();
        return bundle != null;
    }

    /**
     * Sets the static isForeground from whether the current intent carries a push message.
     * onNewIntent calls setIntent first, so the new push is the one read.
     */
    private void checkForegroundIntent(Intent intent) {
        if (parsePushIntent(getIntent())) {
            isForeground = true;
            AppLogger.logErrorMessage("MTROblaLioMainPage", "MTROblaLioMainPage isForeground to enter the traffic news app");
            return;
        }
        isForeground = false;
        AppLogger.logErrorMessage("MTROblaLioMainPage", "MTROblaLioMainPage not isForeground to enter the traffic news app");
    }

    /**
     * Switches to the error layout showing the given text.
     */
    private void showNoNetworkState(String message) {
        AppLogger.logError("MTROblaLioMainPage", "notNetWork");
        try {
            hideLoading();
            this.noNetworkMessage.setText(message);
            setNoNetworkVisible(true);
            setWebLayoutVisible(false);
            setNormalLayoutVisible(false);
        } catch (Exception e) {
            AppLogger.logException("MTROblaLioMainPage", "MTROblaLioMainPage", e);
        }
        // The dialog appears only when the device really has no network and the activity is not
        // finishing. A server error with the network up shows just the layout text.
        if (!MtrUtils.isNetworkAvailable(this.mContext) && !isFinishing()) {
            new AlertDialog.Builder(this.mContext).setMessage(getString(R.string.p2pjp_error_no_network)).setPositiveButton(getString(R.string.Button_OK), null).show();
        }
    }

    /**
     * Copies each view's visible text into its accessibility description. Message and remark are
     * skipped when empty, and the refresh button gets a fixed spoken label with the button role.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setHiddenFromAccessibility(findViewById(R.id.ll_root), false);
        AccessibilityUtils.setDescription(this.noNetworkMessage, this.noNetworkMessage.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        AccessibilityUtils.setDescription(this.homeTitle, this.homeTitle.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        AccessibilityUtils.setDescription(this.noNetworkHomeTitle, this.noNetworkHomeTitle.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        String charSequence = this.messageText.getText() == null ? "" : this.messageText.getText().toString();
        if (!TextUtils.isEmpty(charSequence)) {
            AccessibilityUtils.setDescription(this.messageText, charSequence, AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        }
        AccessibilityUtils.setDescription(this.remarkLabel, this.remarkLabel.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        String charSequence2 = this.remarkText.getText() == null ? " " : this.remarkText.getText().toString();
        if (!TextUtils.isEmpty(charSequence2)) {
            AccessibilityUtils.setDescription(this.remarkText, charSequence2, AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        }
        AccessibilityUtils.setDescription(this.noNetworkRefreshButton, getString(R.string.talback_in_app_web_refresh), AccessibilityUtils.AccessibilityRole.BUTTON, this.mContext);
    }

    /**
     * Must run after setContentView and before anything touches these fields. It hides all three
     * layouts, so nothing shows until data or an error arrives.
     */
    private void bindViews() {
        this.noNetworkLayout = findViewById(R.id.lin_nonetwork);
        this.noNetworkRefreshButton = findViewById(R.id.refresh_btn_nonetwork);
        this.noNetworkMessage = findViewById(R.id.traffic_nonetworkmsg);
        this.noNetworkMessage.setText(getString(R.string.traffic_new_msg_noNetwork));
        this.normalLayout = findViewById(R.id.lin_normal);
        this.normalRefreshBar = findViewById(R.id.normal_refresh_bar);
        this.normalUpdateTimeText = (TextView) findViewById(R.id.normal_update_time);
        this.remarkLayout = (ViewGroup) findViewById(R.id.traffic_remark_layout);
        this.remarkText = (TextView) findViewById(R.id.traffic_remark_text);
        this.webLayout = (LinearLayout) findViewById(R.id.lin_web);
        this.refreshBar = findViewById(R.id.refresh_bar);
        this.updateTimeText = findViewById(R.id.update_time);
        // One listener serves the three refresh controls, and each tap queues a refresh through
        // refreshHandler.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            public void onClick(View view) {
                MTROblaLioMainPage.this.refreshHandler.sendEmptyMessage(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        this.noNetworkRefreshButton.setOnClickListener(onClickListener);
        this.refreshBar.setOnClickListener(onClickListener);
        this.normalRefreshBar.setOnClickListener(onClickListener);
        this.homeTitle = (TextView) findViewById(R.id.tv_HomeTitle);
        this.homeTitle.setOnClickListener(this.titleClickListener);
        this.messageText = (TextView) findViewById(R.id.traffic_msg);
        this.messageText.setOnClickListener(this.titleClickListener);
        this.remarkLabel = (TextView) findViewById(R.id.traffic_remark);
        this.remarkLabel.setOnClickListener(this.titleClickListener);
        this.remarkText = (TextView) findViewById(R.id.traffic_remark_text);
        this.remarkText.setOnClickListener(this.titleClickListener);
        this.noNetworkMessage.setOnClickListener(this.titleClickListener);
        this.noNetworkHomeTitle = (TextView) findViewById(R.id.tv_nonetwork_HomeTitle);
        this.noNetworkHomeTitle.setOnClickListener(this.titleClickListener);
        this.mainWebView = (WebView) findViewById(R.id.mainWebView);
        setNormalLayoutVisible(false);
        setWebLayoutVisible(false);
        setNoNetworkVisible(false);
        this.personalTrafficIcon = (ImageView) findViewById(R.id.ivPTN);
        this.personalTrafficIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPersonalOblaLio(v);
            }
        });
        loadingView = findViewById(R.id.loadingView);
    }

    private void openPersonalOblaLio(View view) {
        DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse("mtrmobile://personal_traffic_news"));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Keeps one fetch at a time by cancelling any previous task both ways before starting a new
     * one. The task receives the Context at index 0 and the feed URL plus timestamp at index 1,
     * and runs on the thread pool instead of AsyncTask's serial executor. With no network, the
     * no-network state is shown and nothing is fetched.
     */
    private void fetchOblaLio() {
        if (MtrUtils.isNetworkAvailable(getApplicationContext())) {
            XmlFetchTask xmlFetchTask = this.fetchTask;
            if (xmlFetchTask != null) {
                xmlFetchTask.cancel(true);
                this.fetchTask.cancel();
            }
            this.fetchTask = new LoadingFetchTask(this, this);
            this.timestampSuffix = "?" + DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis());
            this.fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), this.configUrl + this.timestampSuffix);
            return;
        }
        showNoNetworkState(getResources().getString(R.string.traffic_new_msg_noNetwork));
    }

    private void logScreenView() {
        HockeyAppLogManager.getInstance().buildProperties();
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TRAFFIC_NEWS);
    }

    /**
     * When the page was opened by push or in background mode, the entry is chosen by push type and
     * message. Otherwise selectSmallItem chooses it. Any exception during selection or display,
     * including a non-numeric type, shows the server-error state instead of propagating.
     */
    public void onTrafficDataLoaded(final OblaLioXmlHandler.OblaLioItems oblaLioItems) {
        try {
            if (isForeground || this.isBackgroundMode) {
                this.trafficData = oblaLioItems;
                this.trafficData.selectItemType(this.foregroundType, this.pushMessage);
            } else {
                isForeground = false;
                this.trafficData = oblaLioItems;
                this.trafficData.selectSmallItem();
            }
            this.trafficData.display();
            updateTimeLabels();
            AppLogger.logDebug("MTROblaLioMainPage", "checkAlertType time = " + this.timestampSuffix);
            AppLogger.logError("MTROblaLioMainPage", "~~normal checkType() time = " + this.timestampSuffix);
            updateTrafficDisplay();
        } catch (Exception e) {
            AppLogger.logError("MTROblaLioMainPage", "error when parse: " + e);
            showNoNetworkState(getResources().getString(R.string.traffic_new_msg_serverErr));
        }
    }

    /**
     * Finds the last entry of type 100 and shows its message as a remark. For example, types [2,
     * 100, 100] give index 2. The remark is empty when the message list length differs from the
     * type list, so the index is never applied to a mismatched list. With no type-100 entry, the
     * remark area is hidden.
     */
    public void showRemarkMessage() {
        String remarkMessage;
        int remarkIndex = -1;
        for (int i = 0; i < this.trafficData.type.size(); i++) {
            if (Integer.parseInt(this.trafficData.type.get(i)) == 100) {
                remarkIndex = i;
            }
        }
        if (remarkIndex != -1) {
            if (MtrUtils.isEnglish()) {
                if (this.trafficData.type.size() != this.trafficData.msg_en.size()) {
                    remarkMessage = "";
                } else {
                    remarkMessage = this.trafficData.msg_en.get(remarkIndex);
                }
            } else if (this.trafficData.type.size() != this.trafficData.msg_tc.size()) {
                remarkMessage = "";
            } else {
                remarkMessage = this.trafficData.msg_tc.get(remarkIndex);
            }
            this.remarkText.setText(remarkMessage);
            this.remarkLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.remarkLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the full-screen overlay and schedules hideLoadingRunnable 10 seconds later as a
     * fallback. While the overlay is visible, showLoading shows no dialog.
     */
    public void showLoadingOverlay() {
        this.loadingView.setVisibility(View.VISIBLE);
        MainThread.Companion.postDelayed(this.hideLoadingRunnable, 10000L);
    }

    public void updateTimeLabels() {
        DepartureTimeText.setLocalTime(this, this.updateTimeText, null);
        DepartureTimeText.setLocalTime(this, this.normalUpdateTimeText, null);
    }

    /**
     * Dismisses only an existing dialog that is currently showing, so repeated calls do nothing
     * further.
     */
    public void hideLoading() {
        WaitingDialog waitingDialog = this.loadingDialog;
        if (waitingDialog != null && waitingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Quit action of the back dialog. It resets the shared singletons, also finishes the chat bot
     * screen when this page was opened from it, and then finishes this activity.
     */
    private void exitApp(DialogInterface dialogInterface, int i) {
        OblaLioPopView.getInstance().destroy();
        OblaLioHelper.getInstance().reset();
        DataUpdateManager.getInstance().reset();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("fromAct")) && getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
            ChatBotBrowser.currentActivity.finish();
        }
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * Confirm action of the back dialog. It opens the main activity with needGotoRide, where
     * CLEAR_TOP removes activities above an existing instance, and then closes this page.
     */
    private void navigateToMainActivity(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(getApplicationContext(), MTRMobileActivity.class);
        intent.putExtra("needGotoRide", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * When the page was not opened from a push, back just closes it. After a push launch, a dialog
     * offers to continue or quit when it is the first launch or hasOpenedLs is false. Otherwise
     * back goes to the live menu or starts the main activity. Every path returns true, so the back
     * press counts as handled.
     */
    @Override
    protected boolean handleBackPressed() {
        if (!this.isComeFromPush) {
            finish();
        } else {
            AppLogger.logDebug("MTROblaLioMainPage", "This is last activity in the stack");
            if (app.config.DataUpdateManager.getInstance().isFirstLaunch() || !app.config.DataUpdateManager.getInstance().hasOpenedLs()) {
                new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.ls_continue_to_use_app).setPositiveButton(R.string.Button_Confirm, (dialogInterface, i) -> {
                    navigateToMainActivity(dialogInterface, i);
                }).setNegativeButton(R.string.Button_Quit, ((dialogInterface, i) -> {
                    exitApp(dialogInterface, i);
                })).show();
                return true;
            }
            if (MenuActivity.isAlive()) {
                MenuActivity.start(this, 1, null);
                finish();
            } else {
                // debugEnabled is set only when the push did not arrive while the app was in the
                // foreground.
                if (!this.isAppInForeground) {
                    MTRMobileApplication.debugEnabled = true;
                }
                Intent intent = new Intent(getApplicationContext(), MTRMobileActivity.class);
                intent.putExtra("needGotoRide", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLogger.logErrorMessage("MTROblaLioMainPage", "onCreate()");
        setContentView(R.layout.traffic_news_main);
        // Runs before the extras below are read, so isForeground already reflects this launch.
        checkForegroundIntent(getIntent());
        this.isEnglish = MtrUtils.isEnglish();
        Intent intent = getIntent();
        if (intent != null) {
            this.isComeFromPush = intent.getBooleanExtra("isComeFromPush", false);
            this.isAppInForeground = intent.getBooleanExtra("appInForegroundCase", false);
            this.oblaLioMsgUrl = intent.getStringExtra("oblaLioMsgURL");
            if (TextUtils.isEmpty(oblaLioMsgUrl)) {
                this.oblaLioMsgUrl = intent.getStringExtra("u");
            }
            isFromWaitingTime = intent.getBooleanExtra("come_from_waiting_time", false);
            this.redirectPath = intent.getBooleanExtra("redirect_path", false);
            String stringExtra = intent.getStringExtra("s");
            boolean booleanExtra = intent.getBooleanExtra("isComeFromInAppPush", false);
            // Open analytics are sent only for a push that has a source id and is not an in-app
            // push.
            if (isComeFromPush && !TextUtils.isEmpty(stringExtra) && !booleanExtra) {
                HockeyAppLogManager.getInstance().buildProperties().put("contentId", stringExtra);
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PUSH);
                utilV2.AnalyticsTracker.trackOblaLio("push notification");
                HashMap hashMap = new HashMap();
                hashMap.put("by_push_id", stringExtra);
                UserTracker.getInstance().logEvent("Push_message_3_0", hashMap);
                Map<String, String> params = new HashMap<>();
                params.put("push_id", stringExtra);
                AnalyticsTracker.getInstance().trackEvent("PushMessage_3_0", params);

                String category = intent.getStringExtra("t");
                Map<String, String> params1 = new HashMap<>();
                params1.put("push_id", stringExtra);
                params1.put("push_type", "Traffic News");
                params1.put("push_category", category);
                AnalyticsTracker.getInstance().trackEvent("Push_Open_3_0", params1);
            }
        }
        try {
            // If intent were null, these reads would throw here and be logged, leaving bgMode
            // false and configUrl null.
            isBackgroundMode = intent.getBooleanExtra("bgMode", false);
            configUrl = intent.getStringExtra("config");
        } catch (Exception e) {
            AppLogger.logException("MTROblaLioMainPage", "<actual message here", e);
        }
        bindViews();
        setUpContentDescription();
        // The fallback means configUrl is set before the redirect below parses it.
        if (configUrl == null) {
            configUrl = OblaLioHelper.getInstance().getAlertUrl();
        }
        MtrUtils.isNetworkAvailable(getApplicationContext());
        setupWebView();
        logScreenView();
        // The overlay covers the screen until the first page finishes or 10 seconds pass. No feed
        // is fetched here; the onResume that follows starts the first fetch.
        showLoadingOverlay();

        if (!TextUtils.isEmpty(oblaLioMsgUrl)) {
            if (this.redirectPath) {
                String redirectUrl = Uri.parse(configUrl).getScheme() + "://" + Uri.parse(configUrl).getHost() + oblaLioMsgUrl;
                JSHookAop.loadUrl(mainWebView, redirectUrl);
                mainWebView.loadUrl(redirectUrl);
            } else {
                JSHookAop.loadUrl(mainWebView, oblaLioMsgUrl);
                mainWebView.loadUrl(oblaLioMsgUrl);
            }
        }


        LSAppBar appBar = findViewById(R.id.appBar);
        appBar.closeButton.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The overflow button shares the page currently shown.
        appBar.overflowButton.setOnClickListener(view -> {
            shareClicked(view);
        });
        ViewExtensions.setMarginEnd(appBar.searchButton, ScreenUtils.dpToPx(this, 20));
        AccessibilityUtils.setDescription(appBar.titleTextView, getString(R.string.nml_frequently_used_tools_traffic_news_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this);

    }

    @Override
    protected void onDestroy() {
        // Stops the fetch and empties both handlers before the WebView is destroyed, so no queued
        // refresh or reload reaches a destroyed WebView.
        Thread thread = this.loaderThread;
        if (thread != null) {
            thread.interrupt();
            this.loaderThread = null;
        }
        this.isDestroyed = true;
        XmlFetchTask xmlFetchTask = this.fetchTask;
        if (xmlFetchTask != null) {
            xmlFetchTask.cancel(true);
            this.fetchTask.cancel();
        }
        Handler handler = this.reloadHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.reloadHandler = null;
        }
        Handler handler2 = this.refreshHandler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
            this.refreshHandler = null;
        }
        WebView webView = this.mainWebView;
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) this.mainWebView.getParent()).removeView(this.mainWebView);
            this.mainWebView.setWebViewClient(null);
            this.mainWebView.destroy();
            this.mainWebView = null;
        }
        // Cancelled so the timer's onFinish never posts to the refreshHandler that was just
        // nulled.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
        if (this.fetchTask != null) {
            this.fetchTask.cancel(true);
        }
        hideLoadingOverlay();
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppLogger.logErrorMessage("MTROblaLioMainPage", "onNewIntent()");
        checkForegroundIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Handler handler = this.refreshHandler;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void showLoading() {
        if (this.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new WaitingDialog(this);
        }
        this.loadingDialog.startLoading();
    }

    /**
     * Removes the pending 10-second fallback and nulls it, so later calls only hide the view.
     */
    public void hideLoadingOverlay() {
        this.loadingView.setVisibility(View.GONE);
        if (hideLoadingRunnable != null) {
            MainThread.Companion.removeCallbacks(this.hideLoadingRunnable);
            this.hideLoadingRunnable = null;
        }
    }

    @Override
    public void xmlReceive(final OblaLioXmlHandler.OblaLioItems oblaLioItems) {
        if (oblaLioItems == null) {
            showNoNetworkState(getResources().getString(R.string.traffic_new_msg_serverErr));
        } else {
            OblaLioHelper.getInstance().loadPageConfig(new XmlLoadListener() {
                @Override
                public void xmlOnSuccess() {
                    MTROblaLioMainPage.this.hideLoading();
                    MTROblaLioMainPage.this.onTrafficDataLoaded(oblaLioItems);
                }

                @Override
                public void xmlOnFail() {
                    MTROblaLioMainPage.this.hideLoading();
                    MTROblaLioMainPage.this.onTrafficDataLoaded(oblaLioItems);

                }
            });
        }
    }
}
