/*
 * Hosts a ticket payment page in a WebView and turns the page's navigations into calls on a
 * PaymentListener. Callers set the payment mode (Alipay, WeChat or neither) and the listeners
 * before calling loadUrl, because both loadUrl and the URL routing read those flags. Navigations
 * go down one of four paths: Octopus links, Alipay app or wallet links, WeChat links, or the
 * default gateway, which reports its state in the URL fragment. When the default gateway's
 * fragment reports action-complete, the next onPageFinished starts a PaymentResultLookupTask and
 * forwards its result or timeout. WeChat pages are fetched on a background task with a Referer
 * header, then loaded into the view as sanitized HTML.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.PaymentResultLookupTask;
import com.fenbetec.mtrmobile.tools.HtmlSanitizer;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import utilV2.AppLogger;

import app.cache2.PayCacheManager;

/**
 * If both alipay and weChat are set, shouldOverrideUrlLoading takes the Alipay branch, while
 * loadUrl still takes the WeChat Referer path, since it only checks weChat.
 */
public class LSTicketPurchaseWebView extends WebView
{
    private String referer = "https://referer.transit-app.example/";

    private PaymentListener paymentListener;
    private ResultLookupTaskListener resultLookupTaskListener;

    /**
     * Non-null while a lookup is running, and cleared in both lookup callbacks; onPageFinished
     * creates a task only when this is null, so page loads during a lookup never start a second
     * one.
     */
    private PaymentResultLookupTask resultLookupTask;
    /**
     * Set when a fragment contains action-complete and cleared only when a result arrives; after a
     * timeout it stays true, so the next page finish starts a new lookup.
     */
    private boolean paymentCompleted;
    private boolean weChat;
    private boolean alipay;
    /**
     * Once any navigation URL starts with octopus this stays true for the life of the view, since
     * nothing resets it; every later navigation then skips the Alipay, WeChat and fragment
     * handling.
     */
    private boolean octopusTriggered;

    /**
     * Set only by loadUrl for http(s) URLs, and used by onReceivedError to limit error reports to
     * that page's host.
     */
    private String lastLoadedUrl;

    public LSTicketPurchaseWebView(Context context)
    {
        this(context, null);
    }
    public LSTicketPurchaseWebView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }
    public LSTicketPurchaseWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The two shorter constructors chain here, so every instance gets the same settings and
        // clients.
        configureWebView();
    }

    /**
     * Returns false for URLs without the octopus prefix, leaving them to the WebView; for an
     * octopus URL with no listener it returns true, so the navigation is consumed and nothing
     * opens.
     */
    private boolean handleOctopusUrl(String url)
    {
        if (url.startsWith("octopus"))
        {
            if (getPaymentListener() != null)
            {
                return getPaymentListener().handleOctopusUrl(url);
            }
            return true;
        }
        return false;
    }

    private void configureWebView()
    {
        // The payment pages need JavaScript, DOM storage and script-opened windows.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Security settings to prevent numerous attacks and vulnerabilities
        getSettings().setAllowFileAccess(false); // Disable file access
        getSettings().setAllowContentAccess(false); // Disable content provider access
        getSettings().setAllowFileAccessFromFileURLs(false); // Disable file access from file URLs
        getSettings().setAllowUniversalAccessFromFileURLs(false); // Disable universal access from file URLs
        getSettings().setGeolocationEnabled(false); // Disable geolocation
        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSettings().setSafeBrowsingEnabled(true); // Enable Safe Browsing
        }
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // Block mixed content

        // Installs the client that does all the payment URL routing below; the chrome client is
        // the plain default.
        setWebViewClient(new PaymentWebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    private class PaymentWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url) {

            AppLogger.logErrorMessage("LSTicketPurchaseWebView", "onPageFinished:" + url);

            // no result lookup in Alipay payment
            if (isAlipay())
            {
                return;
            }

            // look up the payment result once the payment is completed
            if (isPaymentCompleted())
            {

                // This fires on every page finish while the completed flag is set, including when
                // a lookup is already running, so the listener can see onLookupStarted more than
                // once.
                if (getOnResultLookupTaskListener() != null) {
                    getOnResultLookupTaskListener().onLookupStarted();
                }

                if (getResultLookupTask() == null) {
                    setResultLookupTask(new PaymentResultLookupTask());
                    getResultLookupTask().lookupPaymentResult(view, new PaymentResultLookupTask.OnPaymentResultLookupListener() {

                        @Override
                        public void onGotResult(JSONObject result) {
                            // The flag is cleared before notifying, so page loads triggered by the
                            // listener do not start another lookup.
                            setPaymentCompleted(false);

                            if (result != null && getPaymentListener() != null) {
                                String message = null;
                                try {
                                    // getString throws when message is absent; message then stays
                                    // null and neither listener method is called for this result.
                                    message = result.getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (message != null) {
                                    // The match ignores case, so a message of paymentcancel also
                                    // counts as a cancel.
                                    if (message.equalsIgnoreCase("PaymentCancel")) {
                                        getPaymentListener().onPaymentCancel();
                                    } else {
                                        getPaymentListener().onPaymentResult(result);
                                    }
                                }
                            }

                            // Clearing the task lets a later completion start a fresh lookup.
                            setResultLookupTask(null);
                        }

                        @Override
                        public void onResultTimeout() {

                            if (getOnResultLookupTaskListener() != null) {
                                getOnResultLookupTaskListener().onLookupTimeout();
                            }

                            if (getPaymentListener() != null)
                            {
                                // The listener gets this fixed code instead of a server message,
                                // which tells it apart from gateway errors.
                                getPaymentListener().onPaymentError("action-result-lookup-timeout");
                            }

                            setResultLookupTask(null);
                        }
                    });
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failing request whose host equals the host of the last loadUrl page reaches
            // onPaymentError; for example, a failing script on another host is not reported.
            super.onReceivedError(view, request, error);
            // report the error only if it happens under the host of the loaded payment page
            if (!TextUtils.isEmpty(getLastLoadedUrl()) && request != null && error != null)
            {
                if (getPaymentListener() != null
                    && isSameHost(Uri.parse(getLastLoadedUrl()), request.getUrl()))
                {
                    getPaymentListener().onPaymentError(error.getDescription().toString());
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
            if(AppConfig.serverEnvironment == AppConfig.ServerEnvironment.MTR_PRODUCTION)
            {
                if(MtrUtils.isCertValid(error))
                {
                    handler.proceed();
                }
                else {
                    handler.cancel();
                }
            }
            else
            {
                handler.proceed();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request or URL returns false, so the WebView loads it normally.
            if (request != null && request.getUrl() != null)
            {
                String url = request.getUrl().toString();
                // Once set, the flag makes every later URL take the Octopus branch.
                if(url.startsWith("octopus") == true)
                {
                    octopusTriggered = true;
                }
                if(octopusTriggered)
                {
                    MtrLog.Companion.logInfo("isOCL shouldOverrideUrlLoading: " + url);

                    // call octopus logic method if it returned true
                    if(handleOctopusUrl(url))
                    {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                AppLogger.logErrorMessage("shouldOverrideUrlLoading", request.getUrl().toString());
                if (isAlipay())
                {
                    Uri uri = request.getUrl();
                    // Consumed and handed over are URLs with the alipay scheme, wallet links and
                    // links to Alipay's object store; other URLs fall through to default loading.
                    if (uri != null
                        && getPaymentListener() != null
                        && (uri.toString().startsWith("alipay")
                        || uri.toString().contains("hk.alipay.wallet")
                        || uri.toString().contains("tfs.alipayobjects")))
                    {
                        // handle alipay url
                        getPaymentListener().handleAlipayUrl(request.getUrl().toString());
                        return true;
                    }
                    else if (uri != null && getPaymentListener() != null && uri.toString().startsWith("mtrmobile"))
                    {
                        getPaymentListener().onAppReturn();
                        return true;
                    }
                }
                else if (isWeChat())
                {
                    Uri uri = request.getUrl();
                    if (uri != null
                            && getPaymentListener() != null
                            && uri.toString().startsWith("weixin"))
                    {
                        // handle WeChat url
                        if (getPaymentListener().handleWeChatUrl(request.getUrl().toString()))
                        {
                            return true;
                        }
                    }
                    else if (uri != null
                            && getPaymentListener() != null
                            && (uri.toString().startsWith("mtrmobile://ticket_purchase?callback=WECHATPAYWAP")
                            || uri.toString().startsWith("mtrmobile://wechatpay")))
                    {
                        getPaymentListener().onWeChatPayReturn();
                        return true;
                    }
                }
                else
                {
                    // The default gateway reports its state in the text after the last '#'. For
                    // example, a URL ending in #action-complete splits into two parts, the state
                    // is action-complete, the view is hidden and the lookup is armed. A URL with
                    // no '#' gives one part and nothing happens.
                    String[] segments = request.getUrl().toString().split("#");
                    if (segments.length > 1)
                    {
                        String state = segments[segments.length - 1];
                        if (state.contains("action-cancel"))
                        {
                            // The view is hidden so the user does not see the gateway's closing
                            // page.
                            view.setVisibility(View.INVISIBLE);

                            if (getPaymentListener() != null)
                            {
                                getPaymentListener().onPaymentCancel();
                            }
                        }
                        else if (state.contains("action-complete"))
                        {
                            view.setVisibility(View.INVISIBLE);

                            // set payment completed flag to execute invoice query task after page loaded
                            setPaymentCompleted(true);
                            PayCacheManager.getInstance().setPayKeyFromInput(true);
                        }
                        else if (state.contains("action-timeout"))
                        {
                            if (getPaymentListener() != null)
                            {
                                getPaymentListener().onPaymentError("action-timeout");
                            }
                        }
                    }
                }
                // Every branch that does not return early ends here, so unmatched URLs load as
                // usual.
                return super.shouldOverrideUrlLoading(view, request);
            }

            return false;
        }
    }

    private boolean isAlipay()
    {
        return alipay;
    }

    /**
     * Objects.equals counts two null hosts as the same host.
     */
    private boolean isSameHost(Uri previousUrl, Uri newUrl)
    {
        return Objects.equals(previousUrl.getHost(), newUrl.getHost());
    }

    private boolean isHttpsUrl(String urlStr)
    {
        return urlStr != null && urlStr.startsWith("https://");
    }

    private boolean isHttpUrl(String urlStr)
    {
        return urlStr != null && (urlStr.startsWith("http://") || urlStr.startsWith("https://"));
    }

    /**
     * This class ignores the return value of handleAlipayUrl. A true from handleWeChatUrl or
     * handleOctopusUrl means the navigation was consumed.
     */
    public interface PaymentListener
    {
        void onPaymentResult(JSONObject result);
        void onPaymentCancel();
        void onPaymentError(String message);
        boolean handleAlipayUrl(String url);
        boolean handleWeChatUrl(String url);
        boolean handleOctopusUrl(String url);
        void onAppReturn();
        void onWeChatPayReturn();
    }

    /**
     * Brackets a result lookup, so the UI can show and hide progress.
     */
    public interface ResultLookupTaskListener
    {
        void onLookupStarted();
        void onLookupTimeout();
    }

    // region Getter & Setter
    public ResultLookupTaskListener getOnResultLookupTaskListener()
    {
        return resultLookupTaskListener;
    }

    public PaymentListener getPaymentListener() {
        return paymentListener;
    }

    private PaymentResultLookupTask getResultLookupTask()
    {
        return resultLookupTask;
    }

    private boolean isPaymentCompleted()
    {
        return paymentCompleted;
    }

    public boolean isWeChat()
    {
        return weChat;
    }

    @Override
    public void loadUrl(String url)
    {
        // Any URL that is not http or https, including null, is only logged and never loaded.
        if(isHttpUrl(url))
        {
            // This is recorded before either load path so that error filtering works for WeChat
            // loads too.
            this.lastLoadedUrl = url;
            if (isWeChat())
            {
                Map headers = new HashMap<>();
                if(isHttpsUrl(referer))
                {
                    headers.put("Referer", referer);
                }
                else
                {
                    AppLogger.logErrorMessage("loadUrl", "Invalid Referer");
                }
                // The page is fetched off the main thread; the view's content changes only after
                // the task finishes.
                new ReferrerLoadTask(url, headers).execute();
            }
            else
            {
                super.loadUrl(url);
            }
        }
        else
        {
            AppLogger.logErrorMessage("loadUrl", "Invalid URL");
        }
    }

    private String getLastLoadedUrl()
    {
        return lastLoadedUrl;
    }

    public void setAlipay(boolean alipay)
    {
        this.alipay = alipay;
    }

    public void setOnResultLookupTaskListener(ResultLookupTaskListener listener)
    {
        resultLookupTaskListener = listener;
    }

    public void setPaymentListener(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    private void setResultLookupTask(PaymentResultLookupTask task)
    {
        resultLookupTask = task;
    }

    private void setPaymentCompleted(boolean completed)
    {
        paymentCompleted = completed;
    }

    public void setWeChat(boolean weChat)
    {
        this.weChat = weChat;
    }
    // endregion

    class ReferrerLoadTask extends AsyncTask<Void, Void, Void> {
        Map<String, String> headers;
        String url;


        public ReferrerLoadTask(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        /**
         * The connection's URL serves as the base, so relative links and origin checks in the
         * loaded HTML resolve against the fetched page's host.
         */
        private void loadHtmlResponse(HttpURLConnection conn, String html)
        {
            JSHookAop.loadDataWithBaseURL(LSTicketPurchaseWebView.this, conn.getURL().toString(), html, "text/html", "UTF-8", null);
            LSTicketPurchaseWebView.this.loadDataWithBaseURL(conn.getURL().toString(), html, "text/html", "UTF-8", null);
        }

        @Override
        protected Void doInBackground(Void... unused) {
            HttpURLConnection urlConnection = null;
            try {
                URL u = new URL(url);

                // Validate the URL protocol and allowed hosts
                String protocol = u.getProtocol().toLowerCase();
                String host = u.getHost().toLowerCase();
                // Only https URLs whose host ends with wx.tenpay.com are fetched; anything else,
                // such as an http URL, is logged and nothing is loaded.
                if (!protocol.equals("https") || !host.endsWith("wx.tenpay.com")) {
                    AppLogger.logErrorMessage("SSRF Prevention", "Invalid URL: " + url);
                    return null;
                }

                urlConnection = (HttpURLConnection) u.openConnection();
                urlConnection.setDoOutput(true);
                // Each entry in headers becomes a request header; here that is at most the
                // Referer.
                for (String key : headers.keySet()) {
                    urlConnection.addRequestProperty(key, headers.get(key));
                }
                urlConnection.connect();
                // getInputStream throws IOException on an HTTP error status, which the catch below
                // handles, leaving the view unchanged.
                InputStream inStream = urlConnection.getInputStream();
                BufferedReader bReader = new BufferedReader(new InputStreamReader(inStream));

                String temp, response = "";
                // readLine strips line endings, so a newline is appended after each line to keep
                // the markup's line structure.
                while ((temp = bReader.readLine()) != null) {
                    response += temp + "\n";
                }

                AppLogger.logDebug("DebugTesting", "html? "  + response);

                // The HTML goes through HtmlSanitizer with the allowed host before anything
                // reaches the view.
                String finalResponse = HtmlSanitizer.sanitize(response, "wx.tenpay.com");

                // WebView calls must run on the UI thread, so loading is posted through the
                // current activity while it exists and is not finishing.
                if ( MTRMobileApplication.getCurrentActivity() != null
                        &&   !MTRMobileApplication.getCurrentActivity().isFinishing()) {
                    // The lambda needs an effectively final reference to the connection.
                    HttpURLConnection finalUrlConnection = urlConnection;
                    MTRMobileApplication.getCurrentActivity().runOnUiThread( () -> loadHtmlResponse(finalUrlConnection, finalResponse));
                } else {
                    JSHookAop.loadData(LSTicketPurchaseWebView.this, finalResponse, "text/html", "UTF-8");
                    LSTicketPurchaseWebView.this.loadData(finalResponse, "text/html", "UTF-8");
                }

            } catch (IOException exception) {
                // IOException also covers a malformed URL; the failure is only logged, and no
                // listener method is called.
                AppLogger.logException("LSTicketPurchaseWebView", "Error: ", exception);
            } finally {
                // The finally block disconnects on both the success and the failure paths; the
                // posted lambda only reads the connection's URL.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }


    }
}
