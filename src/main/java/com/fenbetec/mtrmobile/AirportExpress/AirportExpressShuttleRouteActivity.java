/*
 * Shows one free airport express shuttle route. The intent carries either a district or a stop,
 * and loadData uses AESController to find the first matching bus. It then fills the header text
 * and gives that bus's stops to RouteMapListAdapter. onCreate calls initView, initListener,
 * loadData and setUpContentDescription in that order, so the adapter exists before data arrives
 * and the talkback text reads what loadData has already set. The fields loadData sets (stopList,
 * routeSection, selectedStop, busNumber) are reused by openMap, which hands them to LandmarkMap.
 * Tracking starts in onStart and ends in onStop, and the ad banner is released in onDestroy.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.control.AESController;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Bus;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportExpressShuttleRouteActivity extends baseActivity {

    /**
     * Intent extra keys for the two ways to open this screen. If both are present, loadData checks
     * the district first and the stop is then only kept in the stop field.
     */
    public static final String EXT_STOP = "EXT_STOP";
    public static final String EXT_DISTRICT = "EXT_DISTRICT";

    private ImageView iv_Home;
    private ImageView iv_map;
    private TextView tv_route_number;
    private TextView tv_route_from;
    private TextView tv_route_via;
    private TextView tv_service_time;
    private TextView tv_frequency;

    private ListView list_route;

    Context mContext;

    /**
     * Set to the incoming stop only when opened by stop; it stays null when opened by district. It
     * goes to the adapter for highlighting and to the map screen.
     */
    private Stop selectedStop;
    private Stop stop;
    private District district;
    private List<Stop> stopList;
    private Integer routeSection;
    AESController aesController;
    /**
     * True when opened with a stop, false with a district. It decides where routeSection comes
     * from and which row scrollToPosition jumps to.
     */
    private boolean isFetchByStop = true;
    private RouteMapListAdapter routemapListAdapter;
    private String busNumber;

    CustomWebView cwv_Banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_shuttle_route_page);

        aesController = AESController.getInstance();
        mContext = this;

        initView();
        initListener();
        loadData();
        setUpContentDescription();
    }

    private void initView() {
        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_map = (ImageView) findViewById(R.id.iv_map);

        tv_route_number = (TextView) findViewById(R.id.tv_route_number);
        tv_route_from = (TextView) findViewById(R.id.tv_route_from);
        tv_route_via = (TextView) findViewById(R.id.tv_route_via);
        tv_service_time = (TextView) findViewById(R.id.tv_service_time);
        tv_frequency = (TextView) findViewById(R.id.tv_frequency);
        
        list_route = (ListView) findViewById(R.id.list_route);

        // setup decide which ad use
        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
            
        DisplayMetrics displayMetrics = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
        final float density = getResources().getDisplayMetrics().density;
        // The wide banner needs at least 360 dp of width, at least 1440 physical pixels and a
        // non-tablet device. For example, 1440 px at density 4.0 is 360 dp and qualifies, but 1080
        // px at density 3.0 is also 360 dp and fails the pixel test.
        if(displayMetrics.widthPixels / density >= 360 && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)){
            // use web view to display ads

            RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams)cwv_Banner.getLayoutParams();
            // Layout params are changed only when the view already has them; otherwise the banner
            // keeps its layout width.
            if(lp != null){
                lp.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp);
            }

            // setup innerlayout
            RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
            LinearLayout.LayoutParams llp = (android.widget.LinearLayout.LayoutParams) rl_Banner.getLayoutParams();
            if(llp != null){
                llp.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(llp);
            }
            // setup banner background
            rl_Banner.setBackgroundResource(Tools.getIsEng() ?
                    R.drawable.mtr_banner_eng_360 :
                    R.drawable.mtr_banner_chi_360);
            // setup zone
            cwv_Banner.setupAsAdBanner(mContext,
                    getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        }else{
            // Phones that fail the wide check, and tablets, get the normal ad zone with no layout
            // changes.
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        }

        // The adapter is attached empty here so that loadData only has to push data into it.
        routemapListAdapter = new RouteMapListAdapter(this);
        list_route.setAdapter(routemapListAdapter);
    }

    private void initListener() {
        iv_Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent goHome = new Intent(getApplicationContext(), MTRMobileMenu.class);
                // With CLEAR_TOP, a menu activity already in the back stack is brought forward and
                // the activities above it are removed, rather than stacking a second menu.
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
    }

    /**
     * Resolves the bus from the intent, fills the header views and gives the adapter its stop
     * list, selected stop and route section. Only the first bus returned is used.
     */
    private void loadData() {
        List<Bus> busList = null;

        district = (District) getIntent().getSerializableExtra(EXT_DISTRICT);
        stop = (Stop) getIntent().getSerializableExtra(EXT_STOP);

        // District mode looks buses up by district ID. Stop mode looks them up by the stop's bus
        // number and remembers the stop as the selection.
        if(district != null) {
            selectedStop = null;
            isFetchByStop =false;
            busList = aesController.getBusByDistrictId(mContext, district.getDistrictID());
        } else if(stop != null) {
            selectedStop = stop;
            isFetchByStop =true;
            busList = aesController.getBusByNumber(mContext, stop.getBusNumber());
        }

        // If neither extra yields any bus, this returns before stopList is set. openMap and
        // scrollToPosition check for the null list, and the header text stays empty.
        if (busList == null || busList.size() == 0) {
            return;
        }

        Bus bus = busList.get(0);
        busNumber = bus.getBusNumber();
        stopList = aesController.getStopListByBusNumber(mContext, bus.getBusNumber());

        // With an empty stop list, the route number and "from" text are left unset, but the rest
        // of loadData still runs.
        if (stopList.size() > 0) {
            tv_route_number.setText(bus.getBusNumber());
            tv_route_from.setText(getString(R.string.aes_route_from) +
                    (Tools.getIsEng() ? stopList.get(0).getStopNameEN() : stopList.get(0).getStopNameCN() ));
        }

        // Tracking is sent only in district mode. In stop mode the district is not known yet, so
        // it is looked up from the bus's district ID, which gives the "via" text a district in
        // both modes.
        if(district != null) {
            Map<String,String> params = new HashMap<String, String>();
            // Tracking uses the second stop's English name when the route has one.
            if (stopList.size() > 1) {
                params.put("stop",stopList.get(1).getStopNameEN());
            }
            params.put("bus_no",busNumber);
            UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > By Districts served",params);
        } else {
            district = aesController.getDistrict(mContext ,bus.getDistrictID());
        }

        tv_route_via.setText(Tools.getIsEng() ? district.getDistrictEN() : district.getDistrictCN());
        tv_service_time.setText(bus.getServiceHours());
        tv_frequency.setText(bus.getFrequency());

        // Stop mode asks the controller which route section the selected stop lies in. District
        // mode takes the section straight from the bus.
        if(isFetchByStop) {
            routemapListAdapter.setSelectStop(selectedStop);
            routeSection = aesController.getRouteSection(mContext, selectedStop);
            routemapListAdapter.setRouteSection(routeSection);
        } else {
            routeSection = bus.getRouteSection();
            routemapListAdapter.setRouteSection(routeSection);
        }
        // All adapter setters run before notifyDataSetChanged, so the single redraw sees the full
        // state.
        routemapListAdapter.setFetchByStop(isFetchByStop);
        routemapListAdapter.setStopData(stopList);
        routemapListAdapter.notifyDataSetChanged();

        scrollToPosition();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void openMap() {
        // Does nothing if loadData found no bus, because stopList is then still null.
        if (stopList == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("bus_no", busNumber);
        UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Map", params);

        Intent intent = new Intent(this, LandmarkMap.class);
        intent.putExtra("aes_selected_route_section", routeSection);
        intent.putExtra("aes_selected_stop", selectedStop);
        List<Stop> lst = new ArrayList<Stop>();
        for (int i = 0; i < stopList.size(); i++) {
            Stop stop = stopList.get(i);
            // Stops whose display number is "0" are left off the map, except the first stop. For
            // example, five stops where only index 3 shows "0" send four stops: indexes 0, 1, 2
            // and 4.
            if(i > 0 && "0".equals(stop.getDisplayStopNo())) {
                continue;
            }
            lst.add(stop);
        }
        // The list becomes a Stop array, cast to Serializable so putExtra accepts it as one extra.
        intent.putExtra("aes_stop_list", (Serializable) lst.toArray(new Stop[0]));
        startActivity(intent);
    }

    private void scrollToPosition() {
        if(stopList == null) {
            return;
        }

        int mid = stopList.size() / 2;

        if(isFetchByStop) {
            int position = getSelectedStopPosition(stopList, selectedStop);
            // A position above 5 scrolls so the selected row sits three rows below the top. For
            // example, position 8 selects row 5; positions 0 to 5 leave the list at the top.
            if((position>= mid && position > 5) || position > 5) {
                list_route.setSelection(position -3);
            }
        } else {
            // In district mode, a route section above 1 jumps to the last stop; section 1 or lower
            // stays at the top.
            if(routeSection > 1) {
                list_route.setSelection(stopList.size() -1);
            }
        }
    }

    /**
     * Returns the index of the first stop whose ID equals the given stop's ID or its nearest-stop
     * ID. It returns 0 for a null list, a null stop or no match, so an unmatched stop is treated
     * as the first row.
     */
    private int getSelectedStopPosition(List<Stop> list, Stop stop) {

        if(list == null || stop == null) {
            return 0;
        }

        for(int i=0; i<list.size(); i++) {
            if(stop.getStopID().equals(list.get(i).getStopID()) ||
                    list.get(i).getStopID().equals(stop.getNearestStopID())) {
                return i;
            }
        }

        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A tracker failure is caught and logged so the screen still starts.
        try {
            UserTracker.getInstance().initTracker(AirportExpressShuttleRouteActivity.this);
        } catch (Exception e) {
            Log.e("Flurry", "flurry on session start error:" + e.getMessage());
        }
    }

    @Override
    protected void onStop() {

        // The tracking session ends before super.onStop. Any failure is only logged.
        try {
            // Stop the analytics tracking
            UserTracker.getInstance().endTracker(this);
        } catch (Exception e) {
            Log.e("Flurry", "Flurry on End Session Error:" + e.getMessage());
        }

        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        // The banner is stopped and then destroyed before the activity is torn down.
        if(cwv_Banner != null){
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * Must run after loadData, because the descriptions copy the text views' current text. For
     * each info container, its children are hidden from accessibility while the container itself
     * stays reachable with one joined description.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home,getString(R.string.talkback_tourist_info_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_subtitle,getString(R.string.Label_Free_AES), AccessibilityTool.DescriptionType.HEADING, mContext);
        AccessibilityTool.disableAccessibility(iv_map,true);
        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_route_container),true);
        AccessibilityTool.disableAccessibility(findViewById(R.id.rl_route_container),false);
        // Joins route number, "from" text and "via" text with commas, so talkback reads the header
        // row as one item.
        AccessibilityTool.setContentDescription(R.id.rl_route_container,tv_route_number.getText().toString()+
                "," +
                tv_route_from.getText().toString()+
                "," +
                tv_route_via.getText().toString()+
                ","
                , AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_service_time_container),true);
        AccessibilityTool.disableAccessibility(findViewById(R.id.rl_service_time_container),false);
        // The service time text passes through time2Readable before it is inserted into the
        // talkback template; the frequency below uses freq2Readable the same way.
        AccessibilityTool.setContentDescription(R.id.rl_service_time_container,String.format(getString(R.string.talkback_aes_route_service_time), AccessibilityTool.time2Readable(this,tv_service_time.getText().toString())), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_frequency_container),true);
        AccessibilityTool.disableAccessibility(findViewById(R.id.rl_frequency_container),false);
        AccessibilityTool.setContentDescription(R.id.rl_frequency_container, String.format(getString(R.string.talkback_aes_route_frequency), AccessibilityTool.freq2Readable(this,tv_frequency.getText().toString())), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }
}
