/*
 * Home screen of the bus finder, with three tabs (nearby routes, route number and bus stop), each
 * shown as a fragment in bus_container. A tab click removes the listeners from all tabs, marks
 * only the chosen tab, records it in checkEnable and swaps the fragment through the overridden
 * showFragment, which puts the listeners back one second later. List items use the shared listener
 * from getOnIndexDisplayItemClick: a route opens the detail page, and a stop stacks a list of its
 * routes over the tab through addFragment. onBackPressed uses checkEnable and the tags of the
 * stacked fragments to decide whether to return to a tab or leave the screen.
 */
package com.fenbetec.mtrmobile.busfinder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ImageTabView;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.busfinder.BusDetailPagev2;
import com.fenbetec.mtrmobile.busfinder.adapter.IndexDisplayRouteBusStopAdapter;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.busfinder.fragment.BusNearbyRouteFragment;
import com.fenbetec.mtrmobile.busfinder.fragment.BusRouteStopFragment;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.fragment.IndexDisplayFragment;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import ads.AdBannerLoader;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.DisplayDataBuilder;

public class BusHomeActivity extends BusBaseActivity {

    private static final String FRAGMENT_NearbyRoute="BusNearbyRoute";
    private static final String FRAGMENT_RouteStop="BusRouteStopFragment";
    final String TAG="BusHomeActivity";
    final String FRAGMENT_SEARCH_RESULT="Bus_SearchResultFragment";

    final String FRAGMRNT_BUS_STOP_AT="Bus_BusStopAtFragment";
    /**
     * Static, so every instance shares it: it is 1 after the route number tab is chosen and 2
     * after the bus stop tab, and it is set before each of those fragments is created.
     */
    public static int fragmentway;

    private LinearLayout llAdsContainer;

    ImageView bus_homeImgBtn;
    TextView bus_titleTextView;
    TextView bus_routeTextView, bus_stopTextView;
    ViewGroup bus_topBarLayout;
    IndexDisplayFragment busStopFragment;
    IndexDisplayFragment routeFragment;
    EditText bus_searchEditText;
    ImageTabView itv_nearby_route, itv_route_no, itv_bus_stop;
    /**
     * Tab shown now: 0 nearby routes, 1 route number, 2 bus stop. It starts at 1 to match the
     * route number tab that initUI shows first, and onBackPressed reads it.
     */
    int checkEnable=1;
    List<ImageTabView> imageTabViewList = new ArrayList<>();
    AdapterView.OnItemClickListener mOnItemClickListener;

    BusNearbyRouteFragment busNearbyRoute;
    BusRouteStopFragment busRouteStop;

    /**
     * Fragment last stacked by addFragment; the item listener reads its extra data when a route is
     * tapped.
     */
    IndexDisplayFragment currentFragment;

    private static enum TagSelected{
        Tag1Selected,Tag2Selected,
    };

    TagSelected curentTag;

    public void initUI() {
        llAdsContainer = findViewById(R.ViewIds.llAdsContainer);
        // Two loaders are used: one preloads the top slot's ad, and the other loads a large banner
        // into llAdsContainer right away.
        new AdBannerLoader(this).preloadAd(AdBannerLoader.AD_SLOT_TOP);
        new AdBannerLoader(this).loadBanner(llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.AD_SLOT_BANNER, (String) null, (String) null);

        // define Image Tab View
        itv_nearby_route = (ImageTabView) findViewById(R.ViewIds.itv_nearby_route);
        itv_route_no = (ImageTabView) findViewById(R.ViewIds.itv_route_no);
        itv_bus_stop = (ImageTabView) findViewById(R.ViewIds.itv_bus_stop);

        imageTabViewList.add(itv_nearby_route);
        imageTabViewList.add(itv_route_no);
        imageTabViewList.add(itv_bus_stop);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // One listener serves all three tabs and tells them apart by view id; the route
                // number and bus stop branches set fragmentway before their fragment is built.
                int i = v.getId();
                if (i == R.ViewIds.itv_nearby_route) {
                    showNearbyRoteFragment();
                } else if (i == R.ViewIds.itv_route_no) {
                    fragmentway = 1;
                    showRouteNoFragment();
                } else if (i == R.ViewIds.itv_bus_stop) {
                    fragmentway = 2;
                    showBusStopFragment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // register listener
        itv_nearby_route.setOnClickListener(listener);
        itv_route_no.setOnClickListener(listener);
        itv_bus_stop.setOnClickListener(listener);


        bus_homeImgBtn=(ImageView)findViewById(R.ViewIds.bus_homeImgBtn);
        bus_homeImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(BusHomeActivity.this, MenuActivity.class);
                // CLEAR_TOP removes the activities above the menu screen if that screen is already
                // in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first tab is set up directly rather than through showFragment, so the listeners
        // registered above stay in place and no one-second lock applies; the fragment is committed
        // without a tag.
        itv_route_no.setEnable();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentway=1;
        BusRouteStopFragment routeStopFragment = new BusRouteStopFragment();
        transaction.replace(R.ViewIds.bus_container,routeStopFragment);
        transaction.commit();
    }


    private void setUpContentDescription() {

        // Labels are set only while a current activity exists and is not finishing.
        if( MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityDescription(findViewById(R.ViewIds.bus_titleTextView), getString(R.string.main_menu_v2_title_bus_info), AccessibilityUtils.AccessibilityRole.HEADING,mContext);
            AccessibilityUtils.setAccessibilityDescription(findViewById(R.ViewIds.bus_homeImgBtn), getString(R.string.nml_home_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }

    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        if( findViewById(R.ViewIds.iv_left_1)!= null) {
            AccessibilityUtils.setAccessibilityDescription(findViewById(R.ViewIds.iv_left_1), getString(R.string.back_to_mtrclub_home), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bus_home_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout and assigns fragmentManager, which initUI and
        // showFragment depend on, so it must run first.
        super.onCreate(savedInstanceState);

        initUI();

        BusManager.getInstance().init(BusHomeActivity.this);
        AppUtils.initApp(BusHomeActivity.this);

        setUpContentDescription();
    }

    /**
     * Builds the same tab listener as initUI and puts it back on all three tabs; only the delayed
     * task in showFragment calls it.
     */
    private void allowClick() {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.ViewIds.itv_nearby_route) {
                    showNearbyRoteFragment();
                } else if (i == R.ViewIds.itv_route_no) {
                    fragmentway = 1;
                    showRouteNoFragment();
                } else if (i == R.ViewIds.itv_bus_stop) {
                    fragmentway = 2;
                    showBusStopFragment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // register listener
        itv_nearby_route.setOnClickListener(listener);
        itv_route_no.setOnClickListener(listener);
        itv_bus_stop.setOnClickListener(listener);
    }

    public void showNearbyRoteFragment(){
        // All tab listeners are removed, so further taps are ignored until showFragment's delayed
        // allowClick runs; this keeps a second tap from starting another switch while one is under
        // way.
        itv_route_no.setOnClickListener(null);
        itv_bus_stop.setOnClickListener(null);
        itv_nearby_route.setOnClickListener(null);

        disableAllTab();
        itv_nearby_route.setEnable();
        // The tag names the fragment that replaces the tab shown before, so one tab's list shows at a time.
        showFragment(R.ViewIds.bus_container, new BusNearbyRouteFragment(), false,FRAGMENT_NearbyRoute);
        checkEnable=0;
    }

    public void showRouteNoFragment(){
        disableAllTab();
        itv_route_no.setOnClickListener(null);
        itv_bus_stop.setOnClickListener(null);
        itv_nearby_route.setOnClickListener(null);

        itv_route_no.setEnable();
        checkEnable=1;
        showFragment(R.ViewIds.bus_container, BusRouteStopFragment.newInstance(), false,FRAGMENT_RouteStop);
    }

    /**
     * Shows the same fragment class under the same tag as the route number tab; only checkEnable
     * and the fragmentway value set by the caller differ.
     */
    public void showBusStopFragment(){
        disableAllTab();
        itv_bus_stop.setOnClickListener(null);
        itv_route_no.setOnClickListener(null);
        itv_nearby_route.setOnClickListener(null);

        itv_bus_stop.setEnable();
        checkEnable=2;
        showFragment(R.ViewIds.bus_container, BusRouteStopFragment.newInstance(), false,FRAGMENT_RouteStop);
    }

    @Override
    public void showFragment(int resId, Fragment fragment, boolean addToBackStack, String fragmentTag) {
        // Unlike the base version, this always replaces and uses no animations, so a stacked
        // fragment such as a stop's route list is removed by a tab switch.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(fragmentTag!=null){
            transaction.replace(resId, fragment,fragmentTag);
        }else{
            transaction.replace(resId, fragment);
        }

        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        transaction.commit();

        // Handler() binds to the current thread's looper, which is the main thread here. Example:
        // after a tab tap at t = 0, every tab tap is ignored until t = 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Tabs were disabled while switching; re-enable them
                allowClick();
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2= fragmentManager.findFragmentByTag(FRAGMENT_RouteStop);

        Fragment fragment3 = fragmentManager.findFragmentByTag(FRAGMRNT_BUS_STOP_AT);
        Fragment fragment4 = fragmentManager.findFragmentByTag(FRAGMENT_SEARCH_RESULT);

        // Example: on the bus stop tab (checkEnable 2) with a stop's route list stacked, back
        // shows a fresh bus stop tab. With nothing stacked, back switches to the route number tab,
        // and on that tab back falls through to the default behaviour, which leaves the screen.
        if((fragment3!=null && fragment3.isVisible()) || (fragment4!=null && fragment4.isVisible())){
            if((checkEnable)==1){
                showRouteNoFragment();
            }else if((checkEnable)==2)
            {
                showBusStopFragment();
            }
        }else {
            if((checkEnable)==0||(checkEnable)==2)
            {
                // fragmentway is reset to 1 before the route number fragment is built, because the
                // bus stop tab leaves it at 2.
                fragmentway =1;
                showRouteNoFragment();
            }
            else {
                super.onBackPressed();
            }
        }
    }

    public void addFragment(IndexDisplayFragment fragment,String fragmentTag){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds rather than replaces, so the tab's fragment stays underneath; the tag lets
        // onBackPressed find the new fragment and check whether it is visible.
        transaction.add(R.ViewIds.bus_container,fragment,fragmentTag);
        transaction.commit();
        currentFragment=fragment;
    }

    public void disableAllTab(){
        // Resets only the look of the tabs; the show methods handle the listeners.
        for(int i=0; i<imageTabViewList.size(); i++){
            imageTabViewList.get(i).setDisable();
        }
    }

    public View genListViewHeaderView(BusStop busStop) {
        View view = getLayoutInflater().inflate(R.layout.bus_search_info_header, null);
        TextView bus_busStopTextView = (TextView) view.findViewById(R.ViewIds.bus_busStopTextView);
        String busStopName;
        // Uses the Chinese name for any language other than English, and the same name goes into
        // the accessibility description after the fixed prefix and a space.
        if (!AppUtils.isEnglish()) {
            bus_busStopTextView.setText(busStop.getNameCh());
            busStopName = busStop.getNameCh();
        } else {
            bus_busStopTextView.setText(busStop.getNameEn());
            busStopName = busStop.getNameEn();
        }

        AccessibilityUtils.setAccessibilityDescription(view, getString(R.string.talkback_bus_search_stop_at) + " " + busStopName, AccessibilityUtils.AccessibilityRole.NORMAL,mContext);

        return view;
    }

    IndexDisplayAdapter.OnIndexDisplayItemClick mOnIndexDisplayItemClick;
    public IndexDisplayAdapter.OnIndexDisplayItemClick getOnIndexDisplayItemClick() {
        // Created once and cached, so the adapter of a stop's route list receives the same
        // instance and its route items open details the same way.
        if (mOnIndexDisplayItemClick != null) {
            return mOnIndexDisplayItemClick;
        }
        return mOnIndexDisplayItemClick = new IndexDisplayAdapter.OnIndexDisplayItemClick() {
            @Override
            public void onIndexDisplayItemClick(IndexDisplay item) {
                if (item instanceof BusRoute) {
                    Intent intent = new Intent(BusHomeActivity.this, BusDetailPagev2.class);
                    intent.putExtra("routeId", ((BusRoute) item).getRouteId());
                    // When a stop was tapped, its sort value is stored as extra data below, so a
                    // route chosen from that stop's list passes the value as busStopName; extra
                    // data of any other type adds nothing.
                    if(currentFragment.getExtraData() instanceof String){
                        String selectRouteNo = (String)currentFragment.getExtraData();
                        if(selectRouteNo!=null){
                            intent.putExtra("busStopName",selectRouteNo);
                        }
                    }
                    startActivityForResult(intent, 0);

                } else if (item instanceof BusStop) {
                    AnalyticsTracker.trackBusStopClick();
                    IndexDisplayRouteBusStopAdapter busSubroutesAdapter = new IndexDisplayRouteBusStopAdapter(mContext);
                    busSubroutesAdapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

                    // The routes serving the tapped stop fill a new list fragment headed by the
                    // stop's name. That fragment shares this listener, so tapping one of its
                    // routes takes the BusRoute branch above.
                    List<BusRoute> items = BusManager.getInstance().getBusRouteByBusStopName(BusHomeActivity.this, ((BusStop) item));
                    IndexDisplayFragment auroraIndexFragment = IndexDisplayFragment.newInstance();
                    auroraIndexFragment.setDataList(DisplayDataBuilder.buildRouteList(items));
                    auroraIndexFragment.setHeaderView(genListViewHeaderView(((BusStop) item)));
                    auroraIndexFragment.setAdapter(busSubroutesAdapter);
                    auroraIndexFragment.setExtraData(item.getValueToBeSort());
                    addFragment(auroraIndexFragment, FRAGMRNT_BUS_STOP_AT);
                }
            }
        };
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new launch intent always returns to the route number tab; the intent's content is not
        // used.
        fragmentway = 1;
        showRouteNoFragment();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

}
