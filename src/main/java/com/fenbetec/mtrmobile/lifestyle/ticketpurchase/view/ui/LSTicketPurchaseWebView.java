/*
 * Hosts a scripted payment web page and turns what it does into PaymentListener callbacks. Callers
 * pick a mode with setAlipay or setWeChat and attach listeners before calling loadUrl, which
 * accepts only http or https URLs and records the URL for later host checks. In the isWeChat mode
 * the page is fetched on a background task with a Referer header, run through HtmlSanitizer and
 * loaded as HTML; otherwise it is loaded directly. LSWebViewClient reads each navigation: in the
 * two modes, scheme prefixes open an external app or report success; in neither mode, action words
 * after '#' report cancel or timeout, or arm waitingPaymentResult so the next finished page starts
 * a PaymentResultLookupTask.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import config.AppConfig;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.PaymentResultLookupTask;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.HtmlSanitizer;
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

import utilV2.Logger;

public class LSTicketPurchaseWebView extends WebView {

    private static final String TAG = "LSTicketPurchaseWebView";

    // URL prefix for Alipay mobile web ordering
    private static final String URL_PREFIX_ALIPAY = "alipay";

    // URL prefix for WeChat mobile web ordering
    private static final String URL_PREFIX_WEIXIN = "weixin";

    /**
     * Matched with contains against the text after the last '#' of a navigated URL, and only when
     * neither isAlipay nor isWeChat is set; the same holds for ACTION_COMPLETE and ACTION_TIMEOUT.
     */
    public static final String ACTION_CANCEL = "action-cancel";

    public static final String ACTION_COMPLETE = "action-complete";

    public static final String ACTION_TIMEOUT = "action-timeout";

    /**
     * Never read from a URL; it is the description passed to onPaymentFailed when the result
     * lookup times out.
     */
    public static final String ACTION_RESULT_LOOKUP_TIMEOUT = "action-result-lookup-timeout";

    private OnResultLookupTaskListener onResultLookupTaskListener;

    private PaymentListener paymentListener;

    private String refererLink = "https://link.metro-app.example/";
    /**
     * Set by every accepted loadUrl and left unchanged by a rejected one; onReceivedError reports
     * only errors whose host matches this URL's host.
     */
    private String originalUrl;
    /**
     * If both flags are set, shouldOverrideUrlLoading takes the isAlipay branch while loadUrl
     * takes the isWeChat path.
     */
    private boolean isAlipay;
    private boolean isWeChat;

    /**
     * Set when a completion fragment is seen and cleared only by the lookup callbacks, so each
     * onPageFinished in between starts another lookup.
     */
    private boolean waitingPaymentResult;
    private boolean receivedPaymentResult;


    public LSTicketPurchaseWebView(Context context) {
        this(context, null);
    }

    public LSTicketPurchaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LSTicketPurchaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each constructor chains down to this one, so every instance gets the same settings and
        // clients.
        initWebViewSetting();
    }

    private void initWebViewSetting() {
        // The payment pages need script, window opening and DOM storage; file, content and
        // file-URL access are all switched off.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setGeolocationEnabled(false);

        // setSafeBrowsingEnabled exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSettings().setSafeBrowsingEnabled(true);
        }

        // With this mode, http subresources requested by an https page are blocked.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Without this client, navigations would not reach the URL checks and no payment callbacks
        // would fire.
        setWebViewClient(new LSWebViewClient());
        setWebChromeClient(new WebChromeClient());


    }

    public OnResultLookupTaskListener getOnResultLookupTaskListener() {
        return onResultLookupTaskListener;
    }

    public PaymentListener getPaymentListener() {
        return paymentListener;
    }

    private class LSWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Returning false lets the WebView load the request itself.
            if (request == null)
                return false;

            Logger.info("shouldOverrideUrlLoading", request.getUrl().toString());

            if (isAlipay()) {
                Uri uri = request.getUrl();
                // Returning true stops the WebView from loading the app scheme; if the listener
                // returns false, control falls through to the default handling below.
                if (uri != null && getPaymentListener() != null && uri.toString().startsWith(URL_PREFIX_ALIPAY)) {
                    if (getPaymentListener().onReceivedToOpenAlipay(request.getUrl().toString())) {
                        return true;
                    }
                } else if (uri != null && getPaymentListener() != null && uri.toString().startsWith("mtrmobile")) {
                    getPaymentListener().onPaymentSuccessWithAlipay();
                    return true;
                }
            } else if (isWeChat()) {
                Uri uri = request.getUrl();
                if (uri != null && getPaymentListener() != null && uri.toString().startsWith(URL_PREFIX_WEIXIN)) {
                    if (getPaymentListener().onReceivedToOpenWechat(request.getUrl().toString())) {
                        return true;
                    }
                } else if (uri != null && getPaymentListener() != null && (uri.toString().startsWith("mtrmobile://ticket_purchase?callback=WECHATPAYWAP") || uri.toString().startsWith("mtrmobile://wechatpay"))) {
                    getPaymentListener().onPaymentSuccessWithWechat();
                    return true;
                }
            } else {
                String[] urls = request.getUrl().toString().split("#");
                if (urls.length > 1) {
                    String lastPortion = urls[urls.length - 1];

                    // The checks run in this order, so a fragment holding both words counts as a
                    // cancel.
                    if (lastPortion.contains(ACTION_CANCEL)) {
                        //Cancel
                        view.setVisibility(INVISIBLE);
                        if (getPaymentListener() != null) {
                            getPaymentListener().onPaymentCancel();
                        }
                    } else if (lastPortion.contains(ACTION_COMPLETE)) {
                        //Complete
                        view.setVisibility(INVISIBLE);
                        // No lookup starts here; onPageFinished starts it once the page that
                        // follows has loaded.
                        waitingPaymentResult = true;
                    } else if (lastPortion.contains(ACTION_TIMEOUT)) {
                        //Timeout
                        if (getPaymentListener() != null) {
                            getPaymentListener().onPaymentFailed(ACTION_TIMEOUT);
                        }
                    }
                }
            }

            // Every path that has not returned true ends here, so fragment actions still let the
            // navigation go ahead.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.info(TAG, "onPageFinished:" + url);

            // waitingPaymentResult is only set in the branch for neither mode, so this mainly runs
            // for plain payment pages.
            if (!isAlipay() && waitingPaymentResult) {

                if (getOnResultLookupTaskListener() != null)
                    getOnResultLookupTaskListener().onTaskStart();

                PaymentResultLookupTask task = new PaymentResultLookupTask();

                task.lookupPaymentResult(view, new PaymentResultLookupTask.OnPaymentResultLookupListener() {
                    @Override
                    public void onGotResult(JSONObject result) {
                        waitingPaymentResult = false;
                        if (getOnResultLookupTaskListener() != null)
                            getOnResultLookupTaskListener().onTaskFinished();
                        if (result != null) {
                            if (getPaymentListener() != null) {

                                // A result with no "message" key throws JSONException; message
                                // stays null and no payment callback fires, though onTaskFinished
                                // has already run.
                                String message = null;
                                try {
                                    message = result.getString("message");
                                } catch (JSONException ignore) {
                                    ignore.printStackTrace();
                                }
                                if (message != null) {
                                    // The match ignores case; any other non-null message,
                                    // including an empty one, is reported as success with the
                                    // whole result object.
                                    if (message.equalsIgnoreCase("PaymentCancel")) {
                                        //Cancel
                                        getPaymentListener().onPaymentCancel();
                                    } else {
                                        //Success
                                        getPaymentListener().onPaymentSuccess(result);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onResultTimeout() {
                        waitingPaymentResult = false;
                        if (getOnResultLookupTaskListener() != null)
                            getOnResultLookupTaskListener().onTaskFinished();
                        if (getPaymentListener() != null)
                            getPaymentListener().onPaymentFailed(ACTION_RESULT_LOOKUP_TIMEOUT);
                    }
                });
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors are only reported once a URL has been loaded, and only for requests on that
            // URL's host.
            if (!TextUtils.isEmpty(originalUrl) && request != null && error != null && getPaymentListener() != null) {
                if (isSameDomain(Uri.parse(originalUrl), request.getUrl())) {
                    getPaymentListener().onPaymentFailed(error.getDescription().toString());
                }
            }
        }
    }

    /**
     * <p> check both host are same</p>
     *
     * @param uri1 the original url
     * @param uri2 the web view response url
     * @return true if Uri host is same
     */
    private boolean isSameDomain(Uri uri1, Uri uri2) {
        return Objects.equals(uri1.getHost(), uri2.getHost());
    }

    public boolean isAlipay() {
        return isAlipay;
    }

    public boolean isWeChat() {
        return isWeChat;
    }

    /**
     * Validates the referer URL.
     *
     * @param referer The referer URL to validate.
     * @return True if the referer is valid, false otherwise.
     */
    private boolean isValidReferer(String referer) {
        // Only an https referer is accepted; an http one is left out of the headers.
        return referer != null && referer.startsWith("https://");

    }

    /**
     * Validates the given URL.
     *
     * @param url The URL to validate.
     * @return True if the URL is valid, false otherwise.
     */
    private boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public void setAlipay(boolean alipay) {
        isAlipay = alipay;
    }

    public void setOnResultLookupTaskListener(OnResultLookupTaskListener onResultLookupTaskListener) {
        this.onResultLookupTaskListener = onResultLookupTaskListener;
    }

    public void setPaymentListener(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    public void setWeChat(boolean weChat) {
        isWeChat = weChat;
    }

    /**
     * Loads the given URL with added headers if it's for WeChat.
     *
     * @param url The URL to load.
     */
    @Override
    public void loadUrl(String url) {
        if (!isValidUrl(url)) {
            Logger.info("loadUrl", "Invalid URL");
            return;
        }else {
            originalUrl = url;
        }

        // The isWeChat mode fetches the page itself so that the Referer header is sent on the
        // first request.
        if (isWeChat()) {
            Map<String, String> extraHeaders = new HashMap<>();
            String referer = refererLink;
            if (isValidReferer(referer)) {
                extraHeaders.put("Referer", referer);
            } else {
                Logger.info("loadUrl", "Invalid Referer");
            }

            // The network fetch runs on the AsyncTask worker thread; the loaded page appears only
            // after it finishes.
            new LoadUrlWithHeaderTask(url, extraHeaders).execute();
        } else {
            // The URL passes through unchanged.
            String canRedirectUrl = getCanRedirectUrl(url);
            super.loadUrl(canRedirectUrl);
        }
    }

    private String getCanRedirectUrl(String url) {
        return url;
    }

    /**
     * An AsyncTask for loading a URL with headers.
     */
    class LoadUrlWithHeaderTask extends AsyncTask<Void, Void, Void> {

        String urlString;
        Map<String, String> headers;

        /**
         * Constructs a new LoadUrlWithHeaderTask.
         *
         * @param urlString The URL string to load.
         * @param headers   The headers to be added to the request.
         */
        public LoadUrlWithHeaderTask(String urlString, Map<String, String> headers) {
            this.urlString = urlString;
            this.headers = headers;
        }

        /**
         * Loads the URL with added headers.
         *
         * @param voids Unused parameters of doInBackground.
         * @return Unused return value of doInBackground.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(urlString);
                // Lower-casing lets the scheme and host checks ignore case.
                String scheme = url.getProtocol().toLowerCase();
                String host = url.getHost().toLowerCase();

                // Only https hosts ending with this suffix are fetched; any other URL is logged
                // and the view loads nothing.
                if (scheme.equals("https") && host.endsWith("wx.tenpay.com")) {
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoOutput(true);

                    // The map is empty when the referer failed its check, so the request then goes
                    // out with no extra headers.
                    for (String key : headers.keySet()) {
                        urlConnection.addRequestProperty(key, headers.get(key));
                    }

                    urlConnection.connect();

                    // HttpURLConnection throws IOException here for error status codes; the catch
                    // below logs it and nothing is loaded.
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine strips line terminators, so each line gets "\n" again; "\r\n"
                    // endings come back as "\n".
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                        response.append("\n");
                    }

                    // The lambda needs an effectively final reference, and urlConnection is
                    // reassigned in this method.
                    HttpURLConnection finalUrlConnection = urlConnection;

                    String html = response.toString();

                    Logger.debug("DevTesting", "html? length=" + html.length());

                    final String newHTML = HtmlSanitizer.sanitize(html, "wx.tenpay.com");

                    // WebView calls belong on the UI thread, and the connection's final URL, taken
                    // after any redirects, is used as the base so relative links in the page
                    // resolve.
                    if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
                        MTRMobileApplication.getCurrentActivity().runOnUiThread(() -> {
                            JSHookAop.loadDataWithBaseURL(LSTicketPurchaseWebView.this, finalUrlConnection.getURL().toString(), newHTML, "text/html", "UTF-8", null);
                            LSTicketPurchaseWebView.this.loadDataWithBaseURL(finalUrlConnection.getURL().toString(), newHTML, "text/html", "UTF-8", null);
                        });
                    } else {
                        // With no live activity, the page is loaded from the worker thread and
                        // without a base URL.
                        JSHookAop.loadData(LSTicketPurchaseWebView.this, newHTML, "text/html", "UTF-8");
                        LSTicketPurchaseWebView.this.loadData(newHTML, "text/html", "UTF-8");
                    }

                } else {
                    Logger.info("SSRF Prevention", "Invalid URL: " + urlString);
                }
            } catch (IOException e) {
                Logger.error(TAG, "Error: ", e);
            } finally {
                // The connection is released on every path, including after an IOException.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * In the isAlipay and isWeChat modes the open and success callbacks for that mode are used; in
     * neither mode the fragment actions and result lookup drive onPaymentCancel, onPaymentSuccess
     * and onPaymentFailed.
     */
    public interface PaymentListener {
        void onPaymentSuccessWithWechat();

        boolean onReceivedToOpenWechat(String url);

        void onStartWaitingPaymentResult();

        boolean onReceivedToOpenAlipay(String url);

        void onPaymentSuccessWithAlipay();

        void onPaymentFailed(String description);

        void onPaymentSuccess(JSONObject result);

        void onPaymentCancel();
    }

    /**
     * onTaskStart fires before each result lookup, and onTaskFinished fires after either lookup
     * callback.
     */
    public interface OnResultLookupTaskListener {
        void onTaskFinished();

        void onTaskStart();
    }
}
