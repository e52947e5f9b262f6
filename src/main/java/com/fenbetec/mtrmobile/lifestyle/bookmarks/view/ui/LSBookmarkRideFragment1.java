/*
 * Shows the ride tab, which switches between bookmarked and recent rides. onCreateView builds a
 * RecyclerView around a RideAdapter fed by the shared view model and starts in bookmark mode. It
 * then wires the tab clicks and observes bookmarked rides. A click on the tab that is not selected
 * flips showingBookmarks, the adapter mode and the view model's history flag, then redraws the
 * list, the empty views and the accessibility text. Tab colours follow the view model's
 * tabSelectionLive. showCellAd hands the list and ad container to the host activity.
 */
package com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbetec.mtrmobile.LifeStyleHelper;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import databinding.RideBookmarkBinding;

import adapter.RideAdapter;

import viewmodel.RideBookmarkViewModel;

import utilV2.AccessibilityUtils;

import ads.AdBannerLoader;

public class LSBookmarkRideFragment1 extends LifeStyleBaseFragment {

    private RideAdapter rideAdapter;
    /**
     * Snapshot of the view model's bookmarked rides, taken in refreshRideLists; it may be null if
     * the LiveData has no value yet.
     */
    private ArrayList bookmarkRides;
    /**
     * Snapshot of the history rides, read at the same time as bookmarkRides.
     */
    private ArrayList historyRides;
    private RideBookmarkBinding binding;
    private final String bookmarkTag = "Bookmark";
    private final String transportTag = "Transport";
    /**
     * True when the bookmark tab is active; onCreateView sets it before anything reads it.
     */
    private boolean showingBookmarks;
    private List pendingItems = new ArrayList();
    /**
     * Emptied on each tab switch by refreshRideLists.
     */
    private ArrayList displayedItems = new ArrayList();

    private RideBookmarkViewModel viewModel;

    private LifeStyleHelper cellAdHelper;

    private void onBookmarkTabClicked(View view) {
        // Tapping the tab that is already active only reports the click and changes no state.
        if (showingBookmarks) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AnalyticsTracker.getInstance()
                .trackEvent("Ride Bookmark Page", null);
        showingBookmarks = true;
        // The adapter mode is switched before notifyDataChanged, so the redraw uses the new mode.
        // updateEmptyState runs after it and reads the refreshed item count.
        rideAdapter.setBookmarkMode(true);
        viewModel.setHistoryVisible(false);
        binding.bookmarkTab.setSelected(true);
        binding.historyTab.setSelected(false);
        rideAdapter.notifyDataChanged();
        updateEmptyState();
        // Runs after the adapter update, so the snapshots reflect the view model at the moment of
        // the switch.
        refreshRideLists();
        updateTabContentDescriptions();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onHistoryTabClicked(View view) {
        if (!showingBookmarks) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AnalyticsTracker.getInstance()
                .trackEvent("Ride History Page", null);
        // The opposite of onBookmarkTabClicked, and guarded the same way against repeat taps.
        showingBookmarks = false;
        rideAdapter.setBookmarkMode(false);
        viewModel.setHistoryVisible(true);
        // Each tab tap sets the views' selected state. Background and text colours come
        // from updateTabStyles() through tabSelectionLive.
        binding.historyTab.setSelected(true);
        binding.bookmarkTab.setSelected(false);
        rideAdapter.notifyDataChanged();
        updateEmptyState();
        refreshRideLists();
        updateTabContentDescriptions();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    private void refreshRideLists() {
        displayedItems.clear();
        // getValue returns the current value without observing, so a later change is not reflected
        // until the next tab switch.
        bookmarkRides = viewModel.bookmarkRidesLive.getValue();
        historyRides = viewModel.historyRidesLive.getValue();
    }

    private void observeRides() {
        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and re-added on the next onCreateView. Only bookmarked rides are observed here.
        viewModel.bookmarkRidesLive.observe(getViewLifecycleOwner(), this::onRidesChanged);
    }

    private void bindListeners() {
        // Colours follow the LiveData rather than the click handlers, so any code that changes
        // tabSelectionLive restyles the tabs too.
        viewModel.tabSelectionLive.observe(getViewLifecycleOwner(), tabSelectedisHistory -> updateTabStyles(tabSelectedisHistory));

        binding.bookmarkTab.setOnClickListener(view -> onBookmarkTabClicked(view));
        binding.historyTab.setOnClickListener(view -> onHistoryTabClicked(view));
    }

    private void updateEmptyState() {
        // Guards calls that arrive before onCreateView has built the adapter.
        if (rideAdapter == null) {
            return;
        }
        // Any item hides all three empty views. Otherwise the container shows with the view for
        // the active tab, for example 0 items in history mode shows emptyHistoryView and hides
        // emptyBookmarkView.
        if (rideAdapter.getItemCount() > 0) {
            binding.emptyBookmarkView.setVisibility(View.GONE);
            binding.emptyHistoryView.setVisibility(View.GONE);
            binding.emptyContainer.setVisibility(View.GONE);
        } else if (showingBookmarks) {
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyBookmarkView.setVisibility(View.VISIBLE);
            binding.emptyHistoryView.setVisibility(View.GONE);
        } else {
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyBookmarkView.setVisibility(View.GONE);
            binding.emptyHistoryView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTabContentDescriptions() {
        int bookmarkTabContent;
        int historyTabContent;
        // The "selected" string goes on the active tab and the "unselected" string on the other,
        // so screen readers announce which tab is active.
        if (showingBookmarks) {
            bookmarkTabContent = R.string.talkback_three_panel_bookmark_button_selected;
            historyTabContent = R.string.talkback_three_panel_history_button_unselected;
        } else {
            bookmarkTabContent = R.string.talkback_three_panel_bookmark_button_unselected;
            historyTabContent = R.string.talkback_three_panel_history_button_selected;
        }
        AccessibilityUtils.setDescription(binding.bookmarkTab, getString(bookmarkTabContent), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setDescription(binding.historyTab, getString(historyTabContent), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null) {
            if (MTRMobileApplication.getCurrentActivity().isFinishing()) {
                return;
            }
        }
    }

    /**
     * Null lists are ignored; an empty list still updates the adapter and the empty state.
     */
    private void onRidesChanged(ArrayList rideBookmarkId) {
        if (rideBookmarkId != null) {
            rideAdapter.updateItems();
            updateEmptyState();
        }
    }

    private void updateTabStyles(Boolean tabSelectedisHistory) {

        // A null Boolean leaves both flags false, so both tabs get their "off" drawable and grey
        // text. For example, false selects the bookmark tab and true selects the history tab.
        boolean isTabOneSelected = tabSelectedisHistory != null && !tabSelectedisHistory;
        boolean isTabTwoSelected = tabSelectedisHistory != null && tabSelectedisHistory;

        binding.bookmarkTab.setBackgroundResource(isTabOneSelected ? R.drawable.board_suggest_tab_left_on : R.drawable.board_suggest_tab_left_off);
        binding.bookmarkTab.setTextColor(isTabOneSelected ? Color.WHITE : getResources().getColor(R.color.gray_top_bar));

        binding.historyTab.setBackgroundResource(isTabTwoSelected ? R.drawable.board_suggest_tab_right_on : R.drawable.board_suggest_tab_right_off);
        binding.historyTab.setTextColor(isTabTwoSelected ? Color.WHITE : getResources().getColor(R.color.gray_top_bar));
    }

    /**
     * The cast requires the host activity to be a baseActivity. The list, the ad container, the
     * two tags and three ride ad units all go to showGoogleCellAd.
     */
    public void showCellAd(ViewGroup cellContainer) {
        ((baseActivity) getActivity()).showGoogleCellAd(cellContainer,
                binding.recyclerView, binding.adContainer, bookmarkTag, transportTag,
                AdBannerLoader.RIDE_AD_1,
                AdBannerLoader.RIDE_AD_2,
                AdBannerLoader.RIDE_AD_3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Tracked on each view creation because the tab always opens in bookmark mode.
        AnalyticsTracker.getInstance()
                .trackEvent("Ride Bookmark Page", null);
        viewModel = ViewModelProviders.of(getActivity()).get(RideBookmarkViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_bookmark_ride1, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        cellAdHelper = new LifeStyleHelper(getLifeStyleBaseActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with an empty list and gets its data from the view model it is given.
        rideAdapter = new RideAdapter(this, viewModel, new ArrayList<>());

        DividerItemDecoration separator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(separator);
        binding.recyclerView.setAdapter(rideAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Bookmark mode is set before updateEmptyState, so an empty list shows the bookmark empty
        // view until data arrives.
        showingBookmarks = true;
        rideAdapter.setBookmarkMode(true);
        updateEmptyState();
        bindListeners();
        setUpContentDescription();
        // Observing last ensures the adapter and listeners exist before the first ride list is
        // delivered.
        observeRides();
        return binding.getRoot();
    }
}
