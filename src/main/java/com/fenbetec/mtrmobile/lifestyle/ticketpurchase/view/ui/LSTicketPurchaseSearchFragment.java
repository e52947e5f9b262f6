/*
 * Lets the user pick a station or place for a ticket purchase, either by browsing a history tab
 * and a station tab or by typing a search. onCreateView obtains the view model, seeds it from
 * saved state or arguments, inflates the binding, picks the header text from
 * KEY_SELECTING_DESTINATION, then wires the back button, tab bar, browse lists, search box and
 * nearby-station lookup. Clicks from the history, station and search-result lists go to
 * onStationItemClick, and Google place predictions go to onGooglePlacePredictionItemClick; both
 * end in setStation, which hands the choice on and pops this fragment. numStationItemClicks is
 * shared between those paths so that a slow place lookup is dropped once a later selection has
 * happened.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import databinding.LslrticketPurchaseSearchFragmentBinding;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.MyLocation.MTRMyLocationStationListView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSLRTicketPurchaseSearchResultAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import stationlist.StationAdapter;

import app.location2.PoiItem;

import landmark.LandmarkItem;

import com.fenbetec.mtrmobile.common.recycler.SpaceItemDecoration;

import app.map.model.LineEntry;

import app.location.LocationPrefs;

import com.fenbetec.mtrmobile.CommonNewTTP.search.SearchTask;

import utilV2.AccessibilityUtils;

public class LSTicketPurchaseSearchFragment extends BaseLocationFragment {

    /**
     * Fetched with ViewModelProviders.of(this) in both onCreateView and onActivityCreated; the
     * same owner yields the same instance, so both fields point at one fragment-scoped view model.
     */
    private LSTicketPurchaseSearchViewModel mViewModel;

    /**
     * Shown under the history tab; its items come only from the searchHistoryFilteredResult
     * observer in setupBrowsing.
     */
    private final StationAdapter historyAdapter = new StationAdapter(1);
    /**
     * Shown under the station tab; holds the nearby, home and office rows as well as the order
     * mode and filter set from stationUsing.
     */
    private final StationAdapter stationAdapter = new StationAdapter(1);
    /**
     * Argument flag read in onCreateView and setStation; a missing bundle or key counts as false,
     * giving the "from" header and passing false to setToStationFromSearch.
     */
    public static final String KEY_SELECTING_DESTINATION = "select-destination";
    /**
     * Kept so that showToastForChangeSort can cancel the previous toast before showing a new one.
     */
    private Toast changeSortToast;

    /**
     * Created lazily by whichever comes first, the show-more button or a prediction click, and
     * reused afterwards.
     */
    protected GeoDataClient mGeoDataClient;

    /**
     * Incremented on every accepted selection. A prediction lookup captures the value at click
     * time: click prediction A (value 1), then prediction B (value 2); when A's result arrives, 1
     * != 2 and it is discarded.
     */
    private int numStationItemClicks = 0;

    public LslrticketPurchaseSearchFragmentBinding binding;

    private static final String TAG = "TicketPurchaseSearch";

    /**
     * The Action_* names tag which list a click came from; only checkAelStation looks at them, and
     * only Action_HR_Click changes the outcome.
     */
    private static final String Action_History_Click = "Action_History_Click";

    private static final String Action_Nearest_Click = "Action_Nearest_Click";

    private static final String Action_HR_Click = "Action_HR_Click";

    private static final String Action_Search_Result_Click = "Action_Search_Result_Click";

    @Override
    protected void onLocationReady() {
        if (getActivity() != null && getActivity() instanceof LSTicketPurchaseActivity) {
            HRStation detectedHRStation = ((LSTicketPurchaseActivity) getActivity()).mViewModel.detectedHRStation.getValue();
        }
    }

    public static LSTicketPurchaseSearchFragment newInstance() {
        return new LSTicketPurchaseSearchFragment();
    }

    /**
     * Returns empty extras, so view model factories get none of the fragment's default creation
     * extras, such as its arguments.
     */
    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns the instance already created in onCreateView.
        mViewModel = ViewModelProviders.of(this).get(LSTicketPurchaseSearchViewModel.class);
    }


    @Override
    public boolean onBackPressed() {
        // Always returns false after dropping focus from the search box.
        binding.searchBar.clearEditTextFocus();

        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        mViewModel = ViewModelProviders.of(this).get(LSTicketPurchaseSearchViewModel.class);

        // Saved state takes priority over arguments; with neither, init is not called and the view
        // model keeps its defaults.
        if (savedInstanceState != null) {
            mViewModel.init(savedInstanceState);
        } else if (getArguments() != null) {
            mViewModel.init(getArguments());
        }

        binding = (LslrticketPurchaseSearchFragmentBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.lslrticket_purchase_search_fragment, container, false);
        binding.setViewModel(mViewModel);
        // The lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views while this fragment is active.
        binding.setLifecycleOwner(this);

        binding.setLifecycleOwner(this);
        boolean selectingDestination = getArguments() != null && getArguments().getBoolean(KEY_SELECTING_DESTINATION);
        binding.headerTitle.setText(selectingDestination ? R.string.lr_ticket_purchase_set_to_header : R.string.lr_ticket_purchase_set_from_header);

        // These need binding and mViewModel to be set. requestLocationAndSetNearBy runs last
        // because it writes the nearest station into stationAdapter, which setupBrowsing has
        // already configured.
        setListeners();
        setupTabBar();
        setupBrowsing();
        setupSearching();
        setupContentDescription();

        requestLocationAndSetNearBy();

        return binding.getRoot();
    }

    void setListeners() {
        // The keyboard is hidden before the activity's back handling runs.
        binding.backButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(getActivity());
            LSTicketPurchaseSearchFragment.this.getActivity().onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setupContentDescription() {
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupBrowsing() {
        // Any touch on the browse area hides the keyboard; returning false lets the touch go on to
        // the list for scrolling and clicks.
        binding.browseContainer.setOnTouchListener((v, event) -> {
            AppUtils.hideKeyboard(getActivity());
            return false;
        });

        // Tab-to-adapter switching is registered only under LSTicketPurchaseActivity; under other
        // hosts setupBrowsing never sets an adapter on browseList. Each tab change also scrolls
        // back to the top.
        if (getActivity() instanceof LSTicketPurchaseActivity) {
            mViewModel.currentTab.observe(this.getViewLifecycleOwner(), item -> {
                switch ((LSTicketPurchaseSearchViewModel.TabSelected) item) {
                    case TabHistorySelected:
                        binding.browseList.setAdapter(historyAdapter);
                        break;
                    case TabStationSelected:
                        binding.browseList.setAdapter(stationAdapter);
                        break;
                }
                binding.browseList.scrollToPosition(0);
            });
        }

        binding.browseList.addItemDecoration(new SpaceItemDecoration());

        // History is read once from the local database into rawSearchHistory; the observer below
        // reacts to searchHistoryFilteredResult.
        BookmarkHistoryDb bookmarkDAO = new BookmarkHistoryDb(getContext());
        mViewModel.rawSearchHistory.setValue(bookmarkDAO.getTrainTripPlannerSearchHistoryList());
        mViewModel.searchHistoryFilteredResult.observe(getViewLifecycleOwner(), (rawSearchHistory) -> {
            // A null or empty result leaves the history adapter holding whatever it showed before.
            if (rawSearchHistory != null && !rawSearchHistory.isEmpty()) {
                ArrayList<LandmarkItem> finalRawSearchHistory = new ArrayList<>();
                for (LandmarkItem item : rawSearchHistory) {
                    // Drops LR stations and the ids matched by isWestKowloon and isAELStation; for
                    // example an item with id "45" never reaches the history list.
                    if (!item.isType(AbstractStationOrPOI.TYPE.LR_STATION)
                            && !isWestKowloon(item) && !isAELStation(item)) {
                        finalRawSearchHistory.add(item);
                    }
                }
                historyAdapter.setMode(301);
                historyAdapter.setItems(finalRawSearchHistory);
                historyAdapter.refresh();
            }
        });

        // May be null. The home and office lookups below are guarded against that, and the toast
        // at the end of this method reports it.
        HRStationsResponse hrStationsInfo = mViewModel.stationBaseInfo.getHRStationsResponse();
        stationAdapter.setStationsResponse(hrStationsInfo);

        stationAdapter.setShowNearby(true);
        // The saved home and office stations; a station is looked up only when its stored id is
        // non-empty.
        boolean hasHomeId = !LocationPrefs.getHomeId(getContext()).isEmpty();
        boolean hasOfficeId = !LocationPrefs.getOfficeId(getContext()).isEmpty();
        stationAdapter.setShowHome(hasHomeId);
        if (hasHomeId && hrStationsInfo != null)
            stationAdapter.setHomeStation(hrStationsInfo.getStation(LocationPrefs.getHomeId(getContext())));
        stationAdapter.setShowOffice(hasOfficeId);
        if (hasOfficeId && hrStationsInfo != null)
            stationAdapter.setOfficeStation(hrStationsInfo.getStation(LocationPrefs.getOfficeId(getContext())));

        historyAdapter.setOnItemClickListener(item -> {
            onStationItemClick(Action_History_Click, item);
        });
        stationAdapter.setOnItemClickListener(item -> {
            // Nearby mode sends Action_Nearest_Click, which skips the dialog in checkAelStation;
            // other station-tab clicks send Action_HR_Click.
            if (stationAdapter.isNearbyMode()) {
                onStationItemClick(Action_Nearest_Click, item);
            } else {
                onStationItemClick(Action_HR_Click, item);
            }
        });
        // The location button on the station list retries the location request and nearby lookup.
        stationAdapter.setGetLocationListener(view -> {
            requestLocationAndSetNearBy();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mViewModel.stationUsing.observe(getViewLifecycleOwner(), it -> {

            // kLine maps to mode 101 and kAlphabetic to 102; any other order keeps the previous
            // mode, though the filter is still set again.
            switch ((AppUtils.StationOrderMode) it) {
                case kLine:
                    stationAdapter.setMode(101);
                    break;
                case kAlphabetic:
                    stationAdapter.setMode(102);
                    break;
                default:
                    break;
            }
            // The filter is set again on each order change. It hides landmark items matched by
            // isWestKowloon and line rows whose line alias is "HSR"; other item types always
            // pass.
            stationAdapter.setFilter(item -> {
                if (item instanceof LandmarkItem) {
                    LandmarkItem landmarkItem = (LandmarkItem) item;
                    return !isWestKowloon(landmarkItem);
                } else if (item instanceof LineEntry) {
                    LineEntry lineEntry = (LineEntry) item;
                    return !"HSR".equals(lineEntry.line.alias);
                }
                return true;
            });
        });

        // Without station info the station tab has no station data to show, so the user is told at
        // once.
        if (mViewModel.stationBaseInfo.getHRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load Railco Station Info!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exact match on the string "888"; a null id gives false because equals is called on the
     * literal.
     */
    private boolean isWestKowloon(LandmarkItem item) {
        return "888".equals(item.getId());
    }

    /**
     * Matches ids "44", "45" and "46" only, which is a smaller set than wasAelLineStation checks.
     */
    private boolean isAELStation(LandmarkItem item) {
        return "44".equals(item.getId())
                || "45".equals(item.getId())
                || "46".equals(item.getId());
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupSearching() {
        // Touches on the result list hide the keyboard but are not consumed.
        binding.searchResultList.setOnTouchListener((view, motionEvent) -> {
            AppUtils.hideKeyboard(getActivity());
            return false;
        });


        EditText editText = binding.searchBar.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit sends the trimmed text to the view model, so "  abc " and "abc"
                // produce the same query.
                String enteredKeyword = s.toString().trim();
                mViewModel.setCurrentInput(LSTicketPurchaseSearchFragment.this, enteredKeyword);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Enter or D-pad center is consumed only on key down, after hiding the keyboard; key up
        // and every other key fall through, as does any key while detached.
        editText.setOnKeyListener((view, keyCode, keyEvent) -> {
            Context context = getContext();
            if (context == null) {
                return false;
            } else if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                MtrUtils.hideSoftKeyboard(context);
                return true;
            }
            return false;
        });

        // Set after the watcher is attached, so a non-empty initialSearchText triggers
        // onTextChanged and starts a search straight away.
        editText.setText(mViewModel.initialSearchText);

        // Results show HR stations, hide exits and the more button; index items and place
        // predictions feed the same selection paths as the browse lists.
        final LSLRTicketPurchaseSearchResultAdapter adapter = new LSLRTicketPurchaseSearchResultAdapter(mViewModel);

        adapter.setCanShowHRStation(true);
        adapter.setCanShowExit(false);
        adapter.setCanShowMoreBtn(false);
        adapter.setCanShowHRStation(true);

        adapter.setOnIndexDisplayItemClick(landmarkItem -> {
            onStationItemClick(Action_Search_Result_Click, landmarkItem);
        });
        adapter.setOnGooglePlacePredictionItemClick(googlePlacePrediction -> {
            onGooglePlacePredictionItemClick(googlePlacePrediction);
        });
        // When detached, only the click is tracked. Otherwise a missing network shows an alert and
        // a working one starts a place fetch through the shared client; the keyboard is hidden in
        // both branches.
        adapter.setShowMoreLocationsListener(v -> {
            if (getContext() == null || getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!AppUtils.isNetworkAvailable(getContext())) {
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.p2pjp_error_no_network))
                        .setPositiveButton(getString(R.string.Button_OK), null)
                        .show();
            } else {
                if (mGeoDataClient == null) {
                    mGeoDataClient = Places.getGeoDataClient(getContext());
                }
                mViewModel.setFetchPlaces(mGeoDataClient);
            }
            AppUtils.hideKeyboard(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        binding.searchResultList.setAdapter(adapter);
        binding.searchResultList.addItemDecoration(new SpaceItemDecoration());

        // On each progress event the in-progress task's keyword and timing figures are copied into
        // the progress view; a null task leaves the view unchanged.
        mViewModel.searchTaskInProgressProgressEvent.observe(getViewLifecycleOwner(), (i) -> {
            SearchTask task = (SearchTask) mViewModel.searchTaskInProgress.getValue();

            if (task != null && binding.searchProgress != null) {
                binding.searchProgress.setKeyword(task.searchQuery);
                binding.searchProgress.setHrStationTime(task.getDebugHRTime());
                binding.searchProgress.setLrStationTime(task.getDebugLRTime());
                binding.searchProgress.setPoiTime(task.getDebugPOITime());
                binding.searchProgress.setTotalTime(task.getDebugTotalTime());
            }
        });


        // Only error resources do anything here, and only while attached: their message is shown
        // as a long toast.
        mViewModel.resourceFromGoogleMaps.observe(getViewLifecycleOwner(), (resource) -> {

            if (Resource.isError(resource)) {
                if (getActivity() != null) {
                    Toast.makeText(getContext(), resource.message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    void setupTabBar() {
        // The selected tab gets its "on" background and white text (-1 is the ARGB int
        // 0xFFFFFFFF); the other gets its "off" background and the primary colour.
        mViewModel.currentTab.observe(getViewLifecycleOwner(), i -> {
            boolean historySelected = i == LSTicketPurchaseSearchViewModel.TabSelected.TabHistorySelected;
            boolean stationSelected = i == LSTicketPurchaseSearchViewModel.TabSelected.TabStationSelected;

            binding.historyTab.setBackgroundResource(historySelected ? R.drawable.p2p_history_bg_on : R.drawable.p2p_history_bg_off);
            binding.stationTab.setBackgroundResource(stationSelected ? R.drawable.p2p_lr_bg_on : R.drawable.p2p_lr_bg_off);
            binding.historyTabText.setTextColor(historySelected ? -1 : ContextCompat.getColor(getContext(), R.color.p2pjp_primary));
            binding.stationTabText.setTextColor(stationSelected ? -1 : ContextCompat.getColor(getContext(), R.color.p2pjp_primary));
        });

        // Tab clicks only call switchTab; the currentTab observers here and in setupBrowsing then
        // restyle the tabs and swap adapters.
        binding.historyTab.setOnClickListener(v -> {
            mViewModel.switchTab(LSTicketPurchaseSearchViewModel.TabSelected.TabHistorySelected);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.stationTab.setOnClickListener(v -> {
            mViewModel.switchTab(LSTicketPurchaseSearchViewModel.TabSelected.TabStationSelected);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Checks five ids; Objects.equals makes a null id return false instead of throwing.
     */
    private boolean wasAelLineStation(String stationId) {
        return Objects.equals(stationId, "44")
                || Objects.equals(stationId, "45")
                || Objects.equals(stationId, "46")
                || Objects.equals(stationId, "47")
                || Objects.equals(stationId, "56");
    }

    /**
     * Returns true, blocking the selection, only for Action_HR_Click on an id accepted by
     * wasAelLineStation, after showing a dialog the user cannot cancel. For example id "47"
     * clicked from the station tab shows the dialog, while the same id from history or search
     * returns false and is selected.
     */
    private boolean checkAelStation(String actionEvent, LandmarkItem item) {
        final String stationId = item.getId();

        if (actionEvent.equals(Action_HR_Click) && wasAelLineStation(stationId)) {
            // Airport Express
            new DialogHelper.AlertDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(R.string.ticket_select_ael_station)
                    .setOnDismissListener(dialog -> {
                    })
                    .setPositiveButton(getString(R.string.Button_Confirm), (dialog, which) -> {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .show();
            return true;
        } else if (actionEvent.equals(Action_Nearest_Click)) {
            return false;
        }
        return false;
    }

    private void onStationItemClick(String actionEvent, LandmarkItem item) {
        // Clicks that arrive while detached are dropped, since setStation needs the activity.
        if (getContext() == null || getActivity() == null)
            return;

        AppUtils.hideKeyboard(getActivity());

        if (checkAelStation(actionEvent, item)) return;

        // Incrementing here invalidates any place lookup still pending from an earlier prediction
        // click.
        numStationItemClicks++;
        setStation(item);
    }

    private void onGooglePlacePredictionItemClick(GooglePlacePrediction googlePlacePrediction) {
        if (getContext() == null || getActivity() == null)
            return;

        AppUtils.hideKeyboard(getActivity());

        // Pre-increment, so myClickID holds the new value that later clicks must not change.
        final int myClickID = ++numStationItemClicks;

        if (mGeoDataClient == null) {
            mGeoDataClient = Places.getGeoDataClient(getContext());
        }

        // The lookup completes asynchronously, possibly after the fragment has left its activity;
        // the callback checks for that as well as for a later click.
        mGeoDataClient.getPlaceById(googlePlacePrediction.getID())
                .addOnCompleteListener(task -> {
                    // Ignore results of clicks that were superseded by a later one
                    if (myClickID != numStationItemClicks || getActivity() == null) {
                        return;
                    }
                    try {
                        // getResult throws if the task failed; that, a null buffer and a null
                        // first place all end in the catch below with a toast and a log entry.
                        PlaceBufferResponse places = task.getResult();
                        if (places == null) {
                            throw new Exception("Task result is null");
                        } else {
                            Place myPlace = places.get(0);
                            if (myPlace == null) {
                                throw new Exception("places[0] is null");
                            }
                            LatLng coords = myPlace.getLatLng();
                            places.release();
                            // The chosen place becomes a LandmarkItem built from the prediction's
                            // name and the looked-up coordinates.
                            setStation(new LandmarkItem(googlePlacePrediction.getName(), coords));
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Could not get coordinate info from Google Places", Toast.LENGTH_LONG).show();
                        Log.e(TAG, "Place query did not complete.", e);
                    }
                });
    }

    /**
     * Same guards and counter increment as onStationItemClick, but it leads to setZone without the
     * dialog check.
     */
    private void onZoneItemClick(LandmarkItem item) {
        if (getContext() == null || getActivity() == null)
            return;

        AppUtils.hideKeyboard(getActivity());

        numStationItemClicks++;
        setZone(item);
    }

    private void setStation(final LandmarkItem item) {
        // The purchase page is found by its simple class name used as the fragment tag.
        LSHRTicketPurchaseFragment selectPage = (LSHRTicketPurchaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());

        Map<String, String> map = new HashMap<String, String>();

        if (item.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("type", "LR");
            map.put("id", item.getId());

        }

        // With no search target, the choice goes to the activity as a PoiItem if it is an
        // MTRMyLocationStationListView; otherwise it goes to the purchase page with the
        // destination flag from the arguments.
        if (mViewModel.searchTarget == LSTicketPurchaseSearchViewModel.SearchTarget.None) {
            if (getActivity() != null && getActivity() instanceof MTRMyLocationStationListView)
                ((MTRMyLocationStationListView) getActivity()).onStationSelected(PoiItem.of(item.getItem()));
        } else {
            selectPage.setToStationFromSearch(item, getArguments() != null && getArguments().getBoolean(KEY_SELECTING_DESTINATION));
        }

        // Every path through this method ends by popping this fragment.
        getActivity().onBackPressed();
    }

    private void setZone(final LandmarkItem item) {
        LSHRTicketPurchaseFragment selectPage = (LSHRTicketPurchaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());
        // Only pops this fragment; nothing is passed on.
        getActivity().onBackPressed();

    }

    /**
     * Rewrites the id on the given object and returns that same object: 44 becomes 39, 45 becomes
     * 40, 46 becomes 42, and other ids stay as they are. Running it twice changes nothing more,
     * because the new ids match none of the checks.
     */
    private HRStation replaceAelStation(HRStation item) {
        if (item.getStationId().equals("44")) {
            item.replaceStationId("39");
        }
        if (item.getStationId().equals("45")) {
            item.replaceStationId("40");
        }
        if (item.getStationId().equals("46")) {
            item.replaceStationId("42");
        }
        return item;
    }

    /**
     * Works only under LSTicketPurchaseActivity. With no cached location, it turns off the GPS
     * prompt and asks for a location; otherwise it computes the nearby station straight away.
     */
    private void requestLocationAndSetNearBy() {
        if (getActivity() == null
                || ((!(getActivity() instanceof LSTicketPurchaseActivity)))) {
            return;
        }
        if (AppUtils.lastLocation == null) {
            setGpsPromptEnabled(false);
            requestLocationWithDefaults();
        } else {
            setNearByWithCurrentLocation();
        }
    }

    /**
     * Finds the station nearest AppUtils.lastLocation, remaps it, then stores it both in the
     * activity's view model and in stationAdapter. Nothing changes if the location, the station
     * info or the nearest station is null.
     */
    private void setNearByWithCurrentLocation() {
        HRStationsResponse hrStationInfo = mViewModel.stationBaseInfo.getHRStationsResponse();
        Location location = AppUtils.lastLocation;
        if (location != null && hrStationInfo != null) {
            HRStation closeHRStation = hrStationInfo.getNearestStation(location);
            if (closeHRStation != null) {
                ((LSTicketPurchaseActivity) getActivity()).mViewModel.detectedHRStation.setValue(replaceAelStation(closeHRStation));
                stationAdapter.setNearestStation(replaceAelStation(closeHRStation));
                stationAdapter.refresh();
            }
        }
    }

    /**
     * The bundle carries only searchTarget, under the key "searchTarget". It becomes the
     * fragment's arguments, which onCreateView passes to init when there is no saved state.
     */
    public static LSTicketPurchaseSearchFragment newInstance(LSTicketPurchaseSearchViewModel.SearchTarget searchTarget, String initalSearchText) {
        LSTicketPurchaseSearchFragment fragment = new LSTicketPurchaseSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchTarget", searchTarget);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Cancelling the previous toast stops sort messages from queueing up. The same description is
     * also announced for accessibility using the talkback_sort_currently format.
     */
    private void showToastForChangeSort(int descriptionID) {
        if (changeSortToast != null) {
            changeSortToast.cancel();
        }
        String sortDescription = getString(descriptionID);
        changeSortToast = Toast.makeText(getActivity(), sortDescription, Toast.LENGTH_SHORT);
        AccessibilityUtils.announceWithRole(changeSortToast.getView(), String.format(getString(R.string.talkback_sort_currently), sortDescription), AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        changeSortToast.show();
    }

    public void showToastForSort(AppUtils.StationOrderMode orderMode) {
        if (orderMode == null) {
            return;
        }
    }
}
