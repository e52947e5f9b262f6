/*
 * Lets the user pick a station exit, a landmark or a search result, and opens the matching
 * boarding suggestion. onCreate gets the view model, binds the layout and calls init with the
 * intent extras, and finishes at once if init fails. initUI then wires the listeners, two
 * adapters, a tab observer and a banner ad. The tab buttons set selectedIndex to 1 or 2, and
 * updateTabs turns that into tab mode 501 or 502 on the exit adapter. A second adapter in mode 503
 * follows searchResults. Every pick starts BSResultActivity with the view model's hashtableData
 * plus an exit or a POI id.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.listing.SectionDividerDecoration;
import app.attraction.model.SignageGroup;
import app.station.model.GroupSearcher;

import com.cp.mtrapi.object.StationExit;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;

import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

public class BSSelectExitActivity extends baseActivity {
    /**
     * The view model is shared with the binding through setViewModel, so LiveData changes here
     * also drive view visibility in the layout.
     */
    private BoardingSuggestionViewModel viewModel;
    private BSSelectExitBinding binding;
    private BoardingSuggestionAdapter exitAdapter;

    /**
     * The search list uses its own adapter in mode 503, where each rebuild reads search results
     * from the adapter's grouper. The exit listener is null, so only signage taps act.
     */
    private void setUpSearchList() {
        BoardingSuggestionAdapter adapter = new BoardingSuggestionAdapter();
        adapter.setTabMode(503);
        adapter.setListeners(null, this::openResultFromSearch);
        binding.landmarkList.setAdapter(adapter);
        binding.landmarkList.setItemAnimator(null);
        binding.landmarkList.addItemDecoration(new SectionDividerDecoration());
        // Each new search result replaces the adapter's filter and then rebuilds the list, so the
        // list always matches the latest result.
        viewModel.searchResults.observe(this, (stateType) -> applySearchFilter(adapter, stateType));
    }

    /**
     * No tab mode is set here, so the adapter keeps mode 0 and shows nothing until updateTabs
     * gives it 501 or 502. This must run before observeTab, because updateTabs uses exitAdapter.
     */
    private void setUpExitList() {
        exitAdapter = new BoardingSuggestionAdapter();
        exitAdapter.setExitData(viewModel.stationExits);
        exitAdapter.setLandmarkData(viewModel.landmarks);
        exitAdapter.setListeners(this::openResultFromExit, this::openResultFromLandmark);
        binding.exitList.setAdapter(exitAdapter);
        binding.exitList.setItemAnimator(null);
        binding.exitList.addItemDecoration(new SectionDividerDecoration());
    }

    private void observeTab() {
        // LiveData sends an observer its current value once the activity is active, so a selection
        // already held by the view model is applied to the tabs.
        viewModel.selectedIndex.observe(this, this::updateTabs);
    }

    // region Ui events
    private void onInfoClick(View v) {
        openInfoPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Index 1 is the exit tab and index 2 is the landmark tab. updateTabs relies on these two
     * values.
     */
    private void onLeftTabClick(View v) {
        viewModel.setSelectedIndex(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    private void onRightTabClick(View v) {
        viewModel.setSelectedIndex(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Switches to searching mode on touch. It returns false so the touch is not consumed and the
     * field still gets focus and its cursor.
     */
    private boolean onSearchTouch(final View v, final MotionEvent m) {
        viewModel.setMode(BoardingSuggestionViewModel.SearchMode.SEARCHING);

        return false;
    }
    /**
     * Click and touch both set SEARCHING, so either event enters search mode.
     */
    private void onSearchClick(View v) {
        viewModel.setMode(BoardingSuggestionViewModel.SearchMode.SEARCHING);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setRole(binding.appbarTitle, AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        AccessibilityUtils.setDescriptionAndRole(binding.btnInfo, getString(R.string.talkback_bs_info_button), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
    }

    /**
     * Both list touch handlers return false, so the list still scrolls while the keyboard is
     * hidden.
     */
    private boolean hideKeyboardOnExitTouch(View v, MotionEvent evt) {
        MtrUtils.hideKeyboardActivity(this);
        return false;
    }
    private boolean hideKeyboardOnListTouch(View v, MotionEvent evt) {
        MtrUtils.hideKeyboardActivity(this);
        return false;
    }
    // endregion

    // region list update
    private static void applySearchFilter(BoardingSuggestionAdapter adapter, GroupSearcher.GroupSearchResult stateType) {
        adapter.setSearchFilter(stateType);
        adapter.refresh();
    }

    private void openResultFromSearch(SignageGroup signage) {
        // The search path and the landmark path send the same extras: the shared hashtableData and
        // the signage group's minimum id as the POI id.
        AnalyticsTracker.trackBoardingSuggestionDetail("By Search", viewModel.origin, signage.getMinId());
        Intent intent = new Intent(this, BSResultActivity.class);
        intent.putExtra("intent_key_hashtable_data", viewModel.hashtableData);
        intent.putExtra("intent_key_to_poi_id", signage.getMinId());
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing BSResultActivity in the
        // task instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    private void openResultFromExit(StationExit exit) {
        AnalyticsTracker.trackBoardingSuggestionDetail("By Exit", viewModel.origin, viewModel.destination);
        Intent intent = new Intent(this, BSResultActivity.class);
        intent.putExtra("intent_key_hashtable_data", viewModel.hashtableData);
        // An exit pick sends exit.stationExit under its own key instead of a POI id, so the result
        // page gets one of the two keys.
        intent.putExtra("intent_key_to_exit", exit.stationExit);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    private void openResultFromLandmark(SignageGroup signage) {
        AnalyticsTracker.trackBoardingSuggestionDetail("By Lankmark", viewModel.origin, signage.getMinId());
        Intent intent = new Intent(this, BSResultActivity.class);
        intent.putExtra("intent_key_hashtable_data", viewModel.hashtableData);
        intent.putExtra("intent_key_to_poi_id", signage.getMinId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Values other than 1 or 2 turn both tabs off and keep the adapter's mode, but the adapter is
     * still refreshed. Example: index 2 makes the exit tab gray and off, the landmark tab white
     * and on, and sets mode 502.
     */
    private void updateTabs(Integer selectedIndex) {
        if (selectedIndex == null) return;

        binding.btnExit.setTextColor(1 == selectedIndex ? 0xFFFFFFFF : getResources().getColor(R.color.gray_top_bar));
        binding.btnExit.setBackgroundResource(1 == selectedIndex ? R.drawable.board_suggest_tab_left_on : R.drawable.board_suggest_tab_left_off);
        binding.btnLandmark.setTextColor(2 == selectedIndex ? 0xFFFFFFFF : getResources().getColor(R.color.gray_top_bar));
        binding.btnLandmark.setBackgroundResource(2 == selectedIndex ? R.drawable.board_suggest_tab_right_on : R.drawable.board_suggest_tab_right_off);

        if (1 == selectedIndex) {
            exitAdapter.setTabMode(501);
        } else if (2 == selectedIndex) {
            exitAdapter.setTabMode(502);
        }
        exitAdapter.refresh();
    }
    // endregion

    // region Navigation
    public void openInfoPage() {
        // Logs the info-button event with its source before opening the info page.
        Map<String, String> params = new HashMap<String, String>();
        params.put("via", "Boarding Suggestion");

        UserTracker.getInstance().logEvent("i Info Button", params);
        Intent intent = new Intent(this, BSInfoActivity.class);
        startActivity(intent);
    }
    // endregion

    // region baseActivity
    @Override
    protected boolean handleBackPressed() {
        // Back is consumed only while searching. It clears the query in the view model, returns to
        // BROWSING, and unfocuses and empties the search box. In other modes it returns false so
        // baseActivity handles back.
        BoardingSuggestionViewModel.SearchMode searchMode = viewModel.getMode().getValue();
        if (BoardingSuggestionViewModel.SearchMode.SEARCHING.equals(searchMode)) {
            viewModel.clearSearch();
            viewModel.setMode(BoardingSuggestionViewModel.SearchMode.BROWSING);
            binding.searchBox.unfocusEditText();
            binding.searchBox.clearText();
            return true;
        }
        return false;
    }
    // endregion

    // region setup
    public void initUI() {
        // Needs binding and an initialized viewModel, so it is only called from onCreate after
        // init succeeds.
        binding.btnInfo.setOnClickListener(v -> onInfoClick(v));
        binding.btnExit.setOnClickListener(v -> onLeftTabClick(v));
        binding.btnLandmark.setOnClickListener(v -> onRightTabClick(v));

        View searchField = binding.searchBox.getEditText();
        searchField.setOnTouchListener((v, m) -> onSearchTouch(v, m));
        searchField.setOnClickListener(v -> onSearchClick(v));
        binding.exitList.setOnTouchListener((v, m) -> hideKeyboardOnExitTouch(v, m));
        binding.landmarkList.setOnTouchListener((v, m) -> hideKeyboardOnListTouch(v, m));

        // setUpExitList must come before observeTab, because the first tab update refreshes
        // exitAdapter.
        setUpExitList();
        setUpSearchList();
        observeTab();

        // The banner is placed in adsContainer and passes the view model's source and selected
        // features along.
        new BannerAdManager(this).showDefaultBanner(binding.adsContainer, AdSize.LARGE_BANNER, BannerAdManager.ttpMtrFastExitBanner, viewModel.sourceFeature, viewModel.selectedFeature);
    }
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup MVVM objects
        viewModel = ViewModelProviders.of(this).get(BoardingSuggestionViewModel.class);
        // The view model is taken before binding, so that setViewModel on the next line gets a
        // non-null object.
        binding = DataBindingUtil.setContentView(this, R.layout.bs_select_exit_activity);
        binding.setViewModel(viewModel);
        // A lifecycle owner is needed for the binding to observe LiveData and update views as
        // values change.
        binding.setLifecycleOwner(this);

        // start
        final boolean succeed = viewModel.init(getIntent().getExtras());
        if (!succeed) {
            finish();
            return;
        }
        initUI();
        setUpContentDescription();
    }
}
