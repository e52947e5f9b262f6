/*
 * Shows one airport shuttle route as a scrollable stop list, then keeps it current with live stop
 * details fetched over the network. onCreate fixes the call order: loadData fills the stop list
 * and header from local controller data, picked by the district or the stop passed in the intent.
 * initialGetBusStopsDetail then starts the first request, whose response rebuilds the list, sets
 * the route status bar and may start a GPS lookup that highlights a nearby stop. A 45-second
 * handler loop and the refresh bar repeat the same request. Many methods share the fields
 * isInitialized, isFetchByStop, selectedStop, stopList and successLocationCount, and these fields
 * decide whether the list resets, scrolls, hides the loading dialog or prompts the user.
 */
package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

import Util.AccessibilityTool;
import Util.StaticTool;
import Util.WaitingDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.AirportExpress.AirportExpressShuttleLandmarkMap;
import com.fenbetec.mtrmobile.AirportExpress.control.AESCaseController;
import com.fenbetec.mtrmobile.AirportExpress.control.AESController;
import com.fenbetec.mtrmobile.AirportExpress.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Bus;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.network.GoogleNetworkManager;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Location results reach this screen through the base class callbacks onGetLocationSuccess and
 * onGetLocationFailed; the LocationListener method below is left empty.
 */
public class AirportExpressShuttleRouteNearbyActivity extends BaseLocationActivity implements LocationListener {

    private ImageView iv_Home;
    private ImageView iv_map;
    private ImageButton ib_MyLocation;

    private TextView tv_route_number;
    private TextView tv_route_from;
    private TextView tv_route_via;
    private TextView tv_service_time;
    private TextView tv_frequency;

    private ListView list_route;
    private View refresh_bar;
    private TextView update_time_tv;
    View remarksFooter;


    private NearbyRouteMapListAdapter routemapListAdapter;
    AESController aesController;

    /**
     * Stop passed in EXT_STOP; when it is non-null, each request is built around this stop instead
     * of the stop at index 1 of stopList.
     */
    private Stop stop;
    /**
     * Route stops in display order after rearrangeStopListToNewObject; each successful response
     * replaces it through constructAESBus. Index 0 is treated as the first stop and index 1 as the
     * default reference stop, so most later code needs at least two entries.
     */
    private List<Stop> stopList;
    private District district;
    private String busNumber;
    public static final String EXT_DISTRICT = "EXT_DISTRICT";
    public static final String EXT_STOP = "EXT_STOP";

    /**
     * Set only when the screen is opened by stop; it drives the highlight, the scroll after each
     * response and the collapse rule in the list click handler.
     */
    private Stop selectedStop;

    CustomWebView cwv_Banner;
    /**
     * Route section from the selected stop or from the bus; it is passed to the adapter and to the
     * map screen.
     */
    private Integer routeSection;

    Context mContext;
    final String TAG = "AirportExpressShuttleRouteNearbyActivity";
    /**
     * True when opened by stop; it becomes false once the user collapses the selected stop, so the
     * adapter no longer favours that stop.
     */
    private boolean isFetchByStop = true; //by default fetch by stop
    /**
     * Carries the self-repeating 45-second refresh; onBackPressed and onDestroy remove its
     * callbacks.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Re-enables the refresh bar 2 seconds after a tapped refresh completes or fails.
     */
    private final Handler refreshDelayHandler = new Handler();
    /**
     * Hides the loading dialog 30 seconds after a GPS request that showed it, in case no location
     * result arrives.
     */
    private final Handler gpsTimeoutHandler = new Handler();

    private View.OnClickListener refreshClickListener;
    private WaitingDialog loadDialog;
    /**
     * Location fixes counted since the last reset; onGetLocationSuccess runs its no-nearby-stop
     * branches only while this count is below 2, which means only on the first fix.
     */
    private int successLocationCount = 0;
    private AlertDialog noNetworkDialog = null;
    private AlertDialog noNearbyDialog = null;

    private int refresh_disable_color = R.color.refresh_disable_text;
    private int refresh_enable_color = R.color.dark_text;
    /**
     * True only during the first load from onCreate. A refresh tap, the GPS button, the title tap
     * and each auto refresh set it false. When it is false, location results hide the loading
     * dialog and may prompt the user. It is also passed to reloadRouteListAdapter, so the expanded
     * states are reset only while it is true.
     */
    boolean isInitialized = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: loadData must fill stopList before any request is built, and
        // setUpContentDescription reads the header texts that loadData writes.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.airport_express_shuttle_route_page_with_nearby_route);

        aesController = AESController.getInstance();
        mContext = this;

        successLocationCount = 0;
        isInitialized = true;
        showLoading();
        initView();
        initListener();
        loadData();
        setUpContentDescription();
        initialGetBusStopsDetail();
        // Starts the self-repeating 45-second refresh, which onBackPressed and onDestroy stop.
        do45SecondsAutoRefresh();

        hockeyAppLogging();
    }

    private void initView() {
        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_map = (ImageView) findViewById(R.id.iv_map);
        ib_MyLocation = (ImageButton) findViewById(R.id.ib_MyLocation);

        tv_route_number = (TextView) findViewById(R.id.tv_route_number);
        tv_route_from = (TextView) findViewById(R.id.tv_route_from);
        tv_route_via = (TextView) findViewById(R.id.tv_route_via);
        tv_service_time = (TextView) findViewById(R.id.tv_service_time);
        tv_frequency = (TextView) findViewById(R.id.tv_frequency);

        list_route = (ListView) findViewById(R.id.list_route);
        refresh_bar = findViewById(R.id.refresh_bar);
        update_time_tv = (TextView) findViewById(R.id.update_time);

        //Set ad info by zoneID
        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
        // Chooses the long ad banner only on non-tablet screens at least 1440 px wide that are
        // also at least 360 dp wide. For example, 1440 px at density 4.0 gives 360 dp and
        // qualifies, while 1080 px at density 3.0 fails the pixel test. Note that dpWidth holds
        // the screen density.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float dpWidth = getResources().getDisplayMetrics().density;
        if ( (displayMetrics.widthPixels/dpWidth >= 360) && (displayMetrics.widthPixels >= 1440) && (!StaticTool.checkIsTablet(this)) ) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)cwv_Banner.getLayoutParams();
            if (lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp);
            }
            RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)rl_Banner.getLayoutParams();
            if (llp != null) {
                llp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(llp);
            }
            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            cwv_Banner.setupAsAdBanner(mContext, (getResources().getInteger(R.integer.ads_zone_airport_express_long_size)));
        } else {
            cwv_Banner.setupAsAdBanner(mContext, (getResources().getInteger(R.integer.ads_zone_airport_express)));
        }

        // The footer is added before setAdapter because older Android versions reject
        // addFooterView after an adapter is set; it stays hidden until a response carries footer
        // remarks.
        routemapListAdapter = new NearbyRouteMapListAdapter(this);
        remarksFooter = View.inflate(mContext, R.layout.list_footer_airport_express_shuttle_route_page, null);
        remarksFooter.findViewById(R.id.ll_footerRemark).setVisibility(View.GONE);
        list_route.addFooterView(remarksFooter, null, false);
        list_route.setAdapter(routemapListAdapter);
    }

    private void initListener() {
        // Must run before enableRefreshLayout(true) at the end of this method, which attaches
        // refreshClickListener to the refresh bar.
        setUpRefreshClickListener();

        iv_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goHome = new Intent(AirportExpressShuttleRouteNearbyActivity.this.getApplicationContext(), MTRMobileMenu.class);
                goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
            }
        });
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });
        // The GPS button forces a user-visible lookup. Clearing successLocationCount lets the
        // no-nearby-stop branch run again on the next fix. Setting isInitialized to false makes
        // the result hide the loading dialog and show the prompt, and it makes the call below show
        // loading with the 30-second timeout.
        ib_MyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnableLocationDialog(true);
                successLocationCount = 0;
                isInitialized = false;

                Map<String, String> params = new HashMap<String, String>();
                params.put("bus_no", tv_route_number.getText().toString());
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > GPS", params);
                Log.i(TAG, "GPS location clicked");

                startRequestLocation(!isInitialized, true);
            }
        });

        // When the network manager's test flag is set, a tap on the title sends the request
        // through getBusStopsOffDummyDetail in place of the normal endpoint; otherwise any earlier
        // title listener is cleared.
        if (GoogleNetworkManager.getInstance().testSomeOffRoute) {
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isInitialized = false;
                    showLoading();
                    callGetBusStopsOffDummyDetailAPI(true,false,false);

                }
            });
        }
        else {
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setOnClickListener(null);
        }

        enableRefreshLayout(true);
    }

    /**
     * Request started by code rather than by the GPS button, so a failure sends no message to
     * gpsHandler.
     */
    private void startRequestLocation(boolean enableLoadingDialogue) {
        startRequestLocation(enableLoadingDialogue, false);
    }

    /**
     * Runs only after the fine-location permission check returns granted; a denied result does
     * nothing here. When requestLocation() returns false, the loading dialog is hidden at once,
     * and a button-triggered request also posts -2 to the base class gpsHandler.
     */
    private void startRequestLocation(final boolean enableLoadingDialogue, final boolean isTriggeredViaButton){
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isGranted) {
                if (isGranted) {

                    if (enableLoadingDialogue) {
                        Log.i(TAG, "request location show loading");
                        showLoading();
                        setHideLoadingDialogAfterGPSLoadingTimeout();
                    }
                    if (requestLocation()) {
                            Log.i(TAG, "has request location");
                            usingGPS = true;
                    } else {
                        Log.i(TAG, "fail request location");
                        hideLoading();
                        if (isTriggeredViaButton) {
                            gpsHandler.sendEmptyMessage(-2);
                        }
                    }
                }
            }
        }, !isTriggeredViaButton);
    }

    /**
     * A tap with no network shows the no-network layout and dialog and leaves the bar enabled.
     * Otherwise the bar is disabled to block repeat taps, and the request passes
     * isFromRefreshClicked so that both the success and error paths schedule the 2-second
     * re-enable. No GPS lookup is requested from here.
     */
    private void setUpRefreshClickListener(){
        refreshClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInitialized = false;
                Map<String, String> params = new HashMap<String, String>();
                params.put("bus_no", busNumber);
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Last Update ", params);

                if (!Tools.isNetworkAvailable(mContext)) {
                    failedCaseAdapterAndLayoutSetiing(true);
                    showNoNetworkDialogue();
                }
                else{
                    enableRefreshLayout(false);
                    showLoading();
                    callGetBusStopsDetailAPI(true,true,false);
                }
            }
        };
    }


    //* enable the refresh button again after 2000 millisecond
    private void setRefreshLayoutAfterDelay() {
        // Called only from the request callbacks when the request came from the refresh bar.
        refreshDelayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.i(TAG, "after clicked refresh and the time 2000 has passed ");
                enableRefreshLayout(true);
            }
        }, 2000);//2000 millisecond = 2 second
    }


    //* hide the loading dialog after 30000 millisecond
    private void setHideLoadingDialogAfterGPSLoadingTimeout() {
        // Each GPS request that shows loading posts its own timeout. hideLoading checks for null,
        // so a timeout that fires after the dialog is already gone does nothing.
        gpsTimeoutHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.i(TAG, "after clicked gps location button and the time 30000 has passed ");
                hideLoading();
            }
        }, 30000);//30000 millisecond = 30 second
    }

    /**
     * Disabling detaches the listener instead of calling setEnabled, so taps are simply ignored;
     * the text colour is the only visible sign.
     */
    private void enableRefreshLayout(boolean boolEnable) {
        update_time_tv.setTextColor(getResources().getColor(boolEnable ? refresh_enable_color : refresh_disable_color));
        refresh_bar.setOnClickListener( (boolEnable) ? refreshClickListener : null);
    }

    /**
     * A district extra takes priority over a stop extra. If neither is present, or the controller
     * returns no bus, nothing below runs and stopList stays unset, so later requests and location
     * handling cannot work.
     */
    private void loadData() {
        List<Bus> busList = null;
        district = (District) getIntent().getSerializableExtra(EXT_DISTRICT);
        stop = (Stop) getIntent().getSerializableExtra(EXT_STOP);

        if (district != null) {
            selectedStop = null;
            isFetchByStop = false;
            busList = aesController.getBusByDistrictId(mContext, district.getDistrictID());
        } else if (stop != null) {
            stop.setExpanded(true);
            selectedStop = stop;
            isFetchByStop = true;
            busList = aesController.getBusByNumber(mContext, stop.getBusNumber());
        }

        if (busList != null && busList.size() != 0) {
            // Only the first bus in the lookup result is used for the route header and stop list.
            Bus bus = busList.get(0);

            busNumber = bus.getBusNumber();
            stopList = aesController.getStopListByBusNumber(mContext, bus.getBusNumber());
            // The route number and the rearranged stop order are applied only when the route has
            // stops.
            if(stopList.size() > 0) {
                tv_route_number.setText(bus.getBusNumber());
                stopList = aesController.rearrangeStopListToNewObject(stopList);
            }

            /* it is only expected that when district != null, will followed with Stop = null */
            if (district != null) {
                Map<String, String> params = new HashMap<String, String>();
                // Index 1 is logged as the route's representative stop, so this branch needs at
                // least two stops.
                params.put("stop", stopList.get(1).getStopNameEN());
                params.put("bus_no", busNumber);
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > By Districts served", params);
            } else {
                // When the screen is opened by stop, no district came in the intent, so the
                // district is looked up from the bus for the "via" label.
                district = aesController.getDistrict(mContext, bus.getDistrictID());
            }

            // Shows "-" until the first response supplies a status time.
            update_time_tv.setText(String.format(getString(R.string.Label_Last_Updated_On), "-"));

            tv_route_via.setText(Tools.getIsEng() ? district.getDistrictEN() : district.getDistrictCN());
            tv_service_time.setText(bus.getServiceHours());
            tv_frequency.setText(bus.getFrequency());
            // The "from" label uses stop 0 in the current language.
            tv_route_from.setText(getString(R.string.aes_route_from) + (Tools.getIsEng() ? stopList.get(0).getStopNameEN() : stopList.get(0).getStopNameCN()));

            // By stop, the adapter highlights selectedStop and takes the section from that stop;
            // by district, the section comes from the bus record.
            if (isFetchByStop) {
                routemapListAdapter.setSelectStop(selectedStop);
                routeSection = aesController.getRouteSection(mContext, selectedStop);
                routemapListAdapter.setRouteSection(routeSection);
            } else {
                routeSection = bus.getRouteSection();
                routemapListAdapter.setRouteSection(routeSection);
            }
            routemapListAdapter.setFetchByStop(isFetchByStop);
            // Clears any AES status case until loadRouteStatusData sets one from a response.
            routemapListAdapter.setAesCase(null);
        }
    }

    /**
     * Pushes the current stopList into the adapter. With initialize set, all expanded states are
     * reset first and assignExpandedStopData gets true. The item listener is re-installed on each
     * call, replacing the previous one, so it always reads the latest stopList.
     */
    void reloadRouteListAdapter(boolean initialize) {
        routemapListAdapter.setStopData(stopList);
        if(initialize){
            routemapListAdapter.resetAllStopExpandedStates();
        }
        routemapListAdapter.assignExpandedStopData(initialize);
        routemapListAdapter.notifyDataSetChanged();

        list_route.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // The position indexes stopList directly; the footer was added as non-selectable.
                Stop clicked_stop = stopList.get(position);

                Map<String, String> params = new HashMap<String, String>();
                params.put("stop", clicked_stop.getStopNameEN());
                params.put("bus_no", clicked_stop.getBusNumber());
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Real Time", params);

                // Only stops that carry live bus data toggle. Tapping an expanded stop collapses
                // everything. Tapping a collapsed stop resets all states and then expands just
                // that stop.
                if (clicked_stop.getAesBusStop() != null) {
                    boolean isExpanded = clicked_stop.isExpanded();
                    if (isExpanded) {
                        routemapListAdapter.resetAllStopExpandedStates();
                        stopList.get(position).setExpanded(false);
                        if (selectedStop == null || !clicked_stop.getStopID().equals(selectedStop.getStopID())) {
                            // if selectedStop = null, the presently selected entry stop has been collapsed
                            // if not equal to selectedStop, other stop entry is later expanded.
                        } else {
                            // the selectedStop is collapsed
                            isFetchByStop = false;
                            // Once the stop passed in the intent is collapsed, the adapter stops
                            // treating the screen as opened by stop.
                            routemapListAdapter.setFetchByStop(isFetchByStop);
                        }
                    } else {
                        routemapListAdapter.resetAllStopExpandedStates();
                        stopList.get(position).setExpanded(true);
                    }
                    routemapListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * When shouldEnableAES() is true, the AES landmark map receives the stops as a Gson JSON
     * string together with the route section. Otherwise the first intent to LandmarkMap is kept
     * and receives a Serializable Stop array, the section and selectedStop.
     */
    private void openMap() {
        Log.i(TAG, "open map");
        Map<String, String> params = new HashMap<String, String>();
        params.put("bus_no", busNumber);
        UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Map", params);

        Intent intent = new Intent(this, LandmarkMap.class);
        if(AppUpdateManager.getAppUpdateManager().shouldEnableAES()){
            intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.AirportExpress.AirportExpressShuttleLandmarkMap.class);
            intent.putExtra("aes_selected_route_section", routeSection);
        }else{
            intent.putExtra("aes_selected_route_section", routeSection);
            intent.putExtra("aes_selected_stop", selectedStop);
        }
        List<Stop> lst = new ArrayList<Stop>();
        // Drops every stop after the first whose display number is "0"; stop 0 is always kept. For
        // example, display numbers 0, 1, 0, 2 keep indexes 0, 1 and 3.
        for(int i=0; i<stopList.size(); i++) {
            Stop stop = stopList.get(i);
            // except for first bus stop
            if (i > 0 && "0".equals(stop.getDisplayStopNo())) {
                continue;
            }

            lst.add(stop);
        }
        if(AppUpdateManager.getAppUpdateManager().shouldEnableAES()){
            Gson gson = new Gson();
            String jsonStops = gson.toJson(lst);
            intent.putExtra("aes_stop_list", jsonStops);
        }else{
            intent.putExtra("aes_stop_list", (Serializable) lst.toArray(new Stop[0]));
        }
        startActivity(intent);
    }

    private void scrollToPosition(final Stop stop) {
        final Stop selected = stop;
        // Posted to the list so the selection is applied after pending layout from the adapter
        // change.
        list_route.post(new Runnable() {
            @Override
            public void run() {
                int position = getSelectedStopPosition(stopList, selected);
                // Stepping back one row keeps the stop before the match visible. A match at 4
                // selects 3, and a match or a miss at 0 stays at 0.
                if (position > 0) {
                    position--; // not allow position points to the first stop.
                }

                list_route.setSelection(position);
            }
        });
    }

    /**
     * Returns the first index whose stop id equals the given stop's id, or equals that stop's
     * nearest-stop id. Null inputs and a miss both return 0, the top of the list.
     */
    private int getSelectedStopPosition(List<Stop> list, Stop stop) {
        if (list == null || stop == null) {
            return 0;
        }

        for(int i=0; i<list.size(); i++) {
            if (stop.getStopID().equals(list.get(i).getStopID())
                    || list.get(i).getStopID().equals(stop.getNearestStopID()) ) {
                return i;
            }
        }

        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Tracker start and end failures are only logged, so the lifecycle calls always continue.
        try{
            UserTracker.getInstance().initTracker(this);
        }catch(Exception e){
            Log.e("Flurry","flurry on session start error:"+e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        try{
            UserTracker.getInstance().endTracker(this);
        }catch(Exception e){
            Log.e("Flurry","Flurry on End Session Error:"+e.getMessage());
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the 45-second loop so no further requests or dialogs are scheduled for this
        // destroyed activity, then stops and destroys the banner.
        refreshHandler.removeCallbacksAndMessages(null);
        if(cwv_Banner != null){
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        super.onDestroy();
    }

    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home,
                getString(R.string.talkback_tourist_info_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_subtitle,
                getString(R.string.Label_Free_AES), AccessibilityTool.DescriptionType.HEADING, mContext);
        AccessibilityTool.disableAccessibility(iv_map, true);

        // For each grouped container, the children are hidden from accessibility and the container
        // itself is made focusable with a combined description, so TalkBack reads it as one item.
        // These descriptions are built once from the texts that loadData set.
        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_route_container), true);
        AccessibilityTool.disableAccessibility(findViewById(R.id.rl_route_container), false);
        AccessibilityTool.setContentDescription(R.id.rl_route_container,
                tv_route_number.getText().toString() + "," + tv_route_from.getText().toString() + "," + tv_route_via.getText().toString() + ",",
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_service_time_container), true);
        AccessibilityTool.disableAccessibility(findViewById(R.id.rl_service_time_container), false);
        AccessibilityTool.setContentDescription(R.id.rl_service_time_container,
                String.format(getString(R.string.talkback_aes_route_service_time), AccessibilityTool.time2Readable(this, tv_service_time.getText().toString())),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_frequency_container), true);
        AccessibilityTool.disableAccessibility(findViewById(R.id.rl_frequency_container), false);
        AccessibilityTool.setContentDescription(R.id.rl_frequency_container,
                String.format(getString(R.string.talkback_aes_route_frequency), AccessibilityTool.freq2Readable(this, tv_frequency.getText().toString())),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(ib_MyLocation,
                getString(R.string.talkback_aes_nearby_shuttle_gps_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * Left empty; fixes are delivered through onGetLocationSuccess.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Looks for a stop within 0.5 of Tools.currentLocation, passing the bus number of stop 1. A
     * match on this route that is not stop 0 is highlighted and scrolled to on every fix. Any
     * other outcome (stop 0, another route, or no match) acts only on the first fix, because
     * successLocationCount becomes 1 and then 2. On that fix it clears the nearby stop, scrolls
     * near the top and collapses the list; a user-triggered lookup also hides loading and shows
     * the no-nearby prompt.
     */
    @Override
    protected void onGetLocationSuccess() {
        Log.i(TAG, "getLocationSuccess: " + (isInitialized ? "initialized" : "not initialized"));
        Stop near_stop;
        successLocationCount++;

        near_stop = aesController.getNearStopWithinLimitedKilometers(Tools.currentLocation,this,0.5,stopList.get(1).getBusNumber());

        if(near_stop != null){

            if(stopList.get(1).getBusNumber().equals(near_stop.getBusNumber())){
                Log.i(TAG,"same bus route: bus number equal");
                // Being nearest to the starting stop 0 counts as no nearby stop for this route.
                if(!stopList.get(0).getStopID().equals(near_stop.getStopID())){

                    Log.i(TAG,"not the first stop");
                    near_stop.setExpanded(true);

                    routemapListAdapter.setNearbyStop(near_stop);
                    scrollToPosition(near_stop);
                    // Both paths reset expanded states; only a user-triggered lookup still has a
                    // loading dialog to hide.
                    if(isInitialized){
                        reloadRouteListAdapter(true);
                        routemapListAdapter.notifyDataSetChanged();
                    }
                    else{
                        hideLoading();
                        reloadRouteListAdapter(true);
                        routemapListAdapter.notifyDataSetChanged();
                    }
                }else{
                    Log.i(TAG,"it is the first stop");
                    if(successLocationCount < 2) {
                        if(isInitialized) {
                            routemapListAdapter.setNearbyStop(null);
                            reloadRouteListAdapter(true);
                            scrollToPosition(stopList.get(1));
                            routemapListAdapter.setFetchByStopCollapseIfNotNearbyStop();
                            routemapListAdapter.notifyDataSetChanged();
                        }
                        else{
                            routemapListAdapter.setNearbyStop(null);
                            hideLoading();
                            reloadRouteListAdapter(true);
                            scrollToPosition(stopList.get(1));
                            routemapListAdapter.setFetchByStopCollapseIfNotNearbyStop();
                            routemapListAdapter.notifyDataSetChanged();
                            promptNoNearbyDialog();
                        }
                    }
                }
            }else{
                Log.i(TAG,"other bus route: bus number mismatch");
                if(successLocationCount < 2) {
                    if(isInitialized) {
                        routemapListAdapter.setNearbyStop(null);
                        reloadRouteListAdapter(true);
                        scrollToPosition(stopList.get(1));
                        routemapListAdapter.setFetchByStopCollapseIfNotNearbyStop();
                        routemapListAdapter.notifyDataSetChanged();
                    }
                    else{
                        hideLoading();
                        routemapListAdapter.setNearbyStop(null);
                        reloadRouteListAdapter(true);
                        scrollToPosition(stopList.get(1));
                        routemapListAdapter.setFetchByStopCollapseIfNotNearbyStop();
                        routemapListAdapter.notifyDataSetChanged();
                        promptNoNearbyDialog();
                    }
                }
            }
        }

        else{
            if(successLocationCount < 2) {
                if (isInitialized) {
                    routemapListAdapter.setNearbyStop(null);
                    reloadRouteListAdapter(true);
                    scrollToPosition(stopList.get(1));
                    routemapListAdapter.setFetchByStopCollapseIfNotNearbyStop();
                    routemapListAdapter.notifyDataSetChanged();
                } else {
                    hideLoading();
                    routemapListAdapter.setNearbyStop(null);
                    reloadRouteListAdapter(true);
                    scrollToPosition(stopList.get(1));
                    routemapListAdapter.setFetchByStopCollapseIfNotNearbyStop();
                    routemapListAdapter.notifyDataSetChanged();
                    promptNoNearbyDialog();
                }
            }
        }

    }

    /**
     * Builds a new dialog on each call and clears the field when OK is pressed.
     */
    void promptNoNearbyDialog(){
        noNearbyDialog = new AlertDialog.Builder(mContext).create();
        noNearbyDialog.setMessage(getString(R.string.nearby_shuttle_no_nearby));
        noNearbyDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noNearbyDialog.dismiss();
                noNearbyDialog = null;
            }
        });
        noNearbyDialog.show();
    }


    /**
     * Only a user-triggered lookup hides the loading dialog and redraws the list with reset
     * states; a silent first-load lookup leaves the list as it is.
     */
    @Override
    protected void onGetLocationFailed() {
        Log.i(TAG, "onGetLocationFailed");
        if(!isInitialized){
            hideLoading();
            reloadRouteListAdapter(true);
            routemapListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * With no network, this only hides the loading dialog when it was shown and does not change
     * the status layout. The request is built around the stop from the intent when present,
     * otherwise stop 1. Only value is sent, and testing_value is logged.
     */
    public void callGetBusStopsDetailAPI(final boolean enableLoadingDialogue, final boolean isFromRefreshClicked, final boolean requireGPSLocation) {
        Log.i(TAG, "callGetBusStopsDetailAPI");

        if(!Tools.isNetworkAvailable(this)){
            Log.i(TAG, "no network");
            if(enableLoadingDialogue)
                hideLoading();
        }
        else{
            JSONObject value;
            JSONObject testing_value;

            if(stop != null) {
                value = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(stopList,stop);
                testing_value = GoogleNetworkManager.getInstance().buildGetBusStopsDetail(stopList,stop);
            }
            else{
                value = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(stopList,stopList.get(1));
                testing_value = GoogleNetworkManager.getInstance().buildGetBusStopsDetail(stopList,stopList.get(1));
            }

            Log.i(TAG,"test bus id values: "+testing_value);

            GoogleNetworkManager.getInstance().getBusStopsDetail(value,
                    new Response.Listener<GetBusRouteAPIWrapper>() {
                        @Override
                        public void onResponse(GetBusRouteAPIWrapper routeAPIWrapper) {
                            Log.i(TAG, "API response: " + routeAPIWrapper.getRouteStatus());

                            if(enableLoadingDialogue)
                                hideLoading();
                            // The order matters. The status case is set on the adapter before the
                            // list is rebuilt, and constructAESBus replaces stopList before
                            // sorting and before reloadRouteListAdapter hands that list to the
                            // adapter.
                            loadUpdateTimeData(routeAPIWrapper);
                            loadFooterRemarks(routeAPIWrapper);
                            loadRouteStatusData(routeAPIWrapper);
                            constructAESBus(routeAPIWrapper);
                            sortingAESBusList(routeAPIWrapper);
                            reloadRouteListAdapter(isInitialized);
                            if(selectedStop != null) {
                                scrollToPosition(selectedStop);
                            }

                            // GPS starts only after the list holds live data, so a nearby stop can
                            // be matched against it. The loading dialog is shown only when this is
                            // not the first load.
                            if(requireGPSLocation){
                                startRequestLocation(!isInitialized);
                            }

                            if(isFromRefreshClicked)
                                setRefreshLayoutAfterDelay();
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, "msg = " + error.getMessage());

                            if(enableLoadingDialogue)
                                hideLoading();
                            // A request error uses the general failure layout, not the no-network
                            // one.
                            failedCaseAdapterAndLayoutSetiing(false);

                            if(isFromRefreshClicked)
                                setRefreshLayoutAfterDelay();
                        }
                    });
        }
    }

    /**
     * From onCreate, isInitialized is true, so a screen opened by district requests GPS after the
     * first response, with no loading dialog. A screen opened by stop skips GPS and scrolls to its
     * selected stop instead.
     */
    void initialGetBusStopsDetail(){
        if(!Tools.isNetworkAvailable(mContext)){
            Log.i(TAG,"onCreate no network");
            hideLoading();
            failedCaseAdapterAndLayoutSetiing(true);
            showNoNetworkDialogue();
        }
        else{
            Log.i(TAG,"onCreate to network");
            boolean requestGPSLocation = isInitialized;
            if(isFetchByStop == true){
                if(isInitialized){//just the first time
                    requestGPSLocation = false;
                }
                else{
                    requestGPSLocation = true;//will be done at the getBusStopsDetail
                }
            }
            callGetBusStopsDetailAPI(true,false,requestGPSLocation);
        }
    }


    /**
     * Shows "-" as the update time, removes the footer, marks the adapter CASE_FAILED and redraws
     * the current stopList without live data. The grey bar shows either the no-network message or
     * the general failure message.
     */
    void failedCaseAdapterAndLayoutSetiing(boolean isNoNetwork) {
        loadUpdateTimeData(null);
        loadFooterRemarks(null);
        failCaseListAdapterSetting();
        if(isNoNetwork)
            noNetworkCaseRouteStatusLayout();
        else
            failedCaseRouteStatusLayout();
        reloadRouteListAdapter(isInitialized);
    }

    void constructAESBus(GetBusRouteAPIWrapper routeAPIWrapper) {
        Log.i(TAG, "constructAESBus");
        // Replaces the field with the list the controller returns; the adapter receives it on the
        // next reloadRouteListAdapter call.
        stopList = AESController.constructAESBusForStopList(routeAPIWrapper, stopList);
    }

    void sortingAESBusList(GetBusRouteAPIWrapper routeAPIWrapper) {
        Log.i(TAG, "sortingAESBusList");
        AESController.sortingAESBusListForStopList(routeAPIWrapper, stopList);
    }

    void loadUpdateTimeData(GetBusRouteAPIWrapper routeAPIWrapper) {
        // A null wrapper (the failure paths) shows "-".
        if(routeAPIWrapper != null) {
            updateLastRefreshTime(routeAPIWrapper.getRouteStatusTime());
        } else {
            updateLastRefreshTime(null);
        }
    }

    void loadFooterRemarks(GetBusRouteAPIWrapper routeAPIWrapper) {
        // The footer is removed and hidden first, so it is never added twice. It returns only when
        // the response has non-empty footer remarks.
        remarksFooter.findViewById(R.id.ll_footerRemark).setVisibility(View.GONE);
        list_route.removeFooterView(remarksFooter);
        if (routeAPIWrapper != null && !TextUtils.isEmpty(routeAPIWrapper.getFooterRemarks())){
            list_route.addFooterView(remarksFooter, null, false);
            remarksFooter.findViewById(R.id.ll_footerRemark).setVisibility(View.VISIBLE);
            ((TextView)remarksFooter.findViewById(R.id.tv_Remark_text)).setText(routeAPIWrapper.getFooterRemarks());
            //set footer remark conent description
            AccessibilityTool.setContentDescription(remarksFooter.findViewById(R.id.tv_remark_text),
                    routeAPIWrapper.getFooterRemarks(), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }


    void loadRouteStatusData(GetBusRouteAPIWrapper routeAPIWrapper) {
        Log.i(TAG, "loadRouteStatusData");
        // Maps the response to a case, gives the case to the adapter and updates the status bars.
        // CASE_FAILED reuses the 404 layout, and a null case leaves both bars as they were.
        AESCaseController caseController = new AESCaseController(routeAPIWrapper);
        AESCaseController.AESCase aesCase = caseController.getAESCase();
        routemapListAdapter.setAesCase(aesCase);

        if (aesCase != null) {
            switch (aesCase) {
                case CASE_0_NORMAL:
                    normalCaseRouteStatusLayout();
                    break;
                case CASE_1_404_NO_RESPONSE:
                    noResponse404CaseRouteStatusLayout(routeAPIWrapper);
                    break;
                case CASE_2_SERVICE_ALL_SUSPENDED:
                    serviceAllSuspendedCaseRouteStatusLayout(routeAPIWrapper);
                    break;
                case CASE_3_STATUS_OK_SUSPENDED:
                    statusOKSuspendedCaseRouteStatusLayout(routeAPIWrapper);
                    break;
                case CASE_5_BUS_STOP_TRAFFIC_JAM:
                    busStopTrafficJamCaseRouteStatusLayout();
                    break;
                case CASE_5_BUS_STOP_SUSPENDED:
                    busStopSuspendedCaseRouteStatusLayout(routeAPIWrapper);
                    break;
                case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    busStopSpecialArrangementCaseRouteStatusLayout(routeAPIWrapper);
                    break;
                case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    routeBusStopSpecialArrangementCaseRouteStatusLayout(routeAPIWrapper);
                    break;
                case CASE_16_ROUTE_OFF:
                    routeOffCaseRouteStatusLayout(routeAPIWrapper);
                    break;
                case CASE_FAILED:
                    noResponse404CaseRouteStatusLayout(routeAPIWrapper);
                    break;
            }
        }
    }

    void failCaseListAdapterSetting() {
        Log.i(TAG, "failCaseListAdapterSetting");
        routemapListAdapter.setAesCase(AESCaseController.AESCase.CASE_FAILED);
    }

    void normalCaseRouteStatusLayout() {
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);
    }

    /**
     * Used for both the grey and the red bar. The double-tap hint is appended, and the BUTTON type
     * used, only when the bar opens the remarks screen.
     */
    void setupGreyStatusContentDescription(LinearLayout routeGreyStatusBar, String displayText, boolean canClicked) {
        AccessibilityTool.disableGroupAccessibility(routeGreyStatusBar, true);
        AccessibilityTool.disableAccessibility(routeGreyStatusBar, false);
        AccessibilityTool.setContentDescription(routeGreyStatusBar, String.format(
                getString(R.string.talkback_nearby_shuttle_special_notice),
                displayText,
                (canClicked ? mContext.getString(R.string.talkback_nearby_shuttle_special_notice_double_clicked) : "")),
                canClicked ? AccessibilityTool.DescriptionType.BUTTON : AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * "red", in any letter case, shows the red bar; any other value, including the "black"
     * default, shows the grey bar. Exactly one bar is left visible.
     */
    LinearLayout getStatusBar(String colour) {
        LinearLayout routeGreyStatusBar = (LinearLayout)findViewById(R.id.routeGreyStatusBar);
        LinearLayout routeRedStatusBar = (LinearLayout)findViewById(R.id.routeRedStatusBar);

        LinearLayout layout = null;
        if (colour.equalsIgnoreCase("red")) {
            routeGreyStatusBar.setVisibility(View.GONE);
            routeRedStatusBar.setVisibility(View.VISIBLE);
            layout = routeRedStatusBar;
        } else {
            routeGreyStatusBar.setVisibility(View.VISIBLE);
            routeRedStatusBar.setVisibility(View.GONE);
            layout = routeGreyStatusBar;
        }

        return layout;
    }

    /**
     * Hides the arrow and makes the bar non-clickable, which clears a listener left by an earlier
     * clickable case. An empty status title keeps whatever text the view already showed.
     */
    void noResponse404CaseRouteStatusLayout(GetBusRouteAPIWrapper routeAPIWrapper) {
        Log.i(TAG, "noResponse404CaseRouteStatusLayout");
        LinearLayout layout = getStatusBar(getRouteStatusColour(routeAPIWrapper));

        ImageView routeToStatus = (ImageView)layout.findViewById(R.id.iv_status_to);
        routeToStatus.setVisibility(View.GONE);

        RelativeLayout ll_clickableStatus = (RelativeLayout)layout.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView routeErrorStatus = (TextView)ll_clickableStatus.findViewById(R.id.route_error_status);
        final String statusText = getRouteStatusText(routeAPIWrapper);
        if (!TextUtils.isEmpty(statusText)) {
            routeErrorStatus.setText(statusText);
        }

        layout.setClickable(false);
        layout.setOnClickListener(null);

        setupGreyStatusContentDescription(layout, routeErrorStatus.getText().toString(), false);
    }

    /**
     * Same display as the 404 case: title only, no arrow and no click-through.
     */
    void routeOffCaseRouteStatusLayout(GetBusRouteAPIWrapper routeAPIWrapper) {
        LinearLayout layout = getStatusBar(getRouteStatusColour(routeAPIWrapper));

        ImageView routeToStatus = (ImageView)layout.findViewById(R.id.iv_status_to);
        routeToStatus.setVisibility(View.GONE);

        RelativeLayout ll_clickableStatus = (RelativeLayout)layout.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView routeErrorStatus = (TextView)ll_clickableStatus.findViewById(R.id.route_error_status);
        final String statusText = getRouteStatusText(routeAPIWrapper);
        if (!TextUtils.isEmpty(statusText)) {
            routeErrorStatus.setText(statusText);
        }

        layout.setClickable(false);
        layout.setOnClickListener(null);

        setupGreyStatusContentDescription(layout, routeErrorStatus.getText().toString(), false);
    }

    /**
     * Always uses the grey bar with a fixed message, because there is no response colour or title
     * to use.
     */
    void failedCaseRouteStatusLayout() {
        Log.i(TAG, "failedCaseRouteStatusLayout");
        LinearLayout routeGreyStatusBar = (LinearLayout)findViewById(R.id.routeGreyStatusBar);
        routeGreyStatusBar.setVisibility(View.VISIBLE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);

        ImageView routeToStatus = (ImageView)routeGreyStatusBar.findViewById(R.id.iv_status_to);
        routeToStatus.setVisibility(View.GONE);

        RelativeLayout ll_clickableStatus = (RelativeLayout)routeGreyStatusBar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView routeErrorStatus = (TextView)ll_clickableStatus.findViewById(R.id.route_error_status);
        routeErrorStatus.setText(mContext.getResources().getString(R.string.nearby_shuttle_status_some_stops_arrival_time_not_available));

        routeGreyStatusBar.setClickable(false);
        routeGreyStatusBar.setOnClickListener(null);
        setupGreyStatusContentDescription(routeGreyStatusBar, routeErrorStatus.getText().toString(), false);
    }

    void noNetworkCaseRouteStatusLayout() {
        Log.i(TAG, "noNetworkCaseRouteStatusLayout");
        LinearLayout routeGreyStatusBar = (LinearLayout)findViewById(R.id.routeGreyStatusBar);
        routeGreyStatusBar.setVisibility(View.VISIBLE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);

        ImageView routeToStatus = (ImageView)routeGreyStatusBar.findViewById(R.id.iv_status_to);
        routeToStatus.setVisibility(View.GONE);

        RelativeLayout ll_clickableStatus = (RelativeLayout)routeGreyStatusBar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView routeErrorStatus = (TextView)ll_clickableStatus.findViewById(R.id.route_error_status);
        routeErrorStatus.setText(mContext.getResources().getString(R.string.Alert_Title_NoNetwork));

        routeGreyStatusBar.setClickable(false);
        routeGreyStatusBar.setOnClickListener(null);
        setupGreyStatusContentDescription(routeGreyStatusBar, routeErrorStatus.getText().toString(), false);
    }

    /**
     * The only case that shows the arrow. The remarks are captured from this response when the
     * layout is built, so a later tap opens the remarks screen with them even after newer
     * responses, unless a newer layout replaces the listener.
     */
    void serviceAllSuspendedCaseRouteStatusLayout(GetBusRouteAPIWrapper routeAPIWrapper) {
        LinearLayout layout = getStatusBar(getRouteStatusColour(routeAPIWrapper));

        ImageView routeToStatus = (ImageView)layout.findViewById(R.id.iv_status_to);
        routeToStatus.setVisibility(View.VISIBLE);

        RelativeLayout ll_clickableStatus = (RelativeLayout)layout.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView routeErrorStatus = (TextView)ll_clickableStatus.findViewById(R.id.route_error_status);
        final String statusText = getRouteStatusText(routeAPIWrapper);
        if (!TextUtils.isEmpty(statusText)) {
            routeErrorStatus.setText(statusText);
        }
        setupGreyStatusContentDescription(layout, routeErrorStatus.getText().toString(), true);

        final AESStatusRemarks remarks = new AESStatusRemarks(
                routeAPIWrapper.getRouteName(),
                routeAPIWrapper.getRouteStatusTime(),
                routeAPIWrapper.getRouteStatusRemarkTitle(),
                routeAPIWrapper.getRouteStatusRemarkContent(),
                routeAPIWrapper.getRouteStatusRemarkFooterRemark());

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Map<String, String> params = new HashMap<String, String>();
                params.put("bus_no", busNumber);
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Error msg", params);

                Intent i = new Intent(AirportExpressShuttleRouteNearbyActivity.this, AirportExpressShuttleStatusNoticeRemarks.class);
                i.putExtra("STATUS_REMARKS", remarks);
                startActivity(i);
            }
        });
    }

    /**
     * Unlike the 404 and all-suspended cases, this does not touch the arrow, so the arrow keeps
     * whatever visibility an earlier response left.
     */
    void statusOKSuspendedCaseRouteStatusLayout(GetBusRouteAPIWrapper routeAPIWrapper) {
        LinearLayout layout = getStatusBar(getRouteStatusColour(routeAPIWrapper));

        RelativeLayout ll_clickableStatus = (RelativeLayout)layout.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView routeErrorStatus = (TextView)ll_clickableStatus.findViewById(R.id.route_error_status);
        final String statusText = getRouteStatusText(routeAPIWrapper);
        if (!TextUtils.isEmpty(statusText)) {
            routeErrorStatus.setText(statusText);
        }
        setupGreyStatusContentDescription(layout, routeErrorStatus.getText().toString(), true);

        final AESStatusRemarks remarks = new AESStatusRemarks(
                routeAPIWrapper.getRouteName(),
                routeAPIWrapper.getRouteStatusTime(),
                routeAPIWrapper.getRouteStatusRemarkTitle(),
                routeAPIWrapper.getRouteStatusRemarkContent(),
                routeAPIWrapper.getRouteStatusRemarkFooterRemark());

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Map<String, String> params = new HashMap<String, String>();
                params.put("bus_no", busNumber);
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Error msg", params);

                Intent i = new Intent(AirportExpressShuttleRouteNearbyActivity.this, AirportExpressShuttleStatusNoticeRemarks.class);
                i.putExtra("STATUS_REMARKS", remarks);
                startActivity(i);
            }
        });
    }

    /**
     * Hides both bars without giving the adapter any remarks.
     */
    void busStopTrafficJamCaseRouteStatusLayout() {
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);
    }

    /**
     * Both bars are hidden. The remarks, with empty title and content, go to the adapter for
     * per-stop display instead of a route-level bar.
     */
    void busStopSuspendedCaseRouteStatusLayout(GetBusRouteAPIWrapper routeAPIWrapper) {
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);

        AESStatusRemarks remarks = new AESStatusRemarks(
                routeAPIWrapper.getRouteName(),
                routeAPIWrapper.getRouteStatusTime(),
                "",
                "",
                routeAPIWrapper.getRouteStatusRemarkFooterRemark());
        routemapListAdapter.setAesStatusRemarks(remarks);
    }

    void busStopSpecialArrangementCaseRouteStatusLayout(GetBusRouteAPIWrapper routeAPIWrapper) {
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);

        AESStatusRemarks remarks = new AESStatusRemarks(
                routeAPIWrapper.getRouteName(),
                routeAPIWrapper.getRouteStatusTime(),
                "",
                "",
                routeAPIWrapper.getRouteStatusRemarkFooterRemark());
        routemapListAdapter.setAesStatusRemarks(remarks);
    }

    /**
     * Clickable like the suspended cases, but TalkBack reads a fixed special-arrangement notice
     * instead of the status title, and the arrow is left as it was.
     */
    void routeBusStopSpecialArrangementCaseRouteStatusLayout(GetBusRouteAPIWrapper routeAPIWrapper) {
        LinearLayout layout = getStatusBar(getRouteStatusColour(routeAPIWrapper));

        RelativeLayout ll_clickableStatus = (RelativeLayout)layout.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView routeErrorStatus = (TextView)ll_clickableStatus.findViewById(R.id.route_error_status);
        final String statusText = getRouteStatusText(routeAPIWrapper);
        if (!TextUtils.isEmpty(statusText)) {
            routeErrorStatus.setText(statusText);
        }

        AccessibilityTool.disableGroupAccessibility(layout, true);
        AccessibilityTool.disableAccessibility(layout, false);
        AccessibilityTool.setContentDescription(layout, String.format(
                getString(R.string.talkback_nearby_shuttle_special_notice_special_arrangement),
                getString(R.string.talkback_nearby_shuttle_special_notice_double_clicked)),
                AccessibilityTool.DescriptionType.BUTTON, mContext);


        final AESStatusRemarks remarks = new AESStatusRemarks(
                routeAPIWrapper.getRouteName(),
                routeAPIWrapper.getRouteStatusTime(),
                routeAPIWrapper.getRouteStatusRemarkTitle(),
                routeAPIWrapper.getRouteStatusRemarkContent(),
                routeAPIWrapper.getRouteStatusRemarkFooterRemark());

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Map<String, String> params = new HashMap<String, String>();
                params.put("bus_no", busNumber);
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Error msg", params);

                Intent i = new Intent(AirportExpressShuttleRouteNearbyActivity.this, AirportExpressShuttleStatusNoticeRemarks.class);
                i.putExtra("STATUS_REMARKS", remarks);
                startActivity(i);
            }
        });
    }

    /**
     * Returns "" for a null wrapper or an empty title, and the layout methods then keep the
     * current text.
     */
    String getRouteStatusText(GetBusRouteAPIWrapper routeAPIWrapper) {
        String titleText = "";
        if (routeAPIWrapper != null && !TextUtils.isEmpty(routeAPIWrapper.getRouteStatusRemarkTitle())) {
            titleText = routeAPIWrapper.getRouteStatusRemarkTitle();
        }
        return titleText;
    }

    /**
     * Falls back to "black" so that a missing colour selects the grey bar in getStatusBar.
     */
    String getRouteStatusColour(GetBusRouteAPIWrapper routeAPIWrapper) {
        String colour = "black";  // disable the red route status display if invalid network response is received
        if (routeAPIWrapper != null && !TextUtils.isEmpty(routeAPIWrapper.getRouteStatusColour())) {
            colour = routeAPIWrapper.getRouteStatusColour();
        }
        return colour;
    }

    private void setDateRefreshBtnAccessibility(String text) {
        // Splits on whitespace, hyphens and colons. A value shaped "yyyy-MM-dd HH:mm" gives five
        // parts in the order year, month, day, hour, minute. Anything else, such as the "-"
        // placeholder, sets no description and leaves the previous one in place.
        String[] time = text.split("[\\s-:]");
        String t = "";
        if (time.length == 5) {
            t = AccessibilityTool.toDateString(Integer.valueOf(time[2]), //dd
                    Integer.valueOf(time[1]), //MM
                    Integer.valueOf(time[0]), //yyyy
                    Integer.valueOf(time[3]), //HH
                    Integer.valueOf(time[4]), //mm
                    !Tools.getIsEng());
        }

        if (!TextUtils.isEmpty(t)) {
            AccessibilityTool.setContentDescription(update_time_tv,
                    String.format(getString(R.string.talkback_nearby_shuttle_last_updated),t)
                    , AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }

    public void updateLastRefreshTime(String routeStatusTime){
        String display_time = "-";
        if (!TextUtils.isEmpty(routeStatusTime)) {
            // Converts a slash-separated "yyyy/MM/dd HH:mm" value into the hyphenated form that
            // setDateRefreshBtnAccessibility splits. A parse failure keeps "-".
            SimpleDateFormat from = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            try {
                Date newDate = from.parse(routeStatusTime);
                SimpleDateFormat to = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                display_time = to.format(newDate.getTime()).toString();
            } catch (ParseException e) {
            }
        }
        update_time_tv.setText(String.format(getString(R.string.Label_Last_Updated_On), display_time));
        setDateRefreshBtnAccessibility("" + display_time);
    }

    void createNoNetworkDialogue() {

        // A dialog that is still showing is dismissed and rebuilt, so repeated no-network events,
        // such as one on each auto refresh, show only one dialog at a time. A dialog that is built
        // but not showing is reused.
        if(noNetworkDialog != null && noNetworkDialog.isShowing()){
            noNetworkDialog.dismiss();
            noNetworkDialog = null;
        }

        if(noNetworkDialog == null) {
            noNetworkDialog = new AlertDialog.Builder(mContext).create();
            noNetworkDialog.setMessage(getString(R.string.Alert_Title_NoNetwork));
            noNetworkDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noNetworkDialog.dismiss();
                            noNetworkDialog = null;
                        }
                    }
            );
        }
    }

    void showNoNetworkDialogue(){
        createNoNetworkDialogue();
        noNetworkDialog.show();
    }



    /**
     * The next run is scheduled before the work, so the loop continues whatever the network
     * outcome. Each run is silent: no loading dialog, no GPS, and isInitialized false so expanded
     * states survive the reload.
     */
    private void do45SecondsAutoRefresh() {
        refreshHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                do45SecondsAutoRefresh();
                Log.i(TAG, "after 45000");
                isInitialized = false;

                if(!Tools.isNetworkAvailable(mContext)){
                    Log.i(TAG,"no network");
                    // The refresh handler was created on the activity's thread, so this already
                    // runs on the UI thread; runOnUiThread then executes the block immediately.
                    runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              failedCaseAdapterAndLayoutSetiing(true);
                              showNoNetworkDialogue();
                          }
                     });
                }
                else{
                    callGetBusStopsDetailAPI(false,false,false);
                }

            }
        }, 45000);//45000 millisecond = 45 second
    }

    @Override
    public void onBackPressed() {
        // Stops the auto-refresh loop before leaving, so no request fires while the activity is
        // finishing.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    /**
     * Reuses the current dialog or creates one; hideLoading clears the field, so the next call
     * after hiding builds a fresh dialog.
     */
    public void showLoading() {
        if(loadDialog == null) {
            loadDialog = new WaitingDialog(this);
        }
        if(loadDialog != null)
            loadDialog.startLoading();
    }

    public void hideLoading() {
        if (loadDialog != null) {
            if (loadDialog.isShowing())
                loadDialog.dismiss();
            loadDialog = null;
        }
    }





    /**
     * Mirrors callGetBusStopsDetailAPI but calls getBusStopsOffDummyDetail, and it does not scroll
     * to selectedStop after a response. It is reached only from the title tap, with loading on, no
     * refresh re-enable and no GPS.
     */
    public void callGetBusStopsOffDummyDetailAPI(final boolean enableLoadingDialogue, final boolean isFromRefreshClicked, final boolean requireGPSLocation) {
        Log.i(TAG, "callGetBusStopsDetailAPI");

        if(!Tools.isNetworkAvailable(this)){
            Log.i(TAG, "no network");
            if(enableLoadingDialogue)
                hideLoading();
        }
        else{
            JSONObject value;
            JSONObject testing_value;

            if(stop != null) {
                value = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(stopList,stop);
                testing_value = GoogleNetworkManager.getInstance().buildGetBusStopsDetail(stopList,stop);
            }
            else{
                value = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(stopList,stopList.get(1));
                testing_value = GoogleNetworkManager.getInstance().buildGetBusStopsDetail(stopList,stopList.get(1));
            }

            Log.i(TAG,"test bus id values: "+testing_value);

            GoogleNetworkManager.getInstance().getBusStopsOffDummyDetail(value,
                    new Response.Listener<GetBusRouteAPIWrapper>() {
                        @Override
                        public void onResponse(GetBusRouteAPIWrapper routeAPIWrapper) {
                            Log.i(TAG, "API response: " + routeAPIWrapper.getRouteStatus());

                            if(enableLoadingDialogue)
                                hideLoading();
                            loadUpdateTimeData(routeAPIWrapper);
                            loadFooterRemarks(routeAPIWrapper);
                            loadRouteStatusData(routeAPIWrapper);
                            constructAESBus(routeAPIWrapper);
                            sortingAESBusList(routeAPIWrapper);
                            reloadRouteListAdapter(isInitialized);

                            if(requireGPSLocation){
                                startRequestLocation(!isInitialized);
                            }

                            if(isFromRefreshClicked)
                                setRefreshLayoutAfterDelay();
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, "msg = " + error.getMessage());

                            if(enableLoadingDialogue)
                                hideLoading();
                            failedCaseAdapterAndLayoutSetiing(false);

                            if(isFromRefreshClicked)
                                setRefreshLayoutAfterDelay();
                        }
                    });
        }
    }

    public void hockeyAppLogging() {
        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();

        // busNumber stays null when loadData found no bus, and a null value still passes this
        // check and is put into the map.
        if (!"".equals(busNumber)) {
            eventProperties.put("AESNo", busNumber);
        }

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.AES);
    }

}
