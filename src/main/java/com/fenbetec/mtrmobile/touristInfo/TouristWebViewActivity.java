/*
 * Shows tourist information pages in a web view and handles the links those pages open. onCreate
 * reads a view mode from the launching intent, builds the web view client, then initViews attaches
 * that client and sets the title. loadPage posts the page load and the matching ad banner to the
 * main thread, and accessibility labels are set last from the title text already in place. The
 * client asks before dialling tel links, treats mtrmobile links as app commands or URLs to open,
 * hands PDFs to another app and blocks network links when offline. The back key walks the web
 * history before it closes the screen.
 */
package com.fenbetec.mtrmobile.touristInfo;

import app.config.DataUpdateManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import ads.AdBannerLoader;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.ticket.TicketCustomWebView;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_MainPageActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class TouristWebViewActivity extends baseActivity {

    private TicketCustomWebView webView;
    private TextView titleText;
    private ImageView homeButton;
    public static ProgressDialog progressDialog;
    /**
     * Page file names are appended to the web base URL in loadPage; onCreate swaps this one for
     * the xrl variant before any page is loaded.
     */
    private String takingMtrPage = "takingmtr.html";
    private String ticketMenuPage = "ticketmenu.html";
    private String aboutHkPage = "abouthk.html";
    /**
     * Read from the "view_mode" extra; getMenuTitleResId maps 0 to 4 to titles, and loadPage gives
     * modes 1, 2 and 4 their own pages and ad banners.
     */
    private int viewMode = 0;
    private WebViewClient webViewClient = null;
    /**
     * Used only to post the page load; handleMessage just passes messages to the default handling.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Loads a large banner into the ad container, passing the page and section labels from
     * loadPage along with the ad unit.
     */
    private void showAdBanner(String adUnitId, MutableLiveData<String> pageParam, MutableLiveData<String> sectionParam) {
        new AdBannerLoader(this).loadBanner(findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, adUnitId, pageParam, sectionParam);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourist_info_web_view);
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            // getInt returns 0 when the key is absent, so a missing extra gives mode 0, the about
            // page.
            viewMode = mExtras.getInt("view_mode");
        }
        // The client must exist before initViews, which attaches it to the web view.
        webViewClient = createWebViewClient();
        // Must be set before loadPage, whose posted task reads this field when building the URL.
        takingMtrPage = "takingmtr_xrl.html";
        initViews();
        loadPage();
        // Runs after initViews so the title label already holds the menu title it reads back.
        setUpContentDescription();
    }

    private void initViews() {
        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.appBarTitle);
        homeButton = findViewById(R.id.btnHome);
        if (getIntent().getBooleanExtra("EXT_IS_HIDE_HOME_VIEW", false)) {
            // INVISIBLE hides the button but keeps its space in the app bar layout.
            homeButton.setVisibility(View.INVISIBLE);
        }
        titleText.setText(getMenuTitleResId(viewMode));
        webView.setWebViewClient(webViewClient);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                // CLEAR_TOP removes any activities above an existing main menu instance, and
                // finish then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Acts only when the static progressDialog has been set; this class never creates
                // one, it only shows, dismisses and clears it.
                updateProgressDialog(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each finished load, runs the page's collapseAll JavaScript function, then
                // hides any progress dialog.
                JSHookAop.loadUrl(view, "javascript:collapseAll()");
                view.loadUrl("javascript:collapseAll()");
                updateProgressDialog(false);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                if (requestUrl.indexOf("tel://") > -1) {
                    String phoneNumber = requestUrl.substring("tel://".length());
                    // The prompt reads as the call label, a question mark, then the number on its
                    // own line.
                    String message = mContext.getString(R.string.Label_Call) + "?" + "\n" + phoneNumber;

                    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                    if (dialog.isShowing()) {
                        return true;
                    }

                    dialog = new AlertDialog.Builder(mContext).create();
                    dialog.setMessage(message);
                    dialog.setCancelable(false);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Label_Call),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    checkPermissionCallPhone(phoneNumber);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            });
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.Button_Cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            });
                    dialog.show();
                    // Returning true stops the web view from trying to load the tel link itself.
                    return true;

                } else {
                    // When offline, only local file links and app-scheme links go on; any other
                    // link shows the no-network dialog, unless the screen is closing, and is
                    // consumed.
                    if (!AppUtils.isNetworkAvailable(mContext) && !requestUrl.startsWith("file://") && !requestUrl.startsWith("mtrmobile://")) {
                        if (!isFinishing())
                            AppUtils.createNoNetworkDialog(mContext).show();
                        return true;
                    } else {
                        if (requestUrl.startsWith("mtrmobile://")) {
                            String path = requestUrl.substring(12); // removing the scheme part
                            // Pieces may come in any order and each sets a flag or value; the url
                            // piece ends parsing, so prompt and ticket pieces must come before it
                            // to be read.
                            String[] splitArray = path.split("&");
                            boolean isAction = false;
                            boolean isRedirect = false;
                            boolean isDataUsed = false;
                            String url = null;
                            String action = null;
                            String ticket = null;
                            for (String s : splitArray) {
                                if (s.equals("type=redirect")) {
                                    isRedirect = true;
                                } else if (s.equals("type=purchaseticket")) {
                                    isAction = true;
                                    action = s.substring("type=".length());
                                } else if (s.equals("type=jp")) {
                                    isAction = true;
                                    action = s.substring("type=".length());
                                } else if (s.startsWith("prompt=datausage")) {
                                    isDataUsed = true;
                                } else if (s.startsWith("url=")) {
                                    // The url value runs to the end of the link, including any '&'.
                                    // It starts at this piece, the first or one after an '&'.
                                    int at = path.startsWith(s) ? 0 : path.indexOf("&" + s) + 1;
                                    url = path.substring(at + "url=".length());
                                    break;
                                } else if (s.startsWith("ticket=")) {
                                    ticket = s.substring("ticket=".length());
                                }
                            }
                            // An action piece takes precedence over any url, and the link is
                            // consumed in every action case.
                            if (isAction) {
                                if (action.equals("purchaseticket")) {
                                    // With QR tickets enabled, the ticket purchase menu opens
                                    // through the deep link handler; otherwise the disabled notice
                                    // appears only when no ticket value was given, and with one
                                    // nothing is shown.
                                    if (DataUpdateManager.getInstance().isQRTicketEnabled()) {
                                        utilV2.AnalyticsTracker.trackEvent("Tourist Products");
                                        DeepLinkHandler.getInstance().openMenuItem(TouristWebViewActivity.this, ShortcutMenuManager.MenuItemType.TICKET_PURCHASE, null);
                                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                                    } else if (TextUtils.isEmpty(ticket)) {
                                        AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
                                        dialog.setCancelable(false);
                                        dialog.setMessage(getString(R.string.dialog_purchase_ticket_temp_disabled));
                                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Button_OK),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                    }
                                                });
                                        dialog.show();
                                    }
                                } else if (action.equals("jp")) {
                                    // Opens the journey planner marked as coming from the main
                                    // page; CLEAR_TOP reuses an existing instance by clearing what
                                    // sits above it.
                                    Intent intent = new Intent(getApplicationContext(), P2PJP_MainPageActivity.class);
                                    intent.putExtra("is_from_main_page", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                                }
                                return true;
                            } else if (url == null || !url.startsWith("http")) {
                                AppUtils.handleUnsupportedLink(TouristWebViewActivity.this);
                                return true;
                            } else {
                                // With the data usage prompt, the URL always loads inside this web
                                // view after Continue, even when type=redirect was also given;
                                // Cancel only records the tap.
                                if (isDataUsed) {
                                    AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
                                    if (dialog.isShowing()) {
                                        return true;
                                    }
                                    dialog = new AlertDialog.Builder(view.getContext()).create();
                                    dialog.setTitle(R.string.Label_Data_Usage);
                                    dialog.setMessage(getString(R.string.Label_Data_Usage_msg));
                                    dialog.setCancelable(false);
                                    String cancelTxt = view.getContext().getString(R.string.Button_Cancel);
                                    // The listener below needs an effectively final copy, since
                                    // url is reassigned in the loop.
                                    String finalUrl = url;
                                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, view.getContext().getString(R.string.Button_Continue), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            WebView v = webView;
                                            JSHookAop.loadUrl(v, finalUrl);
                                            v.loadUrl(finalUrl);
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    });
                                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelTxt, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    });
                                    dialog.show();
                                    return true;
                                } else {
                                    if (url.length() > 0) {
                                        // A redirect hands the URL to another app through
                                        // ACTION_VIEW; otherwise it loads here after the network
                                        // is checked again.
                                        if (isRedirect) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        } else {
                                            if (AppUtils.isNetworkAvailable(TouristWebViewActivity.this)) {
                                                WebView v = webView;
                                                JSHookAop.loadUrl(v, url);
                                                v.loadUrl(url);

                                            } else if (!isFinishing()) {
                                                AppUtils.createNoNetworkDialog(mContext).show();
                                            }
                                        }
                                        return true;
                                    }
                                }
                            }

                        }
                        // Matches only URLs ending in .pdf, so "guide.pdf?v=2" is not caught; the
                        // viewer intent goes through startActivityOrWarn rather than a bare
                        // startActivity.
                        if (requestUrl.endsWith(".pdf")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(requestUrl));
                            AppUtils.startActivityOrWarn(TouristWebViewActivity.this, intent);
                            return true;

                        } else {
                            // Any other link gets the default WebViewClient behaviour, which
                            // returns false so the web view loads it itself.
                            return super.shouldOverrideUrlLoading(view, requestUrl);
                        }
                    }
                }

            }

        };
    }

    private void loadPage() {
        // Posting defers the load until after onCreate returns; the handler belongs to the main
        // thread, where it was created.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MutableLiveData<String> pageParam = new MutableLiveData<>();
                MutableLiveData<String> sectionParam = new MutableLiveData<>();
                // The page label is the same for every mode; the default case loads the about page
                // with no section label and no ad banner.
                pageParam.setValue("TouristInfo");

                String url = AppUtils.getWebBaseUrl();
                switch (viewMode) {
                    case 4:
                        // Example: mode 4 loads the base URL plus "abouthk.html" with the
                        // "AboutHongKong" section and the about-Hong Kong banner.
                        url += aboutHkPage;
                        sectionParam.setValue("AboutHongKong");
                        showAdBanner(AdBannerLoader.getAdUnitId(AdBannerLoader.AdBannerType.TouristAboutHK), pageParam, sectionParam);
                        break;
                    case 2:
                        url += ticketMenuPage;
                        sectionParam.setValue("Tickets");
                        showAdBanner(AdBannerLoader.getAdUnitId(AdBannerLoader.AdBannerType.TouristInfoTickets), pageParam, sectionParam);
                        break;
                    case 1:
                        url += takingMtrPage;
                        sectionParam.setValue("TakingMTR");
                        showAdBanner(AdBannerLoader.getAdUnitId(AdBannerLoader.AdBannerType.TouristInfoTakingMTR), pageParam, sectionParam);
                        break;
                    default:
                        url += aboutHkPage;
                        break;
                }
                WebView view = webView;
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled; back steps through the web history first, then closes
        // with the slide-out animation, and is consumed either way.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateProgressDialog(boolean showDialog) {
        if (showDialog) {
            if (progressDialog != null) {
                // Dismissing before showing reuses the same dialog when a new page starts while
                // one is already shown.
                progressDialog.dismiss();
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing the static reference means later page starts show no dialog until
                // something assigns a new one.
                progressDialog = null;
            }

        }
    }

    /**
     * Maps modes 0 to 4 to the five tourist menu title strings; any other mode returns 0.
     */
    private int getMenuTitleResId(int viewMode) {
        switch (viewMode) {
            case 0:
                return R.string.tourist_info_menu_1;
            case 1:
                return R.string.tourist_info_menu_2;
            case 2:
                return R.string.tourist_info_menu_3;
            case 3:
                return R.string.tourist_info_menu_4;
            case 4:
                return R.string.tourist_info_menu_5;
            default:
                return 0;
        }
    }

    private void setUpContentDescription() {
        // The home button gets the talkback home label with a normal role, and the title keeps its
        // shown text but is marked as a heading.
        utilV2.AccessibilityUtils.setContentDescription(homeButton, getString(R.string.talkback_bffd_home_button), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL, this);
        utilV2.AccessibilityUtils.setContentDescription(titleText, titleText.getText().toString(), utilV2.AccessibilityUtils.AccessibilityRole.HEADING, this);
        // Applies accessibility settings to the ad container, which showAdBanner may have filled
        // by then.
        utilV2.AccessibilityUtils.configureAccessibility(R.id.llAdsContainer, true, this.mContext);
    }
}
