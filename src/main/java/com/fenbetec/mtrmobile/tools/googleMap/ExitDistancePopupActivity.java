/*
 * Shows a popup list of a station's exits for a point of interest, lets the user pick one and
 * hands the pick back to the calling activity. onCreate reads the intent extras, builds the exit
 * list and looks up the station, then initUI wires the views and adapter and starts a distance
 * request for that same list. When the request answers, distances are merged into the list, which
 * is sorted by distance and redrawn. Picking a row finishes with RESULT_OK plus the choice; the
 * close button and scrim just finish, leaving the default cancelled result.
 */
package com.fenbetec.mtrmobile.tools.googleMap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.adapter.DataListAdapter;
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.lightrail.LightRailManager;
import station.SortValueProvider;
import utilV2.AppLogger;

import app.ui2.ExitDistanceAdapter;

public class ExitDistancePopupActivity extends baseActivity {
    String poiId;
    String stationId;
    String selectedExit;
    List<String> targetExits;
    ImageView closeButton;
    ListView contentList;
    ExitDistanceAdapter adapter;
    public static String TAG = "com.fenbetec.mtrmobile.tools.googleMap.ExitDistancePopupActivity";
    List<SortableDistanceItem> exitList;
    PointOfInterestDAO poiDao;
    PoiManager.RailType railType;
    SortValueProvider station;

    /**
     * Does nothing for a null or empty list, so no request is sent when there is nothing to
     * measure; otherwise the answer arrives later through the listener below.
     */
    public void loadExitDistances(List<SortableDistanceItem> exits) {

        if (exits == null || exits.size() == 0) {
            return;
        }

        JSONObject params = RouteRequestHelper.getInstance().buildDistanceParams(poiDao, exits);

        RouteRequestHelper.getInstance().requestDistance(params, new Response.Listener<List<SortableDistanceItem>>() {
            @Override
            public void onResponse(List<SortableDistanceItem> sortableDistanceList) {
                handleExits(sortableDistanceList);

            }

            public void handleExits(List<SortableDistanceItem> sortableDistanceList) {
                // The response can come back after the popup was closed, so a finishing activity
                // skips the adapter update.
                if (ExitDistancePopupActivity.this != null
                        && !ExitDistancePopupActivity.this.isFinishing()) {
                    if (sortableDistanceList == null) {
                        return;
                    }
                    // exits is the list passed in, which from initUI is exitList, the list the
                    // adapter already shows; it is merged with the distances, sorted by them and
                    // set back before the refresh.
                    PoiManager.attachDistances(exits, sortableDistanceList);
                    Collections.sort(exits, new PoiManager.DistanceComparator());
                    adapter.setDataList(exits);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the list stays in the order it was built in
                // onCreate, without distances.
                AppLogger.logErrorMessage(TAG, "msg = " + error.getMessage());
            }
        });
    }

    public void initUI() {
        findViewById(R.id.scrim).setOnClickListener(v -> ExitDistancePopupActivity.this.onCloseClick(v));
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentList = findViewById(R.id.lv_content);


        View view = getLayoutInflater().inflate(R.layout.exit_distance_remark_cell, null, false);
        // The remark footer is added before setAdapter, which older ListView versions require.
        contentList.addFooterView(view);

        adapter = new ExitDistanceAdapter(this);
        adapter.setDataList(exitList);
        adapter.setSortProvider(station);
        // Marks the exit the caller passed in as already chosen.
        adapter.setSelectedName(selectedExit);
        adapter.setOnItemClick(new DataListAdapter.OnItemClickListener<SortableDistanceItem>() {
            @Override
            public void onItemClick(SortableDistanceItem o, int position) {
                returnSelectedExit(o, position);
            }

            // The item's sortValue goes back under the same key the caller used to pass the
            // selected exit in, next to the clicked position.
            public void returnSelectedExit(SortableDistanceItem exitName, int position) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_selected_index", position);
                intent.putExtra("intent_key_selected_exit", exitName.sortValue);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }


        });
        contentList.setAdapter(adapter);
        loadExitDistances(exitList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_distance_popup_activity);

        if (getIntent() != null) {
            poiId = getIntent().getStringExtra("intent_key_poi_id");
            stationId = getIntent().getStringExtra("intent_key_station_id");
            railType = (PoiManager.RailType) getIntent().getSerializableExtra("intent_key_rail_type");
            targetExits = getIntent().getStringArrayListExtra("intent_key_target_exit");
            selectedExit = getIntent().getStringExtra("intent_key_selected_exit");
            // The point of interest is looked up once here and reused for the exit list and the
            // distance request parameters.
            poiDao = PoiManager.getInstance().getPoiById(poiId);

            // With a non-empty target list, all exits of the station are loaded and any not named
            // by the caller are dropped; otherwise the exits tied to this point of interest are
            // used.
            if (targetExits != null && targetExits.size() > 0) {
                exitList = PoiManager.getInstance().queryExitsByStation(stationId, railType);
                // Keep only the exits passed in by the caller
                PoiManager.removeUnmatchedExits(exitList, targetExits);
            } else {
                exitList = PoiManager.getInstance().getSortableDistanceItems(poiDao.getPoiId(), railType, stationId);
            }

            // The station serves as the adapter's sort provider; it stays null for other rail
            // types or when no HR station data is loaded.
            if (railType == PoiManager.RailType.RailTypeHR) {
                HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                if (hrStationsResponse != null) {
                    station = hrStationsResponse.getStation(stationId);
                }
            } else if (railType == PoiManager.RailType.RailTypeLR) {
                station = LightRailManager.getInstance().getStation(ExitDistancePopupActivity.this, stationId);
            }
        }

        // Must run after the extras are read, since it hands exitList, station and selectedExit to
        // the adapter.
        initUI();
    }

    /**
     * Same behaviour as the close button, used for taps on the scrim outside the popup.
     */
    private void onCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
