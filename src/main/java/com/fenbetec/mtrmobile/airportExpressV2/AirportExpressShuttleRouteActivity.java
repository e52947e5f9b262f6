/*
 * Shows one free shuttle route: its number, start stop, district, service hours, frequency and
 * full stop list, plus an ad banner and a map button. The screen opens in one of two modes, set by
 * whether the launching intent carries a District or a Stop. onCreate fixes the order: the data
 * manager and context are set, then initView builds the views and the empty adapter, then loadData
 * fills them and sets the route section. setUpContentDescription runs last because it reads the
 * text loadData wrote. The map button reuses the stop list, selected stop and route section that
 * loadData stored.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import adapter.ShuttleRouteAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shuttle.AirportExpressDataManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Bus;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.LanguageUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AccessibilityUtil;

import ui.ViewUtils;

public class AirportExpressShuttleRouteActivity extends baseActivity {
    private ImageView homeButton;
    private ImageView mapButton;
    private TextView routeNumberView;
    private TextView routeFromView;
    private TextView routeViaView;
    private TextView serviceTimeView;
    private TextView frequencyView;
    private ListView routeListView;
    CustomWebView bannerWebView;
    private ShuttleRouteAdapter routeAdapter;
    AirportExpressDataManager dataManager;
    private District district;
    private Stop initialStop;
    private Stop selectedStop;
    private Integer routeSection;
    private String busNumber;
    private List<Stop> stopList;
    private boolean searchByStop = true;
    Context context;

    /**
     * Walks the list in order and returns the first index whose stop ID equals find's ID or equals
     * find's nearest-stop ID, so an earlier nearest match beats a later exact match. It returns 0
     * when either argument is null or nothing matches, so a miss is indistinguishable from the
     * first stop.
     */
    private int findStopIndex(List<Stop> stops, Stop find) {

        if (stops != null && find != null) {
            for (int i = 0; i < stops.size(); i++) {
                if (find.getStopID().equals(stops.get(i).getStopID())) {
                    return i;
                } else if (stops.get(i).getStopID().equals(find.getNearestStopID())) {
                    return i;
                }
            }
        }

        return 0;
    }

    private void setClickListeners() {
        ViewUtils.setClickListener(homeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ViewUtils.setClickListener(mapButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });
    }

    /**
     * Returns silently until loadData has set stopList, which does not happen when neither extra
     * was given or no bus was found.
     */
    private void openMap() {
        if (stopList == null) {
            return;
        }
        Map<String, String> singleEventMap = new HashMap<String, String>();
        singleEventMap.put("bus_no", busNumber);
        AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Map", singleEventMap);

        Intent intent = new Intent(this, LandmarkMap.class);
        intent.putExtra("aes_selected_route_section", routeSection);
        intent.putExtra("aes_selected_stop", selectedStop);
        List<Stop> stopListArray = new ArrayList<Stop>();

        // Entry 0 is always kept, and later entries whose display stop number is "0" are dropped.
        // For example, display numbers "0", "1", "0", "2" send three stops to the map.
        for (int i = 0; i < stopList.size(); i++) {
            Stop stop = stopList.get(i);
            if (i > 0 && "0".equals(stop.getDisplayStopNo())) {
            } else {
                stopListArray.add(stop);
            }
        }

        // The filtered stops go to the map screen as an array extra, next to the route section and
        // selected stop, which is null in district mode.
        intent.putExtra("aes_stop_list", stopListArray.toArray(new Stop[0]));
        startActivity(intent);
    }

    /**
     * Scrolls the list once loadData has given the adapter its stops.
     */
    private void scrollToSelectedStop() {
        if (stopList == null) return;

        int half = stopList.size() / 2;
        if (searchByStop) {
            int index = findStopIndex(stopList, selectedStop);
            // The second clause makes the test equal to index <= 5, so the list stays at the top
            // when the selected stop is in the first six rows. Otherwise the list selects index -
            // 3 so a few earlier stops stay in view; for example, index 10 selects row 7. A stop
            // not found gives index 0 and no scroll.
            if ((index < half || index <= 5) && index <= 5) return;
            routeListView.setSelection(index - 3);
        } else {
            // In district mode the list jumps to its last row when the bus's route section is
            // above 1.
            if (routeSection > 1)
                routeListView.setSelection(stopList.size() - 1);
        }
    }

    private void initView() {
        homeButton = (ImageView) findViewById(R.ViewIds.iv_Home);
        mapButton = (ImageView) findViewById(R.ViewIds.iv_map);
        routeNumberView = (TextView) findViewById(R.ViewIds.tv_route_number);
        routeFromView = (TextView) findViewById(R.ViewIds.tv_route_from);
        routeViaView = (TextView) findViewById(R.ViewIds.tv_route_via);
        serviceTimeView = (TextView) findViewById(R.ViewIds.tv_service_time);
        frequencyView = (TextView) findViewById(R.ViewIds.tv_frequency);
        routeListView = (ListView) findViewById(R.ViewIds.list_route);

        bannerWebView = (CustomWebView) findViewById(R.ViewIds.cwv_Banner);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        int width = outMetrics.widthPixels;
        float dpWidth = width / density;

        // The long banner is used only on non-tablets that are at least 360 dp wide and at least
        // 1440 px wide. For example, 1440 px at density 4.0 is 360 dp and qualifies, while 1080 px
        // at density 3.0 is 360 dp but fails the pixel test.
        if (dpWidth >= 360.0F && width >= 1440 && !DeviceUtils.isTablet(this)) {
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) bannerWebView.getLayoutParams();
            if (lparams != null) {
                lparams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                bannerWebView.setLayoutParams(lparams);
            }
            // The outer banner container is widened to the same dimension, and its background
            // image is picked by language.
            RelativeLayout rlBanner = (RelativeLayout) findViewById(R.ViewIds.rl_Banner);
            android.widget.LinearLayout.LayoutParams lparams2 = (android.widget.LinearLayout.LayoutParams) rlBanner.getLayoutParams();
            if (lparams2 != null) {
                lparams2.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rlBanner.setLayoutParams(lparams2);
            }
            rlBanner.setBackgroundResource(LanguageUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            bannerWebView.loadBanner(context, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));

        } else {
            bannerWebView.loadBanner(context, getResources().getInteger(R.integer.ads_zone_airport_express));
        }

        // The adapter starts empty; loadData later gives it its stops, mode and route section.
        routeAdapter = new ShuttleRouteAdapter(this);
        routeListView.setAdapter(routeAdapter);
    }

    /**
     * A District extra takes priority over a Stop extra. If neither is present, or the lookup
     * finds no buses, the method returns early, so the text views stay empty and stopList stays
     * null.
     */
    @SuppressWarnings("deprecation")
    private void loadData() {
        district = (District) getIntent().getSerializableExtra("EXT_DISTRICT");
        initialStop = (Stop) getIntent().getSerializableExtra("EXT_STOP");
        List<Bus> buses = null;

        if (district != null) {
            selectedStop = null;
            searchByStop = false;
            buses = dataManager.getBusesByDistrict(context, district.getDistrictID());
        } else if (initialStop != null) {
            selectedStop = initialStop;
            searchByStop = true;
            buses = dataManager.getBusesByNumber(context, initialStop.getBusNumber());
        }

        if (buses == null || buses.size() == 0) return;
        // Only the first bus in the result is shown, even when a district has several.
        Bus bus = buses.get(0);
        busNumber = bus.getBusNumber();

        // Get route stops
        stopList = dataManager.getStopsForBus(context, bus.getBusNumber());

        // Set bus number
        if (stopList.size() > 0) {
            routeNumberView.setText(bus.getBusNumber());
            // Set stop information
            routeFromView.setText(getString(R.string.aes_route_from) + (LanguageUtils.isEnglish() ? stopList.get(0).getStopNameEN() : stopList.get(0).getStopNameCN()));
        }

        if (district != null) {
            // Search from serving Destination
            Map<String, String> singleEventMap = new HashMap<String, String>();
            // Entry 1's English name, when the route has one, is sent as the event's stop.
            if (stopList.size() > 1) {
                // This English stop name is sent in the analytics event only for district
                // searches.
                singleEventMap.put("stop", stopList.get(1).getStopNameEN());
            }
            singleEventMap.put("bus_no", busNumber);
            AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > By Districts served", singleEventMap);
        } else {
            // In stop mode the district is looked up from the bus, so the via line below has a
            // district in both modes.
            district = dataManager.getDistrictById(context, bus.getDistrictID());
        }

        routeViaView.setText(LanguageUtils.isEnglish() ? district.getDistrictEN() : district.getDistrictCN());
        serviceTimeView.setText(bus.getServiceHours());
        frequencyView.setText(bus.getFrequency());

        // Stop mode highlights the selected stop and asks the data manager for that stop's route
        // section. District mode takes the section from the bus record instead.
        if (searchByStop) {
            // Set current stop
            routeAdapter.setSelectedStop(selectedStop);
            routeSection = dataManager.findRouteSection(context, selectedStop);
            routeAdapter.setRouteSection(routeSection);
        } else {
            // District Search
            routeSection = bus.getRouteSection();
            routeAdapter.setRouteSection(routeSection);
        }

        routeAdapter.setStopMode(searchByStop);
        routeAdapter.setStops(stopList);
        routeAdapter.notifyDataSetChanged();
        // This must come after setStops, since the scroll target is measured against stopList.
        scrollToSelectedStop();
    }

    /**
     * Each info container gets one spoken description built from its text views. Because it reads
     * their current text, it must run after loadData.
     */
    private void setUpContentDescription() {
        AccessibilityUtil.setContentDescription(this.homeButton, getString(R.string.talkback_tourist_info_home_button), AccessibilityUtil.AccessibilityRole.NORMAL, context);
        AccessibilityUtil.setContentDescriptionById(R.ViewIds.tv_subtitle, getString(R.string.Label_Free_AES), AccessibilityUtil.AccessibilityRole.HEADING, context);
        AccessibilityUtil.setVisibleToAccessibility(mapButton, true);

        AccessibilityUtil.setFocusable(findViewById(R.ViewIds.rl_route_container), true);
        AccessibilityUtil.setVisibleToAccessibility(findViewById(R.ViewIds.rl_route_container), false);
        // Route number, start and via text are joined with commas into a single announcement for
        // the route container.
        AccessibilityUtil.setContentDescriptionById(R.ViewIds.rl_route_container, routeNumberView.getText().toString() + "," + routeFromView.getText().toString() + "," + routeViaView.getText().toString() + ",", AccessibilityUtil.AccessibilityRole.NORMAL, context);

        AccessibilityUtil.setFocusable(findViewById(R.ViewIds.rl_service_time_container), true);
        AccessibilityUtil.setVisibleToAccessibility(findViewById(R.ViewIds.rl_service_time_container), false);
        AccessibilityUtil.setContentDescriptionById(R.ViewIds.rl_service_time_container, String.format(getString(R.string.talkback_aes_route_service_time), AccessibilityUtil.formatServiceTime(this, serviceTimeView.getText().toString())), AccessibilityUtil.AccessibilityRole.NORMAL, context);

        AccessibilityUtil.setFocusable(findViewById(R.ViewIds.rl_frequency_container), true);
        AccessibilityUtil.setVisibleToAccessibility(findViewById(R.ViewIds.rl_frequency_container), false);
        AccessibilityUtil.setContentDescriptionById(R.ViewIds.rl_frequency_container, String.format(getString(R.string.talkback_aes_route_frequency), AccessibilityUtil.formatFrequency(this, frequencyView.getText().toString())), AccessibilityUtil.AccessibilityRole.NORMAL, context);

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.setContentView(R.layout.airport_express_shuttle_route_page);
        this.dataManager = AirportExpressDataManager.getInstance();
        context = this;
        initView();
        setClickListeners();
        loadData();
        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        // The banner is stopped and released before super.onDestroy so it does not outlive the
        // screen.
        if (bannerWebView != null) {
            bannerWebView.stopBanner();
            bannerWebView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
