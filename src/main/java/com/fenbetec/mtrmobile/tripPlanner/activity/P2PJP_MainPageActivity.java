/*
 * Hosts the trip planner as a map page with a search page pushed over it on demand. onCreate reads
 * the launch extras into flags. It then reattaches the map fragment that the fragment manager
 * restored under its class-name tag, or creates and commits a new one, and gives each fragment the
 * same flags. Taps on the from and to boxes reach onClickListener, which opens the search fragment
 * on the back stack and hides the map. Back goes to the search fragment first.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_SearchViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class P2PJP_MainPageActivity extends baseActivity {

    /**
     * Returns the flag read in onCreate. It stays false when the activity starts without extras.
     */
    public boolean isFromMainPage() {
        return fromMainPage;
    }

    private boolean fromMainPage = false;

    public boolean isComeFromAlighting() {
        return comeFromAlighting;
    }

    private boolean comeFromAlighting = false;

    /**
     * Null when the activity starts with no extras at all. Empty when the extras exist but lack
     * the key. The same holds for autoSelectMap.
     */
    public String getAlightingStartStation() {
        return alightingStartStation;
    }

    private String alightingStartStation;

    public String getAutoSelectMap() {
        return autoSelectMap;
    }

    private String autoSelectMap;

    private P2PJP_MapViewFragment mapFragment;
    private P2PJP_SearchViewFragment searchFragment;

    @Override
    public void finish() {
        // The custom transition runs after super.finish, so every finish slides out this way,
        // including the default back handling.
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    //--------------------------------------------------------------
    // Member data
    //--------------------------------------------------------------

    /** Listener for all click events. */
    private View.OnClickListener onClickListener = v -> {
        // The search is prefilled with the current origin text only when an origin has been
        // chosen. Otherwise it starts with an empty keyword.
        if (v.getId() == R.id.rlFromBox) {
            showSearchFragment(
                    TripPlannerSearchViewModel.SearchTarget.From,
                    mapFragment.getViewModelInstance().hasSelectedOrigin()
                            ? mapFragment.getMapViewControls().getFromText()
                            : ""
            );
        }
        if (v.getId() == R.id.rlToBox) {
            showSearchFragment(
                    TripPlannerSearchViewModel.SearchTarget.To,
                    mapFragment.getViewModelInstance().hasSelectedDestination()
                            ? mapFragment.getMapViewControls().getToText()
                            : ""
            );
        }
        // Tracking runs for every click passed here, whichever box it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_main);
        Bundle bundle =getIntent().getExtras();
        if(null != bundle){
            fromMainPage = bundle.getBoolean("is_from_main_page");
            comeFromAlighting = bundle.getBoolean("isComeFromAlighting");
            alightingStartStation = bundle.getString("alightingStartStation", "");
            autoSelectMap = bundle.getString("auto_select_map", "");
        }
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the manager restores fragments under their class-name tags as new
        // instances. Their plain fields are therefore set again here from the flags just read.
        Fragment fragment = manager.findFragmentByTag(P2PJP_SearchViewFragment.class.getSimpleName());

        if (fragment != null) {
            searchFragment = (P2PJP_SearchViewFragment) fragment;
            searchFragment.isAlightingReminder = comeFromAlighting;
            searchFragment.isTrainTripPlanner = fromMainPage;
        }
        Fragment mapFrag = manager.findFragmentByTag(P2PJP_MapViewFragment.class.getSimpleName());
        if (mapFrag != null) {
            mapFragment = (P2PJP_MapViewFragment) mapFrag;
            // alightingReminderMode is static, so every map fragment shares it. The
            // suggested-route page also reads it when it picks ad units.
            P2PJP_MapViewFragment.alightingReminderMode = comeFromAlighting;
            mapFragment.bannerEnabled = fromMainPage;
            mapFragment.setOnClickController(onClickListener);
        } else {
            mapFragment = P2PJP_MapViewFragment.newInstance();
            P2PJP_MapViewFragment.alightingReminderMode = comeFromAlighting;
            Log.e("ffffff","fffffff---"+comeFromAlighting);
            mapFragment.bannerEnabled = fromMainPage;
            // Destination arguments reach only a newly created map fragment. dest-value is copied
            // whenever dest-name exists, so it may be null.
            if (getIntent().hasExtra("dest-name")){
                Bundle bundle2 =new Bundle();
                bundle2.putString("dest-name",getIntent().getStringExtra("dest-name"));
                bundle2.putString("dest-value",getIntent().getStringExtra("dest-value"));
                mapFragment.setArguments(bundle2);

            }

            mapFragment.setOnClickController(onClickListener);

            manager.beginTransaction()
                    .replace(R.id.rootLayout, mapFragment, P2PJP_MapViewFragment.class.getSimpleName())
                    .commit();
            // Runs the replace now rather than later, so the map fragment is attached when
            // onCreate returns.
            manager.executePendingTransactions();
        }
    }

    /**
     * Each call creates a new search fragment and adds it above the map with the map hidden.
     * addToBackStack lets Back pop it and show the map again. mainSource follows the map type
     * (MTR, LR or GoogleMaps); any other type leaves the key unset.
     */
    private void showSearchFragment(TripPlannerSearchViewModel.SearchTarget side, String keyword) {
        Log.e("aaaaa",side+"---"+keyword+"---"+fromMainPage+"---"+comeFromAlighting);
        searchFragment = P2PJP_SearchViewFragment.newInstance(side, keyword);
        searchFragment.isAlightingReminder = comeFromAlighting;
        searchFragment.isTrainTripPlanner = fromMainPage;
        // Arguments already set by newInstance are reused so that side and keyword survive. A
        // fresh bundle is used only when there are none.
        Bundle bundle =searchFragment.getArguments()==null?new Bundle():searchFragment.getArguments();
        if(TripPlanManager.MapType.MTR.equals(mapFragment.getViewModelInstance().tripSelection.getMapType())){
            bundle.putString("mainSource","TrainTripPlanner");
        }else if(TripPlanManager.MapType.LR.equals(mapFragment.getViewModelInstance().tripSelection.getMapType())){
            bundle.putString("mainSource","LightRailPlanner");
        }else if(TripPlanManager.MapType.GoogleMaps.equals(mapFragment.getViewModelInstance().tripSelection.getMapType())){
            bundle.putString("mainSource","MapPointToPointPlanner");
        }
        bundle.putString("secondarySource", "ListSortByStation-POI");
        searchFragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(
                        R.id.rootLayout,
                        searchFragment,
                        P2PJP_SearchViewFragment.class.getSimpleName()
                )
                .addToBackStack(null)
                .hide(mapFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The search fragment consumes Back when its onBackPressed returns true. Otherwise the
        // reference is cleared and the default handling pops the search page or finishes the
        // activity.
        if (searchFragment == null || !searchFragment.onBackPressed()) {
            searchFragment = null;
            super.onBackPressed();
        }
    }

}
