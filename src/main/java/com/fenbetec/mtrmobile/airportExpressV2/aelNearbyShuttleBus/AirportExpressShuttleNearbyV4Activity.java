/*
 * Shows the free airport shuttle screen: rows and search cells that open the shuttle list on a
 * district or hotel tab, an info web page whose custom-scheme links are intercepted, an ad banner
 * sized to the display, and a nearby-shuttle panel. The panel is driven by location: the
 * permission check in init and requestGpsLocation from onResume ask the base class for a fix, and
 * onGetLocationSuccess or onGetLocationFailed choose which of three layouts is visible. On success
 * the nearest stop and its route's stop list are kept in nearbyStop and nearbyStops, which
 * fetchStopDetails sends out and handleStopResponse replaces with the merged reply before
 * getStatusText picks the text. A self-rescheduling handler task repeats the fetch every 45
 * seconds while a stop is held, and onDestroy removes it and releases the banner.
 */
package com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shuttle.AirportExpressDataManager;
import com.fenbetec.mtrmobile.AirportExpress.control.AESCaseController;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.airportExpressV2.AirportExpressShuttleListActivity;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.network.NetworkManager;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.LanguageUtils;

import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import utilV2.AccessibilityUtil;
import utilV2.LogUtil;

import ui.ViewUtils;

public class AirportExpressShuttleNearbyV4Activity extends BaseLocationActivity {

    /**
     * Log tag shared by every debug and error line in this activity.
     */
    final String TAG = AirportExpressShuttleNearbyV4Activity.class.getSimpleName();

    /**
     * Second search cell; both cells inflate the same child ids, so their children are looked up
     * inside each cell layout, not on the whole window.
     */
    LinearLayout cell2Layout;
    LinearLayout docInfoLayout;
    LinearLayout searchCell1;
    RelativeLayout districtsRow;
    RelativeLayout hotelRow;
    ImageView homeButton;
    ImageView cell1Image;
    ImageView cell2Image;
    TextView cell1ToLocation;
    TextView cell2ToLocation;
    TextView cell1Description;
    TextView cell2Description;
    TextView documentLink;
    Button cell2SearchButton;
    Button cell1SearchButton;
    WebView contentWebView;
    Button districtsButton;
    /**
     * Ad banner whose width and ad zone are chosen in init from the display size; stopped and
     * released in onDestroy.
     */
    CustomWebView bannerWebView;

    /* nearby */
    AirportExpressDataManager dataManager;

    /* loading */
    public static ProgressDialog loadingDialog;

    /**
     * Three layouts of the nearby panel: the fail message shown when no location is available, the
     * row with the nearest stop, and the row with route destination and status. The location
     * callbacks switch them together.
     */
    LinearLayout stopInfoLayout;
    LinearLayout routeStatusLayout;
    RelativeLayout failMessageLayout;

    /**
     * Holds the fail message text; it is set to the enable-GPS prompt on every failure path.
     */
    private TextView routeMessageText;
    private TextView routeNumberText;
    private TextView routeViaText;
    private TextView routeStatusText;
    private TextView routeDestinationText;

    /**
     * Stops of the nearest stop's route in route order: index 0 is the first stop and the last
     * index is the terminus used as the destination. Replaced with merged data after each
     * successful reply.
     */
    List<Stop> nearbyStops;
    /**
     * Runs the 45-second refresh chain on the main thread's looper; onDestroy removes all its
     * callbacks.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Nearest stop found by the last successful fix, or null when none is near; the refresh task
     * and the reply handler skip their work while it is null.
     */
    private Stop nearbyStop = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must be set up before the layout is inflated and views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_shuttle_nearby_v4);

        // Shared data manager that finds the nearest stop and merges network replies into stop
        // lists.
        dataManager = AirportExpressDataManager.getInstance();

        // init binds every view before setUpContentDescription, which reads homeButton,
        // districtsRow and hotelRow and would get nulls if called first.
        init();
        setUpContentDescription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a new fix each time the screen returns to the front, so the nearby panel
        // follows the user; on first launch this runs after the permission check made in init.
        requestGpsLocation();
    }


    /**
     * Attached to the fail message layout so a tap retries the whole permission and location
     * request.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestGpsLocation();
        }
    };

    /**
     * Unlike init, this path lets the base class show its enable-location dialog and shows the
     * loading dialog first. The loading dialog is hidden here only when permission is refused or
     * the request cannot start; otherwise the location callbacks hide it.
     */
    private void requestGpsLocation() {
        setEnableLocationDialog(true);
        showLoading(true);
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isAllowToContinue) {
                if (!isAllowToContinue) {
                    showLoading(false);
                    return;
                }
                if (!requestLocation()) {
                    showLoading(false);
                }
            }
        }, true);
    }

    /**
     * Acts only on a dialog assigned elsewhere. Hiding also clears the static reference, so later
     * show calls do nothing until a new dialog is assigned.
     */
    private void showLoading(boolean show) {
        if (show) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                // Dismissing before show lets the same dialog be reopened from a clean state.
                loadingDialog.dismiss();
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * Schedules one run 45000 ms ahead; each run schedules the next before doing anything else, so
     * the chain keeps going even when a run returns early.
     */
    private void do45SecondsAutoRefresh() {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                do45SecondsAutoRefresh();
                LogUtil.debug(TAG, "after 45000");

                // With no nearby stop there is nothing to refresh, but the next run is already
                // scheduled, so a later fix is picked up.
                if (nearbyStop == null) {
                    return;
                }
                if (LanguageUtils.isNetworkAvailable(mContext)) {
                    LogUtil.debug(TAG, "start call api");
                    fetchStopDetails();
                } else {
                    LogUtil.debug(TAG, "no network, set back to -");
                    // Status text is a view, so the no-network update is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNoNetworkStatus();
                        }
                    });

                }
            }
        }, 45000);
    }


    /**
     * Handles the custom scheme on the info page, opens PDFs outside the web view, and leaves
     * every other URL to the default client.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mtrmobile://")) {
                    // The split limit of 2 yields at most two parts, so an "&" inside the second
                    // value is kept whole. For "type=redirect&url=X" the parts are "type=redirect"
                    // and "url=X", giving type 1 and url X; if "url=X" comes first, the second
                    // part is read as a whole pair.
                    String[] params = url.substring("mtrmobile://".length()).split("&", 2);
                    int type = 0;//0: navigate; 1: redirect
                    String url_string = null;

                    for (String pairString : params) {
                        if (pairString.equals("type=redirect")) {
                            type = 1;
                        } else if (pairString.startsWith("url=")) {
                            url_string = pairString.substring("url=".length());
                        }

                    }

                    // A scheme link with no url value falls through to the PDF check and then the
                    // default handling.
                    if (url_string != null && url_string.length() > 0) {
                        if (type != 0) {
                            Intent i_browser = new Intent(getApplicationContext(), InAppWebBrowser.class);
                            Bundle bun_browser = new Bundle();
                            // Only the redirect case URL-decodes the target before handing it to
                            // the in-app browser; the navigate case loads the value as it stands.
                            bun_browser.putString("key_webURL", decodeUrl(url_string, "utf-8"));
                            i_browser.putExtras(bun_browser);
                            i_browser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i_browser);
                        } else {
                            // Navigation stays in this web view only when online; offline it shows
                            // the no-network dialog, unless the activity is closing, when a dialog
                            // could not be shown.
                            if (LanguageUtils.isNetworkAvailable(AirportExpressShuttleNearbyV4Activity.this)) {
                                WebView webView = AirportExpressShuttleNearbyV4Activity.this.contentWebView;
                                ViewUtils.beforeLoadUrl(webView);
                                webView.loadUrl(url_string);
                            } else {
                                if (!isFinishing()) {
                                    LanguageUtils.createNoNetworkDialog(AirportExpressShuttleNearbyV4Activity.this.mContext).show();
                                }
                            }
                        }
                        // Returning true stops the web view from loading the scheme URL itself.
                        return true;
                    }
                }
                // Any URL ending in ".pdf", scheme or not, goes to an external viewer through an
                // ACTION_VIEW intent; startActivityOrWarn handles the case where no app can open
                // it.
                if (url.endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    com.fenbetec.mtrmobile.tools.AppUtils.startActivityOrWarn(AirportExpressShuttleNearbyV4Activity.this, intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);

                }

            }
        };
    }

    /**
     * Returns the input unchanged if the encoding name is unsupported; with "utf-8" that cannot
     * happen, since every Java platform supports UTF-8. Note that URLDecoder also turns "+" into a
     * space.
     */
    private String decodeUrl(String url, String enc) {
        try {
            return URLDecoder.decode(url, enc);
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * Gives screen readers a label and a role for the home button, subtitle heading and both
     * navigation rows.
     */
    private void setUpContentDescription() {
        AccessibilityUtil.setContentDescription(homeButton, getString(R.string.talkback_tourist_info_home_button), AccessibilityUtil.Role.NORMAL, mContext);
        AccessibilityUtil.setContentDescriptionById(R.id.tv_subtitle, getString(R.string.Label_Free_AES), AccessibilityUtil.Role.HEADING, mContext);
        AccessibilityUtil.setContentDescription(districtsRow, getString(R.string.aes_districts), AccessibilityUtil.Role.BUTTON, mContext);
        AccessibilityUtil.setContentDescription(hotelRow, getString(R.string.talkback_aes_hotel_railway), AccessibilityUtil.Role.BUTTON, mContext);
    }

    @Override
    public void finish() {
        // The exit animation has to be set right after finish to replace the default transition.
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }


    /**
     * Binds every view, wires the click handlers, loads the info page and banner, runs the first
     * location check, and starts the refresh chain, which is why it must run only once per
     * activity.
     */
    public void init() {
        districtsButton = (Button) findViewById(R.id.btn_districts);
        ViewUtils.setOnClickListener(districtsButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Districts served", null);
                Intent wfhint = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                wfhint.putExtra("intent_tab", "key_district_tab");

                // CLEAR_TOP reuses an existing list activity in the back stack rather than
                // stacking a second one.
                wfhint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(wfhint);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        searchCell1 = (LinearLayout) findViewById(R.id.ll_search_cell_1);
        cell1SearchButton = (Button) searchCell1.findViewById(R.id.btn_search);
        ViewUtils.setOnClickListener(cell1SearchButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Hotel / Railway Interchange", null);
                Intent wfhint = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                wfhint.putExtra("intent_tab", "key_hotel_tab");

                wfhint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(wfhint);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

            }
        });

        cell1ToLocation = (TextView) searchCell1.findViewById(R.id.tv_to_location);
        cell1ToLocation.setText(R.string.AES_Shuttle_Search_Cell_To_City);
        cell1Description = (TextView) searchCell1.findViewById(R.id.tv_description);
        cell1Description.setText(R.string.AES_Shuttle_Search_To_City_Description);
        cell1Image = (ImageView) searchCell1.findViewById(R.id.iv_ael_shuttle_bus_image);
        // The drawable is chosen by name from a string resource, so the picture can differ per
        // language; an unknown name resolves to id 0 and sets no image.
        cell1Image.setImageResource(getResources().getIdentifier(getResources().getString(R.string.AES_Shuttle_Image_To_City), "drawable", "com.fenbetec.mtrmobile"));

        cell2Layout = (LinearLayout) findViewById(R.id.ll_search_cell_2);
        cell2SearchButton = (Button) cell2Layout.findViewById(R.id.btn_search);
        ViewUtils.setOnClickListener(cell2SearchButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Hotel / Railway Interchange", null);
                Intent wfhint = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                wfhint.putExtra("intent_tab", "key_hotel_tab");

                wfhint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(wfhint);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

            }
        });

        cell2ToLocation = (TextView) cell2Layout.findViewById(R.id.tv_to_location);
        cell2ToLocation.setText(R.string.AES_Shuttle_Search_Cell_To_Airport);
        cell2Description = (TextView) cell2Layout.findViewById(R.id.tv_description);
        cell2Description.setText(R.string.AES_Shuttle_Search_To_Airport_Description);
        cell2Image = (ImageView) cell2Layout.findViewById(R.id.iv_ael_shuttle_bus_image);
        cell2Image.setImageResource(R.drawable.ael_image_to_airport);
        // Sets the image again by name from a string resource, overriding the fixed drawable set
        // on the previous line.
        cell2Image.setImageResource(getResources().getIdentifier(getResources().getString(R.string.AES_Shuttle_Image_To_Airport), "drawable", "com.fenbetec.mtrmobile"));

        docInfoLayout = (LinearLayout) findViewById(R.id.ll_doc_info);
        documentLink = (TextView) docInfoLayout.findViewById(R.id.tv_document);
        ViewUtils.setOnClickListener(documentLink, new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent i_browser = new Intent(getApplicationContext(), InAppWebBrowser.class);
                Bundle bun_browser = new Bundle();
                // Chooses the "en" or "ch" page path from the current language before opening it
                // in the in-app browser.
                bun_browser.putString("key_webURL",
                        decodeUrl("http://www.railway.example/" + (LanguageUtils.isEnglish() ? "en" : "ch") + "/customer/services/complom_free_bus.html", "utf-8"));
                i_browser.putExtras(bun_browser);
                i_browser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i_browser);
            }
        });

        homeButton = (ImageView) findViewById(R.id.iv_Home);
        ViewUtils.setOnClickListener(homeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                // CLEAR_TOP returns to an existing main menu and drops the screens above it.
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(home);
            }
        });

        contentWebView = findViewById(R.id.web_view);
        contentWebView.setWebViewClient(createWebViewClient());
        // JavaScript is turned on because the info page and its scheme links are served as HTML
        // from the language-specific base URL.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        String baseUrl = LanguageUtils.getHtmlBaseUrl() + "airportexpressinfo.html";
        WebView webView = contentWebView;
        // Same pre-load step as the scheme-link navigation in createWebViewClient, so both loads
        // go through it.
        ViewUtils.beforeLoadUrl(webView);
        webView.loadUrl(baseUrl);


        districtsRow = (RelativeLayout) findViewById(R.id.rl_districts);
        ImageView districtsIcon = (ImageView) districtsRow.findViewById(R.id.iv_icon);
        TextView districtsTitle = (TextView) districtsRow.findViewById(R.id.tv_icon_title);
        districtsTitle.setText(getResources().getString(R.string.aes_districts));
        districtsIcon.setImageResource(R.drawable.mtr_ael_btn_districts);

        ViewUtils.setOnClickListener(districtsRow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Districts served", null);
                Intent wfhint = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                wfhint.putExtra("intent_tab", "key_district_tab");

                wfhint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(wfhint);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        hotelRow = (RelativeLayout) findViewById(R.id.rl_hotel);
        ImageView hotelIcon = (ImageView) hotelRow.findViewById(R.id.iv_icon);
        TextView hotelTitle = (TextView) hotelRow.findViewById(R.id.tv_icon_title);
        hotelTitle.setText(getResources().getString(R.string.aes_hotel_railway));
        hotelIcon.setImageResource(R.drawable.mtr_ael_btn_hotel);

        ViewUtils.setOnClickListener(hotelRow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Hotel / Railway Interchange", null);
                Intent wfhint = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                wfhint.putExtra("intent_tab", "key_hotel_tab");

                wfhint.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(wfhint);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        bannerWebView = (CustomWebView) findViewById(R.id.cwv_Banner);

        // The display width is converted to dp to pick the banner size.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float logicalDensity = getResources().getDisplayMetrics().density;
        // Example: 1440 px at density 4.0 gives 360 dp and passes the test below on a phone; 1080
        // px at density 3.0 also gives 360 dp but fails the 1440 px pixel check and gets the
        // regular banner.
        int dpWidth = (int) (metrics.widthPixels / logicalDensity);

        // change the banner size for big display
        if (dpWidth >= 360 && metrics.widthPixels >= 1440 && !DeviceUtils.isTablet(this)) {
            RelativeLayout.LayoutParams bannerWebviewLayoutParams = (RelativeLayout.LayoutParams) bannerWebView.getLayoutParams();
            if (bannerWebviewLayoutParams != null) {
                bannerWebviewLayoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                bannerWebView.setLayoutParams(bannerWebviewLayoutParams);
            }
            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams rlBannerLayoutParams = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (rlBannerLayoutParams != null) {
                rlBannerLayoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(rlBannerLayoutParams);
            }
            // The long banner gets a language-specific background drawn behind the wider web view.
            int resourceBg = LanguageUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360;
            rl_Banner.setBackgroundResource(resourceBg);

            // The long-size ad zone must match the wider layout set above; the else branch loads
            // the regular zone at the default size.
            bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        } else {
            bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        }
        /* nearby init */
        stopInfoLayout = (LinearLayout) findViewById(R.id.layout_nearby_route_station);
        routeStatusLayout = (LinearLayout) findViewById(R.id.ll_route_destination_status);
        failMessageLayout = (RelativeLayout) findViewById(R.id.rl_nearby_route_fail_message);

        routeMessageText = (TextView) findViewById(R.id.tv_route_message);

        routeNumberText = (TextView) findViewById(R.id.tv_route_number);
        routeViaText = (TextView) findViewById(R.id.tv_route_via);
        routeStatusText = (TextView) findViewById(R.id.tv_route_status);
        routeDestinationText = (TextView) findViewById(R.id.tv_route_destination);
        // The first check runs quietly, with no enable-location dialog; requestGpsLocation from
        // onResume is the one that prompts.
        setEnableLocationDialog(false);
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isAllowToContinue) {
                // A fix is requested only with permission granted and GPS on; if either is
                // missing, or the request cannot start, the fail message with the enable-GPS
                // prompt and a retry tap is shown.
                if (isAllowToContinue && getGPSIsOn()) { // service enabled and permission granted
                    if (!requestLocation()) {
                        failMessageLayout.setVisibility(View.VISIBLE);
                        stopInfoLayout.setVisibility(View.GONE);
                        routeStatusLayout.setVisibility(View.GONE);
                        routeMessageText.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
                        ViewUtils.setOnClickListener(failMessageLayout, retryClickListener);
                    }
                } else {
                    failMessageLayout.setVisibility(View.VISIBLE);
                    stopInfoLayout.setVisibility(View.GONE);
                    routeStatusLayout.setVisibility(View.GONE);
                    routeMessageText.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
                    ViewUtils.setOnClickListener(failMessageLayout, retryClickListener);
                    // The whole fail message is read as one focusable item with its own spoken
                    // text, so its children are hidden from the screen reader.
                    AccessibilityUtil.setAccessibilityFocusable(findViewById(R.id.rl_nearby_route_fail_message), true);
                    AccessibilityUtil.setChildrenAccessible(findViewById(R.id.rl_nearby_route_fail_message), false);
                    AccessibilityUtil.setContentDescriptionById(R.id.rl_nearby_route_fail_message, getString(R.string.talkback_nearby_shuttle_enable_gps), AccessibilityUtil.Role.NORMAL, mContext);
                    LogUtil.debug(TAG, "checkPermissionAccessFineLoc is not granted and GPS off");
                }
            }
        }, true);

        // Reads the visibility at this moment: if the callback has already shown the fail message
        // the retry tap is kept, otherwise any tap handler is cleared.
        if (failMessageLayout.getVisibility() == View.VISIBLE) {
            ViewUtils.setOnClickListener(failMessageLayout, retryClickListener);
        } else {
            ViewUtils.setOnClickListener(failMessageLayout, null);
        }
        // nearby function
        do45SecondsAutoRefresh();
    }

    //location
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Called by the base class once a fix is stored in LanguageUtils.currentLocation. Shows the
     * stop and status rows, then looks for the nearest stop with 0.5 as the search limit.
     */
    @Override
    protected void onGetLocationSuccess() {
        LogUtil.debug(TAG, "getLocationSuccess");
        failMessageLayout.setVisibility(View.GONE);
        stopInfoLayout.setVisibility(View.VISIBLE);
        routeStatusLayout.setVisibility(View.VISIBLE);

        nearbyStop = dataManager.findNearestStop(LanguageUtils.currentLocation, this, 0.5);

        if (nearbyStop != null) {
            // Loads the whole route of the nearest stop's bus; the first and last entries are used
            // below and as the destination.
            nearbyStops = dataManager.getRouteStops(AirportExpressShuttleNearbyV4Activity.this, nearbyStop.getBusNumber());

        } else {
            hideRouteInfo();
        }

        // the first and last stops of a route show no nearby info
        if (nearbyStop == null || nearbyStop.getStopID().equalsIgnoreCase(nearbyStops.get(0).getStopID()) || nearbyStop.getStopID().equalsIgnoreCase(nearbyStops.get(nearbyStops.size() - 1).getStopID())) {
            hideRouteInfo();
        } else {

            updateStopInfo(nearbyStop, nearbyStops);


            if (LanguageUtils.isNetworkAvailable(getApplicationContext())) {
                // The loading dialog stays up and is hidden by fetchStopDetails' reply or error,
                // so this branch returns early instead of reaching the final hide.
                fetchStopDetails();
                return;
            } else {
                LogUtil.debug(TAG, "no network, set back to -");
                // Offline the stop row stays filled in but the status shows a dash; the refresh
                // chain tries again every 45 seconds.
                showNoNetworkStatus();
            }
        }
        showLoading(false);
    }

    /**
     * Shows the fail message with the enable-GPS prompt and retry tap, and removes the stop row's
     * tap so a stale stop cannot be opened.
     */
    @Override
    protected void onGetLocationFailed() {
        LogUtil.debug(TAG, "getLocationFailed");
        failMessageLayout.setVisibility(View.VISIBLE);
        stopInfoLayout.setVisibility(View.GONE);
        ViewUtils.setOnClickListener(stopInfoLayout, null);
        routeStatusLayout.setVisibility(View.GONE);
        routeMessageText.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
        ViewUtils.setOnClickListener(failMessageLayout, retryClickListener);
        showLoading(false);
    }

    /**
     * The request is built from the stop list and stop held now. The response is matched against
     * nearbyStop as it is when the reply arrives. On error the status shows "-".
     */
    public void fetchStopDetails() {
        LogUtil.debug(TAG, "callGetBusStopsDetailAPI");
        showLoading(true);
        // The request is built from the fields at call time; a new fix changing them before the
        // reply arrives means the reply is merged into the newer list.
        JSONObject stopDetailsPayload = NetworkManager.getInstance().buildBusRouteRequest(this.nearbyStops, this.nearbyStop);
        NetworkManager.getInstance().getBusRoute(stopDetailsPayload, new Response.Listener<GetBusRouteAPIWrapper>() {
            @Override
            public void onResponse(GetBusRouteAPIWrapper response) {
                LogUtil.debug(TAG, "API response: " + response.getRouteStatus());
                if (nearbyStop != null) {
                    handleStopResponse(response, nearbyStop);
                }
                // Hidden on both success and error, since onGetLocationSuccess left the dialog up
                // for this call.
                showLoading(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoading(false);
                showNoNetworkStatus();
                LogUtil.error(TAG, "msg = " + error.getMessage());
            }
        });
    }

    /**
     * Fills the stop row with the stop's name in the current language and its bus number. With a
     * non-empty route list, the destination is the route label followed by the last stop's name,
     * and a tap opens the route detail screen with the stop passed as the "EXT_STOP" extra.
     */
    void updateStopInfo(final Stop stop, List<Stop> busNearbyStops) {
        routeViaText.setText(LanguageUtils.isEnglish() ? stop.getStopNameEN() : stop.getStopNameCN());
        routeNumberText.setText(stop.getBusNumber());

        if (busNearbyStops != null && busNearbyStops.size() > 0) {
            routeDestinationText.setText(getString(R.string.aes_route_to) + (LanguageUtils.isEnglish() ? busNearbyStops.get(busNearbyStops.size() - 1).getStopNameEN() : busNearbyStops.get(busNearbyStops.size() - 1).getStopNameCN()));

            ViewUtils.setOnClickListener(stopInfoLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> fullWidthArrayMap = new HashMap<>();
                    fullWidthArrayMap.put("bus_no", stop.getBusNumber());
                    // The analytics event always logs the English stop name, whatever the display
                    // language.
                    fullWidthArrayMap.put("stop", stop.getStopNameEN());
                    AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Nearby Shuttle Station Info ", fullWidthArrayMap);
                    Intent i = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
                    i.putExtra("EXT_STOP", stop);
                    startActivity(i);
                }
            });
            AccessibilityUtil.setAccessibilityFocusable(stopInfoLayout, true);
            AccessibilityUtil.setChildrenAccessible(stopInfoLayout, false);
            // The stop row is read as one item whose spoken text joins the bus number and the stop
            // name already shown in routeViaText.
            AccessibilityUtil.setContentDescriptionById(R.id.layout_nearby_route_station, String.format(getString(R.string.talkback_nearby_shuttle_gps_info), stop.getBusNumber(), routeViaText.getText().toString()), AccessibilityUtil.Role.NORMAL, mContext);
        } else {
            // With no route list, the destination shows a dash and the row takes no taps.
            routeDestinationText.setText("-");
            ViewUtils.setOnClickListener(stopInfoLayout, null);
        }

    }

    /**
     * Merges the reply into the route list in two steps, bus details first and then route status,
     * and stores the result back in nearbyStops. It then finds the merged copy of the given stop
     * and uses its AES stop data for the status text.
     */
    void handleStopResponse(GetBusRouteAPIWrapper getBusRouteAPIWrapper, Stop nearByStop) {
        // get the detail of nearby bus and detail of other buses
        this.nearbyStops = AirportExpressDataManager.attachBusDetails(getBusRouteAPIWrapper, this.nearbyStops);
        List<Stop> stops = AirportExpressDataManager.updateRouteStatus(getBusRouteAPIWrapper, this.nearbyStops);
        this.nearbyStops = stops;

        // Takes the first entry whose id equals the stop's id or its nearest-stop id. If none
        // matches, the stop passed in is used unchanged, so its own AES stop data decides the
        // text.
        for (int i = 0; i < this.nearbyStops.size(); ++i) {
            // check if bus stop number match
            if (nearbyStops.get(i).getStopID().equals(nearByStop.getStopID())) {
                nearByStop = nearbyStops.get(i);
                break;

            } else if (!TextUtils.isEmpty(nearByStop.getNearestStopID()) && nearByStop.getNearestStopID().equals(nearbyStops.get(i).getStopID())) {
                nearByStop = nearbyStops.get(i);
                break;
            }
        }

        // The controller reads the reply to classify the service case that getStatusText turns
        // into text.
        AESCaseController busStatusResolver = new AESCaseController(getBusRouteAPIWrapper);
        routeStatusText.setVisibility(View.VISIBLE);
        routeStatusText.setText(getStatusText(busStatusResolver.getAESCase(), nearByStop.getAesBusStop()));
    }


    /**
     * Starts from a dash and replaces it only for cases that show a time. Suspended, off-route,
     * failed and no-response cases keep the dash; any case not listed has no default branch and
     * also keeps the dash, as does a null status.
     */
    String getStatusText(AESCaseController.AESCase status, AESBusStop aesStop) {
        String statusText = getDashText();
        if (status != null) {
            switch (status) {
                case CASE_1_404_NO_RESPONSE:
                case CASE_16_ROUTE_OFF:
                case CASE_FAILED:
                case CASE_2_SERVICE_ALL_SUSPENDED:
                case CASE_3_STATUS_OK_SUSPENDED:
                case CASE_5_BUS_STOP_SUSPENDED:
                    statusText = getDashText();
                    break;
                case CASE_5_BUS_STOP_TRAFFIC_JAM:
                    statusText = getTrafficJamText(aesStop);
                    break;
                case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
                case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    statusText = getGeneralStatusText(aesStop);
                    break;
                case CASE_0_NORMAL:
                    statusText = getGeneralStatusText(aesStop);
                    break;
            }
        }
        return statusText;
    }

    /**
     * Uses only the first bus at the stop: its arrival text if not empty, otherwise a dash. A null
     * stop or empty bus list also gives a dash.
     */
    String getGeneralStatusText(AESBusStop stop) {
        LogUtil.debug(TAG, "getGeneralNearbyBusStopStatusText");
        String statusText = getDashText();
        if (stop != null && stop.getBus() != null && stop.getBus().size() > 0) {
            AESBus aesBus = stop.getBus().get(0);
            if (!TextUtils.isEmpty(aesBus.getArrivalTimeText())) {
                statusText = aesBus.getArrivalTimeText();
            }
        }
        return statusText;
    }

    /**
     * Like getGeneralStatusText, but a delayed first bus shows a dash instead of a time, and a
     * null first bus is also checked.
     */
    String getTrafficJamText(AESBusStop stop) {
        String statusText = getDashText();
        if (stop != null && stop.getBus() != null && stop.getBus().size() > 0) {
            AESBus aesBus = stop.getBus().get(0);
            if (aesBus != null && !aesBus.isDelayed() && !TextUtils.isEmpty(aesBus.getArrivalTimeText())) {
                statusText = aesBus.getArrivalTimeText();
            }
        }
        return statusText;
    }

    /**
     * Single source of the placeholder text used by every empty or failed status.
     */
    public String getDashText() {
        return "-";
    }

    /**
     * Hides the fail message, the stop row and routeStatusLayout.
     */
    void hideRouteInfo() {
        failMessageLayout.setVisibility(View.GONE);
        stopInfoLayout.setVisibility(View.GONE);
        routeStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Passing null for both the status and the stop makes getStatusText return the dash.
     */
    void showNoNetworkStatus() {
        routeStatusText.setVisibility(View.VISIBLE);
        routeStatusText.setText(getStatusText(null, null));
    }


    @Override
    protected void onDestroy() {
        // The banner is released before the activity is torn down so it stops loading ads.
        if (bannerWebView != null) {
            bannerWebView.stopBanner();
            bannerWebView.release();
        }
        // A null token removes every pending callback and message, ending the 45-second refresh
        // chain so it stops firing after the activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);

        super.onDestroy();

    }

}
