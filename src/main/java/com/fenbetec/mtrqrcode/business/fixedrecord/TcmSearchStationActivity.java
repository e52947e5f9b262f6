/*
 * Combines the entry station browser with a text filter. With an empty query it shows the full
 * pinned or line-grouped lists from EntryStationPresenter. With text, it fills the station list
 * with name matches taken from TcmStationsAndLinesManager. The presenter's results and
 * searchStations both go through onStationsLoaded, so both feed the same pinned list adapter.
 * Clearing the query restores the sort header and reloads through the presenter. Cancel acts as
 * back, and a supplement-success notification finishes the screen.
 */
package com.fenbetec.mtrqrcode.business.fixedrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.fenbetec.mtrqrcode.general.util.uictrl.pinnedrecyclerview.PinnedHeaderRecyclerView;

import java.util.HashMap;

import com.fenbetec.mtrmobile.common.recycler.SpaceItemDecoration;

import resource.ResourceStrings;

import app.station.entry.EntryStationPresenter;
import app.station.entry.LineListAdapter;
import app.station.entry.StationListAdapter;
import app.station.entry.StationListCallback;
import app.station.entry.StationsDataListener;

import tcm.logging.TcmLogger;

public class TcmSearchStationActivity extends BaseTcmActivity implements StationsDataListener {
    /**
     * Created in onCreate before initViews, because both adapters and the sort toggle use it.
     */
    private StationListCallback presenter = null;
    private RecyclerView lineListView = null;
    private PinnedHeaderRecyclerView stationListView = null;
    private StationListAdapter stationListAdapter = null;
    private LineListAdapter lineListAdapter = null;
    /**
     * True shows the pinned station list and false the line list. It is flipped only by the sort
     * button, never by searching.
     */
    private boolean isPinnedMode = true;
    private EditText searchEditText = null;
    private TextView noResultView = null;
    /**
     * Sort header. It is hidden while a query is active and shown again when the query is cleared.
     */
    private RelativeLayout sortTitleLayout;
    private InputMethodManager inputMethodManager;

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
        return "TcmSearchStationActivity";
    }

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    protected void onCreate(Bundle p_initState) {
        super.onCreate(p_initState);
        setContentView(R.layout.activity_mtr_search_entry_station);
        // This activity receives the presenter's station and line results through
        // StationsDataListener.
        this.presenter = new EntryStationPresenter(this);
        initViews();
        loadData();
    }

    private void initCancelButton() {
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View p_view) {
                TcmSearchStationActivity.this.onBackPressed();
            }
        });
    }

    private void loadData() {
        this.presenter.onRefresh();
    }

    private void initSearchInput() {
        // Used only to hide the keyboard when the search key is pressed.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.searchEditText = (EditText) findViewById(R.id.et_letter_search);
        this.searchEditText.setHint(ResourceStrings.getResourceString(R.string.TicketFixing_Search_SearchBar_Tip));
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int countr) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchWord = s.toString();
                // An empty query restores the sort header and asks the presenter to refresh, which
                // replaces any search results in the station list.
                if (TextUtils.isEmpty(searchWord)) {
                    TcmSearchStationActivity.this.noResultView.setVisibility(View.GONE);
                    TcmSearchStationActivity.this.sortTitleLayout.setVisibility(View.VISIBLE);
                    TcmSearchStationActivity.this.loadData();
                    return;
                }
                // Every non-empty edit re-filters the full station set, not the previous results.
                TcmSearchStationActivity.this.searchStations(searchWord);
            }
        });
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search key only the keyboard is hidden, because results
                // already update on every keystroke.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TcmLogger.getLogHelper().verbose("TcmSearchStationActivity", "search letter click search key");
                    TcmSearchStationActivity.this.inputMethodManager.hideSoftInputFromWindow(TcmSearchStationActivity.this.searchEditText.getApplicationWindowToken(), 0);
                    return false;
                }
                return false;
            }
        });
        // Focus starts in the search field so typing can begin at once.
        this.searchEditText.requestFocus();
    }

    private void initSortButton() {
        ((TextView) findViewById(R.id.tv_sort)).setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View p_view) {
                // Example: from pinned mode, one tap shows the line list and a second tap brings
                // back the station list.
                TcmSearchStationActivity.this.isPinnedMode = !TcmSearchStationActivity.this.isPinnedMode;
                if (TcmSearchStationActivity.this.isPinnedMode) {
                    TcmSearchStationActivity.this.lineListView.setVisibility(View.GONE);
                    TcmSearchStationActivity.this.stationListView.setVisibility(View.VISIBLE);
                } else {
                    TcmSearchStationActivity.this.lineListView.setVisibility(View.VISIBLE);
                    TcmSearchStationActivity.this.stationListView.setVisibility(View.GONE);
                }
                // The new mode is passed to the presenter after the lists have swapped visibility.
                TcmSearchStationActivity.this.presenter.setPageLoading(TcmSearchStationActivity.this.isPinnedMode);
            }
        });
    }

    private void initViews() {
        // These lookups come first because the text watcher added in initSearchInput uses
        // noResultView and sortTitleLayout.
        this.sortTitleLayout = (RelativeLayout) findViewById(R.id.sort_title);
        this.noResultView = (TextView) findViewById(R.id.tv_no_result);
        this.noResultView.setVisibility(View.GONE);
        this.lineListView = (RecyclerView) findViewById(R.id.rv_line_list);
        this.lineListView.setLayoutManager(new LinearLayoutManager(this));
        this.lineListAdapter = new LineListAdapter(this, this.presenter);
        this.lineListView.setHasFixedSize(true);
        this.lineListView.setAdapter(this.lineListAdapter);
        // A separate layout manager, since one cannot be shared between two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.stationListView = (PinnedHeaderRecyclerView) findViewById(R.id.prv_list);
        this.stationListView.setLayoutManager(layoutManager);
        this.stationListAdapter = new StationListAdapter(this, this.presenter);
        this.stationListView.setAdapter(this.stationListAdapter);
        this.stationListView.addItemDecoration(new SpaceItemDecoration());
        // The search, cancel and sort handlers are attached only after both lists and their
        // adapters exist.
        initSearchInput();
        initCancelButton();
        initSortButton();
    }

    @Override // app.station.entry.StationsDataListener
    public void onLineMapUpdated(HashMap p_lineMap) {
        this.lineListAdapter.updateExpandedLines(p_lineMap);
    }

    @Override // app.station.entry.StationsDataListener
    public void onStationsLoaded(TcmStationsAndLinesData p_stationsData) {
        this.stationListAdapter.setStationsData(p_stationsData);
    }

    /**
     * Builds a fresh result set from the manager's station list by case-insensitive substring
     * match on the station name. For example, "park" matches "North Park" but not "Parkside" only
     * if the case differs... no, it matches both, because the name is lowercased before the test.
     */
    private void searchStations(String searchWord) {
        TcmStationsAndLinesData searchData = new TcmStationsAndLinesData();
        String searchWordL = searchWord.toLowerCase();
        // If the shared data is not valid, the result is empty and the no-result message appears.
        if (TcmStationsAndLinesManager.getInstance().isStationsDataValid()) {
            for (TcmStationsListResponseBean.BodyBean.ListBean station : TcmStationsAndLinesManager.getInstance().getStationsData().getStationList()) {
                if (station.getStationName().toLowerCase().contains(searchWordL)) {
                    searchData.getStationList().add(station);
                }
            }
        }
        if (searchData.getStationList().size() <= 0) {
            this.noResultView.setVisibility(View.VISIBLE);
        } else {
            this.noResultView.setVisibility(View.GONE);
        }
        // The sort header is hidden for any non-empty query, even when nothing matches.
        this.sortTitleLayout.setVisibility(View.GONE);
        // Goes through onStationsLoaded so matches appear in the pinned station list. The line
        // list is not filtered.
        onStationsLoaded(searchData);
    }
}
