/*
 * Hosts the trip-planner search fragment as a station picker and acts on the picked station in one
 * of two modes, chosen by the intent extras read in onCreate. With no "FOR_PTN_USE" extra
 * (selectionType -1), the station id is saved as the home or office station through LocationPrefs,
 * depending on the category flag. With 0 or 1, the station's heavy-rail alias is returned to the
 * caller as the "SELECTED_STATION" result instead. The fragment callback, onStationSelected and
 * setSearchResult all apply these same rules, and each of them ends by going back.
 */
package com.fenbetec.mtrmobile.MyLocation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.location.LocationPrefs;
import app.location2.PoiItem;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_SearchViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;

import java.util.HashMap;
import java.util.Map;

public class MTRMyLocationStationListView extends baseActivity {

    /**
     * True saves picks as home, false as office; only read while selectionType is -1.
     */
    private boolean isHomeStation=false;
    private P2PJP_SearchViewFragment searchFragment;
    /**
     * -1 means save mode; 0 and 1 mean result mode; any other value makes a pick do nothing.
     */
    private int selectionType = -1;



    @Override
    protected boolean handleBackPressed(){
            finish();
            overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
            return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_main);

        // Without extras, the defaults of -1 and false stay, so a pick is saved as the office
        // station.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectionType = bundle.getInt("FOR_PTN_USE", -1);
            isHomeStation = bundle.getBoolean(LocationPrefs.categoryKey);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // After the activity is recreated, the fragment manager restores the fragment under its
        // tag. The listener is not restored with it, so it is attached again, and the early return
        // avoids adding a second fragment.
        P2PJP_SearchViewFragment fragment =
                (P2PJP_SearchViewFragment)fragmentManager.findFragmentByTag(
                        P2PJP_SearchViewFragment.class.getSimpleName());

        if (fragment != null) {
            searchFragment = fragment;
            searchFragment.setStationClickListener(createStationCallback());
            return;
        }

        searchFragment = P2PJP_SearchViewFragment.newInstance(
                TripPlannerSearchViewModel.SearchTarget.None, "");
        searchFragment.setStationClickListener(createStationCallback());

        // The fragment is given the caller's mode index.
        searchFragment.fromToIndex = selectionType;

        fragmentManager
                .beginTransaction()
                .replace(R.id.rootLayout, searchFragment, P2PJP_SearchViewFragment.class.getSimpleName())
                .commit();
        // Runs the replace now, so the fragment is attached before onCreate returns.
        fragmentManager.executePendingTransactions();
    }

    private MapInfoAdapter.StationClickListener createStationCallback() {
        return new MapInfoAdapter.StationClickListener() {
            @Override
            public void onStationClick(PoiItem item) {
                if (selectionType == -1) {
                    if (isHomeStation) {

                            Map<String, String> map = new HashMap<>();
                            map.put("Station Name", item.getStationId());
                            UserTracker.getInstance().logEvent("Frequent Visited Station > Set Home Station", map);

                        // A station id of "0" is stored as "", which MTRSettingMyLocation reads as
                        // "not set". For example, id "0" gives "" and id "12" gives "12".
                        LocationPrefs.setHomeId(MTRMyLocationStationListView.this, !item.getStationId().equals("0") ? item.getStationId() : "");

                        onBackPressed();
                    } else {


                            Map<String, String> map = new HashMap<>();
                            map.put("Station Name", item.getStationId());
                            UserTracker.getInstance().logEvent("Frequent Visited Station > Set Office Station", map);

                        LocationPrefs.setOfficeId(MTRMyLocationStationListView.this, !item.getStationId().equals("0") ? item.getStationId() : "");
                        onBackPressed();
                    }
                } else if (selectionType == 0 || selectionType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_STATION", item.getHrStation().getAlias());
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            }
        };
    }

    /**
     * Same save-or-return rules as the fragment callback, without the analytics events.
     */
    public void onStationSelected(PoiItem item) {
        if (selectionType == -1) {
            if (isHomeStation) {
                LocationPrefs.setHomeId(this, !item.getStationId().equals("0") ? item.getStationId() : "");

                onBackPressed();
            } else {
                LocationPrefs.setOfficeId(this,   !item.getStationId().equals("0") ? item.getStationId() : "");
                onBackPressed();
            }
        } else if (selectionType == 0 || selectionType == 1) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_STATION", item.getHrStation().getAlias());
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * A station picked in the older search view (P2PJourneyPlanner's): the same home, office or
     * result handling as onStationSelected, by the station's id and its heavy rail alias.
     */
    public void setSearchResult(P2PJP_StationOrPOI stationOrPOI) {
        // Unlike the other paths, a missing heavy-rail station here yields a null
        // "SELECTED_STATION" extra instead of an exception.
        String stationId = stationOrPOI.getStationID();
        if (selectionType == -1) {
            if (isHomeStation) {
                LocationPrefs.setHomeId(this, !"0".equals(stationId) ? stationId : "");
            } else {
                LocationPrefs.setOfficeId(this, !"0".equals(stationId) ? stationId : "");
            }
            onBackPressed();
        } else if (selectionType == 0 || selectionType == 1) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_STATION", stationOrPOI.getHRStation() != null ? stationOrPOI.getHRStation().getAlias() : null);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

}
