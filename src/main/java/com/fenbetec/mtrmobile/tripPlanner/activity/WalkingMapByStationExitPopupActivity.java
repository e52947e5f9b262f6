/*
 * Lists the exits sent by WalkingMapByStationActivity and returns the one the user taps. onCreate
 * reads the extras first and only then calls initUI, because the adapter is built from
 * stationName, selectedIndex and exitList. Tapping a row sets RESULT_OK with the exit text and its
 * position, under the keys the caller reads, and finishes. The close button finishes without
 * setting a result, which Android reports to the caller as RESULT_CANCELED.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.adapter.DataListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.trip.history.RouteStopAdapter;

import java.util.ArrayList;

public class WalkingMapByStationExitPopupActivity extends baseActivity {

    ImageView closeButton;
    ListView exitListView;
    private RouteStopAdapter exitAdapter;
    private String origin;
    private String destination;
    private String stationName;
    private int selectedIndex = 0;
    private ArrayList exitList;

    public void initUI(){
        closeButton = findViewById(R.ViewIds.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        exitListView = findViewById(R.ViewIds.lv_content);
        // The footer is inflated without a parent and sits below the exit rows.
        View footView = getLayoutInflater().inflate(R.layout.exit_distance_remark_cell, null, false);
        exitListView.addFooterView(footView);
        exitAdapter = new RouteStopAdapter(this, stationName, selectedIndex);
        exitAdapter.setDataList(exitList);
        exitListView.setAdapter(exitAdapter);
        exitAdapter.setOnItemClick(new DataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // The list holds exit strings, so the row data is cast to String.
                onExitSelected((String)data, position);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit_distance_popup_activity);

        if(null!=getIntent()){
            origin = getIntent().getStringExtra("origin");
            destination = getIntent().getStringExtra("destination");
            stationName = getIntent().getStringExtra("stationName");
            // The extra must hold a decimal integer string, as the caller sends it; a missing or
            // non-numeric value makes parseInt throw.
            selectedIndex = Integer.parseInt(getIntent().getStringExtra("selectedExitIndex")) ;
            // Reads back the list the caller stored with putStringArrayListExtra, which works
            // because ArrayList is Serializable.
            exitList = (ArrayList) getIntent().getSerializableExtra("exitList");
        }

        initUI();
    }

    public void onExitSelected(String exit, int position){
        selectedIndex = position;
        Intent intent = new Intent();
        intent.putExtra("intent_key_selected_index", position);
        intent.putExtra("intent_key_selected_exit", exit);

        // RESULT_OK is the only result code the caller acts on.
        setResult(RESULT_OK, intent);
        finish();
    }
}
