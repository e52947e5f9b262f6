/*
 * A station picker for ticket purchase and route screens, offering a history tab, an MTR
 * station-list tab, a free-text search box and the station nearest to the last known location.
 * onCreateView gets the SearchViewModel, initialises it from saved state or arguments, inflates
 * the binding, and then runs the toolbar, tab, station-data, search-view, listener and ad setup in
 * that order. Each later step relies on the binding and view model already being set. Picks from
 * every list and from the nearest-station bar go through selectStation and returnSelectedStation.
 * Place predictions first take an asynchronous Places lookup, and requestCounter discards stale
 * replies. The searchTab LiveData drives the adapter swap, tab highlight, empty-history view,
 * nearest-station bar and banner ad.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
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
import com.fenbetec.mtrmobile.MyLocation.MTRMyLocationStationListView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSChooseStationActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker;
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoSearchActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import actionbar.ActionBarItemBuilder;
import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.map.model.LineEntry;
import app.location2.LocationFinder;
import app.location2.PoiItem;
import mapinfo.databinding.SearchBrowsingBaseBinding;
import app.cyrania.LineInfoPopup;
import app.cyrania.SortPopup;
import app.location.LocationPrefs;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

/**
 * Implements SortPopup.SortListener so that the popup opened by showFilterDialog reports the
 * chosen sort back through onSortSelected.
 */
public class LSTicketMapInfoSearchFragment extends BaseLocationFragment implements SortPopup.SortListener {
    /**
     * Created on first use by fetchPlaceCoordinates or onShowMoreLocations. The same instance is
     * then reused and handed to the view model.
     */
    protected GeoDataClient geoDataClient;
    private SearchViewModel viewModel;
    private SearchBrowsingBaseBinding binding;

    // 站点搜索
    private final MapInfoAdapter mtrAdapter = new MapInfoAdapter(1);
    // 站点历史查询
    private final MapInfoAdapter historyAdapter = new MapInfoAdapter(1);
    //显示选中站点
    private MapInfoAdapter.OnStationClickListener stationClickListener = b_ -> onStationListSelected(b_);

    /**
     * Stays null until a last location and both HR and LR station responses are available, either
     * in setupStationData or in LocationPollerCallback.onSuccess. returnNearestStation and
     * onChooseStationClick read it.
     */
    private HRStation nearestStation;
    /**
     * -1 means unset. When setupToolbar runs for a station-choosing host, 0 sets the "set from"
     * label and 1 sets the "set to" label, so this must be assigned before onCreateView.
     */
    public int selectedIndex = -1;

    /**
     * Read by setupToolbar to disable sorting and by loadAd to pick the alighting-reminder banner.
     * Set it before the view is created.
     */
    public boolean isAlightingReminder;  //下车提醒 用于广告用
    /**
     * Makes loadAd choose a trip-planner banner by tab. Only checked when isAlightingReminder is
     * false.
     */
    public boolean isTripPlanner;   //行程规划 用于广告用
    /**
     * Embedded mode hides the history tab card, switches the action bar to close mode, changes the
     * search hint and stops the nearest-station bar from returning a station.
     */
    public boolean isEmbedded;

    /**
     * Built in onCreateView with a LocationPollerCallback. onPermissionResult polls it only after
     * both permission and the location provider are available.
     */
    private LocationFinder locationPoller;

    /**
     * Filter for the MTR adapter. A PoiItem passes unless isExcludedStation matches it, a
     * LineEntry passes unless its line alias is "HSR", and every other row passes. For example, a
     * LineEntry whose alias is "HSR" returns false and is hidden.
     */
    private boolean isSelectableMtrItem(Object object) {
        if (object instanceof PoiItem) {
            return !isExcludedStation((PoiItem) object);
        }
        if (object instanceof LineEntry) {
            return !"HSR".equals(((LineEntry) object).line.alias);
        }
        return true;
    }

    /**
     * Observer registered only when the host is LSTicketPurchaseActivity. The MTR tab re-runs the
     * filter each time it is shown, and every tab change, including unhandled tabs that keep the
     * current adapter, scrolls the list back to the top.
     */
    private void updateTabAdapter(SearchViewModel.SearchTab tab) {
        switch (tab) {
            case TabHistorySelected:
                binding.searchResultList.setAdapter(historyAdapter);
                break;
            case TabMtrSelected:
                binding.searchResultList.setAdapter(mtrAdapter);
                mtrAdapter.filterItems(this::isSelectableMtrItem);
                break;
            default:
                break;
        }
        binding.searchResultList.scrollToPosition(0);
    }

    /**
     * Observer added in setupTabs. It refreshes the nearest-station bar, the empty-history
     * placeholder, the tab colours and the talkback text for both tab cards.
     */
    private void onTabChanged(SearchViewModel.SearchTab tab) {
        boolean historySelected = tab == SearchViewModel.SearchTab.TabHistorySelected;
        boolean mtrSelected = tab == SearchViewModel.SearchTab.TabMtrSelected;
        SearchViewModel.SearchTab itemb = SearchViewModel.SearchTab.TabHistorySelected;
        updateNearestStationView(tab);
        if (historySelected) {
            ArrayList<PoiItem> list = viewModel.lrResultsLiveData.getValue();
            // The placeholder shows only for a list that is non-null and empty. A null value,
            // meaning nothing has loaded yet, keeps it hidden.
            binding.historyEmptyLayout.setVisibility(list == null || !list.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            binding.historyEmptyLayout.setVisibility(View.GONE);
        }
        updateTabHighlight(tab);

        int selectedDes = R.string.p2pjp_talkback_fromto_tab_is_selected_one_of_three;
        int unselectedDes = R.string.p2pjp_talkback_fromto_tab_not_selected_one_of_three;

        // 无障碍
        RelativeLayout startCard = binding.includedTabBar.startCard;
        // Each card's description is built from the selected or unselected template, filled with
        // the card's visible text and its view tag.
        String startCardString = String.format(getString(historySelected ? selectedDes : unselectedDes), binding.includedTabBar.startText.getText(), binding.includedTabBar.startCard.getTag());
        AccessibilityUtils.RoleType roleType = AccessibilityUtils.RoleType.NORMAL;
        AccessibilityUtils.setRoleDescription(startCard, startCardString, roleType, getActivity());

        RelativeLayout endCard = binding.includedTabBar.endCard;
        String endCardString = String.format(getString(mtrSelected ? selectedDes : unselectedDes), binding.includedTabBar.endText.getText(), binding.includedTabBar.endCard.getTag());
        AccessibilityUtils.setRoleDescription(endCard, endCardString, roleType, getActivity());
    }

    private void onPredictionSelected(GooglePlacePrediction place) {
        fetchPlaceCoordinates(place);
    }

    /**
     * The MtrUtils.dialogShown flag is set whatever the result. A location request with 60000L and
     * 0 is started only when permission is granted and the provider is enabled.
     */
    private void onPermissionResult(boolean isGranted, boolean isLocationProviderEnabled) {
        MtrUtils.dialogShown = true;
        if (isGranted && isLocationProviderEnabled) {
            locationPoller.requestLocation(60000L, 0);
        }
    }


    /**
     * Does nothing while detached. Each call bumps requestCounter and captures the new value, so
     * if predictions 1 and 2 are tapped in turn, the reply for request 1 arrives when the counter
     * is already 2 and is dropped by onPlaceResult.
     */
    private void fetchPlaceCoordinates(final GooglePlacePrediction place) {
        if (getContext() != null && getActivity() != null) {
            MtrUtils.hideKeyboardActivity(getActivity());
            final int requestId = ++requestCounter;

            if (geoDataClient == null) {
                geoDataClient = Places.getGeoDataClient(getContext());
            }

            // Issue a request to the Geo API for the latitude and longitude of the Place
            geoDataClient.getPlaceById(place.getID())
                    .addOnCompleteListener(task -> onPlaceResult(requestId, place, task));
        }
    }

    /**
     * Shared by place lookups and selectStation. Any direct station pick also increments it, which
     * invalidates a place lookup still in flight.
     */
    private int requestCounter = 0;

    /**
     * Returns early for stale requests or a detached fragment. Task.getResult throws if the lookup
     * failed, so the single catch turns a failed task, a null buffer and a null first place into a
     * toast and a logged exception. The returned PoiItem takes its name from the prediction and
     * its coordinates from the resolved place.
     */
    private void onPlaceResult(int requestId, GooglePlacePrediction place, Task<PlaceBufferResponse> task) {
        if (requestId != requestCounter || getActivity() == null) return;
        try {
            PlaceBufferResponse places = task.getResult();

            if (places == null) {
                throw new Exception("Task result is null");
            } else {
                Place myPlace = places.get(0);
                if (myPlace == null) {
                    throw new Exception("places[0] is null");
                } else {
                    LatLng latLng = myPlace.getLatLng();
                    // The buffer is released only after the LatLng has been read out of it. Later
                    // steps use only that LatLng and the prediction.
                    places.release();
                    String latitude = "" + latLng.latitude;
                    String longitude = "" + latLng.longitude;
                    PoiItem poiItem = new PoiItem(place.getName(), latLng);
                    returnSelectedStation(poiItem);//地址搜索，返回UI更新
                }
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Could not get coordinate info from Google Places", Toast.LENGTH_LONG).show();
            AppLogger.logException("P2PJPSearchViewFragment", "Place query did not complete.", e);
        }
    }

    /**
     * Hides the keyboard and goes back.
     *
     * @param view the view
     */
    private void onBackClicked(View view) {
        // The keyboard is hidden before back is dispatched, while the activity and its focused
        // view are still available.
        MtrUtils.hideKeyboardActivity(getActivity());
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * Shows a toast only for an error Resource and only while an activity is attached.
     */
    private void showError(Resource response) {
        if (Resource.isError(response) && getActivity() != null) {
            Toast.makeText(getContext(), response.message, Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Returning false leaves the touch unconsumed, so the content underneath still scrolls and
     * receives clicks.
     */
    private boolean onSearchTouch(View view, MotionEvent motionEvent) {
        MtrUtils.hideKeyboardActivity(getActivity());
        return false;
    }


    /**
     * Uses the same background rule as the TextWatcher. A focused box gets the normal background.
     * An unfocused box gets the "_text" background only when it is empty and keeps the normal one
     * when it holds text.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            setSearchBoxBackground(false);
        } else {
            if (TextUtils.isEmpty(binding.searchBox.getEditText().getText())) {
                setSearchBoxBackground(true);
            } else {
                setSearchBoxBackground(false);
            }
        }
    }

    /**
     * Keeps only history entries that are not light-rail, excluded, Google place, signage or
     * attraction items, and gives them to the history adapter in mode 301 with the history filter.
     * For example, a history holding only light-rail stations filters to empty, and on the first
     * delivery this switches to the MTR tab.
     */
    private void onHistoryListLoaded(ArrayList<PoiItem> list) {
        ArrayList<PoiItem> filtered = new ArrayList<>();
        for (PoiItem item : list) {
            if (item.isType(AbstractStationOrPOI.TYPE.LR_STATION)) continue;
            if (isExcludedStation(item)) continue;
            if (item.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) continue;
            if (item.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) continue;
            if (item.isType(AbstractStationOrPOI.TYPE.ATTRACTION)) continue;
            filtered.add(item);
        }

        historyAdapter.setMode(301);
        historyAdapter.setMallList(filtered);
        historyAdapter.filterItems(this::isSelectableHistoryItem);
        // firstLoad limits the automatic tab switch to the first delivery, so later empty
        // histories never move a tab the user has chosen.
        if (firstLoad) {
            firstLoad = false;
            // show mtr tab if there is no search history
            if (filtered.isEmpty()) {
                viewModel.searchTab.setValue(SearchViewModel.SearchTab.TabMtrSelected);
            }
        }
    }

    private boolean isExcludedStation(PoiItem item) {
        // exclude stations with ID 888
        return "888".equals(item.getStationId());
    }

    /**
     * Applies the same rules as isSelectableMtrItem and is used by onSortSelected when the MTR
     * adapter is re-filtered after a sort change.
     */
    private boolean isSelectableItem(Object object) {
        if (object instanceof PoiItem) {
            return !isExcludedStation((PoiItem) object);
        }
        if (object instanceof LineEntry) {
            return !"HSR".equals(((LineEntry) object).line.alias);
        }
        return true;
    }

    /**
     * Applies the same rules as isSelectableMtrItem and is used as the history adapter's filter in
     * onHistoryListLoaded.
     */
    private boolean isSelectableHistoryItem(Object object) {
        if (object instanceof PoiItem) {
            return !isExcludedStation((PoiItem) object);
        }
        if (object instanceof LineEntry) {
            return !"HSR".equals(((LineEntry) object).line.alias);
        }
        return true;
    }

    /**
     * These touch handlers pass the event to KeyboardUtils and return false, so the touched list
     * or layout still handles its own scrolling and clicks.
     */
    private boolean onInfoTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.Companion.handleTouch(requireActivity(), motionEvent);
        return false;
    }

    private boolean onMapTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.Companion.handleTouch(requireActivity(), motionEvent);
        return false;
    }

    /**
     * Only key-down of Enter or D-pad centre is consumed, and it just hides the keyboard. Key-up
     * and all other keys return false, as does a call made while detached.
     */
    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {
        if (getContext() == null) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    MtrUtils.hideSoftKeyboard(getContext());
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    private boolean onBookmarkTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.Companion.handleTouch(requireActivity(), motionEvent);
        return false;
    }

    private boolean onStationListTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.Companion.handleTouch(requireActivity(), motionEvent);
        return false;
    }

    /**
     * Selects the history tab.
     *
     * @param view the view
     */
    private void onHistoryTabClick(View view) {
        // selectTab updates searchTab, which triggers onTabChanged and, in ticket purchase,
        // updateTabAdapter.
        viewModel.selectTab(SearchViewModel.SearchTab.TabHistorySelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * onMtr tab click
     *
     * @param view the view
     */
    private void onMtrTabClick(View view) {
        viewModel.selectTab(SearchViewModel.SearchTab.TabMtrSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * on list touch
     */
    private boolean onListTouch(View v, MotionEvent event) {
        MtrUtils.hideKeyboardActivity(getActivity());
        return false;
    }

    /**
     * Clearing the text fires the TextWatcher, which runs a search with an empty query and resets
     * the box background before the false result is returned.
     */
    @Override
    public boolean onBackPressed() {
        binding.searchBox.clearText();
        return false;
    }

    /**
     * The trigger property is put into the built properties before sendEvent, so it goes out with
     * this event.
     */
    private void logTripPlannerEvent() {
        com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager.getInstance().buildProperties().put("trigger", "googleBtn");
        com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Logs the current query under the key "by" before doing anything else. With no network it
     * shows an OK-only dialog. Otherwise it passes the lazily created GeoDataClient to the view
     * model. While attached, the keyboard is hidden in both cases, and the click is tracked in
     * every branch.
     */
    private void onShowMoreLocations(EditText editText, View v) {
        Map<String, String> map = new HashMap<>();
        map.put("by", editText.getText().toString());
        logTripPlannerEvent();
        UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > More Locations", map);
        if (getContext() != null && getActivity() != null) {
            // Validate that network is available first
            boolean isNetworkAvailable = MtrUtils.isNetworkAvailable(getContext());
            if (!isNetworkAvailable) {
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.p2pjp_error_no_network))
                        .setPositiveButton(getString(R.string.Button_OK), null)
                        .show();
            } else {
                if (geoDataClient == null) {
                    geoDataClient = Places.getGeoDataClient(getContext());
                }
                viewModel.setGeoDataClient(geoDataClient);
            }
            MtrUtils.hideKeyboardActivity(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * The type Location poller callback.
     */
    public class LocationPollerCallback implements LocationFinder.LocationCallback2 {
        @Override
        public void onFailure(int reason) {
        }

        @Override
        public void onSuccess() {
            // Needs MtrUtils.lastLocation and both station responses to compute nearestStation. If
            // any of them is missing, it falls back to the permission-based location view.
            if (getActivity() instanceof LSTicketPurchaseActivity) {
                HRStationsResponse hrStationsResponse = viewModel.stationBaseInfo.getHRStationsResponse();
                LRStationsResponse lrStationsResponse = viewModel.stationBaseInfo.getLRStationsResponse();
                Location location = MtrUtils.lastLocation;
                if (location != null && hrStationsResponse != null && lrStationsResponse != null) {
                    nearestStation = hrStationsResponse.getNearestStation(location);
                    //默认是最近站，这里更新一下UI
                    updateNearestStationView(viewModel.searchTab.getValue());
                } else {
                    updateCurrentLocationView();
                }
            }
        }

        @Override
        public void onComplete(int var1) {
        }
    }

    /**
     * true selects the "_text" background used for an empty, unfocused box, and false selects the
     * normal input background.
     */
    private void setSearchBoxBackground(Boolean empty) {
        binding.searchBox.setBoxBackground(empty ? R.drawable.v3_search_bar_input_background_text : R.drawable.v3_search_bar_input_background);
    }

    private void returnNearestStation() {
        PoiItem poiItem = PoiItem.of(nearestStation);
        returnSelectedStation(poiItem);
    }

    /**
     * With SearchTarget.None, the item goes to a host that implements
     * MTRMyLocationStationListView. Otherwise the "Purchase" argument chooses between
     * LSHRTicketPurchaseFragment and LSHRTicketRouteFragment, looked up by their simple class
     * names as tags. Back is dispatched first and then selectStation is called on that fragment.
     * If there are no arguments or the fragment is not found, nothing happens.
     */
    private void returnSelectedStation(PoiItem item) {
        if (viewModel.searchTarget == SearchViewModel.SearchTarget.None) {
            if (getActivity() != null && getActivity() instanceof MTRMyLocationStationListView) {
                ((MTRMyLocationStationListView) getActivity()).onStationSelected(item);
            }
        } else {
            if (getArguments() != null) {
                // Bundle.getBoolean returns false for a missing key, so absent arguments mean the
                // route fragment and the origin, not the destination.
                boolean selectDestination = getArguments().getBoolean("select-destination");
                boolean isPurchase = getArguments().getBoolean("Purchase");
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                // router 车票选择查询 -------------------------
                if (isPurchase) {
                    LSHRTicketPurchaseFragment purchaseFragment = (LSHRTicketPurchaseFragment) supportFragmentManager.findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());
                    if (purchaseFragment != null) {
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                        purchaseFragment.selectStation(item, selectDestination);
                    }
                } else {
                    LSHRTicketRouteFragment ticketRouteFragment = (LSHRTicketRouteFragment) supportFragmentManager.findFragmentByTag(LSHRTicketRouteFragment.class.getSimpleName());
                    if (ticketRouteFragment != null) {
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                        ticketRouteFragment.selectStation(item, selectDestination);
                    }
                }
            }
        }
    }

    private boolean firstLoad = true;
    private int pendingRequests = 0;
    private int iconPadding = MtrUtils.dpToPx(28);


    /**
     * Adds a 20dp square info icon and the back handler. For MTRMyLocationStationListView,
     * LSChooseStationActivity or a MapInfoSearchActivity opened from search, it sets the alighting
     * hint and hides the info container. It then disables sorting for alighting reminders and
     * forces the MTR tab and adapter.
     */
    private void setupToolbar() {
        final int MARGIN = ScreenUtils.dpToPxForFragment(this, 20);
        binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_tip_white_icon)
                .setOnClick((view) -> showInfoDialog(view)).setSize(new Size(MARGIN, MARGIN))
                .setDescription(String.format("%s%s", getString(R.string.talkback_bffd_info_button),
                        getString(R.string.VI_button))));
        binding.actionBar.setLeftClickListener(view -> onBackClicked(view));
        if (isEmbedded) {
            binding.actionBar.setCloseMode(true);
        }
        if (getActivity() instanceof MTRMyLocationStationListView ||
                (getActivity() instanceof MapInfoSearchActivity && ((MapInfoSearchActivity) getActivity()).getFromSearch())
                || getActivity() instanceof LSChooseStationActivity) {//设置上下车提醒
            binding.searchBox.getEditText().setHint(getString(R.string.p2pjp_select_station_for_alghting));
            binding.includedTabBar.infoContainer.setVisibility(View.GONE);
            if (selectedIndex != -1) {
                mtrAdapter.loading = true;
                if (selectedIndex == 0) {
                    viewModel.searchTabLabel.set(R.string.ptn_title_set_from);
                } else if (selectedIndex == 1) {
                    viewModel.searchTabLabel.set(R.string.ptn_title_set_to);
                }
            }

            mtrAdapter.setAllowSort(!isAlightingReminder);
            // This runs before setupTabs registers its observer, and LiveData hands the latest
            // value to a new observer, so onTabChanged still sees the MTR tab.
            viewModel.selectTab(SearchViewModel.SearchTab.TabMtrSelected);
            binding.searchResultList.setAdapter(mtrAdapter);
        }
    }

    /**
     * 设置站点数据
     */
    private void setupStationData() {

        // A touch on the content area hides the keyboard.
        binding.contentLayout.setOnTouchListener((v, event) -> onSearchTouch(v, event));

        if (getActivity() instanceof LSTicketPurchaseActivity) {
            viewModel.searchTab.observe(getViewLifecycleOwner(), this::updateTabAdapter);
        }
        mtrAdapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
        mtrAdapter.setMode(101);

        // In ticket purchase, stationResults is set to false and the nearest station is computed
        // at once from the last location. Other hosts set it to true and do not compute a nearest
        // station here.
        if (getActivity() instanceof LSTicketPurchaseActivity) {
            HRStationsResponse hrStationsResponse = viewModel.stationBaseInfo.getHRStationsResponse();
            LRStationsResponse lrStationsResponse = viewModel.stationBaseInfo.getLRStationsResponse();
            viewModel.stationResults.setValue(false);
            Location location = MtrUtils.lastLocation;
            if (location != null && hrStationsResponse != null && lrStationsResponse != null) {
                //默认是最近站，这里更新一下UI
                nearestStation = hrStationsResponse.getNearestStation(location);
                updateNearestStationView(viewModel.searchTab.getValue());
            } else {
                updateCurrentLocationView();
            }
        } else {
            viewModel.stationResults.setValue(true);
        }

        // Home and office rows are shown only when LocationPrefs holds a non-empty ID for them,
        // and each row is filled only when HR station data has loaded.
        boolean showHome = !LocationPrefs.getHomeId(getContext()).isEmpty();
        boolean showOffice = !LocationPrefs.getOfficeId(getContext()).isEmpty();
        mtrAdapter.setShowNearbyStation(showHome);//常用选项 - 家
        mtrAdapter.setShowOfficeStation(showOffice);//常用选项 - 公司
        mtrAdapter.setShowSearchHeader(false);
        HRStationsResponse response = viewModel.stationBaseInfo.getHRStationsResponse();
        if (showHome && response != null) {
            mtrAdapter.setNearbyStation(response.getStation(LocationPrefs.getHomeId(getContext())));
        }
        if (showOffice && response != null) {
            mtrAdapter.setHomeStation(response.getStation(LocationPrefs.getOfficeId(getContext())));
        }

        historyAdapter.setStationClickListener(b_ -> onHistoryStationSelected(b_));
        mtrAdapter.setStationClickListener(stationClickListener);

        // Each missing response produces its own toast, so up to three can appear in a row.
        if (viewModel.stationBaseInfo.getHRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load MTR Station Info!", Toast.LENGTH_SHORT).show();
        }

        if (viewModel.stationBaseInfo.getLRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load Light Rail Station Info!", Toast.LENGTH_SHORT).show();
        }

        if (viewModel.stationBaseInfo.getMTRSignagesResponse() == null) {
            Toast.makeText(getContext(), "Could not load Exit Info!", Toast.LENGTH_SHORT).show();
        }


        // The history list from the recent-search store is pushed into hrSearchResults, and
        // onHistoryListLoaded runs on each lrResultsLiveData delivery.
        viewModel.hrSearchResults.setValue(viewModel.recentSearchStore.getTrainTripPlannerSearchHistoryList());
        viewModel.lrResultsLiveData.observe(getViewLifecycleOwner(), s -> onHistoryListLoaded(s));

    }

    private void onHistoryStationSelected(PoiItem value) {
        selectStation(value);
    }

    /**
     * Every list selection ends here. While attached, it hides the keyboard, increments
     * requestCounter so that a pending place lookup's reply is ignored, and then returns the item.
     */
    private void selectStation(PoiItem value) {
        if (getContext() != null && getActivity() != null) {
            MtrUtils.hideKeyboardActivity(getActivity());
            ++requestCounter;
            returnSelectedStation(value);
        }
    }

    /**
     * 设置搜索 Search view
     */
    private void setupSearchView() {
        binding.stationList.setOnTouchListener((v, event) -> onInfoTouch(v, event));
        binding.searchResultList.setOnTouchListener((v, event) -> onMapTouch(v, event));
        binding.historyEmptyLayout.setOnTouchListener((v, event) -> onBookmarkTouch(v, event));
        binding.searchEmptyLayout.setOnTouchListener((v, event) -> onStationListTouch(v, event));
        if (isEmbedded) {
            binding.searchBox.setHints(getString(R.string.v3_mobility_bookmarks_search_hit));
        }

        binding.stationList.setOnTouchListener((v, event) -> onListTouch(v, event));

        EditText editText = binding.searchBox.getEditText();
        // Each edit trims the text and runs a new view-model search. Whitespace-only input such as
        // "  " becomes an empty query, which also restores the "_text" background while the box is
        // unfocused.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString().trim();
                viewModel.search(LSTicketMapInfoSearchFragment.this, query);
                binding.searchBox.setBoxBackground(query.isEmpty() && !editText.hasFocus()
                        ? R.drawable.v3_search_bar_input_background_text
                        : R.drawable.v3_search_bar_input_background);
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        editText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));

        // Restoring the saved text after the watcher is attached makes setText fire onTextChanged,
        // so the previous search is re-run.
        editText.setText(viewModel.searchText);

        final SearchResultAdapter2 resultAdapter;
        resultAdapter = new SearchResultAdapter2();
        // Result types are chosen per host. The ticket-purchase branch does not call setLrEnabled,
        // so that flag keeps the adapter's default.
        if (getActivity() instanceof MapInfoSearchActivity && ((MapInfoSearchActivity) getActivity()).getFromSearch()) {
            resultAdapter.setHrEnabled(true);
            resultAdapter.setLrEnabled(true);
            resultAdapter.setLocationsEnabled(true);
            resultAdapter.setShowMoreEnabled(false);
        } else if (getActivity() instanceof MTRMyLocationStationListView) {
            resultAdapter.setHrEnabled(true);
            resultAdapter.setLrEnabled(false);
            resultAdapter.setLocationsEnabled(false);
            resultAdapter.setShowMoreEnabled(false);
        } else if (getActivity() instanceof LSChooseStationActivity) {
            resultAdapter.setShowHrHeader(false);
            resultAdapter.setShowAllStationTip(true);
            resultAdapter.setHrEnabled(true);
            resultAdapter.setLrEnabled(false);
            resultAdapter.setLocationsEnabled(false);
            resultAdapter.setShowMoreEnabled(false);
        } else if (getActivity() instanceof LSTicketPurchaseActivity) {
            resultAdapter.setShowHrHeader(false);
            resultAdapter.setShowAllStationTip(true);
            resultAdapter.setHrEnabled(true);
            resultAdapter.setLocationsEnabled(false);
            resultAdapter.setShowMoreEnabled(false);
        }
        resultAdapter.setStationClickListener(b_ -> onStationSelected(b_));
        resultAdapter.setPlaceClickListener(place -> onPredictionSelected(place));
        resultAdapter.setShowMoreLocationsListener(v -> onShowMoreLocations(editText, v));
        binding.stationList.setAdapter(resultAdapter);

        // The raw Observer casts each value to Resource so that showError can toast failures.
        viewModel.poiResults.observe(getViewLifecycleOwner(), (androidx.lifecycle.Observer) response -> showError((Resource) response));
    }



    private void onStationSelected(PoiItem value) {
        selectStation(value);
    }

    /**
     * In embedded mode the history tab card is hidden. Both cards only call selectTab, and the
     * observer does the rest.
     */
    private void setupTabs() {
        if (isEmbedded) {
            binding.includedTabBar.startCard.setVisibility(View.GONE);
        }

        viewModel.searchTab.observe(getViewLifecycleOwner(), this::onTabChanged);
        binding.includedTabBar.startCard.setOnClickListener(v -> onHistoryTabClick(v));
        binding.includedTabBar.endCard.setOnClickListener(v -> onMtrTabClick(v));
    }

    /**
     * 根据tab更新UI
     *
     * @param tab the tab
     */
    private void updateTabHighlight(SearchViewModel.SearchTab tab) {
        if (tab == SearchViewModel.SearchTab.TabHistorySelected) {
            binding.sortLayout.setVisibility(View.GONE);

            styleTabIndicator(true, binding.includedTabBar.startText, binding.includedTabBar.topDivider);
            styleTabIndicator(false, binding.includedTabBar.endText, binding.includedTabBar.bottomDivider);
        } else if (tab == SearchViewModel.SearchTab.TabMtrSelected) {
            binding.sortLayout.setVisibility(View.VISIBLE);

            styleTabIndicator(false, binding.includedTabBar.startText, binding.includedTabBar.topDivider);
            styleTabIndicator(true, binding.includedTabBar.endText, binding.includedTabBar.bottomDivider);
        } else {
            binding.sortLayout.setVisibility(View.VISIBLE);

            styleTabIndicator(false, binding.includedTabBar.startText, binding.includedTabBar.topDivider);
            styleTabIndicator(false, binding.includedTabBar.endText, binding.includedTabBar.bottomDivider);
        }
        loadAd();
    }

    /**
     * Fresh LayoutParams are built on each call. The current tab gets a 3dp blue divider and blue
     * text, and the other tab gets a 1dp divider in the line colour with grey text.
     */
    private void styleTabIndicator(boolean current, TextView textView, View divider) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(requireActivity(), 3));
        RelativeLayout.LayoutParams defaultParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(requireActivity(), 1));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        defaultParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int blueColor = getResources().getColor(R.color.v3_color_2D70AD);
        int grayColor = getResources().getColor(R.color.v3_color_6F8799);
        int defaultColor = getResources().getColor(R.color.v3_recycler_line_color);
        textView.setTextColor(current ? blueColor : grayColor);
        divider.setBackgroundColor(current ? blueColor : defaultColor);
        divider.setLayoutParams(current ? layoutParams : defaultParams);
    }

    @Override
    public void onSortSelected(final MtrUtils.SortMethod method) {
        if (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected) {
            viewModel.selectedSortType = method;
            viewModel.hrSortType.setValue(method);
            if (method == MtrUtils.SortMethod.kLine) {
                mtrAdapter.setMode(101);
            } else {
                mtrAdapter.setMode(102);
            }
            mtrAdapter.filterItems(this::isSelectableItem);
            binding.searchResultList.scrollToPosition(0);
        }
    }

    /**
     * The popup is anchored on sortImage. It receives the MTR sort type on the MTR tab and the
     * light-rail sort type on any other tab.
     */
    private void showFilterDialog() {
        boolean isMtr = viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected;
        MtrUtils.SortMethod method = viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected ? viewModel.selectedSortType : viewModel.selectedLrSortType;
        SortPopup popup = new SortPopup(requireContext(), binding.sortImage, this, isMtr, method);
        popup.showPopup();
    }

    private void requestLocation() {
        // isAdded is checked first because requireActivity throws when the fragment is not
        // attached.
        if (!isAdded() || requireActivity().isFinishing()) {
            return;
        }
        LocationPermissionChecker.requestLocationPermissionFromFragment(this, (this::onPermissionResult));
    }

    /**
     * Used when no nearest station is known. If GPS permission is granted, the nearby bar shows
     * the tip with "-" in place of a station name. Otherwise the bar is hidden and the
     * location-permission cell is shown.
     */
    private void updateCurrentLocationView() {
        boolean granted = CommonHelper.Companion.isGpsPermitted();
        if (granted) {
            binding.locationCell.setVisibility(View.GONE);
            binding.nearbyTopLayout.setVisibility(View.VISIBLE);
            binding.nearbyText.setText(String.format(getString(R.string.v3_current_location_tip), "-"));
        } else {
            binding.nearbyTopLayout.setVisibility(View.GONE);
            binding.locationCell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing on the light-rail tab, and a null tab counts as non-light-rail. A known nearest
     * station fills the bar with its name and hides the permission cell.
     */
    private void updateNearestStationView(SearchViewModel.SearchTab searchTab) {
        if (searchTab != SearchViewModel.SearchTab.TabLrSelected) {
            if (nearestStation != null) {
                binding.nearbyTopLayout.setVisibility(View.VISIBLE);
                binding.nearbyText.setText(String.format(getString(R.string.v3_current_location_tip), nearestStation.getName()));
                if (binding.nearbyTopLayout.getVisibility() == View.GONE) {
                    binding.nearbyTopLayout.setVisibility(View.VISIBLE);
                }
                binding.locationCell.setVisibility(View.GONE);
            } else {
                updateCurrentLocationView();
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public LSTicketMapInfoSearchFragment() {
    }

    /**
     * New instance of the fragment.
     *
     * @param searchTarget the search target
     * @param orderId      not used
     * @return the fragment
     */
    public static LSTicketMapInfoSearchFragment newInstance(final SearchViewModel.SearchTarget searchTarget, final String orderId) {
        LSTicketMapInfoSearchFragment fragment = new LSTicketMapInfoSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable("searchTarget", searchTarget);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLocationReady() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment. Saved state takes precedence over the
        // original arguments.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        if (savedInstanceState != null) {
            viewModel.init(savedInstanceState);
        } else if (getArguments() != null) {
            viewModel.init(getArguments());
        }
        // These sources fill the same LiveData that loadAd overwrites for alighting-reminder and
        // trip-planner screens.
        if (getArguments() != null && getArguments().containsKey("mainSource")) {
            String source = getArguments().getString("mainSource");
            viewModel.historyResults.setValue(source);
        }
        if (getArguments() != null && getArguments().containsKey("secondarySource")) {
            String source = getArguments().getString("secondarySource");
            viewModel.lrResults.setValue(source);
        }
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.p2pjp_fragment_search_view_hr, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        locationPoller = new LocationFinder(requireActivity(), new LocationPollerCallback());
        setupToolbar();
        setupTabs();
        setupStationData();
        setupSearchView();
        setUpContentDescription();
        setupClickListeners();
        loadAd();
        return binding.getRoot();
    }

    private void setUpContentDescription() {

    }



    /**
     * Shows no banner unless one of the two flags is set. Trip-planner screens use the light-rail
     * banner only on the light-rail tab and the MTR banner otherwise. A new BannerAdManager is
     * created on every call.
     */
    private void loadAd() {
        if (isAlightingReminder) {
            viewModel.historyResults.setValue("Alightling Reminder");
            viewModel.lrResults.setValue("Search by Station List");
            new BannerAdManager(this.getActivity()).showDefaultBanner(binding.adsContainer, AdSize.LARGE_BANNER, BannerAdManager.arStationListBanner, viewModel.historyResults, viewModel.lrResults);
        } else if (isTripPlanner) {
            viewModel.historyResults.setValue("Train Trip Planner");
            String adItem;
            if (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected) {
                viewModel.lrResults.setValue("HR-Search by Station List");
                adItem = BannerAdManager.ttpMtrStationListBanner;
            } else if (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabLrSelected) {
                viewModel.lrResults.setValue("LR-StationList");
                adItem = BannerAdManager.ttpLrStationListBanner;
            } else {
                viewModel.lrResults.setValue("HR-Search by Station List");
                adItem = BannerAdManager.ttpMtrStationListBanner;
            }
            Log.e("AdVideoOrOtherLog", "所有参数---$adItem id = " + adItem);
            new BannerAdManager(this.getActivity()).showDefaultBanner(binding.adsContainer, AdSize.LARGE_BANNER, adItem, viewModel.historyResults, viewModel.lrResults);
        }
    }

    private void setupClickListeners() {
        binding.sortLayout.setOnClickListener(v -> onFilterClick(v));
        binding.startLocationText.setOnClickListener(v -> onLocationClick(v));
        binding.nearbyTopLayout.setOnClickListener(v -> onNearestStationClick(v));
        // Inside LSChooseStationActivity the nearest station goes straight to that activity.
        // Elsewhere it is returned through returnNearestStation.
        binding.nearbyText.setOnClickListener(v -> {
            if (getActivity() instanceof LSChooseStationActivity) onChooseStationClick(v);
            else onNearbyClick(v);
        });
    }

    private void onChooseStationClick(View v) {
        if (getActivity() instanceof LSChooseStationActivity) {
            // 选择站点
            LSChooseStationActivity activity = (LSChooseStationActivity) getActivity();
            // The raw HRStation is passed without being wrapped in a PoiItem.
            activity.returnSelectedStation(nearestStation);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onFilterClick(View v) {
        showFilterDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLocationClick(View v) {
        // The flag is set before the request so that the permission request is made from this
        // fragment.
        useFragmentPermissionRequest = true;
        requestLocation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Outside embedded mode, a tap returns the nearest station in the same way as onNearbyClick.
     */
    private void onNearestStationClick(View v) {
        if (isEmbedded) {
            if (viewModel.searchTab.getValue() != SearchViewModel.SearchTab.TabLrSelected) {
                PoiItem.of(nearestStation);
            }
        } else {
            returnNearestStation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onNearbyClick(View v) {
        returnNearestStation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onStationListSelected(PoiItem item) {
        selectStation(item);
    }

    /**
     * Opens the line information popup in HR display mode and tracks the click.
     */
    private void showInfoDialog(View view) {
        new LineInfoPopup(requireContext(), LineInfoPopup.DisplayMode.HR).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
