/*
 * Shows one airport shuttle route as a list of stops with live status, built either around a stop
 * passed in the intent or around the first bus serving a district passed in the intent. onCreate
 * reads the intent extras to fill the header and stopList, then fetches route detail over the
 * network. Each response rebuilds stopList, picks a red or grey status bar, sets the footer remark
 * and the last-update time, and reloads ShuttleRouteAdapter. A self-rescheduling 45-second timer
 * and a throttled refresh bar repeat that fetch. A GPS button asks the base class for a fix, and
 * onGetLocationSuccess then highlights the nearest stop on this route. The initialized flag
 * separates the first automatic load from later user- or timer-driven ones, which decides whether
 * expanded rows are reset, whether loading is shown and whether a no-nearby dialog appears.
 */
package com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ShuttleRouteAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.airportExpressV2.AirportExpressShuttleLandmarkMap;
import com.fenbetec.mtrmobile.airportExpressV2.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Bus;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.LanguageUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;
import ui.dialog.LoadingDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;

import org.json.JSONObject;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;

import shuttle.AirportExpressDataManager;
import com.fenbetec.mtrmobile.AirportExpress.control.AESCaseController;

import utilV2.AccessibilityUtil;

import views.ViewUtils;

public class AirportExpressShuttleRouteNearbyActivity extends BaseLocationActivity {

    /**
     * Ordered stops of the displayed route. loadData fills it from the repository, and
     * buildStopList replaces it after each successful response. Requests, location handling and
     * scrolling index entries 0 and 1 directly, so that code relies on the list holding at least
     * two stops.
     */
    private List<Stop> stopList;
    /**
     * Set to this in onCreate and used for resources, dialogs and network checks.
     */
    Context context;
    private AirportExpressDataManager busRepository;
    /**
     * Stop opened from the intent in stop mode, null in district mode. Each successful response
     * scrolls to it, and collapsing its row turns stop mode off.
     */
    private Stop currentStop;
    /**
     * Stop extra from the intent. When it is non-null, route requests are built around it instead
     * of around stopList.get(1).
     */
    private Stop requestedStop;
    private District district;
    /**
     * Route section taken from the repository for the current stop, or from the bus in district
     * mode. It is passed to the adapter and to the map screen.
     */
    private Integer routeSection;
    private ShuttleRouteAdapter routeAdapter;
    /**
     * True when the page was opened for a specific stop and false when opened for a district. It
     * also flips to false when the user collapses the current stop's row.
     */
    private boolean isStopMode = true;
    CustomWebView bannerWebView;
    View footerView;
    private LoadingDialog loadingDialog;
    private View.OnClickListener refreshClickListener;
    /**
     * Drives the 45-second refresh chain. It is the only handler cleared in onBackPressed and
     * onDestroy.
     */
    private final Handler autoRefreshHandler = new Handler();
    /**
     * Re-enables the refresh bar 2 seconds after a user refresh finishes.
     */
    private final Handler refreshDelayHandler = new Handler();
    /**
     * Hides the loading dialog 30 seconds after a user-driven location request, in case no
     * location callback arrives.
     */
    private final Handler gpsTimeoutHandler = new Handler();
    private String busNumber;

    /**
     * Counts location callbacks since the last reset in onCreate or a GPS button press. The
     * no-nearby handling in onGetLocationSuccess runs only while it is below 2, that is, on the
     * first callback after a reset.
     */
    private int locationCallbackCount = 0;

    //Layout
    private ListView routeListView;
    private ImageView homeButton;
    private ImageView mapButton;
    private ImageButton myLocationButton;
    private TextView routeNumberText;
    private TextView routeViaText;
    private TextView routeFromText;
    private TextView serviceTimeText;
    private TextView frequencyText;
    private TextView updateTimeText;
    private View refreshBar;

    /**
     * Kept in a field so createNoNetworkDialogue can dismiss a showing dialog before building a
     * new one, instead of stacking them.
     */
    private AlertDialog noNetworkDialog = null;
    private AlertDialog noNearbyDialog = null;

    /**
     * Colour resource ids for the last-update text: grey while the refresh bar is disabled, dark
     * while it is tappable.
     */
    private int refreshDisableColor = R.color.refresh_disable_text;
    private int darkTextColor = R.color.dark_text;

    /**
     * True only during the first automatic load. The timer, the refresh bar, the title tap and the
     * GPS button set it to false. It is passed to reloadRouteListAdapter and gates loading dialogs
     * and no-nearby prompts.
     */
    boolean initialized = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_shuttle_route_page_with_nearby_route);
        busRepository = AirportExpressDataManager.getInstance();
        context = this;

        // Reset together so the first location result after opening the page is treated as initial
        // and may run the no-nearby branch.
        locationCallbackCount = 0;
        initialized = true;
        // Shown before any work. initialGetBusStopsDetail hides it directly when offline, or
        // through the response callback, because that call passes _showLoadingFlag true.
        showLoading();
        // Order matters here. initView must find the views before loadData writes into them.
        // loadData must run before setUpContentDescription, which reads those texts back, and
        // before initialGetBusStopsDetail, which needs stopList.
        initView();
        setUpClickListeners();
        loadData();
        setUpContentDescription();
        initialGetBusStopsDetail();
        do45SecondsAutoRefresh();
        hockeyAppLogging();
    }

    /**
     * Reschedules itself before doing any work, so the 45-second cycle (45000 ms) continues
     * whether the request below succeeds, fails or is skipped. onBackPressed and onDestroy cancel
     * the chain.
     */
    private void do45SecondsAutoRefresh() {
        autoRefreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                do45SecondsAutoRefresh();
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","after 45000");
                // Marks later loads as non-initial, so reloadRouteListAdapter(initialized) keeps
                // the user's expanded rows instead of resetting them.
                initialized = false;
                // When offline, each tick shows the failed layout with the no-network grey bar.
                // createNoNetworkDialogue replaces any dialog still showing, so repeated ticks
                // leave one dialog on screen.
                if (!LanguageUtils.isNetworkAvailable(context)) {
                    utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","no network");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            failedCaseAdapterAndLayoutSetiing(true);
                            showNoNetworkDialogue();
                        }
                    });
                } else {
                    // Silent refresh: no loading dialog, no delayed re-enabling of the refresh bar
                    // and no location request after the response.
                    callGetBusStopsDetailAPI(false,false,false);
                }
            }
        }, 45000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Clears the pending 45-second runnable, so the chain stops once the user leaves.
        autoRefreshHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    private void initView() {
        homeButton = (ImageView) findViewById(R.id.iv_Home);
        mapButton = (ImageView) findViewById(R.id.iv_map);
        myLocationButton = (ImageButton) findViewById(R.id.ib_MyLocation);
        routeNumberText = (TextView) findViewById(R.id.tv_route_number);
        routeFromText = (TextView) findViewById(R.id.tv_route_from);
        routeViaText = (TextView) findViewById(R.id.tv_route_via);
        serviceTimeText = (TextView) findViewById(R.id.tv_service_time);
        frequencyText = (TextView) findViewById(R.id.tv_frequency);
        routeListView = (ListView) findViewById(R.id.list_route);
        refreshBar = findViewById(R.id.refresh_bar);
        updateTimeText = (TextView) findViewById(R.id.update_time);
        bannerWebView = (CustomWebView) findViewById(R.id.cwv_Banner);

        // Width in dp is pixels divided by density. For example, 1440 px at density 4.0 gives 360
        // dp and gets the wider banner, while 1080 px at density 3.0 also gives 360 dp but fails
        // the 1440 px test and keeps the standard banner.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = displayMetrics.widthPixels / density;

        int pixelWidth = displayMetrics.widthPixels;
        if(dpWidth>=360.0F && pixelWidth>=1440 && !DeviceUtils.isTablet(this)) {
            RelativeLayout.LayoutParams adLayoutParams = (RelativeLayout.LayoutParams) bannerWebView.getLayoutParams();
            // Both layout param casts assume the banner sits in a RelativeLayout inside a
            // LinearLayout. The null checks only skip resizing when params are absent.
            if(adLayoutParams != null) {
                adLayoutParams.width = (int) context.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                bannerWebView.setLayoutParams(adLayoutParams);
            }

            RelativeLayout bannerRelativeLayout = (RelativeLayout) findViewById(R.id.rl_Banner);
            LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerRelativeLayout.getLayoutParams();
            if(bannerLayoutParams != null) {
                bannerLayoutParams.width = (int) context.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                bannerRelativeLayout.setLayoutParams(bannerLayoutParams);
            }
            bannerRelativeLayout.setBackgroundResource(LanguageUtils.isEnglish() ?
                    R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            // The wide layout loads the long-size ad zone; every other screen loads the standard
            // zone.
            bannerWebView.loadBanner(context, context.getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        } else {
            bannerWebView.loadBanner(context, context.getResources().getInteger(R.integer.ads_zone_airport_express));
        }

        routeAdapter = new ShuttleRouteAdapter(this);
        // Footer carries the remark text from the response. Its remark block stays hidden until
        // updateFooterRemarks finds text.
        footerView = View.inflate(context, R.layout.list_footer_airport_express_shuttle_route_page, null);
        footerView.findViewById(R.id.ll_footerRemark).setVisibility(View.GONE);

        // Added as non-selectable and before setAdapter, which older Android ListView versions
        // require for footers. Being non-selectable also keeps footer taps out of the item click
        // listener, which indexes stopList by position.
        routeListView.addFooterView(footerView, null, false);
        routeListView.setAdapter(routeAdapter);
    }

    private void setUpClickListeners() {
        // Must run first: enableRefreshLayout(true) at the end of this method attaches the
        // refreshClickListener built here.
        setUpRefreshClickListener();

        ViewUtils.setOnClickListener(homeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                // CLEAR_TOP returns to an existing main menu instance, dropping the activities
                // above it instead of stacking a new menu.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ViewUtils.setOnClickListener(mapButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });

        ViewUtils.setOnClickListener(myLocationButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEnableLocationDialog(true);

                // Resetting the count and clearing initialized makes this press user-driven.
                // startRequestLocation then shows loading with its 30-second timeout, and a first
                // result without a nearby stop shows the no-nearby dialog.
                locationCallbackCount = 0;
                initialized = false;
                Map<String, String> maps = new HashMap<String, String>();
                // The bus number is read from the header text, which loadData sets only when the
                // route has stops.
                maps.put("bus_no", routeNumberText.getText().toString());
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > GPS", maps);
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","GPS location clicked");
                startRequestLocation(!initialized, true);
            }
        });

        // The title becomes a hidden trigger for the alternate endpoint only when NetworkManager
        // has alternateApiEnabled set; otherwise any title listener is removed.
        if(com.fenbetec.mtrmobile.network.NetworkManager.getInstance().alternateApiEnabled) {
            ViewUtils.setOnClickListener(((TextView) findViewById(R.id.tv_title)), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initialized = false;
                    showLoading();
                    callGetBusStopsDetailAPIAlternate(true, false, false);
                }
            });
        } else {
            ViewUtils.setOnClickListener(((TextView) findViewById(R.id.tv_title)), null);
        }

        enableRefreshLayout(true);
    }

    private void setUpRefreshClickListener() {
        refreshClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual refresh counts as non-initial, so the reload keeps the user's expanded
                // rows.
                initialized = false;
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("bus_no", busNumber);
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Last Update ", maps);

                // When offline, the bar stays enabled, because enableRefreshLayout(false) is only
                // reached on the network path.
                if (!LanguageUtils.isNetworkAvailable(context)) {
                    failedCaseAdapterAndLayoutSetiing(true);
                    showNoNetworkDialogue();
                } else {
                    // The bar is disabled until 2 seconds after the response or error:
                    // callGetBusStopsDetailAPI receives _refreshLayoutAfterDelay true and calls
                    // setRefreshLayoutAfterDelay from both callbacks.
                    enableRefreshLayout(false);
                    showLoading();
                    callGetBusStopsDetailAPI(true, true, false);
                }
            }
        };
    }

    private void setRefreshLayoutAfterDelay() {
        // Re-enables the bar 2000 ms after the request completes, limiting how often users can
        // trigger fetches.
        refreshDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","after clicked refresh and the time 2000 has passed ");
                enableRefreshLayout(true);
            }
        }, 2000L);
    }

    private void enableRefreshLayout(boolean isEnable) {
        // Colour and listener change together. Passing null removes the tap handler, so the grey
        // text matches a bar that does nothing.
        updateTimeText.setTextColor(getResources().getColor(isEnable ? darkTextColor : refreshDisableColor));
        ViewUtils.setOnClickListener(refreshBar, isEnable ? refreshClickListener : null);
    }

    private void setHideLoadingDialogAfterGPSLoadingTimeout() {
        // Fallback so the loading dialog shown for a GPS request does not stay up indefinitely. If
        // hideLoading already ran, loadingDialog is null and this does nothing.
        gpsTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","after clicked gps location button and the time 30000 has passed ");
                hideLoading();
            }
        }, 30000L);
    }

    private void loadData() {
        // A district extra takes precedence: if both extras are present, the page runs in district
        // mode and requestedStop is still kept for building requests.
        district = (District) getIntent().getSerializableExtra("EXT_DISTRICT");
        requestedStop = (Stop) getIntent().getSerializableExtra("EXT_STOP");
        List<Bus> busList = null;
        if (district != null) {
            currentStop = null;
            isStopMode = false;
            busList = busRepository.getBusesByDistrict(context, district.getDistrictID());
        } else if (requestedStop != null) {
            // The requested stop starts expanded and becomes currentStop, so the list opens on it.
            requestedStop.setExpanded(true);
            currentStop = requestedStop;
            isStopMode = true;
            busList = busRepository.getBusesByBusNumber(context, requestedStop.getBusNumber());
        }
        // With no buses found, none of the header, stopList or adapter settings below are applied,
        // so the header keeps its layout defaults.
        if (busList != null && busList.size() != 0) {
            // Only the first bus of the lookup is shown, even if several buses serve the district
            // or number.
            Bus bus = busList.get(0);
            busNumber = bus.getBusNumber();
            stopList = busRepository.getStopsByBusNumber(context, bus.getBusNumber());

            if (stopList.size() > 0) {
                routeNumberText.setText(bus.getBusNumber());
                // arrangeStops reorders the repository list and is only called when there are
                // stops to arrange.
                stopList = busRepository.arrangeStops(stopList);
            }

            if (this.district != null) {
                Map<String, String> maps = new HashMap<String, String>();
                // District analytics report the second stop's English name, in line with how the
                // rest of this class treats stopList.get(1) as the route's representative stop.
                maps.put("stop", stopList.get(1).getStopNameEN());
                maps.put("bus_no", busNumber);
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > By Districts served", maps);
            }

            if (this.district == null) {
                // In stop mode the district is looked up from the bus, so the via line below
                // always has a district to read.
                this.district = busRepository.getDistrict(context, bus.getDistrictID());
            }

            // Shows the placeholder "-" until the first response supplies a route status time.
            updateTimeText.setText(String.format(getString(R.string.Label_Last_Updated_On), "-"));

            routeViaText.setText(LanguageUtils.isEnglish() ? district.getDistrictEN() : district.getDistrictCN()); // via
            serviceTimeText.setText(bus.getServiceHours()); // service time
            frequencyText.setText(bus.getFrequency()); // frequency
            // The "from" text is the first stop's name in the current language.
            routeFromText.setText(getString(R.string.aes_route_from) + (LanguageUtils.isEnglish() ? stopList.get(0).getStopNameEN() : stopList.get(0).getStopNameCN())); // from
            // Stop mode highlights the selected stop and asks the repository for that stop's route
            // section. District mode takes the section from the bus itself.
            if (isStopMode) {
                routeAdapter.setSelectedStop(currentStop);
                routeSection = busRepository.getRouteSection(context, currentStop);
                routeAdapter.setRouteSection(routeSection);
            } else {
                routeSection = bus.getRouteSection();
                routeAdapter.setRouteSection(routeSection);
            }
            routeAdapter.setStopMode(isStopMode);
            // Clears any status case, so the adapter starts with no status until a response or
            // failure sets one.
            routeAdapter.setStatusCase(null);
        }
    }

    private void openMap() {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","open map");

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("bus_no", busNumber);
        AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Map", maps);

        Intent intent = new Intent(this, LandmarkMap.class);
        // With AES enabled, the dedicated shuttle map receives only the route section. The other
        // map also receives the current stop, which is null in district mode.
        if(AppUpdateManager.getAppUpdateManager().shouldEnableAES()) {
            intent = new Intent(getApplicationContext(), AirportExpressShuttleLandmarkMap.class);
            intent.putExtra("aes_selected_route_section", routeSection);
        } else {
            intent.putExtra("aes_selected_route_section", routeSection);
            intent.putExtra("aes_selected_stop", currentStop);
        }

        // Keeps the first stop and drops any later stop whose display number is "0". For stops
        // numbered 0, 1, 0, 2, the map gets the first, second and fourth.
        List<Stop> newStopList = new ArrayList<Stop>();
        for (int i = 0; i < stopList.size(); i++) {
            Stop stop = stopList.get(i);
            if (i > 0 && "0".equals(stop.getDisplayStopNo())) {
                continue;
            }
            newStopList.add(stop);
        }
        // The AES map receives the stops as a Gson JSON string; the other map receives a
        // serializable Stop array.
        if(AppUpdateManager.getAppUpdateManager().shouldEnableAES()) {
            intent.putExtra("aes_stop_list", new Gson().toJson(newStopList));
        } else {
            intent.putExtra("aes_stop_list", (Serializable) newStopList.toArray(new Stop[newStopList.size()]));
        }
        startActivity(intent);
    }

    // The method that displays the popup.
    @Override
    public void showLoading() {
        // hideLoading nulls the field, so each show after a hide builds a fresh dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Dropping the reference makes the next showLoading create a new dialog instead of
            // reusing a dismissed one.
            loadingDialog = null;
        }
    }

    /**
     * Used for CASE_FAILED and CASE_1_404_NO_RESPONSE. The bar colour comes from the response, the
     * arrow is hidden and the bar is made non-clickable. If the response title is empty, the
     * previous status text stays.
     */
    void noResponseStatusLayout(GetBusRouteAPIWrapper _busRouteWrapper) {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "noResponse404CaseRouteStatusLayout");

        LinearLayout statusBar = getStatusBar(getStatusColour(_busRouteWrapper));
        ImageView nextArrow = (ImageView) statusBar.findViewById(R.id.iv_status_to);
        nextArrow.setVisibility(View.GONE);

        RelativeLayout LL_clickableStatus = (RelativeLayout) statusBar.findViewById(R.id.ll_clickableStatus);
        LL_clickableStatus.setVisibility(View.VISIBLE);
        TextView statusText = (TextView) LL_clickableStatus.findViewById(R.id.route_error_status);
        String statusRemarkTitle = getStatusRemarkTitle(_busRouteWrapper);
        if (!TextUtils.isEmpty(statusRemarkTitle)) {
            statusText.setText(statusRemarkTitle);
        }
        statusBar.setClickable(false);
        ViewUtils.setOnClickListener(statusBar, null);
        applyStatusBarAccessibility(statusBar, statusText.getText().toString(), false);

    }

    /**
     * Stop-level suspension shows no route bar. The adapter receives remarks with empty title and
     * content, keeping only route name, time and footer remark.
     */
    void busStopSuspendedLayout(GetBusRouteAPIWrapper _busRouteWrapper) {
        ((LinearLayout) findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        LinearLayout redStatusBar = ((LinearLayout) findViewById(R.id.routeRedStatusBar));
        redStatusBar.setVisibility(View.GONE);
        final AESStatusRemarks data = new AESStatusRemarks(
                _busRouteWrapper.getRouteName(),
                _busRouteWrapper.getRouteStatusTime(),
                "",
                "",
                _busRouteWrapper.getRouteStatusRemarkFooterRemark()
        );
        routeAdapter.setStatusRemarks(data);
    }

    /**
     * Hides both route bars. The adapter already holds the traffic-jam case from
     * updateRouteStatus.
     */
    void busStopTrafficJamCaseRouteStatusLayout() {
        ((LinearLayout) findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        LinearLayout redStatusBar = ((LinearLayout) findViewById(R.id.routeRedStatusBar));
        redStatusBar.setVisibility(View.GONE);
    }

    public void updateLastRefreshTime(String _dateTime){
        // Stays "-" when the input is null, empty or not parseable, so the label always shows
        // something.
        String Date = "-";
        if (!TextUtils.isEmpty(_dateTime)) {
            String ENGDate = _dateTime;
            // Converts the server form "yyyy/MM/dd HH:mm" to "yyyy-MM-dd HH:mm".
            // setDateRefreshBtnAccessibility depends on that output shape.
            SimpleDateFormat srcDf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // parse the date string into Date object
            try {
                Date srcDate = srcDf.parse(ENGDate);
                SimpleDateFormat descDf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // format the date into another format
                Date = descDf.format(srcDate.getTime()).toString();
            } catch (ParseException e) {
            }

        }
        updateTimeText.setText(String.format(getString(R.string.Label_Last_Updated_On), Date));
        // The spoken description is built from the same string that is shown, including the "-"
        // placeholder.
        setDateRefreshBtnAccessibility(""+Date);
    }

    private void setDateRefreshBtnAccessibility(String dateTime) {
        // Splits on whitespace, hyphen and colon. A formatted "yyyy-MM-dd HH:mm" yields five parts
        // in the order year, month, day, hour, minute, and they are passed on as day, month, year,
        // hour, minute. The "-" placeholder never yields five parts, so the previous description
        // is left unchanged.
        String[] dateTimeAry  = dateTime.split("[\\s-:]");
        String fullString = "";
        if(dateTimeAry.length ==5){
            fullString = AccessibilityUtil.formatDateTimeForSpeech(Integer.valueOf(dateTimeAry[2]),Integer.valueOf(dateTimeAry[1]),Integer.valueOf(dateTimeAry[0]),Integer.valueOf(dateTimeAry[3]),Integer.valueOf(dateTimeAry[4]),!LanguageUtils.isEnglish());
        }
        if(!TextUtils.isEmpty(fullString)){
            AccessibilityUtil.setContentDescription(updateTimeText, String.format(getString(R.string.talkback_nearby_shuttle_last_updated), fullString), AccessibilityUtil.AccessibilityRole.NORMAL, context);
        }
    }

    /**
     * Grey bar with the no-network title, no arrow and no tap action. The red bar is hidden so
     * only one bar shows.
     */
    void noNetworkCaseRouteStatusLayout(){
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "noNetworkCaseRouteStatusLayout");
        LinearLayout grayStatusBar = ((LinearLayout) findViewById(R.id.routeGreyStatusBar));
        grayStatusBar.setVisibility(View.VISIBLE);

        LinearLayout redStatusBar = ((LinearLayout) findViewById(R.id.routeRedStatusBar));
        redStatusBar.setVisibility(View.GONE);

        ImageView nextArrow = (ImageView) grayStatusBar.findViewById(R.id.iv_status_to);
        nextArrow.setVisibility(View.GONE);
        RelativeLayout LL_clickableStatus = (RelativeLayout) grayStatusBar.findViewById(R.id.ll_clickableStatus);
        LL_clickableStatus.setVisibility(View.VISIBLE);
        TextView statusText = (TextView) LL_clickableStatus.findViewById(R.id.route_error_status);

        statusText.setText(context.getResources().getString(R.string.Alert_Title_NoNetwork));
        grayStatusBar.setClickable(false);
        ViewUtils.setOnClickListener(grayStatusBar, null);
        applyStatusBarAccessibility(grayStatusBar, statusText.getText().toString(), false);
    }

    void createNoNetworkDialogue() {
        // A dialog that is showing is dismissed and rebuilt. One that exists but is not showing is
        // reused as is.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
            noNetworkDialog = null;
        }
        if (noNetworkDialog == null) {
            noNetworkDialog = new AlertDialog.Builder(context).create();
            noNetworkDialog.setMessage(getString(R.string.Alert_Title_NoNetwork));
            noNetworkDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    noNetworkDialog.dismiss();
                    noNetworkDialog = null;
                }
            });
        }
    }

    /**
     * Failure path shared by the timer, the refresh bar, startup and request errors. It resets the
     * time to "-", drops the footer, marks the adapter CASE_FAILED and shows a grey bar, with the
     * no-network text when the flag is true and the some-stops-unavailable text otherwise.
     */
    void failedCaseAdapterAndLayoutSetiing(boolean _withNoNetworkMsg){
        refreshLastUpdateTime(null);
        updateFooterRemarks(null);
        failCaseListAdapterSetting();
        if(_withNoNetworkMsg){
            noNetworkCaseRouteStatusLayout();
        } else {
            failedCaseRouteStatusLayout();
        }
        // Reloads with whatever stopList currently holds. On the initial load this also resets
        // expanded rows.
        reloadRouteListAdapter(initialized);
    }

    void failCaseListAdapterSetting(){
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "failCaseListAdapterSetting");
        routeAdapter.setStatusCase(AESCaseController.AESCase.CASE_FAILED);
    }

    void failedCaseRouteStatusLayout() {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "failedCaseRouteStatusLayout");
        LinearLayout grayStatusBar = ((LinearLayout) findViewById(R.id.routeGreyStatusBar));
        grayStatusBar.setVisibility(View.VISIBLE);

        LinearLayout redStatusBar = ((LinearLayout) findViewById(R.id.routeRedStatusBar));
        redStatusBar.setVisibility(View.GONE);

        ImageView nextArrow = (ImageView) grayStatusBar.findViewById(R.id.iv_status_to);
        nextArrow.setVisibility(View.GONE);
        RelativeLayout LL_clickableStatus = (RelativeLayout) grayStatusBar.findViewById(R.id.ll_clickableStatus);
        LL_clickableStatus.setVisibility(View.VISIBLE);
        TextView statusText = (TextView) LL_clickableStatus.findViewById(R.id.route_error_status);

        statusText.setText(context.getResources().getString(R.string.nearby_shuttle_status_some_stops_arrival_time_not_available));
        grayStatusBar.setClickable(false);
        ViewUtils.setOnClickListener(grayStatusBar, null);
        applyStatusBarAccessibility(grayStatusBar, statusText.getText().toString(), false);
    }


    /**
     * Service suspended: the arrow is shown and the bar opens the remarks screen when tapped.
     * Accessibility marks the bar as a button.
     */
    void serviceSuspendedStatusLayout(GetBusRouteAPIWrapper _busRouteWrapper) {
        LinearLayout statusBar = getStatusBar(getStatusColour(_busRouteWrapper));
        ImageView nextArrow = (ImageView) statusBar.findViewById(R.id.iv_status_to);
        nextArrow.setVisibility(View.VISIBLE);

        RelativeLayout LL_clickableStatus = (RelativeLayout) statusBar.findViewById(R.id.ll_clickableStatus);
        LL_clickableStatus.setVisibility(View.VISIBLE);
        TextView statusText = (TextView) LL_clickableStatus.findViewById(R.id.route_error_status);
        String statusRemarkTitle = getStatusRemarkTitle(_busRouteWrapper);
        if (!TextUtils.isEmpty(statusRemarkTitle)) {
            statusText.setText(statusRemarkTitle);
        }
        applyStatusBarAccessibility(statusBar, statusText.getText().toString(), true);

        // Remarks are captured from this response. The next response sets a new listener, so a tap
        // always opens the remarks from the latest status.
        final AESStatusRemarks data = new AESStatusRemarks(
                _busRouteWrapper.getRouteName(),
                _busRouteWrapper.getRouteStatusTime(),
                _busRouteWrapper.getRouteStatusRemarkTitle(),
                _busRouteWrapper.getRouteStatusRemarkContent(),
                _busRouteWrapper.getRouteStatusRemarkFooterRemark()
        );

        ViewUtils.setOnClickListener(statusBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> maps = new HashMap<String, String>();
                maps.put("bus_no", busNumber);
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Error msg", maps);
                Intent intent = new Intent(AirportExpressShuttleRouteNearbyActivity.this, AirportExpressShuttleStatusNoticeRemarks.class);
                intent.putExtra("STATUS_REMARKS", data);
                startActivity(intent);
            }
        });
    }

    /**
     * Same as serviceSuspendedStatusLayout, except that the arrow's visibility is left as an
     * earlier layout set it.
     */
    void statusOkSuspendedLayout(GetBusRouteAPIWrapper _busRouteWrapper) {
        LinearLayout statusBar = getStatusBar(getStatusColour(_busRouteWrapper));

        RelativeLayout LL_clickableStatus = (RelativeLayout) statusBar.findViewById(R.id.ll_clickableStatus);
        LL_clickableStatus.setVisibility(View.VISIBLE);
        TextView statusText = (TextView) LL_clickableStatus.findViewById(R.id.route_error_status);
        String statusRemarkTitle = getStatusRemarkTitle(_busRouteWrapper);
        if (!TextUtils.isEmpty(statusRemarkTitle)) {
            statusText.setText(statusRemarkTitle);
        }
        applyStatusBarAccessibility(statusBar, statusText.getText().toString(), true);

        final AESStatusRemarks data = new AESStatusRemarks(
                _busRouteWrapper.getRouteName(),
                _busRouteWrapper.getRouteStatusTime(),
                _busRouteWrapper.getRouteStatusRemarkTitle(),
                _busRouteWrapper.getRouteStatusRemarkContent(),
                _busRouteWrapper.getRouteStatusRemarkFooterRemark()
        );

        ViewUtils.setOnClickListener(statusBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("bus_no", busNumber);
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Error msg", maps);
                Intent intent = new Intent(AirportExpressShuttleRouteNearbyActivity.this, AirportExpressShuttleStatusNoticeRemarks.class);
                intent.putExtra("STATUS_REMARKS", data);
                startActivity(intent);
            }
        });
    }

    void busStopSpecialArrangementLayout(GetBusRouteAPIWrapper _busRouteWrapper) {
        ((LinearLayout) findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        LinearLayout redStatusBar = ((LinearLayout) findViewById(R.id.routeRedStatusBar));
        redStatusBar.setVisibility(View.GONE);

        final AESStatusRemarks data = new AESStatusRemarks(
                _busRouteWrapper.getRouteName(),
                _busRouteWrapper.getRouteStatusTime(),
                "",
                "",
                _busRouteWrapper.getRouteStatusRemarkFooterRemark()
        );
        routeAdapter.setStatusRemarks(data);
    }

    /**
     * Special notice: the bar is tappable like the suspended cases, but its spoken text is a fixed
     * string instead of the status title.
     */
    void specialNoticeStatusLayout(GetBusRouteAPIWrapper _busRouteWrapper) {

        LinearLayout statusBar = getStatusBar(getStatusColour(_busRouteWrapper));
        RelativeLayout LL_clickableStatus = (RelativeLayout) statusBar.findViewById(R.id.ll_clickableStatus);
        LL_clickableStatus.setVisibility(View.VISIBLE);
        TextView statusText = (TextView) LL_clickableStatus.findViewById(R.id.route_error_status);
        String statusRemarkTitle = getStatusRemarkTitle(_busRouteWrapper);
        if (!TextUtils.isEmpty(statusRemarkTitle)) {
            statusText.setText(statusRemarkTitle);
        }

        // Set directly rather than through applyStatusBarAccessibility, because the description
        // ignores statusText.
        AccessibilityUtil.setAccessibilityFocusable(statusBar, true);
        AccessibilityUtil.setAccessibilityClickable(statusBar, false);
        AccessibilityUtil.setContentDescription(statusBar, String.format(getString(R.string.talkback_nearby_shuttle_special_notice_special_arrangement), getString(R.string.talkback_nearby_shuttle_special_notice_double_clicked)),
                AccessibilityUtil.AccessibilityRole.BUTTON, context);

        final AESStatusRemarks data = new AESStatusRemarks(
                _busRouteWrapper.getRouteName(),
                _busRouteWrapper.getRouteStatusTime(),
                _busRouteWrapper.getRouteStatusRemarkTitle(),
                _busRouteWrapper.getRouteStatusRemarkContent(),
                _busRouteWrapper.getRouteStatusRemarkFooterRemark()
        );

        ViewUtils.setOnClickListener(statusBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("bus_no", busNumber);
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Error msg", maps);
                Intent intent = new Intent(AirportExpressShuttleRouteNearbyActivity.this, AirportExpressShuttleStatusNoticeRemarks.class);
                intent.putExtra("STATUS_REMARKS", data);
                startActivity(intent);
            }
        });

    }

    /**
     * Route off: the arrow is hidden and the bar is non-clickable, showing only the response
     * title.
     */
    void routeOffStatusLayout(GetBusRouteAPIWrapper _busRouteWrapper) {

        LinearLayout statusBar = getStatusBar(getStatusColour(_busRouteWrapper));
        ImageView nextArrow = (ImageView) statusBar.findViewById(R.id.iv_status_to);
        nextArrow.setVisibility(View.GONE);

        RelativeLayout LL_clickableStatus = (RelativeLayout) statusBar.findViewById(R.id.ll_clickableStatus);
        LL_clickableStatus.setVisibility(View.VISIBLE);
        TextView statusText = (TextView) LL_clickableStatus.findViewById(R.id.route_error_status);
        String statusRemarkTitle = getStatusRemarkTitle(_busRouteWrapper);
        if (!TextUtils.isEmpty(statusRemarkTitle)) {
            statusText.setText(statusRemarkTitle);
        }
        statusBar.setClickable(false);
        ViewUtils.setOnClickListener(statusBar, null);
        applyStatusBarAccessibility(statusBar, statusText.getText().toString(), false);

    }

    /**
     * A case-insensitive match on "red" shows the red bar. Any other value, including the "black"
     * default from getStatusColour, shows the grey bar. Exactly one of the two is visible
     * afterwards.
     */
    LinearLayout getStatusBar(String _statusColour) {
        LinearLayout grayStatusBar = ((LinearLayout) findViewById(R.id.routeGreyStatusBar));
        LinearLayout redStatusBar = ((LinearLayout) findViewById(R.id.routeRedStatusBar));

        if (_statusColour.equalsIgnoreCase("red")) {
            grayStatusBar.setVisibility(View.GONE);
            redStatusBar.setVisibility(View.VISIBLE);
            return redStatusBar;
        } else {
            grayStatusBar.setVisibility(View.VISIBLE);
            redStatusBar.setVisibility(View.GONE);
            return grayStatusBar;
        }
    }

    void updateFooterRemarks(GetBusRouteAPIWrapper _busRouteWrapper) {
        // The footer is removed first so repeated responses never add it twice. On null or empty
        // remarks it stays removed.
        footerView.findViewById(R.id.ll_footerRemark).setVisibility(View.GONE);
        routeListView.removeFooterView(footerView);

        if(_busRouteWrapper == null){
            return;
        }

        if (!TextUtils.isEmpty(_busRouteWrapper.getFooterRemarks())) {
            routeListView.addFooterView(footerView, null, false);
            footerView.findViewById(R.id.ll_footerRemark).setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.tv_Remark_text)).setText(_busRouteWrapper.getFooterRemarks());
            AccessibilityUtil.setContentDescription(footerView.findViewById(R.id.tv_remark_text), _busRouteWrapper.getFooterRemarks(),
                    AccessibilityUtil.AccessibilityRole.NORMAL, context);
        }
    }

    String getStatusColour(GetBusRouteAPIWrapper _busRouteWrapper) {
        // Falls back to "black" for a null response or empty colour, which getStatusBar maps to
        // the grey bar.
        if (_busRouteWrapper != null && !TextUtils.isEmpty(_busRouteWrapper.getRouteStatusColour())) {
            return _busRouteWrapper.getRouteStatusColour();
        }

        return "black";
    }

    String getStatusRemarkTitle(GetBusRouteAPIWrapper _busRouteWrapper) {
        // Returns "" for a null response or empty title; callers then keep the bar's existing
        // text.
        if (_busRouteWrapper != null && !TextUtils.isEmpty(_busRouteWrapper.getRouteStatusRemarkTitle())) {
            return _busRouteWrapper.getRouteStatusRemarkTitle();
        }

        return "";
    }


    /**
     * _showLoadingFlag hides the loading dialog when the request ends. _refreshLayoutAfterDelay
     * re-enables the refresh bar 2 s later. _locateAfterLoad requests a location after a
     * successful response.
     */
    public void callGetBusStopsDetailAPI(boolean _showLoadingFlag, boolean _refreshLayoutAfterDelay, boolean _locateAfterLoad) {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "callGetBusStopsDetailAPI");
        if (!LanguageUtils.isNetworkAvailable(this)) {
            utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "no network");
            // The offline check here only hides loading. Callers that want the failed layout and
            // dialog check the network themselves before calling.
            if (_showLoadingFlag) {
                hideLoading();
            }
            return;
        }

        JSONObject dataJson;
        JSONObject trainPos;
        // Requests are centred on the intent's stop when there is one, otherwise on the route's
        // second stop.
        if (requestedStop != null) {
            dataJson = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusRouteRequest(stopList, requestedStop);
            trainPos = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusIdRequest(stopList, requestedStop);
        } else {
            dataJson = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusRouteRequest(stopList, stopList.get(1));
            trainPos = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusIdRequest(stopList, stopList.get(1));
        }
        // trainPos is built only for this debug log; the request sends dataJson.
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "test bus id values: " + trainPos);

        com.fenbetec.mtrmobile.network.NetworkManager.getInstance().getBusRoute(dataJson, new Response.Listener<GetBusRouteAPIWrapper>() {
            @Override
            public void onResponse(GetBusRouteAPIWrapper _response) {
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "API response: " + _response.getRouteStatus());
                if (_showLoadingFlag) {
                    hideLoading();
                }
                // Header time and footer come first. updateRouteStatus then sets the adapter's
                // status case and bar before buildStopList replaces stopList. Sorting and the
                // adapter reload run last, so the adapter receives the rebuilt list.
                refreshLastUpdateTime(_response);

                updateFooterRemarks(_response);

                updateRouteStatus(_response);

                buildStopList(_response);

                sortAESBusList(_response);

                reloadRouteListAdapter(initialized);

                // After the reload, the list is scrolled back to the stop the page was opened for.
                if (currentStop!=null) {
                    scrollToStop(currentStop);
                }

                if (_locateAfterLoad) {
                    // !initialized is true only after the first load, so the initial location
                    // request runs without a loading dialog.
                    startRequestLocation(!initialized);
                }

                if (_refreshLayoutAfterDelay) {
                    setRefreshLayoutAfterDelay();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError _error) {
                utilV2.Logger.error("AirportExpressShuttleRouteNearbyActivity", "msg = "+_error.getMessage());

                if (_showLoadingFlag) {
                    hideLoading(); }
                // Any request error shows the grey "some stops unavailable" bar, not the
                // no-network one.
                failedCaseAdapterAndLayoutSetiing(false);


                if (_refreshLayoutAfterDelay) {
                    setRefreshLayoutAfterDelay();
                }
            }
        });
    }


    /**
     * Same flow as callGetBusStopsDetailAPI but against getBusRouteAlternate, and it does not
     * scroll to currentStop after the reload.
     */
    public void callGetBusStopsDetailAPIAlternate(boolean _showLoadingFlag, boolean _refreshLayoutAfterDelay, boolean _locateAfterLoad) {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "callGetBusStopsDetailAPI");
        if (!LanguageUtils.isNetworkAvailable(this)) {
            utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "no network");
            if (_showLoadingFlag) {
                hideLoading();
            }
            return;
        }

        JSONObject dataJson;
        JSONObject trainPos;
        if (requestedStop != null) {
            dataJson = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusRouteRequest(stopList, requestedStop);
            trainPos = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusIdRequest(stopList, requestedStop);
        } else {
            dataJson = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusRouteRequest(stopList, stopList.get(1));
            trainPos = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusIdRequest(stopList, stopList.get(1));
        }
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "test bus id values: " + trainPos);

        com.fenbetec.mtrmobile.network.NetworkManager.getInstance().getBusRouteAlternate(dataJson, new Response.Listener<GetBusRouteAPIWrapper>() {
            @Override
            public void onResponse(GetBusRouteAPIWrapper _response) {
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "API response: " + _response.getRouteStatus());
                if (_showLoadingFlag) {
                    hideLoading();
                }
                refreshLastUpdateTime(_response);

                updateFooterRemarks(_response);

                updateRouteStatus(_response);

                buildStopList(_response);

                sortAESBusList(_response);

                reloadRouteListAdapter(initialized);

                if (_locateAfterLoad) {
                    startRequestLocation(!initialized);
                }

                if (_refreshLayoutAfterDelay) {
                    setRefreshLayoutAfterDelay();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError _error) {
                utilV2.Logger.error("AirportExpressShuttleRouteNearbyActivity", "msg = "+_error.getMessage());

                if (_showLoadingFlag) {
                    hideLoading(); }
                failedCaseAdapterAndLayoutSetiing(false);


                if (_refreshLayoutAfterDelay) {
                    setRefreshLayoutAfterDelay();
                }
            }
        });
    }

    void initialGetBusStopsDetail(){
        // Offline at startup: loading is hidden before the failed layout, and the no-network
        // dialog is shown once.
        if (!LanguageUtils.isNetworkAvailable(context)) {
            utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "onCreate no network");
            hideLoading();
            failedCaseAdapterAndLayoutSetiing(true);
            showNoNetworkDialogue();
            return;
        }else{
            utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "onCreate to network");
            // initialized is true here, so district mode passes true and requests a location after
            // the first load. Stop mode flips it to false, because the page already centres on the
            // given stop.
            boolean locationNeeded = initialized;
            if (isStopMode){
                locationNeeded = !locationNeeded;
            }
            this.callGetBusStopsDetailAPI(true,false,locationNeeded);
        }
    }

    void showNoNetworkDialogue() {
        // Builds or reuses noNetworkDialog first, so the show call always has a dialog.
        createNoNetworkDialogue();
        noNetworkDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    protected void onGetLocationSuccess() {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "getLocationSuccess: "+(initialized? "initialized":"not initialized"));
        // Incremented before any branch, so the first callback after a reset sees 1 and passes the
        // "< 2" checks, while later callbacks skip the no-nearby handling.
        locationCallbackCount++;
        //First Priority: whether the bus no matched with current stop bus number
        Stop _nearestStop = busRepository.findNearestStop(LanguageUtils.currentLocation, this, 0.5, stopList.get(1).getBusNumber());
        if (_nearestStop != null) {
            // Only a stop on this route counts. A nearest stop on another bus number falls through
            // to the no-nearby handling.
            if (stopList.get(1).getBusNumber().equals(_nearestStop.getBusNumber())) {
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","same bus route: bus number equal");
                // The first stop is not highlighted as nearby; matching it is handled like having
                // no nearby stop.
                if (!stopList.get(0).getStopID().equals(_nearestStop.getStopID())) {
                    utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","not the first stop");
                    _nearestStop.setExpanded(true);
                    routeAdapter.setNearestStop(_nearestStop);
                    scrollToStop(_nearestStop);
                    // Both branches highlight the stop and reload with expanded states reset. The
                    // user-driven branch also hides the GPS loading dialog.
                    if (initialized) {
                        reloadRouteListAdapter(true);
                        routeAdapter.notifyDataSetChanged();
                    } else {
                        hideLoading();
                        reloadRouteListAdapter(true);
                        routeAdapter.notifyDataSetChanged();
                    }
                } else{
                    utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","it is the first stop");
                    // No-nearby handling runs only on the first callback. It clears the highlight,
                    // scrolls to the second stop and marks the adapter, and a user-driven request
                    // also gets a dialog.
                    if (locationCallbackCount<2) {
                        if (initialized) {

                            routeAdapter.setNearestStop(null);
                            reloadRouteListAdapter(true);

                            scrollToStop(stopList.get(1));
                            routeAdapter.markNoNearbyStop();
                            routeAdapter.notifyDataSetChanged();
                        } else {

                            routeAdapter.setNearestStop(null);
                            hideLoading();
                            reloadRouteListAdapter(true);

                            scrollToStop(stopList.get(1));
                            routeAdapter.markNoNearbyStop();
                            routeAdapter.notifyDataSetChanged();
                            // The dialog appears only for non-initial requests, so an automatic
                            // first-load lookup never pops it up.
                            promptNoNearbyDialog();
                        }
                    }
                }
            } else {
                //error feed back to UI
                utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity","other bus route: bus number mismatch");
                // Same handling as the first-stop case: no highlight, scroll to the second stop,
                // and a dialog only when user-driven.
                if (locationCallbackCount<2) {
                    if (initialized) {
                        routeAdapter.setNearestStop(null);
                        reloadRouteListAdapter(true);

                        scrollToStop(stopList.get(1));
                        routeAdapter.markNoNearbyStop();

                        routeAdapter.notifyDataSetChanged();
                    } else {
                        hideLoading();
                        routeAdapter.setNearestStop(null);
                        reloadRouteListAdapter(true);

                        scrollToStop(stopList.get(1));
                        routeAdapter.markNoNearbyStop();
                        routeAdapter.notifyDataSetChanged();
                        promptNoNearbyDialog();
                    }
                }
            }
        } else {
            // No stop matched at all; handled exactly like the two no-nearby branches above.
            if (locationCallbackCount<2) {
                if (initialized) {
                    routeAdapter.setNearestStop(null);
                    reloadRouteListAdapter(true);

                    scrollToStop(stopList.get(1));
                    routeAdapter.markNoNearbyStop();

                    routeAdapter.notifyDataSetChanged();
                } else {
                    hideLoading();
                    routeAdapter.setNearestStop(null);
                    reloadRouteListAdapter(true);

                    scrollToStop(stopList.get(1));
                    routeAdapter.markNoNearbyStop();
                    routeAdapter.notifyDataSetChanged();
                    promptNoNearbyDialog();
                }
            }
        }
    }

    void promptNoNearbyDialog() {
        // A new dialog is built on every call; the OK button dismisses it and clears the field.
        noNearbyDialog = new AlertDialog.Builder(context).create();
        noNearbyDialog.setMessage(getString(R.string.nearby_shuttle_no_nearby));
        noNearbyDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                noNearbyDialog.dismiss();
                noNearbyDialog = null;
            }
        });
        noNearbyDialog.show();
    }


    @Override
    protected void onGetLocationFailed() {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "onGetLocationFailed");
        // The automatic first-load request fails silently. A user-driven failure hides loading and
        // reloads the list with expanded states reset.
        if (initialized) {
            // no nearby alert //
        } else {
            hideLoading();
            reloadRouteListAdapter(true);
            routeAdapter.notifyDataSetChanged();
        }
    }

    private void startRequestLocation(boolean _shouldLoad) {
        // Automatic callers pass false for _shouldShowNullResult, so a failed start is not
        // reported through gpsHandler.
        startRequestLocation(_shouldLoad, false);
    }
    private void startRequestLocation(boolean _shouldLoad, boolean _shouldShowNullResult) {
        // Nothing happens unless the permission check passes. The second argument is the inverse
        // of _shouldShowNullResult, so it is false for the GPS button and true for automatic
        // requests.
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean pass) {
                if (!pass) {
                    return;
                }
                // Loading is shown only for non-initial requests, paired with the 30-second
                // timeout that hides it.
                if (_shouldLoad) {
                    utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "request location show loading");
                    showLoading();
                    setHideLoadingDialogAfterGPSLoadingTimeout();
                }
                // When the request starts, the base class's usingGPS flag is set. When it cannot
                // start, loading is hidden at once.
                if (requestLocation()) {
                    utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "has request location");
                    usingGPS = true;
                } else {
                    utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "fail request location");
                    hideLoading();
                    if (_shouldShowNullResult) {
                        // Only the GPS button path posts message -2 to the base class's
                        // gpsHandler.
                        gpsHandler.sendEmptyMessage(-2);
                    }
                }
            }
        }, !_shouldShowNullResult);
    }

    void buildStopList(GetBusRouteAPIWrapper response) {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "constructAESBus");
        // Replaces stopList with the list built from the response and the previous stops; every
        // later reload and index reads this new list.
        stopList = AirportExpressDataManager.constructAESBus(response, stopList);
    }

    void sortAESBusList(GetBusRouteAPIWrapper response) {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "sortingAESBusList");
        // Any return value is ignored; the adapter later reads stopList itself.
        AirportExpressDataManager.sortAESBusList(response, stopList);
    }

    void updateRouteStatus(GetBusRouteAPIWrapper response) {
        utilV2.Logger.debug("AirportExpressShuttleRouteNearbyActivity", "loadRouteStatusData");
        // AESCaseController decides the case from the response. The adapter receives it even when
        // it is null, while a null case leaves the status bars unchanged.
        AESCaseController busStatus = new AESCaseController(response);
        AESCaseController.AESCase statusCase = busStatus.getAESCase();
        routeAdapter.setStatusCase(statusCase);
        if(statusCase != null) {
            switch (statusCase){

                case CASE_0_NORMAL:
                    //normal case
                    normalCaseRouteStatusLayout();
                    break;
                case CASE_2_SERVICE_ALL_SUSPENDED:
                    serviceSuspendedStatusLayout(response);
                    break;
                case CASE_3_STATUS_OK_SUSPENDED:
                    statusOkSuspendedLayout(response);
                    break;
                // A failed case and a 404 response share the same non-clickable bar layout.
                case CASE_FAILED:
                    noResponseStatusLayout(response);
                    break;
                case CASE_1_404_NO_RESPONSE:
                    noResponseStatusLayout(response);
                    break;
                case CASE_5_BUS_STOP_SUSPENDED:
                    busStopSuspendedLayout(response);
                    break;
                case CASE_5_BUS_STOP_TRAFFIC_JAM:
                    busStopTrafficJamCaseRouteStatusLayout();
                    break;
                case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    busStopSpecialArrangementLayout(response);
                    break;
                case CASE_16_ROUTE_OFF:
                    routeOffStatusLayout(response);
                    break;
                case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    specialNoticeStatusLayout(response);
                    break;
            }
        }
    }

    void refreshLastUpdateTime(GetBusRouteAPIWrapper response) {
        // A null response passes null, so the label falls back to "-".
        if (response != null) {
            String lastRefreshTime = response.getRouteStatusTime();

            updateLastRefreshTime(lastRefreshTime);
        } else {
            updateLastRefreshTime(null);
        }
    }

    void reloadRouteListAdapter(boolean isDefaultPosition) {
        // The adapter receives the current stopList on every reload, so after buildStopList it
        // shows the rebuilt list.
        routeAdapter.setStops(stopList);
        if (isDefaultPosition) {
            routeAdapter.resetExpandedStates();
        }
        // The default-position flag is passed even when false, so a non-initial reload clears a
        // flag an initial reload set.
        routeAdapter.setDefaultPosition(isDefaultPosition);
        routeAdapter.notifyDataSetChanged();

        // The listener is re-registered on each reload. It always reads the stopList field at
        // click time, not the list captured when it was set.
        ViewUtils.setOnItemClickListener(routeListView, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position maps straight to stopList because the list has no header and the footer
                // is not selectable.
                Stop tmpStop = stopList.get(position);
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("stop", tmpStop.getStopNameEN());
                maps.put("bus_no", tmpStop.getBusNumber());
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Real Time", maps);
                // Only stops with live bus data toggle. Opening one row resets the others first,
                // so at most one row is left expanded by this handler.
                if (tmpStop.getAesBusStop() != null) {
                    if (tmpStop.isExpanded()) {
                        routeAdapter.resetExpandedStates();
                        stopList.get(position).setExpanded(false);
                        // Collapsing the stop the page was opened for leaves stop mode, and the
                        // adapter stops treating it as the selected stop.
                        if (currentStop != null && tmpStop.getStopID().equals(currentStop.getStopID())) {
                            isStopMode = false;
                            routeAdapter.setStopMode(isStopMode);
                        }
                    } else {
                        routeAdapter.resetExpandedStates();
                        stopList.get(position).setExpanded(true);
                    }
                    routeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    void scrollToStop(final Stop _item) {

        // Posted to the ListView so the selection runs after pending layout from the adapter
        // refresh.
        routeListView.post(new Runnable() {
            @Override
            public void run() {
                int index = findStopIndex(stopList, _item);

                // The row before the target is selected, so one row stays visible above it. Index
                // 3 selects row 2; index 0 stays 0.
                int cutOffPx = (index > 0 ? -1:0);
                routeListView.setSelection(index + cutOffPx);
            }
        });
    }

    private int findStopIndex(List<Stop> _stopList, Stop _item) {
        // A null list or stop, or no match, returns 0, which scrolls to the top.
        if (_stopList == null || _item == null) {
            return 0;
        }
        for (int i = 0; i < _stopList.size(); i++) {
            if (_item.getStopID().equals(_stopList.get(i).getStopID())) return i;
            // A stop also matches a list entry whose id equals its nearest stop id, so a located
            // stop can scroll to the route stop it refers to.
            if (_stopList.get(i).getStopID().equals(_item.getNearestStopID())) return i;
        }
        return 0;
    }

    void normalCaseRouteStatusLayout(){
        ((LinearLayout) findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);
    }

    void setUpContentDescription(){
        AccessibilityUtil.setContentDescription(homeButton,getString(R.string.talkback_tourist_info_home_button), AccessibilityUtil.AccessibilityRole.NORMAL, context);
        // Spoken labels are built from the header texts, so this must run after loadData has
        // filled them.
        AccessibilityUtil.setContentDescriptionById(R.id.tv_subtitle, getString(R.string.Label_Free_AES), AccessibilityUtil.AccessibilityRole.HEADING, context);
        AccessibilityUtil.setAccessibilityClickable(mapButton, true);

        AccessibilityUtil.setAccessibilityFocusable(findViewById(R.id.rl_route_container),   true);
        AccessibilityUtil.setAccessibilityClickable(findViewById(R.id.rl_route_container), false);
        // The route container reads number, origin and via as one phrase, comma-separated.
        AccessibilityUtil.setContentDescriptionById(R.id.rl_route_container, routeNumberText.getText().toString()+","+routeFromText.getText().toString()+","+routeViaText.getText().toString() + ",", AccessibilityUtil.AccessibilityRole.NORMAL, context);

        AccessibilityUtil.setAccessibilityFocusable(findViewById(R.id.rl_service_time_container),   true);
        AccessibilityUtil.setAccessibilityClickable(findViewById(R.id.rl_service_time_container), false);
        // Service time and frequency are run through formatters for speech before being inserted
        // into their templates.
        AccessibilityUtil.setContentDescriptionById(R.id.rl_service_time_container,  String.format(getString(R.string.talkback_aes_route_service_time), AccessibilityUtil.formatServiceTimeForSpeech(this, serviceTimeText.getText().toString())), AccessibilityUtil.AccessibilityRole.NORMAL, context);

        AccessibilityUtil.setAccessibilityFocusable(findViewById(R.id.rl_frequency_container),   true);
        AccessibilityUtil.setAccessibilityClickable(findViewById(R.id.rl_frequency_container), false);
        AccessibilityUtil.setContentDescriptionById(R.id.rl_frequency_container,String.format(getString(R.string.talkback_aes_route_frequency),AccessibilityUtil.formatFrequencyForSpeech(this, frequencyText.getText().toString())), AccessibilityUtil.AccessibilityRole.NORMAL, context);

        AccessibilityUtil.setContentDescription(myLocationButton, getString(R.string.talkback_aes_nearby_shuttle_gps_button), AccessibilityUtil.AccessibilityRole.NORMAL, context);
    }

    void applyStatusBarAccessibility(LinearLayout _statusView, String _statusContent, boolean _isClickable){
        AccessibilityUtil.setAccessibilityFocusable(_statusView, true);
        AccessibilityUtil.setAccessibilityClickable(_statusView, false);
        // The template receives the status text and, for clickable bars, the double-tap hint;
        // otherwise an empty string. The role becomes BUTTON only when clickable.
        AccessibilityUtil.setContentDescription(_statusView, String.format(getString(R.string.talkback_nearby_shuttle_special_notice),
                                _statusContent,
                                _isClickable? context.getString(R.string.talkback_nearby_shuttle_special_notice_double_clicked):""),
                        _isClickable? AccessibilityUtil.AccessibilityRole.BUTTON: AccessibilityUtil.AccessibilityRole.NORMAL,
                        context);
    }

    @Override
    protected void onDestroy() {
        if (bannerWebView != null) {
            // Stops and releases the ad banner before the activity goes away.
            bannerWebView.stopBanner();
            bannerWebView.release();
        }
        // Ends the 45-second chain even when the activity is destroyed without a back press.
        autoRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void hockeyAppLogging(){
        // The bus number is added to the map returned by getProperties, only when loadData found
        // one, before the AES event is tracked.
        HashMap<String, String> checkpoints = HockeyAppLogManager.getInstance().getProperties() ;

        if(!TextUtils.isEmpty(busNumber)){
            checkpoints.put( "aESNo", busNumber ) ;
        }
        HockeyAppLogManager.getInstance().trackEvent( HockeyAppEvent.AES);
    }
}
