/*
 * Runs the free Airport Express shuttle screen: an info web page, two tiles that open the shuttle
 * list on a district or hotel tab, an ad banner, and a panel for the nearest shuttle stop. The
 * base location activity reports results through onGetLocationSuccess or onGetLocationFailed. On
 * success the nearest stop and its route's stop list are stored in nearestStop and stopList, and
 * fetchBusRouteStatus reads both to build a request. The response is merged back into stopList and
 * turned into a status text by the case-to-text mapping. A handler reschedules itself every 45
 * seconds to fetch again, and onDestroy clears that handler.
 */
package com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import shuttle.AirportExpressDataManager;
import com.fenbetec.mtrmobile.AirportExpress.control.AESCaseController;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import ads.AdBannerLoader;
import com.fenbetec.mtrmobile.airportExpressV2.AirportExpressShuttleListActivity;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.network.NetworkManager;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.LanguageUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ui.ViewUtils;

import utilV2.AccessibilityUtil;
import utilV2.LogUtil;

/*
Activity for the free Airport Express shuttle with the nearest shuttle stop
 */
public class AirportExpressShuttleNearbyActivity extends BaseLocationActivity {

    /**
     * Static, so one reference is shared by every instance of this activity. showProgressDialog
     * acts only while it is non-null, and hiding it sets it back to null, so later show calls do
     * nothing until something assigns it again.
     */
    public static ProgressDialog progressDialog;

    // Free AES
    RelativeLayout districtsLayout;
    RelativeLayout hotelLayout;
    ImageView homeButton;
    WebView webView;

    CustomWebView customWebView;

    // Nearby Shuttle Bus
    LinearLayout nearbyRouteStationLayout;
    LinearLayout routeDestinationStatusLayout;
    RelativeLayout nearbyRouteFailLayout;
    private TextView routeMessageText;
    private TextView routeNumberText;
    private TextView routeViaText;
    private TextView routeStatusText;
    private TextView routeDestinationText;

    /**
     * Set from the manager's getInstance in onCreate, before init. Used to find the nearest stop
     * and to load a route's stops.
     */
    AirportExpressDataManager busStopManager;

    final String logTag = AirportExpressShuttleNearbyActivity.class.getSimpleName();
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the activity. It
     * carries the 45-second refresh chain, and onDestroy empties its queue.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * Decodes percent-encoding, and URLDecoder also turns "+" into a space, so "a%2Fb+c" becomes
     * "a/b c". If the charset name is unsupported, the input is returned unchanged instead of
     * failing.
     */
    private String urlDecode(final String text, final String encoding) {
        try {
            return URLDecoder.decode(text, encoding);
        } catch (final UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Unlike the first check in init, this path allows the enable-location dialog and shows the
     * progress dialog. If permission is denied or requestLocation returns false, the progress is
     * hidden here. Otherwise it stays up until a location callback or the route response hides it.
     */
    private void requestLocationWithPermission() {
        setEnableLocationDialog(true);
        showProgressDialog(true);
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isGranted) {
                if (!isGranted) {
                    showProgressDialog(false);
                    return;
                }
                if (!requestLocation()) {
                    showProgressDialog(false);
                }
            }
        }, true);
    }

    /*
    Handles mtrmobile:// links and opens PDF files in an external viewer
     */
    private WebViewClient createWebViewClient() {
        // Set on the web view in init before the first load, so links on the info page pass
        // through these checks.
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (url.startsWith("mtrmobile://")) {
                    final String[] arguments = url.substring(12).split("&", 2);
                    boolean type = false;
                    String url1 = null;

                    for (final String argument : arguments) {
                        if (argument.equals("type=redirect")) {
                            type = true;
                        } else if (argument.startsWith("url=")) {
                            url1 = argument.substring(4);
                        }
                    }

                    // The link is consumed only when a non-empty url value was found. Otherwise it
                    // falls through to the PDF check and then to default handling.
                    if (url1 != null && url1.length() > 0) {
                        // A redirect link opens the decoded url in InAppWebBrowser. Any other link
                        // loads url1 into this same web view without decoding it.
                        if (type) {
                            final Intent intent = new Intent(getApplicationContext(), InAppWebBrowser.class);
                            final Bundle bundle = new Bundle();

                            bundle.putString("key_webURL", urlDecode(url1, "utf-8"));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            if (LanguageUtils.isNetworkAvailable(AirportExpressShuttleNearbyActivity.this)) {
                                ViewUtils.setUpWebView(webView);
                                webView.loadUrl(url1);
                            } else if (!isFinishing()) {
                                LanguageUtils.createNoNetworkDialog(mContext).show();
                            }
                        }
                        return true;
                    }
                }

                // The suffix test is case-sensitive, so ".PDF" is not matched. A matching link is
                // passed to the app helper as an ACTION_VIEW intent.
                if (url.endsWith(".pdf")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse(url));
                    com.fenbetec.mtrmobile.tools.AppUtils.startActivityOrWarn(AirportExpressShuttleNearbyActivity.this, intent);
                    return true;
                }

                // Every other URL gets the default WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }

        };
    }

    /**
     * true shows the existing dialog only when it is not already showing. false dismisses it and
     * clears the reference only when it is showing, so a dialog that is not showing is left
     * assigned.
     */
    private void showProgressDialog(boolean flag) {
        if (flag) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.show();
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Each run first posts the next run 45000 ms later, so the chain continues on every branch
     * until onDestroy clears the handler. init calls this once; a second call would start a
     * parallel chain.
     */
    private void do45SecondsAutoRefresh() {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                do45SecondsAutoRefresh();
                LogUtil.debug(logTag, "after 45000");
                //Check network and call stop detail API
                if (nearestStop != null) {
                    if (LanguageUtils.isNetworkAvailable(mContext)) {
                        LogUtil.debug(logTag, "start call api");
                        fetchBusRouteStatus();
                    } else {
                        LogUtil.debug(logTag, "no network, set back to -");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNoGpsStatus();
                            }
                        });
                    }
                }
            }
        }, 45000);
    }

    /**
     * Shared retry action for the failure panel. It repeats the permission and location request,
     * this time allowing the enable-location dialog.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestLocationWithPermission();
        }
    };

    /**
     * Marks the subtitle as a heading and the two tiles as buttons for screen readers, and makes
     * the ads container important for accessibility.
     */
    private void setUpContentDescription() {
        AccessibilityUtil.setContentDescription(homeButton, getString(R.string.talkback_tourist_info_home_button), AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtil.setContentDescriptionById(R.id.tv_subtitle, getString(R.string.Label_Free_AES), AccessibilityUtil.AccessibilityRole.HEADING, mContext);

        AccessibilityUtil.setContentDescription(districtsLayout, getString(R.string.aes_districts), AccessibilityUtil.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtil.setContentDescription(hotelLayout, getString(R.string.talkback_aes_hotel_railway), AccessibilityUtil.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtil.setImportantForAccessibilityById(R.id.llAdsContainer, true, mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init looks up views. The manager is assigned first so that
        // location callbacks triggered from init find it set.
        setContentView(R.layout.airport_express_shuttle_with_nearby_route);
        busStopManager = AirportExpressDataManager.getInstance();
        init();
        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        // Stop the self-rescheduling auto refresh
        refreshHandler.removeCallbacksAndMessages(null);
        // The banner is stopped and released only if one was set.
        if (customWebView != null) {
            customWebView.stopBanner();
            customWebView.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the stop name in the current language and its bus number. The destination is the last
     * stop in the list, so for stops A, B, C it reads the aes_route_to text followed by C's name.
     * A null or empty list shows "-" and removes the tap action.
     */
    void updateRouteViews(final Stop stop, List<Stop> stops) {
        routeViaText.setText(LanguageUtils.isEnglish() ? stop.getStopNameEN() : stop.getStopNameCN());
        routeNumberText.setText(stop.getBusNumber());

        if (stops != null && stops.size() > 0) {
            routeDestinationText.setText(getString(R.string.aes_route_to) + (LanguageUtils.isEnglish() ? stops.get(stops.size() - 1).getStopNameEN() : stops.get(stops.size() - 1).getStopNameCN()));
            ViewUtils.setOnClickListener(nearbyRouteStationLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("bus_no", stop.getBusNumber());
                    parameters.put("stop", stop.getStopNameEN());
                    AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Nearby Shuttle Station Info ", parameters);

                    Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
                    // The Stop goes into the intent as an extra under "EXT_STOP" for the route
                    // detail screen.
                    intent.putExtra("EXT_STOP", stop);
                    startActivity(intent);
                }
            });
            AccessibilityUtil.setScreenReaderFocusable(nearbyRouteStationLayout, true);
            AccessibilityUtil.setChildrenScreenReaderFocusable(nearbyRouteStationLayout, false);
            // Formats with routeViaText's current text, so the via name must already be set above.
            AccessibilityUtil.setContentDescriptionById(R.id.layout_nearby_route_station, String.format(getString(R.string.talkback_nearby_shuttle_gps_info), stop.getBusNumber(), routeViaText.getText().toString()), AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        } else {
            routeDestinationText.setText("-");
            ViewUtils.setOnClickListener(nearbyRouteStationLayout, null);
        }
    }

    /**
     * Merges route-level status and then stop-level status from the response, replacing stopList.
     * Then the first entry whose ID matches the current stop's ID, or matches its non-empty
     * nearest-stop ID, replaces currentStop. If none matches, the passed stop is kept. The
     * response's case and that stop's bus data then set the status text.
     */
    void handleRouteResponse(GetBusRouteAPIWrapper responseObject, Stop currentStop) {
        stopList = AirportExpressDataManager.mergeRouteStatus(responseObject, stopList);
        stopList = AirportExpressDataManager.mergeStopStatus(responseObject, stopList);

        for (int i = 0; i < stopList.size(); i++) {
            if (stopList.get(i).getStopID().equals(currentStop.getStopID())) {
                currentStop = stopList.get(i);
                break;
            } else if (!TextUtils.isEmpty(currentStop.getNearestStopID()) && currentStop.getNearestStopID().equals(stopList.get(i).getStopID())) {
                currentStop = stopList.get(i);
                break;
            }
        }
        AESCaseController statusChecker = new AESCaseController(responseObject);
        AESCaseController.AESCase case_status = statusChecker.getAESCase();
        routeStatusText.setVisibility(View.VISIBLE);
        routeStatusText.setText(getStatusText(case_status, currentStop.getAesBusStop()));
    }

    /**
     * Returns the first bus's arrival text. It returns "-" when the data or bus list is null, the
     * list is empty, or the text is empty.
     */
    String getGeneralNearbyBusStopStatusText(AESBusStop busStopData) {
        LogUtil.debug(logTag, "getGeneralNearbyBusStopStatusText");
        if (busStopData != null && busStopData.getBus() != null && busStopData.getBus().size() > 0 &&
                !TextUtils.isEmpty(busStopData.getBus().get(0).getArrivalTimeText())) {
            return busStopData.getBus().get(0).getArrivalTimeText();
        } else {
            return "-";
        }
    }

    /**
     * Normal, stop special-arrangement and route/stop special-arrangement cases show the first
     * bus's arrival text. Traffic jam shows it only when that bus is not delayed. Every other
     * case, including null, shows "-".
     */
    String getStatusText(AESCaseController.AESCase case_status, AESBusStop busStopData) {
        if (case_status != null) {
            switch (case_status) {
                case CASE_0_NORMAL:
                    return getGeneralNearbyBusStopStatusText(busStopData);
                case CASE_1_404_NO_RESPONSE:
                    return getDefaultStatusText();
                case CASE_2_SERVICE_ALL_SUSPENDED:
                    return getDefaultStatusText();
                case CASE_3_STATUS_OK_SUSPENDED:
                    return getDefaultStatusText();
                case CASE_5_BUS_STOP_TRAFFIC_JAM:
                    return getNonDelayedArrivalText(busStopData);
                case CASE_5_BUS_STOP_SUSPENDED:
                    return getDefaultStatusText();
                case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    return getGeneralNearbyBusStopStatusText(busStopData);
                case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    return getGeneralNearbyBusStopStatusText(busStopData);
                case CASE_16_ROUTE_OFF:
                    return getDefaultStatusText();
                case CASE_FAILED:
                    return getDefaultStatusText();
                default:
                    return getDefaultStatusText();
            }
        } else {
            return getDefaultStatusText();
        }

    }

    /**
     * The "-" placeholder used by every fallback status path.
     */
    public String getDefaultStatusText() {
        return "-";
    }

    /**
     * Like the general status text, but it also requires the first bus not to be delayed. A
     * delayed bus whose arrival text is "5 min" gives "-".
     */
    String getNonDelayedArrivalText(AESBusStop busStopData) {
        String arrivalText = "-";

        if (busStopData != null && busStopData.getBus() != null && busStopData.getBus().size() > 0) {
            AESBus aesBus = busStopData.getBus().get(0);
            if (aesBus != null && !aesBus.isDelayed() && !TextUtils.isEmpty(aesBus.getArrivalTimeText()))
                arrivalText = aesBus.getArrivalTimeText();
        }

        return arrivalText;
    }


    /**
     * Hides the failure panel as well as both route panels. Used when no stop is near or when the
     * nearest stop is its route's first or last stop.
     */
    void hideRouteViews() {
        nearbyRouteFailLayout.setVisibility(View.GONE);
        nearbyRouteStationLayout.setVisibility(View.GONE);
        routeDestinationStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Replaced on each location success and may become null there. The refresh chain and the
     * response handler read it later.
     */
    private Stop nearestStop = null;
    /**
     * Holds the nearest stop's route stops, replaced by the merged list after each response.
     */
    List<Stop> stopList;

    @Override
    protected void onGetLocationFailed() {

        LogUtil.debug(logTag, "getLocationFailed");


        // Shows the enable-GPS message with the retry tap, hides the route panels and removes
        // their tap action.
        nearbyRouteFailLayout.setVisibility(View.VISIBLE);
        nearbyRouteStationLayout.setVisibility(View.GONE);
        ViewUtils.setOnClickListener(nearbyRouteStationLayout, null);
        routeDestinationStatusLayout.setVisibility(View.GONE);
        routeMessageText.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
        ViewUtils.setOnClickListener(nearbyRouteFailLayout, retryClickListener);

        showProgressDialog(false);
    }

    @Override
    protected void onGetLocationSuccess() {
        LogUtil.debug(logTag, "getLocationSuccess");

        nearbyRouteFailLayout.setVisibility(View.GONE);
        nearbyRouteStationLayout.setVisibility(View.VISIBLE);
        routeDestinationStatusLayout.setVisibility(View.VISIBLE);
        // Searches from LanguageUtils.lastLocation, passing 0.5 as the search limit.
        nearestStop = busStopManager.findNearestStop(LanguageUtils.lastLocation, this, 0.5);
        if (nearestStop != null) {
            stopList = busStopManager.getRouteStops(this, nearestStop.getBusNumber());
            // Stop IDs are compared ignoring case. If the nearest stop is its route's first or
            // last stop, the panel is hidden and no status is fetched.
            if (nearestStop.getStopID().equalsIgnoreCase(stopList.get(0).getStopID()) || nearestStop.getStopID().equalsIgnoreCase(stopList.get(stopList.size() - 1).getStopID())) {
                hideRouteViews();
            } else {
                updateRouteViews(nearestStop, stopList);
                if (LanguageUtils.isNetworkAvailable(getApplicationContext())) {
                    fetchBusRouteStatus();
                    // Returns early so the progress dialog stays up until the response or error
                    // handler hides it. Every other path hides it below.
                    return;
                } else {
                    LogUtil.debug(logTag, "no network, set back to -");
                    showNoGpsStatus();
                }
            }
        } else {
            hideRouteViews();
        }
        showProgressDialog(false);
    }

    /**
     * Shows "-", since a null case maps to the default text. Also used when offline and when the
     * request fails.
     */
    void showNoGpsStatus() {
        routeStatusText.setVisibility(View.VISIBLE);
        routeStatusText.setText(getStatusText(null, null));
    }

    /**
     * The request is built from stopList and nearestStop as they are at call time. The response
     * handler reads nearestStop again when the response arrives. On error, the status shows "-".
     */
    public void fetchBusRouteStatus() {
        LogUtil.debug(logTag, "callGetBusStopsDetailAPI");
        showProgressDialog(true);
        JSONObject jsonObject = NetworkManager.getInstance().buildBusRouteRequest(stopList, nearestStop);
        NetworkManager.getInstance().getBusRoute(jsonObject, new Response.Listener<GetBusRouteAPIWrapper>() {
            @Override
            public void onResponse(GetBusRouteAPIWrapper responseObject) {
                LogUtil.debug(logTag, "API response: " + responseObject.getRouteStatus());
                // If a later location found no stop and nearestStop is now null, the response is
                // dropped, but the progress dialog is still hidden.
                if (nearestStop != null) {
                    handleRouteResponse(responseObject, nearestStop);
                }
                showProgressDialog(false);
            }
        }, new Response.ErrorListener() {
            @Override
            // Error execution
            public void onErrorResponse(final VolleyError error) {
                showProgressDialog(false);
                showNoGpsStatus();
                LogUtil.error(logTag, "msg = " + error.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen finds the nearest stop again. On first
        // start this follows the silent check already made in init.
        requestLocationWithPermission();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation after finishing.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);

    }

    /**
     * Wires the home button, the web view, both tiles and the banner, then finds the nearby-panel
     * views before the permission check. The callback may touch those views if it runs
     * immediately. Finally it starts the single refresh chain.
     */
    public void init() {
        homeButton = (ImageView) findViewById(R.id.iv_Home);
        ViewUtils.setOnClickListener(homeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                // CLEAR_TOP makes the main menu reuse an existing instance and clears the screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        webView = (WebView) findViewById(R.id.web_view);

        webView.setWebViewClient(createWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // The info page URL is the shared web base URL plus "airportexpressinfo.html".
        String url = LanguageUtils.getWebBaseUrl() + "airportexpressinfo.html";
        ViewUtils.setUpWebView(webView);
        webView.loadUrl(url);

        districtsLayout = (RelativeLayout) findViewById(R.id.rl_districts);
        ((TextView) districtsLayout.findViewById(R.id.tv_icon_title)).setText(getResources().getString(R.string.aes_districts));
        ((ImageView) districtsLayout.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_districts);
        ViewUtils.setOnClickListener(districtsLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Districts served", null);

                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                // The extra chooses which tab the list activity opens; the hotel tile below passes
                // "key_hotel_tab".
                intent.putExtra("intent_tab", "key_district_tab");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        hotelLayout = (RelativeLayout) findViewById(R.id.rl_hotel);
        ((TextView) hotelLayout.findViewById(R.id.tv_icon_title)).setText(getResources().getString(R.string.aes_hotel_railway));
        ((ImageView) hotelLayout.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_hotel);
        ViewUtils.setOnClickListener(hotelLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > Hotel / Railway Interchange", null);

                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                intent.putExtra("intent_tab", "key_hotel_tab");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        // Section and category are passed to the banner loader as LiveData holding fixed values.
        MutableLiveData<String> section = new MutableLiveData<>();
        MutableLiveData<String> category = new MutableLiveData<>();
        section.setValue("AirportExpress");
        category.setValue("Connectivity");

        AdBannerLoader loader = new AdBannerLoader(this);
        loader.loadBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, AdBannerLoader.AD_UNIT_ID, section, category);

        nearbyRouteStationLayout = (LinearLayout) findViewById(R.id.layout_nearby_route_station);
        routeDestinationStatusLayout = (LinearLayout) findViewById(R.id.ll_route_destination_status);
        nearbyRouteFailLayout = (RelativeLayout) findViewById(R.id.rl_nearby_route_fail_message);
        routeMessageText = (TextView) findViewById(R.id.tv_route_message);
        routeNumberText = (TextView) findViewById(R.id.tv_route_number);
        routeViaText = (TextView) findViewById(R.id.tv_route_via);
        routeStatusText = (TextView) findViewById(R.id.tv_route_status);
        routeDestinationText = (TextView) findViewById(R.id.tv_route_destination);

        // The first check does not offer the enable-location dialog. Only the retry and onResume
        // paths allow it.
        setEnableLocationDialog(false);
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isGranted) {
                // A location is requested only when permission is granted and GPS is on. If
                // requestLocation then fails, the failure panel is shown without the talkback
                // setup of the denied branch below.
                if (isGranted && getGPSIsOn()) {
                    if (!requestLocation()) {
                        nearbyRouteFailLayout.setVisibility(View.VISIBLE);
                        nearbyRouteStationLayout.setVisibility(View.GONE);
                        routeDestinationStatusLayout.setVisibility(View.GONE);
                        routeMessageText.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
                        ViewUtils.setOnClickListener(nearbyRouteFailLayout, retryClickListener);
                    }
                } else {
                    nearbyRouteFailLayout.setVisibility(View.VISIBLE);
                    nearbyRouteStationLayout.setVisibility(View.GONE);
                    routeDestinationStatusLayout.setVisibility(View.GONE);
                    routeMessageText.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
                    ViewUtils.setOnClickListener(nearbyRouteFailLayout, retryClickListener);
                    AccessibilityUtil.setScreenReaderFocusable(findViewById(R.id.rl_nearby_route_fail_message), true);
                    AccessibilityUtil.setChildrenScreenReaderFocusable(findViewById(R.id.rl_nearby_route_fail_message), false);
                    AccessibilityUtil.setContentDescriptionById(R.id.rl_nearby_route_fail_message, getString(R.string.talkback_nearby_shuttle_enable_gps),
                            AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
                    LogUtil.debug(logTag, "checkPermissionAccessFineLoc is not granted and GPS off");
                }
            }
        }, true);
        // Checks the panel right after the permission check. If the callback already ran and
        // showed the failure panel, the retry tap is kept; otherwise the tap is removed. A later
        // callback sets its own listener.
        if (nearbyRouteFailLayout.getVisibility() == View.VISIBLE) {
            ViewUtils.setOnClickListener(nearbyRouteFailLayout, retryClickListener);
        } else {
            ViewUtils.setOnClickListener(nearbyRouteFailLayout, null);
        }
        // Starts the only refresh chain.
        do45SecondsAutoRefresh();
    }

    /**
     * Location updates are ignored here. The nearest stop changes only through
     * onGetLocationSuccess.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
}
