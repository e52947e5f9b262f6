/*
 * Lists stations so the user can pick an entry station. The same data is shown two ways, a
 * pinned-header station list and a list grouped by line, and the sort button switches between
 * them. An EntryStationPresenter, built with this activity as its StationsDataListener, is created
 * before the views because both adapters take it. loadData then calls onRefresh, and results
 * return through onStationsLoaded and onLineMapUpdated into the matching adapter. The search bar
 * opens TcmSearchStationActivity, and a notification with the supplement-success extra finishes
 * this screen.
 */
package com.fenbetec.mtrqrcode.business.fixedrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.fenbetec.mtrqrcode.general.util.uictrl.pinnedrecyclerview.PinnedHeaderRecyclerView;

import java.util.HashMap;

import com.fenbetec.mtrmobile.common.recycler.SpaceItemDecoration;

import app.router.RouterManager;

import app.station.entry.EntryStationPresenter;
import app.station.entry.LineListAdapter;
import app.station.entry.StationListAdapter;
import app.station.entry.StationListCallback;
import app.station.entry.StationsDataListener;

public class TcmEntryStationActivity extends BaseTcmActivity implements StationsDataListener {
    /**
     * Shared by both adapters and by the sort toggle, so it must be set before initViews.
     */
    private StationListCallback presenter = null;
    private RecyclerView lineListView = null;
    private PinnedHeaderRecyclerView stationListView = null;
    private StationListAdapter stationListAdapter = null;
    private LineListAdapter lineListAdapter = null;
    /**
     * True shows the pinned station list and false shows the line list. Only the sort button
     * changes it.
     */
    private boolean isPinnedMode = true;

    /**
     * Finishes this screen when the notification's extras contain the supplement-success key,
     * whatever its value. It returns false in every case.
     */
    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    public boolean consume(Intent p_intent) {
        super.consume(p_intent);
        if (p_intent != null && p_intent.getExtras() != null && p_intent.getExtras().containsKey("notice_tap_supplement_success")) {
            finish();
        }
        return false;
    }

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    public String getActivityName() {
        return "TcmEntryStationActivity";
    }

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    protected void onCreate(Bundle p_initState) {
        super.onCreate(p_initState);
        setContentView(R.layout.activity_mtr_tcm_entry_station);
        // This activity is the listener that receives loaded stations and line maps.
        this.presenter = new EntryStationPresenter(this);
        initViews();
        loadData();
    }

    private void loadData() {
        this.presenter.onRefresh();
    }

    private void initSearchClick() {
        ((RelativeLayout) findViewById(R.id.rl_search)).setOnClickListener(new TcmViewOnClickListener() { // from class: com.fenbetec.mtrqrcode.business.fixedrecord.TcmEntryStationActivity.1
            @Override // com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener
            public void onActionClick(View view) {
                RouterManager.getInstance().openFromContext(TcmEntryStationActivity.this, TcmSearchStationActivity.class);
            }
        });
    }

    private void initViews() {
        initSearchClick();
        this.lineListView = (RecyclerView) findViewById(R.id.rv_line_list);
        this.lineListView.setLayoutManager(new LinearLayoutManager(this));
        this.lineListAdapter = new LineListAdapter(this, this.presenter);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        this.lineListView.setHasFixedSize(true);
        this.lineListView.setAdapter(this.lineListAdapter);
        // A second LinearLayoutManager is needed because a layout manager can be attached to only
        // one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.stationListView = (PinnedHeaderRecyclerView) findViewById(R.id.prv_list);
        this.stationListView.setLayoutManager(layoutManager);
        this.stationListAdapter = new StationListAdapter(this, this.presenter);
        this.stationListView.setAdapter(this.stationListAdapter);
        this.stationListView.addItemDecoration(new SpaceItemDecoration());
        ((TextView) findViewById(R.id.tv_sort)).setOnClickListener(new TcmViewOnClickListener() { // from class: com.fenbetec.mtrqrcode.business.fixedrecord.TcmEntryStationActivity.2
            @Override // com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener
            public void onActionClick(View p_view) {
                // Example: starting in pinned mode, the first tap sets false and shows the line
                // list, and a second tap brings back the station list.
                TcmEntryStationActivity.this.isPinnedMode = !TcmEntryStationActivity.this.isPinnedMode;
                if (TcmEntryStationActivity.this.isPinnedMode) {
                    TcmEntryStationActivity.this.lineListView.setVisibility(View.GONE);
                    TcmEntryStationActivity.this.stationListView.setVisibility(View.VISIBLE);
                } else {
                    TcmEntryStationActivity.this.lineListView.setVisibility(View.VISIBLE);
                    TcmEntryStationActivity.this.stationListView.setVisibility(View.GONE);
                }
                // The new mode is passed to the presenter after the two lists have swapped
                // visibility.
                TcmEntryStationActivity.this.presenter.setPageLoading(TcmEntryStationActivity.this.isPinnedMode);
            }
        });
    }

    @Override // app.station.entry.StationsDataListener
    public void onLineMapUpdated(HashMap p_lineMap) {
        this.lineListAdapter.updateExpandedLines(p_lineMap);
    }

    @Override // app.station.entry.StationsDataListener
    public void onStationsLoaded(TcmStationsAndLinesData p_stationsData) {
        // Loaded station data only goes to the pinned station list adapter.
        this.stationListAdapter.setStationsData(p_stationsData);
    }
}
