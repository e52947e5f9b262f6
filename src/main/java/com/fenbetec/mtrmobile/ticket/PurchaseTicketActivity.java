/*
 * Hosts an in-app web view where the user browses and buys tickets, and turns a finished purchase
 * into tickets stored on the device. Every link the page follows goes through handleCustomUrl:
 * app-scheme links open dialogs, deep links or in-view loads, and a result URL that carries
 * serialCode starts SerialCodeThread. That thread posts the code to the ticket servlet and sends
 * the JSON reply to the handler. The handler is a small state machine keyed on msg.what: 1 parses
 * the reply, 2 retries the request, 3 and 4 drive the image downloads reported by
 * onDownloadsComplete, 5 and 6 end the save, and 8 redraws the cart badge. QR orders download
 * their images and merge into the saved ticket lists before the completion screen opens; other
 * orders are saved and complete at once.
 */
package com.fenbetec.mtrmobile.ticket;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdSize;
import org.apache.http.util.EncodingUtils;
import com.fenbetec.mtrmobile.BaseTicketActivity;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.format.NewsFeedUtils;
import config.AppConfig;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import ui.dialog.CommonDialog;
import app.cache2.PreferenceStore;
import app.ticket2.TicketManager;
import ticket.model.PurchasedTicket;
import ticket.model.TicketPurchaseOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

/**
 * <p/>
 * Purchase Ticket Page.
 * <p/>
 * The page for user to purchase ticket online.
 */
public class PurchaseTicketActivity extends BaseTicketActivity implements ImageDownloadManager.DownloadListener {
    /**
     * Bound in initWebView. All page loads, posts and back navigation go through it, so it must be
     * set before loadTicketPage, handleBackPressed or onKeyDown run.
     */
    private TicketCustomWebView webView;
    private CustomWebView customWebView;
    /**
     * Cap shared by the servlet-request retries in case 2 and the image-download retries in case
     * 4. Both use retryCount, which is set back to 0 before each new request or download batch.
     */
    private final int maxRetries = 3;
    /**
     * Delay the handler sleeps before each retry in cases 2 and 4.
     */
    private final long retryDelayMillis = 3000L;
    /**
     * Taken from the intent_ticket_number extra. It is only tested for emptiness, in
     * isKnownTicketPage, where it lets a ticketdetails.html page count as known.
     */
    private String ticketNumber;
    /**
     * Last serial code taken from a result URL. Case 2 keeps it so it can start a new
     * SerialCodeThread with the same code on a retry.
     */
    private String serialCode;
    private int retryCount;
    /**
     * Position of the first new ticket, after sorting, inside the merged saved list. It is set in
     * saveTicketsToFolder and becomes -1 if indexOf finds no match.
     */
    private int selectedTicketIndex;
    /**
     * Set in initWebView when the IS_FROM_AEL extra is true; that launch path also hides the top
     * banner.
     */
    private boolean fromAel = false;

    /**
     * Example of the reply shape that parseOrderJsonForStorage reads. It has order-level
     * totalAmount, orderRef, orderStatus, serialCode and orderDate, plus a ticket array whose
     * entries carry the per-ticket fields, including url and url2.
     */
    private String sampleTicketJson = "{\"totalAmount\":65.0,\"ticket\":[{\"purchaseDate\":\"202203250735\",\"ticketPrice\":65.0,\"engType\":\"Airport Express Single Journey QR Code Ticket(Adult) - Tsing Yi Station\",\"profile\":\"Adult\",\"station_C\":\"\\u9752\\u8863\",\"productCategory_E\":\"Airport Express Single Journey QR Code Ticket\",\"tripType_C\":\"\\u55ae\\u7a0b\",\"station_E\":\"Tsing Yi\",\"ticketType\":\"AEL_SJ\",\"productCategory_C\":\"\\u6a5f\\u5834\\u5feb\\u7dab\\u55ae\\u7a0b\\u7968\\u4e8c\\u7dad\\u78bc\",\"chiType\":\"\\u6a5f\\u5834\\u5feb\\u7dab\\u55ae\\u7a0b\\u7968\\u4e8c\\u7dad\\u78bc\\uff08\\u6210\\u4eba\\uff09\\uff0d\\u9752\\u8863\\u7ad9\",\"url\":\"https:\\/\\/qr.payment-gateway.example\\/b2cDemo\\/AELQRImageServlet?s=20220325073527870200&img=AEL-00070-00206-01.jpg\",\"tid\":\"9DC416AD7938\",\"tripType_E\":\"Single Journey\",\"ticketValidDate\":\"2022-09-24\",\"orderRef\":\"AEL-00070-00206\",\"ticketNo\":\"AEL-00070-00206-01\",\"url2\":\"https:\\/\\/qr.payment-gateway.example\\/b2cDemo\\/AELQRImageServlet?s=20220325073527870200&qrOnly=T&img=AEL-00070-00206-01.jpg\",\"profile_E\":\"Adult\",\"profile_C\":\"\\u6210\\u4eba\"}],\"orderRef\":\"AEL-00070-00206\",\"orderStatus\":\"Success\",\"serialCode\":\"20220325073527870200\",\"orderDate\":\"2022-03-25 07:35:33\"}";

    private String ticketInfoPage = "ticketinfo.html";
    /**
     * isKnownTicketPage matches this page name first when it decides that Back should close the
     * activity instead of reloading the entry page.
     */
    private String aelTicketPage = "ticketinfo_ael.html";
    private String ticketDetailsPagePrefix = "ticketdetails.html?t=";

    private String pendingUrl = null;
    private WebViewClient webViewClient = null;
    /**
     * Most recent servlet request thread. A new one replaces it for each fresh request and each
     * retry.
     */
    private SerialCodeThread serialCodeThread = null;

    /**
     * ImageItem entries, each a local name and url2, for every QR ticket with a non-empty url2, in
     * purchasedTickets order. Cases 3 and 4 index into it by ImageDownloadManager.downloadedCount.
     */
    private ArrayList ticketList = null;
    /**
     * The first batch holds every item. After that, cases 3 and 4 clear it and refill it with one
     * item for each follow-up download.
     */
    private ArrayList downloadList = null; // items handed to the image downloader
    /**
     * Tickets of the current QR order. onDownloadsComplete fills in their local QR paths, and
     * saveTicketsToFolder sorts them by ticket number before merging.
     */
    private ArrayList purchasedTickets = null;
    /**
     * QR order from prepareTicketDownloads. Case 5 passes it to the completion screen, and
     * updateProgressDialog reads its ticket count to set downloadedTicketCount.
     */
    private TicketPurchaseOrder order = null;
    private MTRActionBar actionBar;
    private View cartButton;
    private TextView cartBadge;
    private boolean downloadFinished = false;
    /**
     * From the EXT_SHOW_CART_BUTTON extra. When it is true, loadUrlWithPost shows the cart button
     * before posting.
     */
    private boolean showCartButton = false;
    private ImageDownloadManager imageDownloader = null;
    /**
     * Static target count of ticket images. It is set to the order's ticket count when the
     * download dialog is shown, and case 3 compares it with ImageDownloadManager.downloadedCount
     * to decide that all images are in.
     */
    public static int downloadedTicketCount ;
    /**
     * One static progress dialog serves every progress state. Hiding it sets it to null, so the
     * next request for a dialog builds a new one.
     */
    public static ProgressDialog pDlg;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the activity. Every case below runs there, including the messages SerialCodeThread
     * sends from its background thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Servlet reply arrived. A null body counts as a failure and goes to the retry
                // path. The order type is chosen by a substring test: a body containing AEL_RT or
                // AEL_SJ is a QR order whose images must be downloaded first, and anything else is
                // parsed and saved at once.
                case 1: {
                    AppLogger.logErrorMessage("PurchaseTicketActivity", "SERIAL_CODE_REQUEST_SUCCESS");
                    if (msg.obj == null) {
                        sendEmptyMessage(2);
                        break;
                    }
                    String jsonStr = (String) msg.obj;
                    AppLogger.logDebug("PurchaseTicketActivity", "JSON STR " + jsonStr);
                    new TicketPurchaseOrder();
                    if (jsonStr.contains("AEL_RT") || jsonStr.contains("AEL_SJ")) {
                        // QR tickets: download the ticket images before completing
                        TicketPurchaseOrder qrOrder = prepareTicketDownloads(jsonStr);
                        // prepareTicketDownloads returns whatever order it parsed, even after it
                        // has reported a failure, so the QR flag is set on any non-null parsed
                        // order.
                        if (qrOrder != null) {
                            qrOrder.setHasQrCode(true);
                        }
                    } else {
                        // Non-QR path. There are no images to fetch, so the tickets go to the
                        // non-QR store and the completion screen opens directly. A parse failure
                        // falls back to the retry path.
                        TicketPurchaseOrder nonQrOrder = parseOrderJson(jsonStr);
                        if (nonQrOrder != null) {
                            saveNonQrTickets(nonQrOrder.getTicket());
                            openTicketCompleteScreen(nonQrOrder);
                        } else {
                            sendEmptyMessage(2);
                        }
                    }
                    break;
                }
                // Request failed or the reply was unusable. Up to maxRetries further attempts are
                // made, each after a 3000 ms sleep and with the stored serialCode. For example,
                // retryCount goes 0→1→2→3 over three retries, and the next failure hides progress
                // and shows the servlet error.
                case 2:
                    AppLogger.logErrorMessage("PurchaseTicketActivity", "SERIAL_CODE_REQUEST_FAIL");
                    if (retryCount < maxRetries) {
                        retryCount++;
                        AppLogger.logErrorMessage("PurchaseTicketActivity", "Request Ticket Json Retry after 3000ms: " + retryCount);
                        try {
                            Thread.sleep(retryDelayMillis);
                        } catch (InterruptedException e) {
                            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
                        }
                        // A new thread is built because a Thread that has finished cannot be
                        // started again.
                        serialCodeThread = new SerialCodeThread(serialCode);
                        serialCodeThread.start();
                        break;
                    }
                    setProgressVisible(false);
                    showErrorDialog(R.string.dialog_purchase_ticket_servlet_err);
                    break;
                // Sent when onDownloadsComplete finds a local path for every ticket. Once the
                // downloader's count reaches downloadedTicketCount, all images are in and the
                // lists are saved; otherwise one more item is queued on its own.
                case 3:
                    AppLogger.logErrorMessage("PurchaseTicketActivity", "DOWNLOAD_TICKET_SUCCESS " + ImageDownloadManager.downloadedCount);
                    if (ImageDownloadManager.downloadedCount == downloadedTicketCount) {
                        saveTicketsToFolder();
                        break;
                    }
                    // download the tickets one by one
                    AppLogger.logErrorMessage("PurchaseTicketActivity", "Ticket " + ImageDownloadManager.downloadedCount + " succeed and start");
                    downloadList.clear();
                    // The item is taken at downloadedCount - 1. For example, with three tickets
                    // and downloadedCount at 1, the item at index 0 is queued.
                    downloadList.add((ImageDownloadManager.ImageItem) ticketList.get(ImageDownloadManager.downloadedCount - 1));
                    imageDownloader.downloadAll(downloadList, false);
                    break;
                // A download left some tickets without a local path. A retry needs both an attempt
                // left and imageDownloader.isDownloadOk(), and it re-queues the item at index
                // downloadedCount. Once retries run out, progress is hidden, the download error is
                // shown and the shared badge text is cleared.
                case 4:
                    AppLogger.logErrorMessage("PurchaseTicketActivity", "DOWNLOAD_TICKET_FAIL" + ImageDownloadManager.downloadedCount);
                    if (retryCount < maxRetries && imageDownloader.isDownloadOk()) {
                        retryCount++;
                        AppLogger.logErrorMessage("PurchaseTicketActivity", "Download Ticket Retry after 3000ms: " + retryCount);
                        try {
                            Thread.sleep(retryDelayMillis);
                        } catch (InterruptedException e) {
                            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
                        }
                        AppLogger.logErrorMessage("PurchaseTicketActivity", "Ticket " + ImageDownloadManager.downloadedCount + " fail and start");
                        downloadList.clear();
                        downloadList.add((ImageDownloadManager.ImageItem) ticketList.get(ImageDownloadManager.downloadedCount));
                        imageDownloader.downloadAll(downloadList, false);
                        break;
                    }
                    setProgressVisible(false);
                    showErrorDialog(R.string.dialog_purchase_ticket_download_err);
                    NewsFeedUtils.badgeCount = "";
                    break;
                // Tickets saved. openTicketCompleteScreen starts the completion screen and
                // finishes this activity, and the progress dialog is hidden after that.
                case 5:
                    AppLogger.logErrorMessage("PurchaseTicketActivity", "ADD_TICKET_TO_FOLDER_SUCCESS");
                    openTicketCompleteScreen(order);
                    setProgressVisible(false);
                    break;
                case 6:
                    AppLogger.logErrorMessage("PurchaseTicketActivity", "ADD_TICKET_TO_FOLDER_FAIL");
                    setProgressVisible(false);
                    showErrorDialog(R.string.dialog_purchase_ticket_err);
                    break;
                // Shows the badge with the text from NewsFeedUtils.getBadgeText(), or hides it
                // when that text is empty. INVISIBLE keeps the badge's layout space. onResume and
                // cart-count links both send this message.
                case 8: {
                    // update the shopping cart badge
                    String count = NewsFeedUtils.getBadgeText();
                    if (!TextUtils.isEmpty(count)) {
                        cartBadge.setVisibility(View.VISIBLE);
                        cartBadge.setText(count);
                    } else {
                        cartBadge.setVisibility(View.INVISIBLE);
                        cartBadge.setText("");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Dialog kinds passed to updateProgressDialog, where setProgressVisible passes -1 to pick none
     * of them. They share values with the handler's message codes, but they are a separate
     * numbering.
     */
    final int MSG_SHOW_ADD_TICKET_DIALOG = 1;
    final int MSG_SHOW_DOWNLOAD_TICKET_DIALOG = 2;
    final int MSG_SHOW_PAGE_LOADING_DIALOG = 3;

    /**
     * Merges purchasedTickets into the saved lists under the key "Retrieve purchased tickets". It
     * sends 5 only after a save that returns true; a null purchasedTickets, a false save or any
     * exception sends 6. The stored map is shallow-cloned before the new list is put into it.
     */
    private void saveTicketsToFolder() {
        try {
            if (purchasedTickets != null) {
                HashMap ticketLists = TicketManager.getInstance().getTicketLists(this) == null ? new HashMap() : (HashMap) TicketManager.getInstance().getTicketLists(this).clone();
                ArrayList existingTickets = (ArrayList) ticketLists.get("Retrieve purchased tickets");
                if (existingTickets == null) {
                    existingTickets = new ArrayList();
                }

                // Raw Comparator. The typed overload holds the logic and the Object overload casts
                // and delegates to it, ordering tickets by ticketNo as strings, so -01 sorts
                // before -02.
                Comparator comparator = new Comparator() {
                    public int compare(PurchasedTicket lhs, PurchasedTicket rhs) {
                        return lhs.getTicketNo().compareTo(rhs.getTicketNo());
                    }

                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return this.compare((PurchasedTicket) lhs, (PurchasedTicket) rhs);
                    }
                };
                Collections.sort(purchasedTickets, comparator);
                // mergeAndSortTickets combines the saved and new tickets, and the result replaces
                // the old list under the same key.
                ArrayList newTicketList = MtrUtils.mergeAndSortTickets(existingTickets, purchasedTickets);

                // indexOf depends on how PurchasedTicket defines equality, and gives -1 when the
                // first new ticket is not found.
                selectedTicketIndex = newTicketList.indexOf(purchasedTickets.get(0));
                ticketLists.put("Retrieve purchased tickets", newTicketList);
                if (TicketManager.getInstance().saveTicketLists(this, ticketLists)) {
                    handler.sendEmptyMessage(5);
                    return;
                }
            }
        } catch (Exception e) {
            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
        }

        handler.sendEmptyMessage(6);
    }

    /**
     * Check to see if the current page is a known page.
     */
    private boolean isKnownTicketPage() {
        boolean isKnownPage = false;
        // The checks run in order and stop at the first match. They are the AEL info page, the
        // general info page, a details page (only when ticketNumber was supplied), and then an
        // exact match against either language's purchase entry URL. getUrl() is called for each
        // check, so the web view must have a current URL.
        if (webView.getUrl().contains(aelTicketPage)) {
            isKnownPage = true;
            AppLogger.logDebug("PurchaseTicketActivity", "Get url had : " + aelTicketPage);
        } else if (webView.getUrl().contains("ticketinfo.html")) {
            isKnownPage = true;
            AppLogger.logDebug("PurchaseTicketActivity", "Get url had : ticketinfo.html");
        } else if (webView.getUrl().contains("ticketdetails.html") && !TextUtils.isEmpty(ticketNumber)) {
            isKnownPage = true;
            AppLogger.logDebug("PurchaseTicketActivity", "Get url had : ticketinfo.html");
        } else if (webView.getUrl().equals(DataUpdateManager.getInstance().getQrTicketPurchaseUrlEn())) {
            isKnownPage = true;
            AppLogger.logDebug("PurchaseTicketActivity", "Get url equals : " + DataUpdateManager.getInstance().getQrTicketPurchaseUrlEn());
        } else if (webView.getUrl().equals(DataUpdateManager.getInstance().getQrTicketPurchaseUrlZh())) {
            isKnownPage = true;
            AppLogger.logDebug("PurchaseTicketActivity", "Get url equals : " + DataUpdateManager.getInstance().getQrTicketPurchaseUrlZh());
        }
        return isKnownPage;
    }

    /**
     * Returns the input unchanged only when the encoding name is not supported. Other errors from
     * URLDecoder propagate to the caller.
     */
    private String Decode(String str, String enc) {
        String toReturn = str;
        try {
            toReturn = URLDecoder.decode(str, enc);
        } catch (UnsupportedEncodingException e) {
            // keep the undecoded string
        }
        return toReturn;
    }

    /**
     * Parse and handle the given URL.
     *
     * @return true if the load is handled, otherwise return false.
     */
    private boolean handleCustomUrl(final WebView view, String url) {
        // The branches are tried in order and the first match wins: tel links, any non-file URL
        // while offline, the web deep link for the taxi page, app-scheme links, payment-app
        // schemes, and then all other URLs. Returning true stops the web view from loading the
        // URL; returning false lets it load normally.
        String ticketName;

        if (url.indexOf("tel://") > -1) {
            final String number = url.substring(6);
            String message = mContext.getString(R.string.Label_Call) + "?" + "\n" + number;
            CommonDialog.Builder builder = new CommonDialog.Builder(view.getContext());
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            builder.setMessage(message);
            builder.setConfirmText(getString(R.string.Label_Call));
            builder.setCancelable(false);

            builder.setCancelText(getString(R.string.Button_Cancel));
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        checkPermissionCallPhone(number);
                    }
                }
            });
            Dialog dialog = builder.build();
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return true;
        } else if (!MtrUtils.isNetworkAvailable(mContext) && !url.startsWith("file://")) {
            if (!isFinishing()) {
                MtrUtils.buildNoNetworkOkDialog(mContext).show();
            }
            return true;
        } else if (url.contains("www.metro-app.example/mob_link/?ael_taxi")){
            String dpLink = "";
            if(url.contains("http")){
                dpLink = url.replace("http://www.metro-app.example/mob_link/?","mtrmobile://");
            }
            else if (url.contains("https")) {
                dpLink = url.replace("https://www.metro-app.example/mob_link/?","mtrmobile://");

            }
            DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(dpLink));
            return true;
        }
         else if (url.startsWith("mtrmobile://")) {
            if (url.startsWith("mtrmobile://aelShoppingCart/?count=")) {
                NewsFeedUtils.badgeCount = url.substring(12).split("count=", 2)[1];
                handler.sendEmptyMessage(8);
                return true;
            } else if (url.startsWith("mtrmobile://ticket_purchase/?type=")) {
                Uri deepLinkUri = Uri.parse(url);
                DeepLinkHandler.getInstance().handleDeepLink(this, deepLinkUri);
                return true;
            } else {
                String strLink = url.substring(12);
                String[] linkParts = strLink.split("&");
                boolean isExternal = false;
                boolean showDialog = false;
                String linkTarget = null;
                for (String part : linkParts) {
                    if (part.equals("type=redirect")) {
                        isExternal = true;
                    } else if (part.startsWith("prompt=datausage")) {
                        showDialog = true;
                    } else if (part.startsWith("url=")) {
                        linkTarget = Decode(part.substring(4), "utf-8");
                    }
                }

                // A missing url= part becomes empty, so the startsWith checks below need no null
                // test. An empty target ends in the non-https error dialog unless the link is the
                // taxi deep link.
                if (null == linkTarget) {
                    linkTarget = "";
                }

                if (url.contains("mtrmobile://ael_taxi")){
                    Uri deepLinkUri = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(this, deepLinkUri);
                    return true;
                } else if (linkTarget.startsWith("https://")) {
                    // With the data-usage prompt, the target loads in this web view only after the
                    // user confirms, and isExternal is not checked on this path.
                    if (showDialog) {
                        final String dataUsageUrl = linkTarget;
                        CommonDialog.Builder builder = new CommonDialog.Builder(view.getContext());
                        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
                        builder.setTitle(getString(R.string.Label_Data_Usage));
                        builder.setMessage(getString(R.string.Label_Data_Usage_msg));
                        builder.setConfirmText(getString(R.string.Button_Continue));
                        builder.setCancelable(false);
                        builder.setCancelText(getString(R.string.Button_Cancel));
                        builder.setOnActionListener(new CommonDialog.ActionListener() {
                            @Override
                            public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                                dialog.dismiss();
                                if (action == CommonDialog.ButtonAction.Confirm) {
                                    JSHookAop.loadUrl(webView, dataUsageUrl);
                                    webView.loadUrl(dataUsageUrl);
                                }
                            }
                        });
                        Dialog dataUsageDialog = builder.build();
                        dataUsageDialog.show();
                    } else if (linkTarget.length() > 0) {
                        if (isExternal) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkTarget));
                            startActivity(intent);
                        } else {
                            // In-app load. The network is checked again, app-access pages are
                            // tracked, and the text after name= is decoded and logged as a
                            // bought-ticket event. Payment-cart URLs are posted with the member's
                            // third-party id when a member is signed in.
                            if (MtrUtils.isNetworkAvailable(PurchaseTicketActivity.this)) {
                                if (linkTarget.contains("appAccess.do")) {
                                    AnalyticsTracker.trackBuyTicketsPage();
                                }
                                if (linkTarget.indexOf("name=") != -1) {
                                    // Takes everything after the first name=, including any later
                                    // query parameters.
                                    ticketName = linkTarget.substring(linkTarget.indexOf("name=") + "name=".length());
                                    if (!TextUtils.isEmpty(ticketName)) {
                                        try {
                                            ticketName = URLDecoder.decode(ticketName, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            AppLogger.logException("PurchaseTicketActivity", "Error: ", e);
                                        }
                                        logTicketEvent(true, ticketName);
                                    }
                                }
                                if (linkTarget.contains("https://cart.payment-gateway.example/")){
                                    if (LsSessionManager.getMember() != null) {
                                        String data = "mtrMid=" + LsSessionManager.getMember().thirdPartyID;
                                        JSHookAop.postUrl(webView, linkTarget, EncodingUtils.getBytes(data, "UTF-8"));
                                        webView.postUrl(linkTarget, EncodingUtils.getBytes(data, "UTF-8"));
                                    } else {
                                        JSHookAop.loadUrl(webView, linkTarget);
                                        webView.loadUrl(linkTarget);

                                    }
                                } else {
                                    JSHookAop.loadUrl(webView, linkTarget);
                                    webView.loadUrl(linkTarget);
                                }
                            } else {
                                if (!isFinishing()) {
                                    MtrUtils.buildNoNetworkOkDialog(mContext).show();
                                }
                            }
                        }
                    }
                } else {
                    // link target is not https
                    MtrUtils.showErrorDialog(this);
                }
            }
            // Every app-scheme link is consumed, whether or not it led to an action.
            return true;
        } else if (url.startsWith("octopus://")
                || url.startsWith("weixin://")
                || url.startsWith("alipayhk://")) {
            // Payment-app schemes are handed to an external activity. If no app handles them, the
            // exception is swallowed and the link is still consumed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                // User doesn't have App.
            }
            return true;
        } else {
            // Fallback for ordinary URLs. A URL with ticketType=QR, or the cart success page,
            // starts the servlet request when it also carries serialCode=; the code is the text up
            // to the next &. For example, ...?serialCode=abc123&ticketType=QR gives abc123. A
            // matching URL without serialCode= shows the servlet error.
            AppLogger.logDebug("PurchaseTicketActivity", "URL " + url);
            int index = url.indexOf("serialCode=");
            int ticketType = url.indexOf("ticketType=QR");
            int success = url.indexOf("cart/appSuccess.jsp");

            if (ticketType != -1) {
                if (index != -1){
                    String str = url.substring(index + "serialCode=".length());
                    String[] arr = str.split("&");
                    serialCode = arr[0];
                    if (serialCode != null && serialCode.length() > 0) {
                        if (!MtrUtils.isNetworkAvailable(this)) {
                            if (!isFinishing()) {
                                MtrUtils.buildNoNetworkOkDialog(mContext).show();
                            }
                            return true;
                        }
                        setProgressVisible(true);
                        updateProgressDialog(true, MSG_SHOW_ADD_TICKET_DIALOG);
                        retryCount = 0;
                        serialCodeThread = new SerialCodeThread(serialCode);
                        serialCodeThread.start();
                    }
                } else {
                    // Serial Number is null
                    showErrorDialog(R.string.dialog_purchase_ticket_servlet_err);
                }
            }

            // Same extraction and request start as the QR block above, here for the cart success
            // page. It resets retryCount before the thread starts.
            if (success != -1) {
                if (index != -1){
                    String str = url.substring(index + "serialCode=".length());
                    String[] arr = str.split("&");
                    serialCode = arr[0];
                    if (serialCode != null && serialCode.length() > 0) {
                        if (!MtrUtils.isNetworkAvailable(this)) {
                            if (!isFinishing()) {
                                MtrUtils.buildNoNetworkOkDialog(mContext).show();
                            }
                            return true;
                        }
                        setProgressVisible(true);
                        updateProgressDialog(true, MSG_SHOW_ADD_TICKET_DIALOG);
                        retryCount = 0;
                        serialCodeThread = new SerialCodeThread(serialCode);
                        serialCodeThread.start();
                    }
                } else {
                    // Serial Number is null
                    showErrorDialog(R.string.dialog_purchase_ticket_servlet_err);
                }
            }
            // PDF links go to an external viewer. Every other URL returns false and loads in the
            // web view, after a ticket-detail event is logged when the URL is a details page with
            // a name= parameter.
            if (url.endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                if (url.indexOf("ticketdetails.html") != -1 && url.indexOf("name=") != -1) {
                    ticketName = url.substring(url.indexOf("name=") + "name=".length());
                    if (!TextUtils.isEmpty(ticketName)) {
                        try {
                            ticketName = URLDecoder.decode(ticketName, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            AppLogger.logException("PurchaseTicketActivity", "Error: ", e);
                        }
                        logTicketEvent(false, ticketName);
                    }
                }
                return false;
            }
        }
    }

    /**
     * Builds an order for non-QR tickets. Each field is read with getString, so a missing key
     * throws and the method returns null, and numeric values such as totalAmount 65.0 come back as
     * the string "65.0". Tickets are de-duplicated by ticketNo within this reply, keeping the
     * first. The order's ticket type comes from the element at index 0, and only if that element
     * was kept.
     */
    private TicketPurchaseOrder parseOrderJson(String jsonStr) {
        try {
            TicketPurchaseOrder order = new TicketPurchaseOrder();

            ArrayList ticketNoList = new ArrayList();
            JSONObject orderObj = new JSONObject(jsonStr);

            String totalAmount = orderObj.getString("totalAmount");
            String orderRef = orderObj.getString("orderRef");
            String orderStatus = orderObj.getString("orderStatus");
            String serialCode = orderObj.getString("serialCode");
            String orderDate = orderObj.getString("orderDate");

            order.setTotalAmount(totalAmount);
            order.setOrderRef(orderRef);
            order.setOrderStatus(orderStatus);
            order.setSerialCode(serialCode);
            order.setOrderDateTimeByStr(orderDate);

            // Tickets
            JSONArray ticketArray = orderObj.getJSONArray("ticket");
            if (ticketArray != null) {
                ArrayList ticketList = new ArrayList();
                for (int i = 0; i < ticketArray.length(); i++) {
                    JSONObject ticketObj = ticketArray.getJSONObject(i);
                    String ticketNo = ticketObj.getString("ticketNo");
                    String ticketPrice = ticketObj.getString("ticketPrice");
                    if (ticketNo != null && !ticketNoList.contains(ticketNo)) {
                        ticketNoList.add(ticketNo);
                        String url = ticketObj.getString("url");
                        PurchasedTicket ticket = new PurchasedTicket();
                        ticket.setOrderRef(ticketObj.getString("orderRef"));
                        ticket.setTicketNo(ticketNo);
                        ticket.setUrl(url);
                        ticket.setTicketPrice(ticketPrice);
                        ticket.setTicketType(ticketObj.getString("ticketType"));
                        ticket.setProfile_E(ticketObj.getString("profile_E"));
                        ticket.setProfile_C(ticketObj.getString("profile_C"));
                        ticket.setTripType_E(ticketObj.getString("tripType_E"));
                        ticket.setTripType_C(ticketObj.getString("tripType_C"));
                        ticket.setProductCategory_E(ticketObj.getString("productCategory_E"));
                        ticket.setProductCategory_C(ticketObj.getString("productCategory_C"));
                        ticket.setProfile(ticketObj.getString("profile"));
                        ticket.setEngType(ticketObj.getString("engType"));
                        ticket.setChiType(ticketObj.getString("chiType"));
                        ticket.setPurchaseDateTimeByStr(ticketObj.getString("purchaseDate"));
                        ticketList.add(ticket);
                        if (i == 0) order.setTicketType(ticket.getTicketType());
                    } else {
                        // ticket No is null or duplicated. in this case, skip
                        AppLogger.logErrorMessage("PurchaseTicketActivity", "TicketNo is null or duplicated in the returned tickets. skip. TicketNo:" + ticketNo);
                    }
                }
                order.setTicket(ticketList);
            }

            return order;
        } catch (JSONException e) {
            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
        } catch (Exception e) {
            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
        }

        return null;
    }

    /**
     * Stores the QR order and its tickets in fields, queues an image download for every ticket
     * with a url2, and returns the order. If parsing failed, the ticket list is empty, or no
     * ticket has a url2, it sends message 2 so the servlet request is retried. A null ticket list
     * also shows the servlet error dialog first.
     */
    private TicketPurchaseOrder prepareTicketDownloads(String jsonStr){
        order = parseOrderJsonForStorage(jsonStr);
        purchasedTickets = order == null ? null : order.getTicket();
        if (purchasedTickets == null){
            showErrorDialog(R.string.dialog_purchase_ticket_servlet_err);
        }
        // The add-ticket dialog is requested first and then switched to the download dialog. The
        // download dialog also records the expected ticket count in downloadedTicketCount.
        if (order != null && purchasedTickets != null && purchasedTickets.size() > 0) {
            updateProgressDialog(true, MSG_SHOW_ADD_TICKET_DIALOG);
        }
        if (order != null && purchasedTickets != null && purchasedTickets.size() > 0) {
            updateProgressDialog(true, MSG_SHOW_DOWNLOAD_TICKET_DIALOG);

            ticketList = new ArrayList();
            downloadList = new ArrayList();
            int i = 0;
            for (; i < purchasedTickets.size(); i++) {
                PurchasedTicket ticket = (PurchasedTicket) purchasedTickets.get(i);
                String url = ticket.getUrl2();
                if (url != null && url.length() > 0) {
                    // The local file name is built from the ticket number and url2.
                    // onDownloadsComplete looks up results by a name built with the same helper.
                    String localName = MtrUtils.buildTicketFileName(ticket.getTicketNo(), url);
                    ticketList.add(new ImageDownloadManager.ImageItem(localName, url));
                }
            }

            if (ticketList.size() > 0) {
                downloadList.addAll(ticketList);
                // The first request sends all items as one batch; the follow-ups and retries in
                // cases 3 and 4 send one item at a time.
                retryCount = 0;
                imageDownloader.downloadAll(downloadList, false);
                return order;
            }
        }

        handler.sendEmptyMessage(2);
        return order;
    }

    /**
     * Fills a property map with device id, member number and ticket name, and sets logPoint to
     * boughtTicket or ticketDetail depending on bought. Both branches send the same
     * TICKET_PURCHASE event.
     */
    private void logTicketEvent(boolean bought, String ticketName) {
        HashMap<String, String> props = HockeyAppLogManager.getInstance().buildProperties();
        props.put("deviceId", MtrUtils.getDeviceId(this));
        props.put("clubMemId", LsSessionManager.getMemberNo());
        props.put("ticket", ticketName);
        if (!bought) {
            props.put("logPoint", "ticketDetail");
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TICKET_PURCHASE);
        } else {
            props.put("logPoint", "boughtTicket");
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TICKET_PURCHASE);
        }
    }

    /**
     * Must run after setContentView and after webViewClient is built, which is the order onCreate
     * uses. It builds the action bar first, so cartButton exists before any page callback uses it.
     * It then enables JavaScript and DOM storage, turns off caching and installs the client. A
     * TOUR_DP position adds a large tourist-pass banner, and an AEL launch is recorded.
     */
    private void initWebView() {
        setupActionBar();
        webView = (TicketCustomWebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        //adManager
        if (getIntent().hasExtra("POSITION") && Objects.equals(getIntent().getStringExtra("POSITION"), "TOUR_DP")) {
            MutableLiveData singleValue = new MutableLiveData();
            MutableLiveData multiValue = new MutableLiveData();
            singleValue.setValue("Ticket Purchase");
            multiValue.setValue("Tourist Day Pass");
            BannerAdManager bannerAdManager = new BannerAdManager(PurchaseTicketActivity.this);
            bannerAdManager.showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER,
                    BannerAdManager.tpTouristDayPassBanner, singleValue, multiValue);
        }
        // Hide the top banner when opened from AEL
        Bundle bd = getIntent().getExtras();
        if (bd != null && bd.getBoolean("IS_FROM_AEL")) {
            fromAel = true;
            RelativeLayout rl_Banner = findViewById(R.id.rl_Banner);
            if (rl_Banner.getVisibility() == View.VISIBLE) {
                rl_Banner.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the client that ties page loads to this activity's state: the progress dialog, the
     * title, the cart button and the custom URL routing.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, final String url) {
                // set shopping cart payment page url to QR_TICKET_PURCHASE_PAGE webpage
                String jsURL = "javascript:setQRTicketURL('" + DataUpdateManager.getInstance().getPaymentCartUrl() + "');";
                JSHookAop.loadUrl(view, jsURL);
                view.loadUrl(jsURL);

                // Progress stays up only when the finished URL has both serialCode= and the cart
                // success page, because handleCustomUrl starts the servlet request for such URLs.
                // Any other URL hides it.
                int index = url.indexOf("serialCode=");
                int success = url.indexOf("cart/appSuccess.jsp");

                if (!(index != -1 && success != -1)){
                    setProgressVisible(false);
                }

                // An empty title makes the page reload. The title, empty or not, is then copied to
                // the action bar.
                if(view.getTitle() != null) {
                    if("".equals(view.getTitle()))
                        view.reload();
                    actionBar.setTitle(view.getTitle());
                }
                // fromRedirect=T pages clear the history, so Back cannot return past them.
                // appRedirect=T pages hide the cart button, store the app-access flag and load the
                // cart view with language and redirect flags, posting member id and email when a
                // member is signed in.
                if (url.indexOf("fromRedirect=T") >= 0) {
                    webView.clearHistory();
                } else if (url.indexOf("appRedirect=T") >= 0) {
                    cartButton.setVisibility(View.GONE);
                    PreferenceStore.getInstance().putBoolean("kUserDefaultsAELAppAccess", true);
                    final String urlCart = "https://cart.payment-gateway.example/b2c2/AELCartControl?actionType=viewCart" + (MtrUtils.isEnglish() ? "&lang=eng" : "&lang=chi") + "&fromRedirect=T";
                    if (LsSessionManager.getMember() != null) {
                        String data = "&mtrMid=" + LsSessionManager.getMember().thirdPartyID + "&memberEmail=" + LsSessionManager.getMember().emailAddress;
                        JSHookAop.postUrl(webView, urlCart, EncodingUtils.getBytes(data, "UTF-8"));
                        webView.postUrl(urlCart, EncodingUtils.getBytes(data, "UTF-8"));
                    } else {
                        JSHookAop.loadUrl(webView, urlCart);
                        webView.loadUrl(urlCart);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap FavIcon) {
                // The page-loading dialog is requested only for URLs that have neither serialCode=
                // nor ticketType=QR, so a purchase-result load does not request it.
                int index = url.indexOf("serialCode=");
                int ticketType = url.indexOf("ticketType=QR");
                if (index == -1 && ticketType == -1){
                    updateProgressDialog(true, MSG_SHOW_PAGE_LOADING_DIALOG);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLogger.logErrorMessage("PurchaseTicketActivity", "onReceivedSslError had call");
                // MtrUtils.isCertValid makes the decision: proceed continues the load and cancel
                // stops it.
                if (MtrUtils.isCertValid(error)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // hide the cart button when the shopping cart page is opened
                if(!TextUtils.isEmpty(url) && url.contains("https://cart.payment-gateway.example/b2c2/AELCartControl?actionType=viewCart")) {
                    cartButton.setVisibility(View.GONE);
                }
                return handleCustomUrl(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String str = request.getUrl().toString();
                // hide the cart button when the shopping cart page is opened
                if(!TextUtils.isEmpty(str) && str.contains("https://cart.payment-gateway.example/b2c2/AELCartControl?actionType=viewCart")) {
                    cartButton.setVisibility(View.GONE);
                }
                return handleCustomUrl(view, str);
            }
        };
    }

    /**
     * Clears the shared badge text, opens the completion screen with the order as an extra and
     * finishes this activity. CLEAR_TOP removes any activities above an existing completion screen
     * in the task.
     */
    private void openTicketCompleteScreen(TicketPurchaseOrder order) {
        NewsFeedUtils.badgeCount = "";
        Intent intent = new Intent(this, PurchaseTicketCompleteActivity.class);

        intent.putExtra("TicketPurchaseOrder", order);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Picks the cart URL according to whether the app-access flag was ever stored (appRedirect
     * pages set it), hides the cart button and loads the cart. Member id and email are posted when
     * a member is signed in.
     */
    private void onCartButtonClicked(View view) {
        boolean isAelReloaderUsed = PreferenceStore.getInstance().getBoolean("kUserDefaultsAELAppAccess", false);
        String urlCart;
        cartButton.setVisibility(View.GONE);
        if (isAelReloaderUsed) {
            urlCart = "https://cart.payment-gateway.example/b2c2/AELCartControl?actionType=viewCart" ;
        } else {
            urlCart = AppConfig.paydollarAppAccessUrl + (MtrUtils.isEnglish() ? "&lang=eng" : "&lang=chi");
        }
        if (LsSessionManager.getMember() != null) {
            String data = "&mtrMid=" + LsSessionManager.getMember().thirdPartyID + "&memberEmail=" + LsSessionManager.getMember().emailAddress;
            JSHookAop.postUrl(webView, urlCart, EncodingUtils.getBytes(data, "UTF-8"));
            webView.postUrl(urlCart, EncodingUtils.getBytes(data, "UTF-8"));
        } else {
            JSHookAop.loadUrl(webView, urlCart);
            webView.loadUrl(urlCart);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles on Back button clicked.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Listener target for error dialogs. The action is ignored and the dialog is dismissed.
     */
    private static void dismissDialog(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
    }

    /**
     * Loads the purchase entry page in the current language after 100 ms on the handler, posting
     * the member's third-party id when a member is signed in. onCreate and the Back path in
     * onKeyDown both call it.
     */
    private void loadTicketPage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url;
                if (MtrUtils.isEnglish()) {
                    url = DataUpdateManager.getInstance().getQrTicketPurchaseUrlEn();
                } else {
                    url = DataUpdateManager.getInstance().getQrTicketPurchaseUrlZh();
                }
                if (LsSessionManager.getMember() != null) {
                    String postData = "mtrMid=" + LsSessionManager.getMember().thirdPartyID;
                    JSHookAop.postUrl(webView, url, EncodingUtils.getBytes(postData, "UTF-8"));
                    webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));

                } else {
                    JSHookAop.loadUrl(webView, url);
                    webView.loadUrl(url);


                }
            }
        }, 100L);
    }

    /**
     * Shows the cart button if the launch asked for it, then on the next handler turn posts app=T
     * to the URL. When a member is signed in, the body also carries a payment-support flag, member
     * id and email.
     */
    private void loadUrlWithPost(String url) {
        if (showCartButton) cartButton.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (LsSessionManager.getMember() != null) {
                    String data = "&supportApplePay=T&mtrMid=" + LsSessionManager.getMember().thirdPartyID + "&memberEmail=" + LsSessionManager.getMember().emailAddress + "&app=T";
                    JSHookAop.postUrl(webView, url, EncodingUtils.getBytes(data, "UTF-8"));
                    webView.postUrl(url, EncodingUtils.getBytes(data, "UTF-8"));
                } else {
                    JSHookAop.postUrl(webView, url, EncodingUtils.getBytes("&app=T", "UTF-8"));
                    webView.postUrl(url, EncodingUtils.getBytes("&app=T", "UTF-8"));
                }
            }
        });
    }
    /**
     * Like parseOrderJson but for QR tickets, and it also requires tid, url2, both station names
     * and the valid date. A ticket whose image file already exists in the ticket folder is logged
     * and then still added. De-duplication by ticketNo within the reply and the index-0 ticket
     * type work as in parseOrderJson.
     */
    private TicketPurchaseOrder parseOrderJsonForStorage(String jsonStr) {
        try {
            TicketPurchaseOrder order = new TicketPurchaseOrder();

            ArrayList ticketNoList = new ArrayList();
            JSONObject orderObj = new JSONObject(jsonStr);

            String totalAmount = orderObj.getString("totalAmount");
            String orderRef = orderObj.getString("orderRef");
            String orderStatus = orderObj.getString("orderStatus");
            String serialCode = orderObj.getString("serialCode");
            String orderDate = orderObj.getString("orderDate");
            order.setTotalAmount(totalAmount);
            order.setOrderRef(orderRef);
            order.setOrderStatus(orderStatus);
            order.setSerialCode(serialCode);
            order.setOrderDateTimeByStr(orderDate);

            // Tickets
            JSONArray ticketArray = orderObj.getJSONArray("ticket");
            if (ticketArray != null) {
                ArrayList ticketList = new ArrayList();
                for (int i = 0; i < ticketArray.length(); i++) {
                    JSONObject ticketObj = ticketArray.getJSONObject(i);
                    String ticketNo = ticketObj.getString("ticketNo");
                    String ticketPrice = ticketObj.getString("ticketPrice");
                    if (ticketNo != null && !ticketNoList.contains(ticketNo)) {
                        String url2 = ticketObj.getString("url2");
                        if (MtrUtils.isPrivateFileExist(MtrUtils.getAppDataPath(
                                this
                                , "ticket"
                                , MtrUtils.buildTicketFileName(ticketNo, url2)))) {
                            AppLogger.logErrorMessage("PurchaseTicketActivity", "TicketNo is is duplicated in existing tickets. skip. TicketNo:" + ticketNo);
                        }
                        ticketNoList.add(ticketNo);
                        PurchasedTicket ticket = new PurchasedTicket();
                        ticket.setOrderRef(ticketObj.getString("orderRef"));
                        ticket.setTid(ticketObj.getString("tid"));
                        ticket.setTicketNo(ticketNo);
                        ticket.setProfile(ticketObj.getString("profile"));
                        ticket.setProfile_E(ticketObj.getString("profile_E"));
                        ticket.setProfile_C(ticketObj.getString("profile_C"));
                        ticket.setTicketType(ticketObj.getString("ticketType"));
                        ticket.setTripType_E(ticketObj.getString("tripType_E"));
                        ticket.setTripType_C(ticketObj.getString("tripType_C"));
                        String engType = ticketObj.getString("engType");
                        ticket.setEngType(engType);
                        ticket.setChiType(ticketObj.getString("chiType"));
                        ticket.setUrl(ticketObj.getString("url"));
                        ticket.setUrl2(url2);
                        ticket.setTicketPrice(ticketPrice);
                        ticket.setPurchaseDateTimeByStr(ticketObj.getString("purchaseDate"));
                        ticket.setStation_E(ticketObj.getString("station_E"));
                        ticket.setStation_C(ticketObj.getString("station_C"));
                        ticket.setProductCategory_E(ticketObj.getString("productCategory_E"));
                        ticket.setProductCategory_C(ticketObj.getString("productCategory_C"));
                        String ticketValidDate = ticketObj.getString("ticketValidDate");
                        ticket.setTicketValidDateByStr(ticketValidDate);
                        ticketList.add(ticket);

                        if (i == 0) order.setTicketType(ticket.getTicketType());

                    } else {
                        // ticket No is null or duplicated. in this case, skip
                        AppLogger.logErrorMessage("PurchaseTicketActivity", "TicketNo is null or duplicated in the returned tickets. skip. TicketNo:" + ticketNo);
                    }
                }
                order.setTicket(ticketList);
                return order;
            }
        } catch (JSONException e) {
            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
        } catch (Exception e) {
            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
        }
        return null;
    }

    /**
     * Appends the sorted tickets to the list stored under NON_QR_TICKET in a shallow clone of the
     * saved map, then writes the map back. A null input does nothing. Any exception is logged and
     * swallowed, and the save result is not returned, so the caller never sees a failure.
     */
    private void saveNonQrTickets(ArrayList tickets) {
        if (tickets != null) try {
            HashMap savedHash = TicketManager.getInstance().getNonQrTickets(this) == null ? new HashMap() : (HashMap) TicketManager.getInstance().getNonQrTickets(this).clone();
            ArrayList ticketList = null;
            ticketList = (ArrayList) savedHash.get("NON_QR_TICKET");
            if (ticketList == null) {
                ticketList = new ArrayList();
            }

            // sort before merging
            Collections.sort(tickets, new Comparator() {
                public int compare(Object lhsObj, Object rhsObj) {
                    PurchasedTicket lhs = (PurchasedTicket) lhsObj;
                    PurchasedTicket rhs = (PurchasedTicket) rhsObj;
                    return lhs.getTicketNo().compareTo(rhs.getTicketNo());
                }
            });
            savedHash.put("NON_QR_TICKET", MtrUtils.appendList(ticketList, tickets));
            TicketManager.getInstance().saveNonQrTickets(this, savedHash);
        } catch (Exception e) {
            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
        }
    }

    /**
     * Background thread that posts the serial code to the ticket servlet and reports to the
     * handler. It sends message 1 with the whole reply body, or message 2 on any exception along
     * the way.
     */
    private class SerialCodeThread extends Thread {
        private String serialCode;

        public SerialCodeThread(String serialCode) {
            this.serialCode = serialCode;
        }

        @Override
        public void run() {
            Message msg;
            try {
                String urlString = DataUpdateManager.getInstance().getQrTicketServletUrl();
                URL url = new URL(urlString);
                String jsonStr = null;

                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("serialCode", serialCode);
                    jsonStr = jsonObj.toString();
                } catch (JSONException e) {
                    AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
                    handler.sendEmptyMessage(2);
                    return;
                }
                // Ten-second limit for both the connect timeout and the read timeout.
                final int timeoutConnection = 10000;
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                // TLS 1.2 context whose only trust manager is TicketTrustManager. It applies to
                // this connection only.
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, new TrustManager[]{new TicketTrustManager()}, null);
                connection.setSSLSocketFactory(sslContext.getSocketFactory());

                connection.setConnectTimeout(timeoutConnection);
                connection.setReadTimeout(timeoutConnection);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                // The body is the JSON object {"serialCode": code} built above.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf8");
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(jsonStr);
                out.flush();

                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                // Lines are appended without their line breaks.
                String line = "";
                String result = "";
                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }

                connection.disconnect();

                // Progress is hidden before the handler gets the reply.
                setProgressVisible(false);

                msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
                return;
            } catch (MalformedURLException e) {
                AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
            } catch (IOException e) {
                AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
            } catch (Exception e) {
                AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
            }
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Server check: null or empty chains and auth types throw IllegalArgumentException, only the
     * listed key-exchange types pass, and the leaf certificate must be inside its validity dates.
     * The chain is then handed to the first X509 trust manager from the platform's default
     * factory. checkClientTrusted performs no checks, and no accepted issuers are listed.
     */
    class TicketTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] cert, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
            if (cert == null || cert.length == 0) {
                throw new IllegalArgumentException("Certificate is null or empty");
            }

            if (authType == null || authType.length() == 0) {
                throw new IllegalArgumentException("Authtype is null or empty");
            }

            // For example, authType RSA goes on to the validity check, while DHE_RSA is rejected
            // here.
            if (authType.equalsIgnoreCase("ECDHE_RSA") || authType.equalsIgnoreCase("ECDHE_ECDSA") || authType.equalsIgnoreCase("RSA") || authType.equalsIgnoreCase("GENERIC") || authType.equalsIgnoreCase("ECDSA")) {
                try {
                    X509Certificate cer = cert[0];
                    cer.checkValidity();
                } catch (Exception e) {
                    throw new CertificateException("Certificate is not valid or trusted");
                }
            } else {
                throw new CertificateException("Certificate is not trust");
            }

            // verify the chain against the platform's trusted certificate authorities
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        ((X509TrustManager) trustManager).checkServerTrusted(cert, authType);
                        return;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException("Certificate is not valid or trusted");
            }
            // Reached only when the default factory offers no X509 trust manager.
            throw new CertificateException("Certificate is not valid or trusted");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * Shows a non-cancelable dialog with error message.
     */
    private void showErrorDialog(int id) {
        // Cannot be cancelled; its single Back button only dismisses it and leaves the page as it
        // is.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setMessage(PurchaseTicketActivity.this.getString(id));
        builder.setConfirmText(getString(R.string.Button_BACK));
        builder.setCancelable(false);
        builder.setOnActionListener((dialog, action) -> dismissDialog(dialog, action));
        builder.build().show();
    }

    /**
     * Passes -1, which is no dialog kind. true only re-shows an existing dialog and does nothing
     * when there is none; false hides it.
     */
    private void setProgressVisible(boolean isVisible) {
        updateProgressDialog(isVisible, -1);
    }
    /**
     * Drives the shared static pDlg. The download kind creates the dialog if needed, makes it
     * non-cancelable and sets downloadedTicketCount from the order. The add-ticket kind creates a
     * cancelable dialog and the page-loading kind a non-cancelable one, but only when none exists;
     * otherwise an existing dialog is dismissed and shown again. Hiding clears pDlg and resets
     * ImageDownloadManager.downloadedCount to 0, so the next batch counts from zero.
     */
    private void updateProgressDialog(boolean isVisible, int messageNumber) {

        if(isVisible)
        {
            if  (messageNumber == MSG_SHOW_DOWNLOAD_TICKET_DIALOG)
            {
                if (pDlg == null) {
                    pDlg = new ProgressDialog(this);
                }
                // Writes the static count. prepareTicketDownloads asks for this kind only after
                // checking that the order's ticket list is non-empty.
                if (this.order != null){
                    this.downloadedTicketCount = this.order.getTicket().size();
                }
                pDlg.setMessage(getResources().getString(R.string.Loading));
                pDlg.setCancelable(false);
                pDlg.setIndeterminate(false);
                if (!isFinishing()) {
                    pDlg.show();
                }
            }
            else {
                if(pDlg == null && messageNumber == MSG_SHOW_ADD_TICKET_DIALOG) {
                    pDlg = new ProgressDialog(this);
                    pDlg.setMessage(getResources().getString(R.string.Loading));
                    pDlg.setCancelable(true);
                    pDlg.setIndeterminate(false);
                    if (!isFinishing()) {
                        pDlg.show();
                    }
                } else if (pDlg == null && messageNumber == MSG_SHOW_PAGE_LOADING_DIALOG) {
                    pDlg = new ProgressDialog(this);
                    pDlg.setMessage(getResources().getString(R.string.Loading));
                    pDlg.setCancelable(true);
                    pDlg.setIndeterminate(false);
                    pDlg.setCancelable(false);
                    if (!isFinishing()) {
                        pDlg.show();
                    }
                } else if (pDlg != null){
                    pDlg.dismiss();
                    if (!isFinishing()) {
                        pDlg.show();
                    }
                }
            }
        }
        else {
            if (pDlg != null) {
                if (!isFinishing()) {
                    pDlg.dismiss();
                }
                // The reset happens only when a dialog existed, so the counter keeps its value
                // when none was showing.
                pDlg = null;
                ImageDownloadManager.downloadedCount = 0;
            }
        }
    }

    private void setupActionBar() {
        // Builds the cart control as a frame with a 20 dp icon in the centre and a 20 dp badge at
        // its top end. Clipping is turned off so the badge can draw past the frame's edges. The
        // frame becomes cartButton: it starts hidden and opens the cart when tapped, while the
        // left action goes back.
        actionBar = (MTRActionBar) findViewById(R.id.actionBar);

        // Set up the cart icon
        int iconDp = ScreenUtils.dpToPx(PurchaseTicketActivity.this, 20);
        int badgeDp = ScreenUtils.dpToPx(PurchaseTicketActivity.this, 20);
        android.widget.FrameLayout container = new android.widget.FrameLayout(this);
        container.setClipChildren(false);
        container.setClipToPadding(false);

        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.v3_top_bar_shoppingcart);
        android.widget.FrameLayout.LayoutParams iconParams =
                new android.widget.FrameLayout.LayoutParams(iconDp, iconDp, android.view.Gravity.CENTER);
        icon.setLayoutParams(iconParams);

        cartBadge = new TextView(this);
        android.widget.FrameLayout.LayoutParams badgeParams =
                new android.widget.FrameLayout.LayoutParams(badgeDp, badgeDp, android.view.Gravity.TOP | android.view.Gravity.END);
        cartBadge.setLayoutParams(badgeParams);
        cartBadge.setBackgroundResource(R.drawable.v3_buy_oval);
        cartBadge.setTextColor(getResources().getColor(R.color.white));
        cartBadge.setTextSize(9);
        cartBadge.setGravity(android.view.Gravity.CENTER);
        cartBadge.setVisibility(View.INVISIBLE);

        container.addView(icon);
        container.addView(cartBadge);
        container.setContentDescription(getString(R.string.cart_button_vi));

        int iconSize = getResources().getDimensionPixelSize(R.dimen.v3_top_bar_icon_default_size);
        android.widget.FrameLayout.LayoutParams holderParams = new android.widget.FrameLayout.LayoutParams(
                iconSize, iconSize);
        actionBar.addRightView(container, holderParams);
        cartButton = container;


        cartButton.setVisibility(View.GONE);
        cartButton.setOnClickListener(view -> PurchaseTicketActivity.this.onCartButtonClicked(view));
        actionBar.setLeftClickListener(view -> PurchaseTicketActivity.this.onBackButtonClicked(view));
    }

    private void setUpContentDescription() {
        // Banner Ads
        AccessibilityUtils.applyAccessibility(R.id.llAdsContainer, true, mContext);
    }

    @Override
    public void onDownloadsComplete(Map result, boolean success) {
        try {
            ArrayList fileNotDownload = new ArrayList();
            if (null == result || null == ticketList) {
                AppLogger.logErrorMessage("PurchaseTicketActivity", "onAllImageDownloaded imagesPaths is NULL");
            } else if (result.isEmpty()) {
                AppLogger.logErrorMessage("PurchaseTicketActivity", "onAllImageDownloaded: Download to app folder " + result.size() + " Success " + (ticketList.size() - result.size()) + " Fail");
            } else {
                for (int i = 0; i < purchasedTickets.size(); i++) {
                    PurchasedTicket ticket = (PurchasedTicket) purchasedTickets.get(i);
                    String localName = MtrUtils.buildTicketFileName(ticket.getTicketNo(), ticket.getUrl());
                    String qrLocalPath = (String) result.get(localName);
                    if (qrLocalPath != null && qrLocalPath.length() > 0) {
                        ticket.setQrLocalPath(qrLocalPath);
                        // A details-page URL that has a name= tail also logs an online-purchase
                        // event with the decoded name.
                        if (ticket.getUrl().indexOf("ticketdetails.html") != -1 && ticket.getUrl().indexOf("name=") != -1) {
                            String ticketName = ticket.getUrl().substring(ticket.getUrl().indexOf("name=") + "name=".length());
                            if (!TextUtils.isEmpty(ticketName)) {
                                try {
                                    ticketName = URLDecoder.decode(ticketName, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    AppLogger.logException("PurchaseTicketActivity", "Error: ", e);
                                }
                                HashMap<String, String> props = HockeyAppLogManager.getInstance().buildProperties();
                                props.put("deviceId", MtrUtils.getDeviceId(this));
                                props.put("clubMemId", LsSessionManager.getMemberNo());
                                props.put("ticket", ticketName);
                                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TICKET_PURCHASE_ONLINE);
                            }
                        }
                    } else {
                        ImageDownloadManager.ImageItem item = new ImageDownloadManager.ImageItem(localName, ticket.getUrl());
                        fileNotDownload.add(item);
                    }
                }
                if (fileNotDownload.size() < 1) {
                    downloadFinished = true;
                    handler.sendEmptyMessage(3);
                    return;
                }
                AppLogger.logErrorMessage("PurchaseTicketActivity", "onAllImageDownloaded: Download to app folder " + (ticketList.size() - fileNotDownload.size()) + " Success " + fileNotDownload.size() + " Fail");
            }
        } catch (Exception e){
            AppLogger.logErrorMessage("PurchaseTicketActivity", e.toString());
        }
        downloadFinished = true;
        handler.sendEmptyMessage(4);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed for both the press and the release, and onBackPressed runs only on
        // release, so one press gives one back action.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onProgress(int overallPercent) {

    }

    @Override
    protected boolean handleBackPressed() {
        // When there is history, earlier entries are scanned from newest to oldest for the cart
        // view URL. The cart button stays hidden if one is found and is shown otherwise, and then
        // the view goes back one page. At the first page it returns false, leaving Back to the
        // caller.
        if (webView.canGoBack()) {
            WebBackForwardList currentList = webView.copyBackForwardList();
            if (currentList.getCurrentIndex() > 0) {
                boolean is_AEL = false;
                for (int i = currentList.getCurrentIndex() - 1; i >= 0; i--) {
                    String url = currentList.getItemAtIndex(i).getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("https://cart.payment-gateway.example/b2c2/AELCartControl?actionType=viewCart")) {
                        is_AEL = true;
                        break;
                    }
                }
                cartButton.setVisibility(is_AEL ? View.GONE : View.VISIBLE);
            }
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the downloader and its listener are set, and the client is built
        // before initWebView installs it. Only then is a page loaded: an sp_url extra is resolved
        // against the server URL and posted, and otherwise the entry page loads. With no network,
        // an error is shown and nothing loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_ticket_page);

        Intent intent = getIntent();
        ticketNumber = intent.getStringExtra("intent_ticket_number");
        showCartButton = intent.getBooleanExtra("EXT_SHOW_CART_BUTTON", false);
        imageDownloader = new ImageDownloadManager(this);
        imageDownloader.setListener(this);
        webViewClient = createWebViewClient();
        initWebView();
        if (!MtrUtils.isNetworkAvailable(this)) {
            // no connection when client visit the first page
            ApiErrorDialogs.showNoNetworkError(PurchaseTicketActivity.this);
        } else {
            String spUrl = getIntent().getStringExtra("sp_url");
            if (!TextUtils.isEmpty(spUrl)) {
                loadUrlWithPost(AppConfig.serverUrl(spUrl));
            } else {
                loadTicketPage();
            }
        }
        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad web view if one was set.
        if (customWebView != null) {
            customWebView.hide();
            customWebView.release();
            customWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a later history entry closes the activity when the page is a known ticket page,
        // and otherwise reloads the entry page. Back at the first entry closes the activity with
        // the slide-out animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.copyBackForwardList().getCurrentIndex() > 0) {
                if (isKnownTicketPage()) {
                    finish();
                    overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                } else {
                    ticketInfoPage = "ticketinfo.html";
                    loadTicketPage();
                }
            } else {
                finish();
                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message 8 redraws the badge from the shared text each time the activity resumes.
        handler.sendEmptyMessage(8);
    }
}
