/*
 * Screen for picking the station or place to use in a ticket purchase. Typed text goes to
 * SearchViewModel.search and the matches show in recentList, while resultList shows either the
 * history list or the station list, depending on the view model's tab. Every kind of pick ends in
 * finishWithStation, which hands the item to the host activity or the tagged
 * LSHRTicketPurchaseFragment and then goes back. That includes a history row, a station row, a
 * nearby station, or a Places prediction resolved to a coordinate. placeQueryId is shared by the
 * Places lookup and selectStation, so a late Places answer is ignored once anything else was
 * picked. onCreateView must initialise the view model before the bind and setup methods run.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.MyLocation.MTRMyLocationStationListView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.location.LocationPrefs;
import app.location2.PoiItem;
import app.map.model.LineEntry;
import app.listing.SectionDividerDecoration;
import app.search.adapter.PlaceSearchAdapter;
import app.search2.SearchTask;
import app.search3.SearchViewModel;
import app.binding8.SearchBoxBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class LSTicketPurchaseSearchFragment extends BaseLocationFragment {

    /**
     * Fetched in both onCreateView and onActivityCreated; ViewModelProviders returns the same
     * instance for this fragment, so both calls see the same state.
     */
    private SearchViewModel viewModel;
    /**
     * Assigned in onCreateView; every handler below dereferences it, so they may only run after
     * the view exists.
     */
    public SearchBoxBinding binding;

    /**
     * Created lazily by onShowMoreLocations or fetchPlaceDetails, whichever runs first, and reused
     * afterwards.
     */
    protected GeoDataClient geoDataClient;

    /**
     * Both adapters belong to the fragment rather than the view, and onTabChanged swaps them into
     * resultList, so each keeps its items across tab switches.
     */
    private final StationListAdapter historyAdapter = new StationListAdapter(1);
    private final StationListAdapter stationAdapter = new StationListAdapter(1);
    
    /**
     * Generation counter: each Places lookup takes a new value and selectStation bumps it, so only
     * the latest lookup can finish the screen.
     */
    private int placeQueryId = 0;

    /**
     * A station whose id is "888" is dropped from history and made unselectable in the station
     * list.
     */
    private boolean isExcludedStation(PoiItem stationOrPOI) {
        return "888".equals(stationOrPOI.getStationId());
    }

    /**
     * Runs when getPlaceById completes. A result is dropped when its queryId is no longer current
     * or the fragment is detached. For example, lookup 3 is pending, the user taps a station,
     * placeQueryId becomes 4, and the answer for 3 is discarded. Otherwise the first place's
     * LatLng becomes a PoiItem named after the prediction.
     */
    private void onPlaceDetailsResult(int queryId, GooglePlacePrediction prediction, Task<PlaceBufferResponse> task) {
        // ignore results of queries that were superseded
        if (queryId != placeQueryId || getActivity() == null) return;

        try {
            // getResult throws for a failed task, which lands in the catch below and shows the
            // toast.
            PlaceBufferResponse places = task.getResult();
            if (places == null) throw new Exception("Task result is null");
            LatLng coord;
            try {
                Place place = places.get(0);
                if (place == null) throw new Exception("places[0] is null");
                coord = place.getLatLng();
            } finally {
                // In finally so the buffer is released even when get(0) throws or yields null.
                places.release();
            }

            new StringBuilder().append("").append(coord.latitude);
            new StringBuilder().append("").append(coord.longitude);
            finishWithStation(new PoiItem(prediction.getName(), coord));

        } catch (Exception e) {
            Toast.makeText(getContext(), "Could not get coordinate info from Google Places", Toast.LENGTH_LONG).show();
            Log.e("TicketPurchaseSearch", "Place query did not complete.", e);
        }
    }

    /**
     * Hides the keyboard before dispatching back so the IME does not stay open over the previous
     * screen.
     */
    private void onBackClick(View view) {
        MtrUtils.hideKeyboardActivity(getActivity());
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Nothing happens when the base class reports a location; the nearest station is only chosen
     * in requestLocationAndSelectNearest when MtrUtils.lastLocation is already set.
     */
    @Override
    protected void onLocationReady() {
    }

    private void onGetLocationClick(View view) {
        requestLocationAndSelectNearest();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Selectability filter for the station list. A PoiItem fails only for the excluded station id,
     * a LineEntry fails only when its alias is "HSR", and any other item type is selectable.
     */
    private boolean isSelectable(Object item) {
        if (item instanceof PoiItem) {
            return !isExcludedStation((PoiItem) item);
        } else if (item instanceof LineEntry) {
            return !"HSR".equals(((LineEntry) item).line.alias);
        }
        return true;
    }

    /**
     * Maps the sort method to a list mode. Other SortMethod values keep the previous mode, but the
     * filter is reapplied after every change.
     */
    private void onSortModeChanged(MtrUtils.SortMethod mode) {
        switch (mode) {
            case kLine:
                stationAdapter.setListMode(101);
                break;
            case kAlphabetic:
                stationAdapter.setListMode(102);
                break;
        }

        stationAdapter.setSelectableFilter(this::isSelectable);
    }

    /**
     * Returns false so the touch is not consumed and the view still handles it after the keyboard
     * is hidden.
     */
    private boolean onMyLocationTouch(View v, MotionEvent motionEvent) {
        MtrUtils.hideKeyboardActivity(getActivity());
        return false;
    }

    /**
     * Swaps the adapter for the chosen tab and scrolls to the top, since the other list's scroll
     * position would not fit.
     */
    private void onTabChanged(SearchViewModel.Tab tab) {
        switch (tab) {
            case TabHistorySelected:
                binding.resultList.setAdapter(historyAdapter);
                break;
            case TabStationSelected:
                binding.resultList.setAdapter(stationAdapter);
                break;
        }
        binding.resultList.scrollToPosition(0);
    }

    /**
     * A null or empty list leaves the adapter's previous items as they were instead of clearing
     * them.
     */
    private void onHistoryLoaded(ArrayList<PoiItem> searchHistory) {
        if (searchHistory == null || searchHistory.isEmpty())  return;

        ArrayList<PoiItem> items = new ArrayList<>();

        for (PoiItem item : searchHistory) {
            // Light-rail stations and the excluded station never reach the history list.
            if (item.isType(AbstractStationOrPOI.TYPE.LR_STATION)) continue;
            if (isExcludedStation(item)) continue;

            items.add(item);
        }

        historyAdapter.setListMode(301);
        historyAdapter.setItems(items);
        historyAdapter.refresh();
    }

    private void onHistoryItemClick(PoiItem item) {
        selectStation(item);
    }

    private void onStationClick(PoiItem item) {
        selectStation(item);
    }

    /**
     * Same pattern as onMyLocationTouch: hide the keyboard and let the touch continue.
     */
    private boolean onSearchFieldTouch(View view, MotionEvent motionEvent) {
        MtrUtils.hideKeyboardActivity(getActivity());
        return false;
    }

    /**
     * Only a key-down of Enter or DPAD centre is consumed, and it just hides the keyboard.
     * Searching already happens in the text watcher, so Enter adds nothing else; key-ups and other
     * keys pass through.
     */
    private boolean onSearchKey(View view, int keyCode, KeyEvent keyEvent) {
        if (getContext() == null) return false;

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            MtrUtils.hideSoftKeyboard(getContext());
            return true;
        }

        return false;
    }

    private void onNearbyStationClick(PoiItem item) {
        selectStation(item);
    }

    private void onPlacePredictionClick (GooglePlacePrediction prediction) {
        fetchPlaceDetails(prediction);
    }


    /**
     * With no network an alert is shown and nothing is loaded; otherwise the Places client is
     * created if needed and the view model loads geo data. The keyboard is hidden and the click
     * tracked in both cases; when detached only the click is tracked.
     */
    private void onShowMoreLocations(View view) {
        if (getContext() == null || getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (!MtrUtils.isNetworkAvailable(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.p2pjp_error_no_network))
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();
        } else {
            if (geoDataClient == null) {
                geoDataClient = Places.getGeoDataClient(getContext());
            }
            viewModel.loadGeoData(geoDataClient);
        }

        MtrUtils.hideKeyboardActivity(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The emitted value is ignored. The header texts are refreshed from the current SearchTask in
     * searchResult, and nothing happens when there is no task or no searchHandler.
     */
    private void onSelectionChanged(Integer selection) {
        SearchTask currentTask = (SearchTask) viewModel.searchResult.getValue();
        if (currentTask == null || binding.searchHandler == null) return;
        binding.searchHandler.setTitle(currentTask.query);
        binding.searchHandler.setSubtitle(currentTask.getHrProgress());
        binding.searchHandler.setDescription(currentTask.getLrProgress());
        binding.searchHandler.setHint(currentTask.getPoiProgress());
        binding.searchHandler.setCaption(currentTask.getTotalProgress());
    }

    /**
     * Only error resources produce a toast, and only while attached.
     */
    private void showResourceError(Resource resource) {
        if (Resource.isError(resource) && getActivity() != null) {
            Toast.makeText(getContext(), resource.message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * loadingLayout and errorLayout act as the history and station tab buttons (see bindTabs). The
     * selected one gets its "on" background and white text, the other the "off" background and
     * primary colour; a tab outside these two leaves both off.
     */
    private void updateTabStyles(SearchViewModel.Tab selectedTab) {
        final boolean firstTab = selectedTab == SearchViewModel.Tab.TabHistorySelected;
        final boolean secondTab = selectedTab == SearchViewModel.Tab.TabStationSelected;

        binding.loadingLayout.setBackgroundResource(firstTab ? R.drawable.p2p_history_bg_on : R.drawable.p2p_history_bg_off);
        binding.errorLayout.setBackgroundResource(secondTab ? R.drawable.p2p_lr_bg_on : R.drawable.p2p_lr_bg_off);
        binding.hintText.setTextColor(firstTab ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.p2pjp_primary));
        binding.countText.setTextColor(secondTab ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.p2pjp_primary));
    }

    private void onHistoryTabClick(View view) {
        viewModel.selectTab(SearchViewModel.Tab.TabHistorySelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onStationTabClick(View view) {
        viewModel.selectTab(SearchViewModel.Tab.TabStationSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The incremented counter is captured as thisQ in the listener and compared again in
     * onPlaceDetailsResult.
     */
    private void fetchPlaceDetails(GooglePlacePrediction prediction) {
        if (getContext() == null || getActivity() == null) return;

        MtrUtils.hideKeyboardActivity(getActivity());

        final int thisQ = ++placeQueryId;

        if (geoDataClient == null) geoDataClient = Places.getGeoDataClient(getContext());
        geoDataClient.getPlaceById(prediction.getID()).addOnCompleteListener(task -> onPlaceDetailsResult(thisQ, prediction, task));
    }

    /**
     * Used for all direct list picks; it hides the keyboard and invalidates any pending Places
     * lookup before finishing.
     */
    private void selectStation(PoiItem item) {
        if (getContext() == null || getActivity() == null) return;

        MtrUtils.hideKeyboardActivity(getActivity());

        ++placeQueryId; // cancel place query if still pending

        finishWithStation(item);
    }

    /**
     * Runs only inside LSTicketPurchaseActivity. Without a known location it turns off the GPS
     * prompt and asks the base class for a location; otherwise it picks the nearest station at
     * once.
     */
    private void requestLocationAndSelectNearest() {
        if (getActivity() == null || !(getActivity() instanceof LSTicketPurchaseActivity)) return;

        if (MtrUtils.lastLocation == null) {
            setGpsPromptEnabled(false);
            requestLocationWithDefaults();
        } else {
            selectNearestStation();
        }
    }

    /**
     * The cast to LSTicketPurchaseActivity below depends on the host check in
     * requestLocationAndSelectNearest, its only caller.
     */
    private void selectNearestStation() {
        HRStationsResponse stationInfo = viewModel.stationBaseInfo.getHRStationsResponse();
        Location location = MtrUtils.lastLocation;
        if (location == null || stationInfo == null) {
            return;
        }

        // When no nearest station is found, neither the activity's view model nor the adapter is
        // touched.
        HRStation station = stationInfo.getNearestStation(location);

        if (station != null) {
            ((LSTicketPurchaseActivity) getActivity()).viewModel.nearestStation.setValue(station);
            stationAdapter.setNearbyStation(station);
            stationAdapter.refresh();
        }
    }

    /**
     * Results go one of two ways. When the view model has no route end, the host must be an
     * MTRMyLocationStationListView; otherwise the item goes to the purchase fragment found by its
     * simple class name tag. Both paths then go back.
     */
    private void finishWithStation(PoiItem item) {
        LSHRTicketPurchaseFragment otBase = (LSHRTicketPurchaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());

        HashMap<String, String> deepLink = new HashMap<>();
        if (item.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            deepLink.put("type", "LR");
            deepLink.put("id", item.getStationId());
        }

        if(this.viewModel.endPoint == SearchViewModel.RouteEnd.None){
            if (getActivity() != null && getActivity() instanceof MTRMyLocationStationListView) {
                ((MTRMyLocationStationListView) getActivity()).onStationSelected(item);
            }
        }else {
            // Missing arguments count as picking the origin, not the destination.
            otBase.selectStation(item, getArguments() != null && getArguments().getBoolean("select-destination"));
        }

        viewModel.tab.getValue();

        requireActivity().getOnBackPressedDispatcher().onBackPressed(); // user select station and finish the activity
    }

    private void onViewReady() {

    }

    void bindTabs() {
        viewModel.tab.observe(getViewLifecycleOwner(), selectedTAB -> updateTabStyles((SearchViewModel.Tab) selectedTAB));
        binding.loadingLayout.setOnClickListener(this::onHistoryTabClick);
        binding.errorLayout.setOnClickListener(this::onStationTabClick);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns the instance already created in onCreateView, so state set there is kept.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);

    }

    /**
     * Clears focus from the search box and returns false so normal back handling still runs.
     */
    @Override
    public boolean onBackPressed() {
        binding.searchBox.unfocusEditText();
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Saved state takes precedence over arguments; with neither, the view model is left
        // uninitialised.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        if (savedInstanceState != null) {
            viewModel.init(savedInstanceState);
        } else if (getArguments() != null) {
            viewModel.init(getArguments());
        }

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.v3_lslrticket_purchase_search_fragment, container, false);
        binding.setSearchViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.setLifecycleOwner(this);
        // select-destination true shows the "set to" header; false or missing shows the "set from"
        // header.
        boolean destination = getArguments() != null && getArguments().getBoolean("select-destination");
        binding.tipText.setText(destination ? R.string.lr_ticket_purchase_set_to_header: R.string.lr_ticket_purchase_set_from_header);

        // Order matters: the adapters and observers must be set up before
        // requestLocationAndSelectNearest, which writes the nearest station into stationAdapter.
        bindBackButton();
        bindTabs();
        setupStationList();
        setupSearch();
        onViewReady();

        requestLocationAndSelectNearest();

        return binding.getRoot();
    }

    void bindBackButton() {
        binding.clearButton.setOnClickListener(this::onBackClick);
    }

    void setupStationList() {

        binding.footerLayout.setOnTouchListener((v, event) -> onMyLocationTouch(v, event));

        // The tab observer is registered only inside LSTicketPurchaseActivity; in any other host
        // resultList never gets an adapter from tab changes.
        if (getActivity() instanceof LSTicketPurchaseActivity) {
            viewModel.tab.observe(getViewLifecycleOwner(), selectedTAB -> onTabChanged((SearchViewModel.Tab) selectedTAB));
        }

        binding.resultList.addItemDecoration(new SectionDividerDecoration());

        // Stored trip-planner history is pushed into the view model, and the filtered list comes
        // back through the suggestionItems observer.
        BookmarkHistoryDb db = new BookmarkHistoryDb(getContext());
        viewModel.suggestions.setValue(db.getTrainTripPlannerSearchHistoryList());
        viewModel.suggestionItems.observe(getViewLifecycleOwner(), item -> onHistoryLoaded((ArrayList<PoiItem>)item));

        HRStationsResponse hrStations = viewModel.stationBaseInfo.getHRStationsResponse();
        stationAdapter.setHrStations(hrStations);
        stationAdapter.setShowNearbyStation(true);

        // A saved home or office counts as present when its stored id is non-empty.
        boolean hasHome = !LocationPrefs.getHomeId(getContext()).isEmpty();
        boolean hasOffice = !LocationPrefs.getOfficeId(getContext()).isEmpty();

        // bind saved locations data
        stationAdapter.setShowHome(hasHome);
        // The station is resolved only when station data is loaded; otherwise the row is shown
        // without a station.
        if (hasHome && hrStations != null) {
            HRStation homeStation = hrStations.getStation(LocationPrefs.getHomeId(getContext()));
            stationAdapter.setHomeStation(homeStation);
        }
        stationAdapter.setShowOfficeStation(hasOffice);
        if (hasOffice && hrStations != null) {
            HRStation officeStation = hrStations.getStation(LocationPrefs.getOfficeId(getContext()));
            stationAdapter.setOfficeStation(officeStation);
        }

        historyAdapter.setOnItemClickListener(item -> onHistoryItemClick((PoiItem) item));
        stationAdapter.setOnItemClickListener(item -> onStationClick((PoiItem)item));
        stationAdapter.setGetLocationListener(this::onGetLocationClick);

        viewModel.lineType.observe(getViewLifecycleOwner(), item -> onSortModeChanged((MtrUtils.SortMethod) item));

        // Without station data the lists are still wired, just without stations, and the user is
        // told by a short toast.
        if(viewModel.stationBaseInfo.getHRStationsResponse() == null){
            Toast.makeText(getContext(), "Could not load MTR Station Info!", Toast.LENGTH_SHORT).show();
        }
    }

    void setupSearch() {
        binding.recentList.setOnTouchListener((v, event) -> onSearchFieldTouch(v, event));

        EditText editText = binding.searchBox.getEditText();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so edits that only add spaces search with the same keywords.
                String keywords = s.toString().trim();
                viewModel.search(LSTicketPurchaseSearchFragment.this, keywords);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        editText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));

        // Set after the watcher is attached, so the restored search text runs the search again.
        editText.setText(viewModel.searchText);

        // Shows heavy-rail stations only; light-rail stations and POIs are hidden in this search.
        PlaceSearchAdapter adapter = new PlaceSearchAdapter(viewModel);
        adapter.setShowStations(true);
        adapter.setShowLrStations(false);
        adapter.setShowPois(false);

        adapter.setStationClickListener(item -> onNearbyStationClick(item));
        adapter.setPlaceClickListener(prediction -> onPlacePredictionClick(prediction));
        adapter.setShowMoreLocationsListener(this::onShowMoreLocations);

        binding.recentList.setAdapter(adapter);
        binding.recentList.addItemDecoration(new SectionDividerDecoration());
        // Each stationItems emission only refreshes the header texts from the current task.
        viewModel.stationItems.observe(getViewLifecycleOwner(), selection -> onSelectionChanged(selection));
        viewModel.poiItems.observe(getViewLifecycleOwner(), resource -> showResourceError((Resource) resource));

    }


}
