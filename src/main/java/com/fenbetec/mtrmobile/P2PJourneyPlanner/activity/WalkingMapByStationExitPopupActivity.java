/*
 * Shows a station's exits as a list with a remark footer and returns the tapped exit to the
 * caller. The caller's extras supply the exit list, the station name and the previously selected
 * index, and the last two are handed to the list adapter. Tapping a row sets RESULT_OK with the
 * row's position and exit text, then finishes. The close icon finishes without setting a result,
 * so the caller sees a cancelled result.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.ExitPopupListAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.adapter.AppBaseAdapter;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;

import java.util.ArrayList;
import java.util.List;

public class WalkingMapByStationExitPopupActivity extends baseActivity {
    public static String TAG = WalkingMapByStationExitPopupActivity.class.getName();

    private String stationName;
    private int selectedExitIndex = 0;

    ListView lv_content;
    ImageView iv_close;

    private ExitPopupListAdapter exitPopupListAdapter;
    private ArrayList<String> exitList;

    private String origin;
    private String destination;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit_distance_popup_activity);
        if (getIntent() != null) {
            origin = getIntent().getStringExtra("origin");
            destination = getIntent().getStringExtra("destination");
            stationName = getIntent().getStringExtra("stationName");
            // The caller sends the index as a string, so it is parsed back to an int here.
            selectedExitIndex = Integer.parseInt(getIntent().getStringExtra("selectedExitIndex"));
            exitList = (ArrayList<String>) getIntent().getSerializableExtra("exitList");
        }

        initUI();
    }


    public void initUI() {
        iv_close =  findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_content =  findViewById(R.id.lv_content);

        View footerView = getLayoutInflater().inflate(R.layout.exit_distance_remark_cell, null, false);
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to appear.
        lv_content.addFooterView(footerView);
        exitPopupListAdapter = new ExitPopupListAdapter(WalkingMapByStationExitPopupActivity.this, stationName, selectedExitIndex);
        exitPopupListAdapter.setDataList(exitList);
        lv_content.setAdapter(exitPopupListAdapter);

        exitPopupListAdapter.setOnItemClick(new AppBaseAdapter.OnItemClick<String>() {
            @Override
            public void onItemClick(String data, int position) {
                selectedExitIndex = position;

                Intent intent = new Intent();
                // The caller's onActivityResult reads these two values as the new selected index
                // and exit letter.
                intent.putExtra("intent_key_selected_index", position);
                intent.putExtra("intent_key_selected_exit", data);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    public void callGetDistanceAPI(List<PointOfInterestExitDAO> exitInfoList) {
    }
}
