/*
 * Lets the user pick a heavy-rail station, light-rail station, history entry or Places prediction,
 * and hands the choice back to the host screen. onCreateView gets the view model and seeds it from
 * saved state or arguments, inflates the binding and optionally shows a banner. It then runs the
 * setup methods in a fixed order and finally requests a location. Every station tap goes through
 * logStationClick into onStationPicked, which either returns the item to the host activity or
 * dispatches a back press. Prediction taps first resolve coordinates through the Places client,
 * and requestCounter is shared by fetchPlaceDetails, onPlaceFetched and logStationClick so that
 * only the newest lookup is acted on.
 */
package com.fenbetec.mtrmobile.tripPlanner.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MyLocation.MTRMyLocationStationListView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSChooseStationActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ads.BannerAdManager;

import app.analytics2.AnalyticsEvent;

import app.image.ImageLoaderFacade;

import app.listing.SectionDividerDecoration;

import app.location.LocationPrefs;

import app.location2.PoiItem;

import app.search2.SearchTask;

import app.ui.binding3.NearbyStationsBinding;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.AppUtils;

public class P2PJP_SearchViewFragment extends BaseLocationFragment {
    /**
     * Obtained in onCreateView before any setup method runs; every setup method and callback reads
     * it, so none of them may be called earlier.
     */
    private TripPlannerSearchViewModel viewModel;
    /**
     * Inflated in onCreateView; all UI methods assume it is set, so they are only valid once the
     * view exists.
     */
    private NearbyStationsBinding binding;
    /**
     * Created lazily on first use in onShowMoreLocationsClicked or fetchPlaceDetails, then reused;
     * it is protected, so a subclass may supply its own before those calls.
     */
    protected GeoDataClient placesClient;
    /**
     * Keeps the last sort toast so the next one can cancel it first, which stops rapid sort
     * changes from queuing several toasts.
     */
    private Toast toast;
    /**
     * Default handler for heavy-rail list taps. setupStationLists reads this field once when it
     * wires hrStationAdapter, so a replacement from setStationClickListener only takes effect if
     * it is set before onCreateView.
     */
    private MapInfoAdapter.OnStationClickListener stationClickListener = poiItem -> onStationClicked(poiItem);
    /**
     * -1 means unset. 0 and 1 select the "set from" and "set to" hint and title in setupHeader and
     * setUpContentDescription; any other value other than -1 only turns on sticky headers. The
     * caller must assign it before the view is created.
     */
    public int fromToIndex = -1;
    /**
     * Read in onCreateView to pick the banner placement and view-model labels; isAlightingReminder
     * also turns off heavy-rail sorting in setupHeader. Both must be set before onCreateView.
     */
    public boolean isAlightingReminder, isTrainTripPlanner;
    /**
     * Copied from the first recommend list entry; it drives updateRecommendVisibility and the
     * search-text watcher, and stays false until entries arrive.
     */
    private boolean recommendEnabled = false;

    /**
     * Serial for place lookups. fetchPlaceDetails captures ++requestCounter, and onPlaceFetched
     * drops any reply whose id no longer matches. Example: lookup A gets 1, lookup B gets 2, and
     * A's reply compares 1 != 2 and returns. logStationClick also increments it, so picking a
     * station while a lookup is pending cancels that lookup's effect.
     */
    private int requestCounter = 0;

    /**
     * A prediction carries only an ID and a name, so coordinates must be fetched before it can be
     * picked.
     */
    private void onPredictionClicked(GooglePlacePrediction prediction) {
        fetchPlaceDetails(prediction);
    }

    /**
     * Logs the current query text under "by" and sends the Places trigger event. When online it
     * makes sure placesClient exists and hands it to the view model through attachGeoClient; when
     * offline it shows an alert instead. The keyboard is hidden in both cases.
     */
    private void onShowMoreLocationsClicked(EditText editText, View view) {
        Map<String, String> map = new HashMap<>();
        map.put("by", editText.getText().toString());

        logGoogleTrigger();
        UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > More Locations", map);

        // With no context or activity, neither the dialog nor the client can be created, so only
        // the click tracking runs before returning.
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
            if (placesClient == null) {
                placesClient = Places.getGeoDataClient(getContext());
            }

            viewModel.attachGeoClient(placesClient);
        }

        MtrUtils.hideKeyboardActivity(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Observer for searchStations; its argument is ignored. It reads the current SearchTask and
     * copies the query and the heavy-rail, light-rail, POI and total progress into the nearby
     * panel. A null task leaves the panel as it was, and the panel reference on the binding is
     * null-checked before use.
     */
    private void onStateChanged(Void aVoid) {
        final SearchTask searchTask = viewModel.searchRequest.getValue();
        if (searchTask != null) {
            if (binding.nearbyPanel != null) {
                binding.nearbyPanel.setTitle(searchTask.query);
                binding.nearbyPanel.setSubtitle(searchTask.getHrProgress());
                binding.nearbyPanel.setDescription(searchTask.getLrProgress());
                binding.nearbyPanel.setHint(searchTask.getPoiProgress());
                binding.nearbyPanel.setCaption(searchTask.getTotalProgress());
            }
        }
    }

    /**
     * Shows a long toast with the resource message only for error resources and only while
     * attached; loading and success values are ignored.
     */
    private void showResourceError(Resource resource) {
        if (Resource.isError(resource) && getActivity() != null) {
            Toast.makeText(getContext(), resource.message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Observer of selectedTab. Each of the three tabs gets an on or off background, a white or
     * red_b1 label and a talkback string. A null or unmatched tab leaves all three in the off
     * state.
     */
    private void updateTabSelection(TripPlannerSearchViewModel.Tab tab) {
        final boolean tab1Active = tab == TripPlannerSearchViewModel.Tab.TabHistorySelected;
        final boolean tab2Active = tab == TripPlannerSearchViewModel.Tab.TabMtrSelected;
        final boolean tab3Active = tab == TripPlannerSearchViewModel.Tab.TabLrSelected;

        binding.bottomPanel.firstTab.setBackgroundResource(tab1Active ? R.drawable.p2p_history_bg_on : R.drawable.p2p_history_bg_off);
        binding.bottomPanel.secondTab.setBackgroundResource(tab2Active ? R.drawable.p2p_mtr_bg_on : R.drawable.p2p_mtr_bg_off);
        binding.bottomPanel.thirdTab.setBackgroundResource(tab3Active ? R.drawable.p2p_lr_bg_on : R.drawable.p2p_lr_bg_off);

        binding.bottomPanel.firstLabel.setTextColor(tab1Active ? 0xffffffff : getResources().getColor(R.color.red_b1));
        binding.bottomPanel.secondLabel.setTextColor(tab2Active ? 0xffffffff : getResources().getColor(R.color.red_b1));
        binding.bottomPanel.thirdLabel.setTextColor(tab3Active ? 0xffffffff : getResources().getColor(R.color.red_b1));

        // Both format strings are filled with the tab's label text first and its view tag second.
        final int selected = R.string.p2pjp_talkback_fromto_tab_is_selected_one_of_three;
        final int notSelected = R.string.p2pjp_talkback_fromto_tab_not_selected_one_of_three;

        AccessibilityUtils.setAccessibilityDescription(binding.bottomPanel.firstTab,
                String.format(getString(tab1Active ? selected : notSelected), binding.bottomPanel.firstLabel.getText(), binding.bottomPanel.firstTab.getTag()),
                AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        AccessibilityUtils.setAccessibilityDescription(binding.bottomPanel.secondTab,
                String.format(getString(tab2Active ? selected : notSelected), binding.bottomPanel.secondLabel.getText(), binding.bottomPanel.secondTab.getTag()),
                AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        AccessibilityUtils.setAccessibilityDescription(binding.bottomPanel.thirdTab,
                String.format(getString(tab3Active ? selected : notSelected), binding.bottomPanel.thirdLabel.getText(), binding.bottomPanel.thirdTab.getTag()),
                AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
    }

    /**
     * Tab handlers only notify the view model; the visual change comes back through the
     * selectedTab observer in updateTabSelection.
     */
    private void onHistoryTabClicked(View view) {
        viewModel.onClick(TripPlannerSearchViewModel.Tab.TabHistorySelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMtrTabClicked(View view) {
        viewModel.onClick(TripPlannerSearchViewModel.Tab.TabMtrSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLrTabClicked(View view) {
        viewModel.onClick(TripPlannerSearchViewModel.Tab.TabLrSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The trigger is put into the map returned by buildProperties, and sendEvent is then called
     * with only the event, so the put has to happen first.
     */
    private void logGoogleTrigger() {
        HockeyAppLogManager.getInstance().buildProperties().put("trigger", "googleBtn");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Records the English label for every history pick; a coordinate is added only for non-station
     * items, because stations are identified by their label.
     */
    private void logHistorySelection(PoiItem poiItem) {
        final Map<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("trigger", "history");
        properties.put("selectedLocationName", poiItem.getEnglishLabel());
        if (poiItem.isNonStation()) {
            properties.put("selectedLocationCoordinate", poiItem.getCoordinate2());
        }
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * The target is stored under "searchTarget" and is read back when onCreateView passes the
     * arguments to viewModel.init.
     */
    public static P2PJP_SearchViewFragment newInstance(final TripPlannerSearchViewModel.SearchTarget target, String s) {
        final P2PJP_SearchViewFragment fragment = new P2PJP_SearchViewFragment();
        final Bundle args = new Bundle();

        args.putSerializable("searchTarget", target);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves a prediction to coordinates asynchronously. It needs a context to create the
     * client, hides the keyboard, tags the request with a fresh id and passes that id to
     * onPlaceFetched through the completion listener.
     */
    private void fetchPlaceDetails(GooglePlacePrediction prediction) {
        if (getContext() == null || getActivity() == null) {
            return;
        }

        MtrUtils.hideKeyboardActivity(getActivity());
        // Pre-increment, so the id equals requestCounter until a newer lookup or a station tap
        // raises it.
        final int requestID = ++requestCounter;

        if (placesClient == null) {
            placesClient = Places.getGeoDataClient(getContext());
        }
        placesClient.getPlaceById(prediction.getID()).addOnCompleteListener(task -> onPlaceFetched(requestID, prediction, task));
    }

    /**
     * Shared path for taps from the history, heavy-rail, light-rail and search-result lists. After
     * the attachment guard it hides the keyboard and invalidates any pending place lookup. It then
     * logs a click event with the station alias looked up from the station id, and passes the item
     * to onStationPicked.
     */
    private void logStationClick(PoiItem poiItem) {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        MtrUtils.hideKeyboardActivity(getActivity());
        ++requestCounter;
        
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
        properties.put("trigger", "ClickStation");
        properties.put("source", "OtherStations");
        properties.put("station", viewModel.stationBaseInfo.getHRStationsResponse().getStationAliasByStationID(poiItem.getStationId()));
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.LOCATION_BASED_NEWSFEED);
        onStationPicked(poiItem);
    }

    private void onStationClicked(PoiItem poiItem) {
        logStationClick(poiItem);
    }

    /**
     * With no cached location, it turns off the GPS prompt and asks the base class to fetch one;
     * fromButton is passed through. With a cached location it refreshes the nearest stations after
     * 200 ms on the calling thread's looper, which lets the view finish setup first when called
     * from onCreateView.
     */
    private void requestLocation(boolean fromButton) {
        if (MtrUtils.lastLocation == null) {
            gpsPromptEnabled = false;
            fetchLastKnownLocation(fromButton);
        } else {
            new Handler().postDelayed(this::onLocationResolved, 200);
        }
    }

    private void checkLocationPermissions() {
        int permissionLocationStatus;
        int permissionCoarseLocationStatus;
        int permissionBluetoothStatus = 0;
        boolean shouldShowLocation;
        boolean shouldShowCoarseLocation;
        boolean shouldShowBluetooth = true;

        // 检查定位权限
        permissionLocationStatus = AppUtils.getStoredPermissionStatus(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        // Statuses come from AppUtils' stored values, not from a live check, and are compared
        // against 0 and -2 below.
        permissionCoarseLocationStatus = AppUtils.getStoredPermissionStatus(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

        // Android 12+ 检查蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionBluetoothStatus = AppUtils.getStoredPermissionStatus(getActivity(), Manifest.permission.BLUETOOTH_SCAN);
        }

        // Below Android 12 the Bluetooth status is never read and stays 0, so only the two
        // location statuses decide this early exit.
        if ((permissionLocationStatus == 0) &&
                (permissionCoarseLocationStatus == 0) &&
                (permissionBluetoothStatus == 0)) {
            requestLocationWithDefaults();
            return;
        }

        // 检查权限是否需要显示说明
        shouldShowLocation = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        shouldShowCoarseLocation = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

        // Android 12+ 检查蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            shouldShowBluetooth = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.BLUETOOTH_SCAN);
        }

        // Below Android 12 shouldShowBluetooth stays true, so whenever the early exit was not
        // taken this block runs. If neither location permission qualifies, the list is empty and
        // app settings open instead.
        if ((permissionLocationStatus == -2) ||
                shouldShowLocation ||
                (permissionCoarseLocationStatus == -2) ||
                shouldShowCoarseLocation ||
                (permissionBluetoothStatus == -2) ||
                shouldShowBluetooth) {
            ArrayList<String> permissionsToRequest = new ArrayList<String>();

            if ((permissionLocationStatus == -2) || shouldShowLocation) {
                permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if ((permissionCoarseLocationStatus == -2) || shouldShowCoarseLocation) {
                permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if ((permissionBluetoothStatus == -2) || shouldShowBluetooth) {
                    permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN);
                }
            }

            // Requests go through the activity with code 22, so the grant result reaches the
            // activity's permission callback and not the fragment's.
            if (permissionsToRequest.size() > 0) {
                ActivityCompat.requestPermissions(getActivity(), permissionsToRequest.toArray(new String[0]), 22);
            } else {
                openAppSettings();
            }
        }
    }

    // Station list adapters: history, MTR and Light Rail
    private final MapInfoAdapter historyAdapter = new MapInfoAdapter(1);
    /**
     * The three adapters are created at field initialisation with the same constructor argument,
     * so they exist before the binding. Their modes and data are set later by setupStationLists
     * and the sort observers.
     */
    private final MapInfoAdapter hrStationAdapter = new MapInfoAdapter(1);
    private final MapInfoAdapter lrStationAdapter = new MapInfoAdapter(1);

    /**
     * For each of the heavy-rail and light-rail lists, it marks the station nearest the cached
     * location as selected and refreshes that list. A list is skipped if the location, its station
     * data or a nearest result is missing.
     */
    private void refreshNearestStations() {
        final HRStationsResponse hrStationsResponse = viewModel.stationBaseInfo.getHRStationsResponse();
        final LRStationsResponse lrStationsResponse = viewModel.stationBaseInfo.getLRStationsResponse();

        if (MtrUtils.lastLocation != null && hrStationsResponse != null) {
            final HRStation nearestStation = hrStationsResponse.getNearestStation(MtrUtils.lastLocation);
            if (nearestStation != null) {
                hrStationAdapter.setSelectedStation(nearestStation);
                hrStationAdapter.refresh();
            }
        }
        if (MtrUtils.lastLocation != null && lrStationsResponse != null) {
            final LRStation nearestStation = lrStationsResponse.getNearestStation(MtrUtils.lastLocation);
            if (nearestStation != null) {
                lrStationAdapter.setSelectedStation(nearestStation);
                lrStationAdapter.refresh();
            }
        }
    }

    /**
     * Final step for every chosen item. When hosted by LSChooseStationActivity it only returns the
     * item there: no logging and no back navigation. Otherwise it logs, forwards the item to
     * MTRMyLocationStationListView when the search target is None, logs a history pick if
     * applicable and leaves the screen.
     */
    private void onStationPicked(PoiItem poiItem) {
        if (getActivity() instanceof LSChooseStationActivity) {
            //返回選中的車站
            ((LSChooseStationActivity) getActivity()).returnSelectedStation(poiItem);
            return;
        }
        AppLogger.logErrorMessage("P2PJPSearchViewFragment", "StationOrPOI Selected: ID:" + poiItem.getKey() + " Name:" + poiItem.getDisplayName());
        Map<String, String> map = new HashMap<>();
        if (poiItem.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            map.put("type", "HR");
            map.put("id", poiItem.getStationId());
        } else if (poiItem.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("type", "LR");
            map.put("id", poiItem.getStationId());
        } else {
            map.put("id", poiItem.getEnglishLabel());
        }

        // 没有任何的默认查询
        if ((this.viewModel.searchTarget == TripPlannerSearchViewModel.SearchTarget.None) && (getActivity() != null) && (getActivity() instanceof MTRMyLocationStationListView)) {
            ((MTRMyLocationStationListView) getActivity()).onStationSelected(poiItem);
        }

        // The tab is read at pick time, so a pick from the search results while the history tab is
        // showing is also logged as a history selection.
        final TripPlannerSearchViewModel.Tab tab = viewModel.selectedTab.getValue();
        if (tab == TripPlannerSearchViewModel.Tab.TabHistorySelected) {
            logHistorySelection(poiItem);
        }
        // Dispatching through the back-press dispatcher lets registered back callbacks run before
        // the activity's default back handling.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The info button is always wired. The other changes apply only under the two station-picker
     * hosts: a new hint, hidden bottom tabs, a forced heavy-rail tab and the heavy-rail adapter
     * set directly on the nearby list.
     */
    private void setupHeader() {
        binding.appBar.infoButton.setOnClickListener(v -> openLineInfo(v));
        if (getActivity() instanceof MTRMyLocationStationListView || getActivity() instanceof LSChooseStationActivity) {
            binding.searchBox.getEditText().setHint(getString(R.string.p2pjp_select_station_for_alghting));
            binding.bottomPanel.getRoot().setVisibility(View.GONE);

            // Any set index enables sticky headers; only 0 and 1 also change the hint.
            if (fromToIndex != -1) {
                hrStationAdapter.stickyHeadersEnabled = true;
                if (fromToIndex == 0) {
                    viewModel.searchHintRes.set(R.string.ptn_title_set_from);
                } else if (fromToIndex == 1) {
                    viewModel.searchHintRes.set(R.string.ptn_title_set_to);
                }
            }
            // Sorting is offered except for the alighting reminder.
            hrStationAdapter.setAllowSort(!isAlightingReminder);
            hrStationAdapter.setSortButtonOnClickListener(v -> onSortClicked(v));
            // setupTabs registers the selectedTab observer after this. LiveData delivers the
            // latest value to a new observer, so the tab UI still reflects this choice.
            viewModel.onClick(TripPlannerSearchViewModel.Tab.TabMtrSelected);
            binding.nearbyRecycler.setAdapter(hrStationAdapter);

            // This host additionally hides the app bar and uses a white search box.
            if (getActivity() instanceof LSChooseStationActivity) {
                binding.appBar.getRoot().setVisibility(View.GONE);
                binding.searchBox.setRootViewBackground(getResources().getColor(R.color.white));
                binding.searchBox.setBoxBackground(R.drawable.search_bar_input_background1);
            }
        }
    }

    private void setupStationLists() {
        // Any touch on the list area hides the keyboard; the listener returns false so scrolling
        // still works.
        binding.bottomLayout.setOnTouchListener((v, event) -> onListTouch(v, event));
        binding.nearbyRecycler.addItemDecoration(new SectionDividerDecoration());
        // GET last-used stations
        final BookmarkHistoryDb bookmarkHistoryDb = new BookmarkHistoryDb(getContext());
        viewModel.searchHistory.setValue(new ArrayList<Object>(bookmarkHistoryDb.getTrainTripPlannerSearchHistoryList()));

        // The emitted value is cast to ArrayList<PoiItem> without a check, so the view model must
        // emit that type here.
        viewModel.searchResultState.observe(getViewLifecycleOwner(), r -> onHistoryChanged((ArrayList<PoiItem>) r));
        hrStationAdapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
        lrStationAdapter.setLRStations(viewModel.stationBaseInfo.getLRStationsResponse());
        lrStationAdapter.setShowSearchHeader(true);

        //車站列表
        if (getActivity() instanceof LSChooseStationActivity) {
            viewModel.observeCommendEntries();
            hrStationAdapter.setShowTip(true);
            viewModel.commendEntries.observe(getViewLifecycleOwner(), new Observer<List<RecommendList>>() {
                @Override
                public void onChanged(List<RecommendList> recommendLists) {
                    // Only the first RecommendList is used. A null or empty emission leaves
                    // recommendEnabled and the panel unchanged, and a disabled entry hides the
                    // panel before any items are built.
                    if (recommendLists != null && recommendLists.size() > 0) {
                        final List<RecommendList.SuggestedStation> suggestedStations = recommendLists.get(0).suggestedStations;
                        recommendEnabled = recommendLists.get(0).enable;
                        updateRecommendVisibility();

                        if (!recommendEnabled) {
                            return;
                        }

                        // Builds one item view for each station in each suggested group and
                        // appends it to routesLayout.
                        for (int i = 0; i < suggestedStations.size(); i++) {
                            for (int j = 0; j < suggestedStations.get(i).stations.size(); j++) {
                                // The lambda needs effectively final indices, so the loop
                                // variables are copied first.
                                final int targetI = i;
                                final int targetJ = j;

                                View p2pjp_recommend_item = LayoutInflater.from(getContext()).inflate(R.layout.serarch_recommend_item, null);
                                p2pjp_recommend_item.setOnClickListener(view -> onSuggestedStationClicked(suggestedStations, targetI, targetJ, view));

                                final TextView stationName = p2pjp_recommend_item.findViewById(R.id.station_name);
                                final ImageView stationImage = p2pjp_recommend_item.findViewById(R.id.station_image);
                                String stationNameContent = suggestedStations.get(targetI).stations.get(targetJ).stationName;
                                if (MtrUtils.isEnglish()) {
                                    stationNameContent = suggestedStations.get(targetI).stations.get(targetJ).stationName;
                                }
                                stationName.setText(stationNameContent);
                                if (suggestedStations.get(targetI).stations.get(targetJ).stationImage != null) {
                                    ImageLoaderFacade.requestFor(suggestedStations.get(targetI).stations.get(targetJ).stationImage.url).into(stationImage);
                                }
                                // Each item gets a quarter of the screen width left after 32 dp.
                                // Example: a 1080 px screen at density 3 gives 32 dp = 96 px, so
                                // the width is (1080 - 96) / 4 = 246 px.
                                int itemWidth = (MtrUtils.getScreenWidth() - MtrUtils.dpToPx(32)) / 4;
                                p2pjp_recommend_item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                                binding.routesLayout.addView(p2pjp_recommend_item);
                            }
                        }
                    }
                }

                // Unlike onStationPicked, a suggested station is returned by setting result 1001,
                // with the station id under "stationCode" and type 1, and then finishing the
                // activity.
                private void onSuggestedStationClicked(List<RecommendList.SuggestedStation> suggestedStations, int targetI, int targetJ, View view) {
                    final Map<String, String> map = HockeyAppLogManager.getInstance().buildProperties();
                    map.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
                    map.put("trigger", "ClickStation");
                    map.put("source", "OtherStations");
                    map.put("station", viewModel.stationBaseInfo.getHRStationsResponse().getStationAliasByStationID(suggestedStations.get(targetI).stations.get(targetJ).stationId));
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.LOCATION_BASED_NEWSFEED);

                    Intent intent = new Intent();
                    intent.putExtra("stationCode", suggestedStations.get(targetI).stations.get(targetJ).stationId);
                    intent.putExtra("type", 1);
                    getActivity().setResult(1001, intent);
                    getActivity().finish();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            final HRStationsResponse hrStationsResponse = viewModel.stationBaseInfo.getHRStationsResponse();
            viewModel.recentSearches.setValue(false);


            // The nearest-station footer is filled only after reverse geocoding the cached
            // location to one address. If that address is not in Hong Kong, both the footer and
            // the nearby cell stay as they are. Any geocoder exception is printed and leaves them
            // unchanged as well.
            if (MtrUtils.lastLocation != null && hrStationsResponse != null) {
                try {
                    final List<Address> addresses = new Geocoder(getContext(), Locale.getDefault()).getFromLocation(
                            MtrUtils.lastLocation.getLatitude(),
                            MtrUtils.lastLocation.getLongitude(),
                            1
                    );
                    if (!addresses.isEmpty()) {
                        final String locality = addresses.get(0).getLocality();
                        final String countryName = addresses.get(0).getCountryName();

                        // The locality or the country name matches if it contains the first
                        // literal, or contains both "hong" and "kong" ignoring case. Example:
                        // "Hong Kong" lowercases to "hong kong", which contains both.
                        if ((locality != null && (locality.contains("香港") ||
                                (locality.toLowerCase().contains("hong") && locality.toLowerCase().contains("kong")))) ||
                                (countryName != null && (countryName.contains("香港") ||
                                        (countryName.toLowerCase().contains("hong") &&
                                                countryName.toLowerCase().contains("kong"))))) {
                            // Stored in the field so that onNearestStationClicked can return the
                            // same station later.
                            selectedStation = hrStationsResponse.getNearestStation(MtrUtils.lastLocation);

                            if (selectedStation != null) {
                                binding.footerLayout.setVisibility(View.VISIBLE);
                                if (LanguageManager.isEnglish()) {
                                    binding.emptyText.setText(selectedStation.getNameEN());
                                } else {
                                    binding.emptyText.setText(selectedStation.getNameTC());
                                }
                            } else {
                                binding.nearbyStationCell.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                // With no cached location or no heavy-rail data, the nearby station cell is shown
                // in place of the footer.
                binding.nearbyStationCell.setVisibility(View.VISIBLE);
            }
        } else {
            viewModel.recentSearches.setValue(true);
        }

        //车站列表
        boolean showFavouriteTip = !LocationPrefs.getHomeId(getContext()).isEmpty();
        // Home and office ids come from LocationPrefs, and an empty id hides its tip. The home
        // id's station goes to setSelectedStation and the office id's to setHomeStation.
        // refreshNearestStations later calls setSelectedStation with the nearest station, which
        // replaces the home station.
        boolean showOfficeTip = !LocationPrefs.getOfficeId(getContext()).isEmpty();
        hrStationAdapter.setShowNearbyStation(showFavouriteTip);
        hrStationAdapter.setShowOfficeStation(showOfficeTip);
        hrStationAdapter.setShowSearchHeader(false);

        final HRStationsResponse hrStationsResponse = viewModel.stationBaseInfo.getHRStationsResponse();
        if (showFavouriteTip && hrStationsResponse != null) {
            hrStationAdapter.setSelectedStation(hrStationsResponse.getStation(LocationPrefs.getHomeId(getContext())));
        }
        if (showOfficeTip && hrStationsResponse != null) {
            hrStationAdapter.setHomeStation(hrStationsResponse.getStation(LocationPrefs.getOfficeId(getContext())));
        }
        //设置 最近搜索 的车站点击监听
        historyAdapter.setStationClickListener(poiItem -> onHrStationClicked(poiItem));
        //设置 地铁车站 的车站点击监听
        hrStationAdapter.setStationClickListener(stationClickListener);
        //设置 轻铁车站 的车站点击监听
        lrStationAdapter.setStationClickListener(poiItem -> onLrStationClicked(poiItem));
        //设置地铁车站搜索事件
        hrStationAdapter.setGetLocationListener(view -> onHrLocationClicked(view));
        // Both location buttons lead to requestLocation(true), passing true for fromButton.
        lrStationAdapter.setGetLocationListener(view -> onLrLocationClicked(view));

        // The sort-type observers set the list modes, so each adapter's mode follows the view
        // model's sort values.
        viewModel.mtrSortType.observe(getViewLifecycleOwner(), sortMethod -> onHrLineChanged(sortMethod));
        viewModel.lrSortType.observe(getViewLifecycleOwner(), sortMethod -> onLrLineChanged(sortMethod));

        // Missing station or exit data only produces a warning toast; the screen is still built
        // with whatever data is present.
        if (viewModel.stationBaseInfo.getHRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load MTR Station Info!", Toast.LENGTH_SHORT).show();
        }
        if (viewModel.stationBaseInfo.getLRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load Light Rail Station Info!", Toast.LENGTH_SHORT).show();
        }
        if (viewModel.stationBaseInfo.getMTRSignagesResponse() == null) {
            Toast.makeText(getContext(), "Could not load Exit Info!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * kLine maps to mode 101 and every other method to 102. The toast appears only while the
     * heavy-rail tab is selected, so a change arriving while another tab is shown stays silent.
     */
    private void onHrLineChanged(MtrUtils.SortMethod sortMethod) {
        if (sortMethod == MtrUtils.SortMethod.kLine) {
            hrStationAdapter.setMode(101);
        } else {
            hrStationAdapter.setMode(102);
        }
        if (viewModel.selectedTab.getValue() == TripPlannerSearchViewModel.Tab.TabMtrSelected) {
            showSortTypeToast(viewModel.mtrSortType.getValue());
        }

        hrStationAdapter.refresh();
    }

    /**
     * kLine maps to 201, kLrZone to 202 and anything else to 203. As in onHrLineChanged, the toast
     * is limited to its own tab.
     */
    private void onLrLineChanged(MtrUtils.SortMethod sortMethod) {
        if (sortMethod == MtrUtils.SortMethod.kLine) {
            lrStationAdapter.setMode(201);
        } else if (sortMethod == MtrUtils.SortMethod.kLrZone) {
            lrStationAdapter.setMode(202);
        } else {
            lrStationAdapter.setMode(203);
        }
        if (viewModel.selectedTab.getValue() == TripPlannerSearchViewModel.Tab.TabLrSelected) {
            showSortTypeToast(viewModel.lrSortType.getValue());
        }

        lrStationAdapter.refresh();
    }

    /**
     * Returns false so the touch still reaches the list.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        MtrUtils.hideKeyboardActivity(getActivity());
        return false;
    }

    /**
     * Same as onListTouch, for the search-results list.
     */
    private boolean onRecommendTouch(View v, MotionEvent event) {
        MtrUtils.hideKeyboardActivity(getActivity());
        return false;
    }

    private void setupSearchInput() {
        binding.stationsRecycler.setOnTouchListener((v, event) -> {
            return onRecommendTouch(v, event);
        });
        final EditText editText = binding.searchBox.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed before use. Under LSChooseStationActivity the recommend
                // panel is hidden while there is text and restored through
                // updateRecommendVisibility when the box is empty again. Every change is passed to
                // the view model along with this fragment.
                String searchStr = s.toString().trim();
                if (getActivity() instanceof LSChooseStationActivity) {
                    if (searchStr.length() < 1) {
                        if (binding.recommendPanel.getVisibility() == View.GONE) {
                            updateRecommendVisibility();
                        }
                    } else {
                        if (binding.recommendPanel.getVisibility() == View.VISIBLE) {
                            binding.recommendPanel.setVisibility(View.GONE);
                        }
                    }
                }
                viewModel.onSearchTextChanged(P2PJP_SearchViewFragment.this, searchStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        // The watcher is already attached, so restoring the saved searchText also reaches
        // onSearchTextChanged and reruns that search.
        editText.setText(viewModel.searchText);


        // Under MTRMyLocationStationListView only heavy-rail results are shown.
        // LSChooseStationActivity also hides the heavy-rail header and shows the all-stations tip.
        // Other hosts keep the adapter's defaults.
        final SearchResultAdapter2 searchResultAdapter = new SearchResultAdapter2();

        if (getActivity() instanceof MTRMyLocationStationListView) {
            searchResultAdapter.setHrEnabled(true);
            searchResultAdapter.setLrEnabled(false);
            searchResultAdapter.setLocationsEnabled(false);
            searchResultAdapter.setShowMoreEnabled(false);
        } else if (getActivity() instanceof LSChooseStationActivity) {
            searchResultAdapter.setShowHrHeader(false);
            searchResultAdapter.setShowAllStationTip(true);
            searchResultAdapter.setHrEnabled(true);
            searchResultAdapter.setLrEnabled(false);
            searchResultAdapter.setLocationsEnabled(false);
            searchResultAdapter.setShowMoreEnabled(false);
        }

        searchResultAdapter.setStationClickListener(poiItem -> onStationSelectedFromList(poiItem));
        searchResultAdapter.setPlaceClickListener(placePrediction -> onPredictionClicked(placePrediction));
        searchResultAdapter.setShowMoreLocationsListener(v -> onShowMoreLocationsClicked(editText, v));
        binding.stationsRecycler.setAdapter(searchResultAdapter);
        binding.stationsRecycler.addItemDecoration(new SectionDividerDecoration());

        // Progress updates go to onStateChanged and station-load errors to showResourceError; both
        // use unchecked casts.
        viewModel.searchStations.observe(getViewLifecycleOwner(), v -> onStateChanged((Void) v));
        viewModel.mtrStations.observe(getViewLifecycleOwner(), v -> showResourceError((Resource) v));
    }

    /**
     * Enter or D-pad centre is consumed on key down and hides the keyboard; the key-up event and
     * all other keys pass through unhandled.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (getContext() == null) {
            return false;
        }
        if (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            MtrUtils.hideSoftKeyboard(getContext());
            return true;
        } else {
            return false;
        }
    }

    /**
     * The observer is registered before the click listeners, so the current tab is drawn before
     * any tap can change it.
     */
    private void setupTabs() {
        viewModel.selectedTab.observe(getViewLifecycleOwner(), this::updateTabSelection);
        binding.bottomPanel.firstTab.setOnClickListener(v -> onHistoryTabClicked(v));
        binding.bottomPanel.secondTab.setOnClickListener(v -> onMtrTabClicked(v));
        binding.bottomPanel.thirdTab.setOnClickListener(v -> onLrTabClicked(v));
    }

    /**
     * History always uses mode 301, and the full list is replaced on each emission.
     */
    private void onHistoryChanged(ArrayList<PoiItem> stations) {
        // 设置模式和数据
        historyAdapter.setMode(301);
        historyAdapter.setMallList(stations);
        historyAdapter.refresh();
    }

    private void onHrStationClicked(PoiItem poiItem) {
        logStationClick(poiItem);
    }

    private void onLrStationClicked(PoiItem poiItem) {
        logStationClick(poiItem);
    }

    /**
     * Passes true so the base class knows the fetch was started by a button.
     */
    private void onHrLocationClicked(View view) {
        requestLocation(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    private void onLrLocationClicked(View view) {
        requestLocation(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Toggles between 101 and 102 and shows the name of the new order. 101 is the kLine mode, so
     * 101 becomes 102, alphabetical. Any other mode only tracks the click. The toggle does not
     * update mtrSortType, so a later emission of that value sets the mode again.
     */
    private void onSortClicked(View view) {
        // 有关切换两种平铺模式，字母排序 <-> 路线
        switch(hrStationAdapter.getMode()) {
            case 101:
                hrStationAdapter.setMode(102);
                hrStationAdapter.refresh();
                showSortToast(R.string.sort_alphabetical);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 102:
                hrStationAdapter.setMode(101);
                hrStationAdapter.refresh();
                showSortToast(R.string.sort_by_line);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }

    /**
     * Opens the line info page as a separate activity.
     */
    private void openLineInfo(View view) {
        startActivity(new Intent(getContext(), MTRLineInfoPage.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs 200 ms after requestLocation when a cached location already existed.
     */
    private void onLocationResolved() {
        refreshNearestStations();
    }

    /**
     * Base-class callback once a location is available. Under LSChooseStationActivity it also
     * shows the nearest-station footer or, without a result, the nearby cell. Unlike
     * setupStationLists, this path does not geocode or check for Hong Kong.
     */
    @Override
    protected void onLocationReady() {
        refreshNearestStations();

        if (getActivity() instanceof LSChooseStationActivity) {
            final HRStationsResponse hrStationsResponse = viewModel.stationBaseInfo.getHRStationsResponse();
            if (MtrUtils.lastLocation != null && hrStationsResponse != null) {
                selectedStation = hrStationsResponse.getNearestStation(MtrUtils.lastLocation);

                if (selectedStation != null) {
                    binding.nearbyStationCell.setVisibility(View.GONE);
                    binding.footerLayout.setVisibility(View.VISIBLE);
                    if (LanguageManager.isEnglish()) {
                        binding.emptyText.setText(selectedStation.getNameEN());
                    } else {
                        binding.emptyText.setText(selectedStation.getNameTC());
                    }
                } else {
                    binding.nearbyStationCell.setVisibility(View.VISIBLE);
                }
            } else {
                binding.nearbyStationCell.setVisibility(View.VISIBLE);
            }
        } else {
            refreshNearestStations();
        }
    }

    private void onPlaceFetched(int requestID, GooglePlacePrediction prediction, Task<PlaceBufferResponse> task) {
        // check request id
        if (requestID != requestCounter || getActivity() == null) {
            //return because it is not the most recent request we made
            return;
        }

        // get the result
        PlaceBufferResponse placeBufferResponse = null;
        try {
            // getResult throws if the task failed, which lands in the same catch block as the
            // explicit null checks below.
            placeBufferResponse = task.getResult();

            if (placeBufferResponse == null) {
                throw new Exception("Task result is null");
            }

            // get(0) on an empty buffer also throws into the catch block, so no results and a
            // failed lookup give the same toast.
            final Place place = placeBufferResponse.get(0);
            if (place == null) {
                throw new Exception("places[0] is null");
            }

            //Coordinate
            final LatLng coordinate = place.getLatLng();

            String.valueOf(coordinate.latitude);
            String.valueOf(coordinate.longitude);

            // The prediction's name and the fetched coordinate make a non-station item, which then
            // goes through the same pick path as stations.
            onStationPicked(new PoiItem(prediction.getName(), coordinate));
        } catch (Exception e) {
            Toast.makeText(getContext(), "Could not get coordinate info from Google Places", Toast.LENGTH_LONG).show();
            AppLogger.logException("P2PJPSearchViewFragment", "Place query did not complete.", e);
        } finally {
            if (placeBufferResponse != null) {
                // The place buffer must be released whether or not reading it succeeded, so this
                // is done in finally.
                placeBufferResponse.release();
            }
        }
    }

    /**
     * Opens the system app-details screen for the hard-coded application id; it is reached when no
     * permission can be requested any more.
     */
    private void openAppSettings() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", "com.fenbetec.mtrmobile", null);

        intent.setData(uri);
        getContext().startActivity(intent);
    }

    /**
     * Cancels the previous sort toast, shows the resource text and gives it a talkback description
     * built from the sort-currently format.
     */
    private void showSortToast(int textResId) {
        if (toast != null) {
            toast.cancel();
        }

        final String content = getString(textResId);
        toast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);

        AccessibilityUtils.setAccessibilityDescription(toast.getView(),
                String.format(getString(R.string.talkback_sort_currently), content),
                AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        toast.show();
    }

    // 显示当前的排序方式
    public void showSortTypeToast(MtrUtils.SortMethod sortMethod) {
        // No toast is shown for a null method or under LSChooseStationActivity; kLine, kLrZone and
        // kAlphabetic each map to their own text, and any other value shows nothing.
        if(sortMethod == null) {
            return;
        }
        if(getActivity() instanceof LSChooseStationActivity) {
            return;
        }
        switch (sortMethod) {
            case kLine:
                showSortToastText(getString(R.string.sort_by_line));
                break;
            case kLrZone:
                showSortToastText(getString(R.string.lr_sort_by_zone));
                break;
            case kAlphabetic:
                showSortToastText(getString(R.string.sort_alphabetical));
                break;
            default:
                break;
        }
    }

    /**
     * Same as showSortToast, but for text already resolved; the old reference is also cleared
     * before the new toast replaces it.
     */
    private void showSortToastText(CharSequence textStr) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        toast = Toast.makeText(getActivity(), textStr, Toast.LENGTH_SHORT);

        AccessibilityUtils.setAccessibilityDescription(toast.getView(),
                String.format(getString(R.string.talkback_sort_currently), textStr),
                AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        toast.show();
    }

    /**
     * Only the heavy-rail adapter uses this listener; the history and light-rail adapters keep
     * their own handlers.
     */
    public void setStationClickListener(MapInfoAdapter.OnStationClickListener stationClickListener) {
        this.stationClickListener = stationClickListener;
    }

    /**
     * Routes permission requests through the fragment, then fetches the last known location as if
     * no button had been pressed.
     */
    public void resetSearch() {
        useFragmentPermissionRequest = true;
        fetchLastKnownLocation(false);
    }

    /**
     * Clears focus from the search box and returns false so the back press is not consumed.
     */
    @Override
    public boolean onBackPressed() {
        binding.searchBox.unfocusEditText();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it outlives a view recreation and keeps
        // the search state.
        viewModel = ViewModelProviders.of(this).get(TripPlannerSearchViewModel.class);

        // Saved state takes priority over the creation arguments when the view model is
        // initialised.
        if (savedInstanceState != null) {
            viewModel.init(savedInstanceState);
        } else if (getArguments() != null) {
            viewModel.init(getArguments());
        }
        // The optional "mainSource" and "secondarySource" arguments set the two labels; the
        // reminder and planner flags below replace them.
        if(getArguments() != null && getArguments().containsKey("mainSource")){
            viewModel.searchSuggestions.setValue(getArguments().getString("mainSource"));
        }
        if(getArguments()!=null && getArguments().containsKey("secondarySource")){
            viewModel.nearbyResults.setValue(getArguments().getString("secondarySource"));
        }
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.p2pjp_fragment_search_view, container, false);
        binding.setFragment(viewModel);
        binding.setLifecycleOwner(this);

        // If both flags are set, the alighting reminder wins and only its banner is shown.
        if(isAlightingReminder){
            viewModel.searchSuggestions.setValue("Alightling Reminder");
            viewModel.nearbyResults.setValue("Search by Station List");
            BannerAdManager bannerAdManager = new BannerAdManager(getActivity());
            bannerAdManager.showDefaultBanner(binding.headerLayout, AdSize.LARGE_BANNER, BannerAdManager.arStationListBanner, viewModel.searchSuggestions,
                    viewModel.nearbyResults);
        }
        else if(isTrainTripPlanner){
            viewModel.searchSuggestions.setValue("Train Trip Planner");
            viewModel.nearbyResults.setValue("HR-Search by Station List");
            String positionId = BannerAdManager.ttpMtrStationListBanner;
            BannerAdManager bannerAdManager = new BannerAdManager(getActivity());
            bannerAdManager.showDefaultBanner(binding.headerLayout, AdSize.LARGE_BANNER, positionId, viewModel.searchSuggestions,
                    viewModel.nearbyResults);
        }

        // The order matters. setupHeader forces the heavy-rail tab before setupTabs observes it,
        // and the adapters get station data before requestLocation can refresh the nearest
        // stations.
        setupHeader();
        setupTabs();
        setupStationLists();
        setupSearchInput();
        setUpContentDescription();
        setupLocationButtons();
        requestLocation(false);
        return binding.getRoot();
    }

    /**
     * A set fromToIndex decides the title description; only when it is unset does the search
     * target pick From, To or none.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setAccessibilityDescription(binding.appBar.infoButton,
                String.format("%s%s", getString(R.string.talkback_bffd_info_button), getString(R.string.VI_button)),
                AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());

        if (fromToIndex == 0) {
            AccessibilityUtils.setAccessibilityDescription(binding.appBar.titleLabel,
                    getString(R.string.ptn_title_set_from),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        } else if (fromToIndex == 1) {
            AccessibilityUtils.setAccessibilityDescription(binding.appBar.titleLabel,
                    getString(R.string.ptn_title_set_to),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        } else {
            if (viewModel.searchTarget == TripPlannerSearchViewModel.SearchTarget.From) {
                AccessibilityUtils.setAccessibilityDescription(binding.appBar.titleLabel,
                        getString(R.string.talkback_lr_search_set_from),
                        AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
            } else if (viewModel.searchTarget == TripPlannerSearchViewModel.SearchTarget.To) {
                AccessibilityUtils.setAccessibilityDescription(binding.appBar.titleLabel,
                        getString(R.string.talkback_lr_search_set_to),
                        AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
            } else {
                AccessibilityUtils.setAccessibilityDescription(binding.appBar.titleLabel,
                        getString(R.string.talkback_Button_set_none),
                        AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
            }
        }
    }

    /**
     * Tapping the footer text returns the nearest station. The location icon first routes
     * permission requests through the fragment and then runs the permission check.
     */
    private void setupLocationButtons() {
        binding.emptyText.setOnClickListener(v -> onNearestStationClicked(v));
        binding.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useFragmentPermissionRequest = true;
                checkLocationPermissions();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Set by setupStationLists or onLocationReady and null until then; onNearestStationClicked
     * passes it on as is.
     */
    private HRStation selectedStation;

    /**
     * Only LSChooseStationActivity receives the station; under other hosts the tap is just
     * tracked.
     */
    private void onNearestStationClicked(View view) {
        if (getActivity() instanceof LSChooseStationActivity) {
            ((LSChooseStationActivity) getActivity()).returnSelectedStation(selectedStation);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Panel visibility follows recommendEnabled, which is false until the first recommend entries
     * arrive.
     */
    private void updateRecommendVisibility() {
        if (recommendEnabled) {
            binding.recommendPanel.setVisibility(View.VISIBLE);
        } else {
            binding.recommendPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Picks from the search results share the same logging and hand-off as list taps.
     */
    private void onStationSelectedFromList(PoiItem poiItem) {
        logStationClick(poiItem);
    }
}
