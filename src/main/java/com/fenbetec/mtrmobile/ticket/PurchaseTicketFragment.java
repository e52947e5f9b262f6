/*
 * A ticket purchase screen built on a WebView. It loads local ticket HTML pages and intercepts the
 * URLs they navigate to: custom-scheme links, phone links, PDFs and QR purchase links. When a QR
 * link carries a serial code, SerialCodeRequestThread POSTs that code as JSON to a servlet and
 * reports back through mHandler. mHandler then parses the returned tickets, downloads their QR
 * images one at a time through ImageDownloadManager (which calls back into onDownloadsComplete),
 * and saves the new tickets into the purchased-tickets map while raising the unread count. The
 * steps share mRetryCount, the static mProgressDialog (whose max is the ticket count) and the
 * static ImageDownloadManager.downloadedCount (which is used as the index of the next image).
 */
package com.fenbetec.mtrmobile.ticket;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AdManager.CustomWebView;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ticket.data.Ticket;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager.ImageItem;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class implements DownloadListener so that ImageDownloadManager can report each finished
 * image batch through onDownloadsComplete and progress through onProgress.
 */
public class PurchaseTicketFragment extends BaseTicketFragment implements
        ImageDownloadManager.DownloadListener {

    /**
     * The WebView that shows the local ticket pages and any remote purchase pages reached from
     * them; it is looked up in initView.
     */
    private TicketCustomWebView mWebView;
    private TextView topTitle;
    private ImageView btnHome;
    private FrameLayout btnInbox;
    /**
     * The banner view; onDestroy stops it and then destroys it.
     */
    private CustomWebView cwv_Banner = null;

    /**
     * The badge that shows how many purchased tickets are unread, with its count text; both are
     * updated from the NEW_PURCHASED_TICKET preference.
     */
    private FrameLayout mUnreadTicketIndicator;
    private TextView mUnreadTicketIndicatorText;

    /**
     * These ids are passed to showProgressDialog to choose which dialog style to build. An id only
     * takes effect when no dialog exists yet, because an existing dialog is only re-shown.
     */
    final int PROGRESS_DIALOG_REQUEST_JSON = 1;
    final int PROGRESS_DIALOG_DOWNLOAD_TICKET = 2;

    final int WEBPAGE_CHANGE_DIALOG = 3;

    /**
     * A failed step is retried while mRetryCount < 3. Starting from 0, that allows up to four
     * attempts in all, with a 3000 ms wait before each retry.
     */
    private final int MAX_RETRY_COUNT = 3;
    private final long RETRY_SLEEP_MS = 3000;

    public static final String INTENT_TICKET_NUMBER = "intent_ticket_number";

    public static final String SP_URL = "sp_url";// Not using this for now
    /**
     * This file name is appended to Tools.getHtmlFolderPath() in loadUrl. The forward reference to
     * TICKET_INFO_HTML_QR compiles because it is a static compile-time constant, which is set
     * before any instance field.
     */
    private String mMainHtml = TICKET_INFO_HTML_QR;
    private String mDetailHtml = TICKET_DETAIL_HTML_QR + "?t=";
    private String mTitleText = null;

    private static final String TICKET_INFO_HTML_QR = "ticketinfo.html";
    private static final String TICKET_DETAIL_HTML_QR = "ticketdetails.html";

    /**
     * Shared by the servlet-request retries and the image-download retries. It is reset to 0 when
     * a serial code is intercepted and again when the first image download starts.
     */
    private int mRetryCount;
    /**
     * The position, in the merged purchased list, of the new ticket with the lowest ticket number.
     * The inbox receives it through EXT_REDIRECT_VIEW_TICKET_INDEX.
     */
    private int mNewPurchasedTicketIndex;

    private WebViewClient mWebViewClient = null;
    /**
     * Replaced by a new thread on every retry; each thread makes one request attempt.
     */
    private SerialCodeRequestThread mRequestThread = null;
    /**
     * The full list of images to fetch, one entry per ticket that has a URL. tempImageList holds
     * just the current item, so downloadAll always receives a batch of one.
     */
    private ArrayList<ImageItem> mDownloadImageList = null;
    private ArrayList<ImageItem> tempImageList = null;
    /**
     * Filled by handleServletReturn, and null when parsing failed. Later steps read it for the
     * progress max, the per-image ticket lookup and the unread count.
     */
    private ArrayList<Ticket> mTicketList = null;
    private ImageDownloadManager mTicketDownloadManager = null;
    /**
     * The serial code taken from the last intercepted QR URL; retries pass it to new request
     * threads.
     */
    private String mSerialCode;

    private boolean downloadEnd = false;

    public static final String EXT_BACK_TO_LAST_ACTIVITY = "BACK_TO_LAST_ACTIVITY";
    public static final String EXT_IS_HIDE_HOME_VIEW = "EXT_IS_HIDE_HOME_VIEW";
    /**
     * The intent extra key under which mNewPurchasedTicketIndex is sent to TicketInboxActivity.
     */
    public static final String EXT_REDIRECT_VIEW_TICKET_INDEX = "REDIRECT_VIEW_TICKET_INDEX";

    private static final String TAG = "PurchaseTicketActivity";

    /**
     * Message codes for mHandler. The request thread and the download callback post these codes
     * instead of touching the UI themselves.
     */
    private static final int SERIAL_CODE_REQUEST_SUCCESS = 1;
    private static final int SERIAL_CODE_REQUEST_FAIL = 2;
    private static final int DOWNLOAD_TICKET_SUCCESS = 3;
    private static final int DOWNLOAD_TICKET_FAIL = 4;
    private static final int ADD_TICKET_TO_FOLDER_SUCCESS = 5;
    private static final int ADD_TICKET_TO_FOLDER_FAIL = 6;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is inflated with attachToRoot false, because the fragment framework adds the
        // returned view to the container itself.
        View v = inflater.inflate(R.layout.purchase_ticket_page, container,
                false);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tracker session starts here and ends in onStop. Any exception is only logged, so a
        // tracker failure does not break the lifecycle.
        try {
            UserTracker.getInstance().initTracker(getContext());
        } catch (Exception e) {
            Log.e("Flurry", "flurry on session start error:" + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        try {
            UserTracker.getInstance().endTracker(getContext());
        } catch (Exception e) {
            Log.e("Flurry", "Flurry on End Session Error:" + e.getMessage());
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The reference is set to null after teardown, so a repeat call skips the block.
        if (this.cwv_Banner != null) {
            this.cwv_Banner.stopBanner();
            this.cwv_Banner.destroyBanner();
            this.cwv_Banner = null;
        }
    }

    public String getMainHtml() {
        return mMainHtml;
    }

    /**
     * The new page name takes effect on the next loadUrl call.
     */
    public void setMainHtml(String mainHtml) {
        this.mMainHtml = mainHtml;
    }

    private void loadUrl() {
        // The load is posted to mHandler, so it runs on the handler's thread even when loadUrl is
        // called from a dialog callback. The URL is the HTML folder path followed by mMainHtml,
        // for example the folder path plus "ticketinfo.html".
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String url = Tools.getHtmlFolderPath() + mMainHtml;
                mWebView.loadUrl(url);
            }
        });
    }

    public void setTitleText(String strTitle) {
        mTitleText = strTitle;
    }

    private void initView() {
        // Views are looked up in the activity's hierarchy rather than in the fragment's own view,
        // so the layout must already be attached to the activity. The home button is hidden only
        // when the intent sets EXT_IS_HIDE_HOME_VIEW; the default is false.
        mWebView = (TicketCustomWebView) getActivity().findViewById(R.id.web_view);

        topTitle = (TextView) getActivity().findViewById(R.id.topTitle);

        btnHome = (ImageView) getActivity().findViewById(R.id.iv_menu);
        btnInbox = (FrameLayout) getActivity().findViewById(R.id.fl_ticketInbox);

        mUnreadTicketIndicator = (FrameLayout) getActivity().findViewById(R.id.unreadTicketCount);
        mUnreadTicketIndicatorText = (TextView) getActivity().findViewById(R.id.unreadTicketCountText);

        Intent intent = getActivity().getIntent();
        if (intent.getBooleanExtra(EXT_IS_HIDE_HOME_VIEW, false)) {
            btnHome.setVisibility(View.INVISIBLE);
        }
    }

    private WebViewClient initWebViewClient() {
        // Builds the WebView client. It decides how SSL errors are answered, which URLs are
        // handled natively instead of loaded, and when the page-loading dialog is shown and
        // hidden.
        WebViewClient ret = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError had call");
                // In production the page loads only if MtrUtils.isCertValid approves the error;
                // otherwise cancel aborts the load.
                if (AppConfig.ENVI == AppConfig.Envi.MTR_PRODUCTION) {
                    boolean allowed = MtrUtils.isCertValid(error);
                    if (allowed) {
                        handler.proceed();
                    } else {
                        handler.cancel();
                    }
                } else {
                    // ignore the invalid SSL certificate outside the production environment
                    handler.proceed();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.indexOf("tel://") > -1) {
                    String phoneNumber = url.substring(6);
                    String alertMessage = getActivity().getString(R.string.Label_Call) + "?\n"+ phoneNumber;
                    if (!new AlertDialog.Builder(getActivity()).create().isShowing()) {
                        AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
                        ad.setMessage(alertMessage);
                        ad.setCancelable(false);
                        ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Label_Call),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        ad.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        ad.show();
                    }
                    return true;
                }

                if (!Tools.isNetworkAvailable(getActivity()) && !url.startsWith("file://")) {
                    if(!getActivity().isFinishing()) {
                        Tools.getNoNetworkDialogBuilder(getActivity())
                                .show();
                    }

                    return true;
                }

                if (url.startsWith("mtrmobile://")) {
                    String params = url.substring("mtrmobile://".length());
                    String[] paramTokens = params.split("&");
                    boolean isRedirect = false;
                    boolean showDataUsageAlert = false;
                    String redirectUrl = null;
                    for (final String token : paramTokens) {
                        // if "type=redirect" is added to the URL, the client
                        // will actually launches the browser/
                        if (token.equals("type=redirect")) {
                            isRedirect = true;
                        } else if (token.startsWith("prompt=datausage")) {
                            showDataUsageAlert = true;
                        } else if (token.startsWith("url=")) {
                            // decode returns the raw text if the charset is unsupported, so a bad
                            // charset never drops the URL.
                            redirectUrl = decode(token.substring(4), "utf-8");
                        }
                    }
                    // Only SSL URLs are allowed
                    if (redirectUrl == null || !redirectUrl.startsWith("https://")) {
                        Tools.showGeneralErrorDialog(getActivity());

                        return true;
                    }

                    // With the data-usage prompt, Continue loads the target inside the WebView
                    // even when type=redirect is also set; Cancel only closes the dialog.
                    if (showDataUsageAlert) {
                        AlertDialog ad = new AlertDialog.Builder(view.getContext()).create();

                        if (!ad.isShowing()) {
                            ad = new AlertDialog.Builder(view.getContext()).create();
                            ad.setTitle(R.string.Label_Data_Usage);
                            ad.setMessage(getString(R.string.Label_Data_Usage_msg));
                            ad.setCancelable(false);

                            final String finalPurchaseUrl = redirectUrl;
                            String btnLabelCancel = view.getContext().getString(R.string.Button_Cancel);
                            ad.setButton(DialogInterface.BUTTON_POSITIVE, view.getContext().getString(R.string.Button_Continue),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mWebView.loadUrl(finalPurchaseUrl);
                                        }
                                    });
                            ad.setButton(DialogInterface.BUTTON_NEGATIVE, btnLabelCancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }
                        ad.show();
                        return true;
                    } else if (redirectUrl != null && redirectUrl.length() > 0) {
                        if (isRedirect) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(redirectUrl));
                            getActivity().startActivity(intent);
                        } else if (Tools.isNetworkAvailable(getActivity())) {

                            // A click event is logged only for URLs that contain "appAccess.do".
                            if (redirectUrl.contains("appAccess.do")){
                                FlurryHelper.logClickBuyTicketOnline();
                            }

                            // The ticket value is everything after the first "name=" up to the end
                            // of the URL, so any later parameters are included. It is URL-decoded
                            // and logged as a bought ticket; for example "name=Adult%20Ticket"
                            // gives "Adult Ticket".
                            if(redirectUrl.indexOf("name=") != -1) {
                                String ticketValue = redirectUrl.substring(redirectUrl.indexOf("name=") + 5);
                                if(!TextUtils.isEmpty(ticketValue)) {
                                    try {
                                        ticketValue = URLDecoder.decode(ticketValue, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        Log.e("PurchaseTicketActivity", "Error: ", e);
                                    }
                                    hockeyAppLogging(true, ticketValue);

                                }
                            }

                            mWebView.loadUrl(redirectUrl);
                        } else if(!getActivity().isFinishing()){
                            Tools.getNoNetworkDialogBuilder(getActivity())
                                    .show();
                        }
                        // The custom-scheme URL is consumed even when nothing could be done
                        // because the device is offline.
                        return true;
                    }
                }
                System.out.println("URL " + url);
                // Anything that reaches this point is an ordinary URL. QR purchase URLs trigger
                // the native ticket flow here, but they are not consumed, so they still go on to
                // the PDF check and the default handling below.
                int serialCodeIndex = url.indexOf("serialCode=");
                if (url.indexOf("ticketType=QR") != -1) {
                    // Intercept URL which contain serialCode parameter
                    if (serialCodeIndex != -1) {
                        int start = serialCodeIndex
                                + "serialCode=".length();
                        // The serial code runs up to the next &; for example
                        // "...ticketType=QR&serialCode=ABC123&x=1" gives "ABC123".
                        String serialData = url.substring(start);
                        mSerialCode = serialData.split("&")[0];

                        if (mSerialCode != null
                                && mSerialCode.length() > 0) {
                            if (!Tools.isNetworkAvailable(getActivity())) {
                                if(!getActivity().isFinishing()) {
                                    Tools.getNoNetworkDialogBuilder(getActivity())
                                            .show();
                                }
                                return true;
                            }

                            // The first call (whichDialog -1) only re-shows a dialog that already
                            // exists and creates nothing. The second call creates the REQUEST_JSON
                            // loading dialog when none exists.
                            showProgressDialog(true);

                            showProgressDialog(true, PROGRESS_DIALOG_REQUEST_JSON);

                            // Resetting the counter gives the new serial code the full three
                            // retries before its first request starts.
                            mRetryCount = 0;
                            mRequestThread = new SerialCodeRequestThread(
                                    mSerialCode);
                            mRequestThread.start();
                        }
                    } else {

                        // A QR URL without a serialCode parameter shows the servlet error dialog,
                        // yet the URL is still not consumed.
                        showFailDialog(R.string.dialog_purchase_ticket_servlet_err);
                    }
                }

                // PDFs are handed to an external viewer instead of being rendered by the WebView.
                if (url.endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                }

                // Opening the ticket detail page logs its name= value as a detail view rather than
                // as a purchase.
                if(url.indexOf(TICKET_DETAIL_HTML_QR) != -1) {
                    if (url.indexOf("name=") != -1) {
                        String ticketValue = url.substring(url.indexOf("name=") + 5);
                        if (!TextUtils.isEmpty(ticketValue)) {
                            try {
                                ticketValue = URLDecoder.decode(ticketValue, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                Log.e("PurchaseTicketActivity", "Error: ", e);
                            }
                            hockeyAppLogging(false, ticketValue);

                        }
                    }
                }
                // For an ordinary URL the default returns false, so the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // URLs of the QR purchase flow get no page spinner. onPageFinished also skips
                // them, because dismissing there would close the purchase dialog and reset
                // downloadedCount mid-download.
                int serialCodeIndex = url.indexOf("serialCode=");
                int qrIndex = url.indexOf("ticketType=QR");
                if (serialCodeIndex == -1 && qrIndex == -1) {
                    showProgressDialog(true, WEBPAGE_CHANGE_DIALOG);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After every page load, the QR purchase URL from AppUpdateManager is passed into
                // the page's setQRTicketURL JavaScript function, which the loaded page must
                // define.
                view.loadUrl("javascript:setQRTicketURL('" + AppUpdateManager.getAppUpdateManager().getQRTicketPurchase() + "');");

                int serialCodeIndex = url.indexOf("serialCode=");
                int qrIndex = url.indexOf("ticketType=QR");
                if (serialCodeIndex == -1 && qrIndex == -1) {
                    showProgressDialog(false);
                }
            }
        };

        return ret;
    }

    private String decode(final String content, final String encoding) {
        try {
            return URLDecoder.decode(content, encoding);
        } catch (UnsupportedEncodingException e) {
            return content;
        }
    }

    /********************* QRCode Purchase - Start *****************************/

    private Handler mHandler = new Handler() {
        // The purchase state machine: request result, then parse, then one image at a time, then
        // save to the folder. The Handler was built without a Looper argument, so it runs on the
        // looper of the thread that created the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SERIAL_CODE_REQUEST_FAIL:
                    Log.d(TAG, "SERIAL_CODE_REQUEST_FAIL");

                    // The retry waits RETRY_SLEEP_MS on the handler's own thread, then starts a
                    // fresh thread with the same serial code. Once the limit is reached, the
                    // dialog closes and the servlet error is shown.
                    if (mRetryCount < MAX_RETRY_COUNT) {
                        mRetryCount++;
                        Log.d(TAG,
                                "Request Ticket Json Retry after " + RETRY_SLEEP_MS
                                        + "ms: " + mRetryCount);
                        try {
                            Thread.sleep(RETRY_SLEEP_MS);
                        } catch (InterruptedException e) {
                            LogUtil.Debug(TAG, e.toString());
                        }
                        mRequestThread = new SerialCodeRequestThread(mSerialCode);
                        mRequestThread.start();
                    } else {
                        showProgressDialog(false);

                        showFailDialog(R.string.dialog_purchase_ticket_servlet_err);
                    }
                    break;

                case SERIAL_CODE_REQUEST_SUCCESS:
                    Log.d(TAG, "SERIAL_CODE_REQUEST_SUCCESS");
                    // A message without a body is sent back through the failure path, so it counts
                    // toward the retry limit.
                    if (msg.obj != null) {
                        String jsStr = (String) msg.obj;
                        System.out.println("JSON STR " + jsStr);
                        handleServletReturn(jsStr);
                    } else {
                        mHandler.sendEmptyMessage(SERIAL_CODE_REQUEST_FAIL);
                    }
                    break;

                case DOWNLOAD_TICKET_SUCCESS:
                    Log.d(TAG, "DOWNLOAD_TICKET_SUCCESS" + (ImageDownloadManager.downloadedCount-1));
                    // The batch is complete when downloadedCount reaches the dialog max, which is
                    // mTicketList.size(). With 3 tickets: count 1 fetches index 1, count 2 fetches
                    // index 2, and count 3 saves to the folder. This relies on mProgressDialog
                    // still being the download dialog.
                    if ( ImageDownloadManager.downloadedCount  == mProgressDialog.getMax()) {
                        addTicketToInAppPurchaseFolder();
                    } else {
                        Log.d(TAG, "Ticket " +  ImageDownloadManager.downloadedCount  + " succeed and start");
                        tempImageList.clear();
                        tempImageList.add(mDownloadImageList.get(ImageDownloadManager.downloadedCount));
                        mTicketDownloadManager.downloadAll(tempImageList, false);
                    }
                    break;

                case DOWNLOAD_TICKET_FAIL:
                    Log.d(TAG, "DOWNLOAD_TICKET_FAIL" + ImageDownloadManager.downloadedCount);
                    // A retry refetches the same index, downloadedCount, and only while the
                    // manager reports isDownloadOk. mRetryCount is not reset between images, so
                    // the three retries are shared by the whole batch.
                    if (mRetryCount < MAX_RETRY_COUNT
                            && mTicketDownloadManager.isDownloadOk()) {
                        mRetryCount++;
                        Log.d(TAG,
                                "Download Ticket Retry after " + RETRY_SLEEP_MS
                                        + "ms: " + mRetryCount);
                        try {
                            Thread.sleep(RETRY_SLEEP_MS);
                        } catch (InterruptedException e) {
                            LogUtil.Debug(TAG, e.toString());
                        }
                        Log.d(TAG, "Ticket " +  ImageDownloadManager.downloadedCount  + " fail and start");
                        tempImageList.clear();
                        tempImageList.add(mDownloadImageList.get(ImageDownloadManager.downloadedCount));
                        mTicketDownloadManager.downloadAll(tempImageList, false);
                    } else {
                        showProgressDialog(false);
                        showFailDialog(R.string.dialog_purchase_ticket_download_err);
                    }
                    break;

                case ADD_TICKET_TO_FOLDER_SUCCESS:
                    Log.d(TAG, "ADD_TICKET_TO_FOLDER_SUCCESS");

                    // The dialog is dismissed before the success dialog opens, which also resets
                    // downloadedCount to 0 for the next purchase.
                    showProgressDialog(false);

                    updateUnreadTicketCountAndshowSuccessDialog();
                    break;
                case ADD_TICKET_TO_FOLDER_FAIL:
                    Log.d(TAG, "ADD_TICKET_TO_FOLDER_FAIL");

                    showProgressDialog(false);
                    showFailDialog(R.string.dialog_purchase_ticket_err);
                    break;
                default:
                    break;
            }
        }
    };

    // We allow to skip checking the SSL certificate if in MTRUnstable Env for
    // testing purpose
    class SimpleX509TrustManager implements X509TrustManager {
        public void checkClientTrusted(
                X509Certificate[] cert,
                String s)
                throws CertificateException {
        }

        public void checkServerTrusted(
                X509Certificate[] cert,
                String s)
                throws CertificateException {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    /**
     * Makes one POST attempt and reports the result only through mHandler. It keeps its own copy
     * of the serial code, so the field can change without affecting a request already in flight.
     */
    private class SerialCodeRequestThread extends Thread {
        private String mSerialCode;

        public SerialCodeRequestThread(String serialCode) {
            mSerialCode = serialCode;
        }

        @Override
        public void run() {
            try {
                URL url;
                // The servlet address comes from AppUpdateManager, not from the intercepted URL.
                String generateJSONURL = AppUpdateManager.getAppUpdateManager()
                        .getQRTicketServlet();

                /******* Construct JSON Post Obj Start *******/
                JSONObject jsonObj = new JSONObject();
                String jsonStr = "";
                try {
                    // The request body is a single-field object; for example, serial ABC123 gives
                    // {"serialCode":"ABC123"}.
                    jsonObj.put("serialCode", mSerialCode);

                    jsonStr = jsonObj.toString();

                } catch (JSONException e) {
                    LogUtil.Debug(TAG, e.toString());
                    mHandler.sendEmptyMessage(SERIAL_CODE_REQUEST_FAIL);
                    return;
                }
                /******* Construct JSON Post Obj End *******/
                url = new URL(generateJSONURL);
                // Both the connect timeout and the read timeout are 10 seconds.
                final int TIME_OUT = 10000;
                HttpsURLConnection conn = (HttpsURLConnection) url
                        .openConnection();

                // Production uses the platform's default certificate checks
                TrustManager[] trustManagers = null;
                if (AppConfig.ENVI != AppConfig.Envi.MTR_PRODUCTION) {
                    trustManagers = new TrustManager[] {
                            new SimpleX509TrustManager()
                    };
                }
                SSLContext sslcontext = SSLContext.getInstance("TLS");
                sslcontext.init(null, trustManagers, null);

                conn.setSSLSocketFactory(sslcontext.getSocketFactory());
                conn.setConnectTimeout(TIME_OUT);
                conn.setReadTimeout(TIME_OUT);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type",
                        "application/json; charset=utf8");
                OutputStreamWriter wr = new OutputStreamWriter(
                        conn.getOutputStream());
                wr.write(jsonStr);
                wr.flush();

                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                String line;
                String res = "";
                // Lines are joined without separators, which leaves a JSON body's meaning
                // unchanged.
                while ((line = rd.readLine()) != null) {
                    res += line;
                }

                conn.disconnect();

                // The request dialog is filled and closed before the success message is sent.
                // Because showProgressDialog only creates a dialog when none exists,
                // handleServletReturn can then build the download dialog with the right max, and
                // downloadedCount starts again at 0.
                mProgressDialog.setProgress(100);
                showProgressDialog(false);

                Message msg = new Message();
                msg.what = SERIAL_CODE_REQUEST_SUCCESS;
                msg.obj = res;
                // On success the thread returns here, so each thread posts exactly one message:
                // success here, or the single failure below after any exception.
                mHandler.sendMessage(msg);
                return;

            } catch (MalformedURLException e) {
                LogUtil.Debug(TAG, e.toString());
            } catch (IOException e) {
                LogUtil.Debug(TAG, e.toString());
            } catch (Exception e) {
                LogUtil.Debug(TAG, e.toString());
            }

            mHandler.sendEmptyMessage(SERIAL_CODE_REQUEST_FAIL);
        }
    }

    // Parses the servlet's ticket JSON and starts downloading the QR ticket
    // images one at a time
    private void handleServletReturn(String jsonStr) {

        // A null list shows the servlet error but also falls into the final else, so a retry
        // request is sent as well. An empty list, for example when every ticket was a duplicate,
        // goes only to the retry path.
        mTicketList = parseServletReturnedJsonAndCheckTicketDuplication(jsonStr);
        if(mTicketList==null){
            showFailDialog(R.string.dialog_purchase_ticket_servlet_err);
        }

        if (mTicketList != null && mTicketList.size() > 0) {

            // mTicketList must be set before this call, because the download dialog uses its size
            // as the progress max.
            showProgressDialog(true, PROGRESS_DIALOG_DOWNLOAD_TICKET);
            mDownloadImageList = new ArrayList<ImageItem>();
            tempImageList = new ArrayList<ImageItem>();
            for (int i = 0; i < mTicketList.size(); i++) {
                Ticket ticket = mTicketList.get(i);
                String ticketURL = ticket.getUrl();
                // Tickets without an image URL get no download item.
                if (ticketURL != null && ticketURL.length() > 0) {
                    String fileName = Tools.getTicketFileNameWithExt(
                            ticket.getTicketNo(), ticketURL);
                    mDownloadImageList.add(new ImageItem(fileName, ticketURL));
                } else {
                    continue;
                }
            }
            if (mDownloadImageList.size() > 0) {
                // Only the first image is queued; each DOWNLOAD_TICKET_SUCCESS message chains the
                // next one.
                tempImageList.add(mDownloadImageList.get(0));
                mRetryCount = 0;
                mTicketDownloadManager.downloadAll(tempImageList, false);
            } else {
                mHandler.sendEmptyMessage(SERIAL_CODE_REQUEST_FAIL);
            }
        } else {
            mHandler.sendEmptyMessage(SERIAL_CODE_REQUEST_FAIL);
        }
    }

    private ArrayList<Ticket> parseServletReturnedJsonAndCheckTicketDuplication(
            String jsonStr) {
        ArrayList<Ticket> ticketList = null;
        try {
            ArrayList<String> ticketIds = new ArrayList<String>();
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray ticketJsonArray = jsonObject.getJSONArray("ticket");
            if (ticketJsonArray != null) {
                ticketList = new ArrayList<Ticket>();

                for (int i = 0; i < ticketJsonArray.length(); i++) {
                    JSONObject jsonObj = ticketJsonArray.getJSONObject(i);
                    String ticketNo = jsonObj.getString("ticketNo");
                    if (ticketNo == null || ticketIds.contains(ticketNo)) {
                        Log.d(TAG,
                                "TicketNo is null or duplicated in the returned tickets. skip. TicketNo:"
                                        + ticketNo);
                        continue;
                    }

                    String ticketURL = jsonObj.getString("url");
                    String fileName = Tools.getTicketFileNameWithExt(ticketNo,
                            ticketURL);
                    String filePath = Tools.getPrivateFileAbsolutePath(
                            getActivity(), "ticket", fileName);
                    if(Tools.isPrivateFileExist(filePath)){
                            Log.d(TAG,
                                    "TicketNo is is duplicated in existing tickets. skip. TicketNo:"
                                            + ticketNo);
                    } else {
                        ticketIds.add(ticketNo);

                        Ticket t = new Ticket();
                        t.setOrderRef(jsonObj.getString("orderRef"));
                        t.setTicketNo(ticketNo);
                        t.setProfile(jsonObj.getString("profile"));
                        t.setEngType(jsonObj.getString("engType"));
                        t.setChiType(jsonObj.getString("chiType"));

                        t.setUrl(ticketURL);
                        t.setPurchaseDateTimeByStr(jsonObj
                                .getString("purchaseDate"));
                        ticketList.add(t);
                    }
                }
                return ticketList;
            }
        } catch (JSONException e) {
            LogUtil.Debug(TAG, e.toString());
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.toString());
        }
        return null;
    }

    @Override
    public void onProgress(final int progress) {
    }

    @SuppressWarnings("unchecked")
    private void addTicketToInAppPurchaseFolder() {
        try {
            if (mTicketList == null) {
                mHandler.sendEmptyMessage(ADD_TICKET_TO_FOLDER_FAIL);
                return;
            }

            // Add mTicketList to the purchased tickets folder
            HashMap clonedTicketListMap = null;
            if (TicketManager.getInstance().getTicketListMap(getActivity()) == null) {
                clonedTicketListMap = new HashMap<String, Object>();
            } else {
                clonedTicketListMap = (HashMap) TicketManager
                        .getInstance().getTicketListMap(getActivity()).clone();
            }
            ArrayList<Ticket> purchasedTicketList = (ArrayList<Ticket>) clonedTicketListMap
                    .get("Retrieve purchased tickets");
            if (purchasedTicketList == null) {
                purchasedTicketList = new ArrayList<>();
            }
            Comparator<Ticket> comparator = new Comparator<Ticket>() {

                @Override
                public int compare(Ticket ticket1, Ticket ticket2) {

                    return ticket1.getTicketNo().compareTo(ticket2.getTicketNo());
                }

            };
            // Sorting uses String order of the ticket numbers, so "10" comes before "9". The first
            // sorted ticket is the one the inbox jumps to.
            Collections.sort(mTicketList, comparator);
            purchasedTicketList = Tools.prepareNewTicketListForTargetFolder(
                    purchasedTicketList, mTicketList);

            // indexOf uses Ticket.equals and returns -1 if the merged list does not contain that
            // ticket.
            mNewPurchasedTicketIndex = purchasedTicketList
                    .indexOf(mTicketList.get(0));
            clonedTicketListMap.put(
                    "Retrieve purchased tickets",
                    purchasedTicketList);

            if (TicketManager.getInstance().updateTicketListMapJsonToSP(
                    getActivity(), clonedTicketListMap)) {
                mHandler.sendEmptyMessage(ADD_TICKET_TO_FOLDER_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(ADD_TICKET_TO_FOLDER_FAIL);
            }
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.toString());

            mHandler.sendEmptyMessage(ADD_TICKET_TO_FOLDER_FAIL);
        }
    }

    private void checkIfShowTicketCountIndicator() {
        // The badge shows the NEW_PURCHASED_TICKET count from the TICKET_INFO preferences; at 0 or
        // on any exception it is hidden. A count above 9, such as 12, gets the wider two-digit
        // background.
        try {
            SharedPreferences sharedPreferences = getActivity()
                    .getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);

            int currentTicketCount = sharedPreferences.getInt(
                    "NEW_PURCHASED_TICKET", 0);

            if (currentTicketCount > 0) {
                mUnreadTicketIndicatorText.setText(Integer
                        .toString(currentTicketCount));
                mUnreadTicketIndicator.setVisibility(View.VISIBLE);

                ImageView newTicketIndicator = (ImageView) getActivity().findViewById(
                        R.id.iv_unreadTicketCount);

                if (currentTicketCount > 9) {
                    newTicketIndicator
                            .setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
                } else {
                    newTicketIndicator
                            .setBackgroundResource(R.drawable.btn_overlay_icon);
                }
            } else {
                mUnreadTicketIndicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.toString());
            mUnreadTicketIndicator.setVisibility(View.GONE);
        }
    }

    private void updateUnreadTicketCountAndshowSuccessDialog() {
        // Adds the batch size to the stored unread count; for example, 2 stored and 3 new gives 5.
        // A stored value below 1 is replaced by the batch size. commit writes synchronously before
        // the badge is updated.
        try {
            int newPurchasedCount;

            SharedPreferences sharedPreferences = getActivity()
                    .getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);

            int originalNewPurchasedCount = sharedPreferences.getInt(
                    "NEW_PURCHASED_TICKET", 0);

            if (originalNewPurchasedCount < 1) {
                newPurchasedCount = mTicketList.size();
            } else {
                newPurchasedCount = originalNewPurchasedCount
                        + mTicketList.size();
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("NEW_PURCHASED_TICKET", newPurchasedCount);
            editor.commit();

            // Update unread ticket count
            mUnreadTicketIndicatorText
                    .setText(Integer.toString(newPurchasedCount));
            mUnreadTicketIndicator.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.toString());
        }

        // The success dialog opens even if the count update threw. View Ticket opens the inbox at
        // mNewPurchasedTicketIndex, then reloads the main page and clears the WebView history.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_purchase_ticket_success)
                .setPositiveButton(R.string.Button_OK,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        })
                .setNegativeButton(R.string.btn_purchase_ticket_view_ticket,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                Intent ticketInboxIntent = new Intent(getActivity()
                                        .getApplicationContext(),
                                        TicketInboxActivity.class);
                                ticketInboxIntent.putExtra(
                                        EXT_REDIRECT_VIEW_TICKET_INDEX,
                                        mNewPurchasedTicketIndex);

                                startActivity(ticketInboxIntent);
                                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

                                loadUrl();
                                mWebView.clearHistory();
                            }
                        }).setCancelable(false).show();
    }

    private void showFailDialog(int message) {
        // The dialog cannot be cancelled; OK only closes it.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.Button_OK,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).setCancelable(false).show();

        return;
    }

    /**
     * Static, so it is shared across fragment instances. The download flow also reads its max to
     * know when every image has finished.
     */
    public static ProgressDialog mProgressDialog = null;

    private void showProgressDialog(boolean isShow) {
        showProgressDialog(isShow, -1);
    }

    private void showProgressDialog(boolean isShow, int whichDialog) {
        // A dialog is built only when none exists, in the style chosen by whichDialog; an unknown
        // id such as -1 builds nothing. An existing dialog keeps its style and is just dismissed
        // and shown again.
        if (isShow) {
            if (mProgressDialog == null
                    && whichDialog == PROGRESS_DIALOG_DOWNLOAD_TICKET) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getResources().getString(
                        R.string.Loading_Download_QR_Ticket));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                // An empty number format hides the "current/max" text under the bar.
                mProgressDialog.setProgressNumberFormat("");
                mProgressDialog.setMax(mTicketList.size());
                mProgressDialog.setIndeterminate(false);

                mProgressDialog.show();
            } else if (mProgressDialog == null
                    && whichDialog == PROGRESS_DIALOG_REQUEST_JSON) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getResources().getString(
                        R.string.Loading));
                mProgressDialog.setCancelable(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setProgressNumberFormat("");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();
            } else if (mProgressDialog == null
                    && whichDialog == WEBPAGE_CHANGE_DIALOG) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getResources().getString(
                        R.string.Loading));
                mProgressDialog.setCancelable(true);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            } else if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog.show();
            }
        } else {
            // Hiding also resets downloadedCount to 0, so the next batch starts again at the first
            // image.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
                ImageDownloadManager.downloadedCount = 0;
            }
        }

        return;
    }

    @Override
    public void onDownloadsComplete(Map imagesPaths,
                                     boolean download_success) {
        try {
            if (imagesPaths != null && mDownloadImageList != null) {
                if (!imagesPaths.isEmpty()) {
                    ArrayList<ImageItem> failedImageList = new ArrayList<ImageItem>();

                    Ticket ticket = mTicketList.get(ImageDownloadManager.downloadedCount - 1);
                    String ticketURL = ticket.getUrl();
                    String fileName = Tools.getTicketFileNameWithExt(
                            ticket.getTicketNo(), ticketURL);
                    String localPath = (String) imagesPaths.get(fileName);

                    if (localPath != null && localPath.length() > 0) {
                        ticket.setQrLocalPath(localPath);
                    } else {
                        failedImageList.add(new ImageItem(fileName,
                                ticket.getUrl()));
                    }

                    if (failedImageList.size() < 1) {
                        downloadEnd = true;
                        mHandler.sendEmptyMessage(DOWNLOAD_TICKET_SUCCESS);
                        return;
                    } else {
                        Log.d(TAG, "onAllImageDownloaded: Download to app folder "
                                + (mDownloadImageList.size() - failedImageList
                                .size()) + " Success " + failedImageList.size()
                                + " Fail");
                    }
                } else {
                    Log.d(TAG, "onAllImageDownloaded: Download to app folder "
                            + imagesPaths.size() + " Success "
                            + (mDownloadImageList.size() - imagesPaths.size())
                            + " Fail");
                }
            } else {
                Log.d(TAG, "onAllImageDownloaded imagesPaths is NULL");
            }
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.toString());
        }

        downloadEnd = true;
        mHandler.sendEmptyMessage(DOWNLOAD_TICKET_FAIL);
    }

    private void setUpContentDescription() {
        // The title is announced as a heading and the home button as a normal control.
        AccessibilityTool.setContentDescription(btnHome,
                getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, getContext());

        AccessibilityTool.setContentDescription(topTitle,
                getString(R.string.main_menu_v2_title_ticket_purchase), AccessibilityTool.DescriptionType.HEADING, getContext());

    }

    //Add for hockeyapp Log
    private void hockeyAppLogging(boolean isBoughtTicket, String ticketValue) {

        // Fills the property map with the device id, the club member id (empty unless logged in
        // with a non-empty id), the ticket value and a log point. The log point is BoughtTicket or
        // TicketDetail, depending on isBoughtTicket. The purchase event is then tracked.
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();

        properties.put("DeviceId", Tools.getDeviceId(getActivity()));

        if (MemberManager.getInstance().isLogined()) {
            if (MemberManager.getInstance().getMcUserSetting() != null
                    && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId())) {
                properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
            } else {
                properties.put("ClubMemId", "");
            }
        } else {
            properties.put("ClubMemId", "");
        }
        properties.put("Ticket", ticketValue);
        if (!isBoughtTicket) {
            properties.put("LogPoint", "TicketDetail");
        } else {
            properties.put("LogPoint", "BoughtTicket");
        }

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TICKET_PURCHASE);

    }
 }
