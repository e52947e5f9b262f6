/*
 * Runs a station picker screen where the user searches, browses heavy-rail or light-rail station
 * lists by tab, reviews history, taps a bookmark chip, or takes the nearest station to the current
 * location; the chosen PoiItem is then handed to whichever activity hosts the fragment.
 * onCreateView builds the view model and binding, then wires toolbar, tabs, lists, bookmark strip,
 * search box and click handlers in a fixed order. Tab changes flow through viewModel.searchTab,
 * whose observers swap the list adapter, restyle the tabs, update the location tip and refresh the
 * banner. Picks end in handleStationSelected, finishWithResult, a direct return to a
 * choose-station host, or a home/office confirm dialog that writes to BookmarkHistoryDb. The host
 * activity type and the bookmarkMode, tripPlannerMode and alightingReminderMode flags decide which
 * tabs, result sections and banners appear.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MyLocation.MTRMyLocationStationListView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSChooseStationActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.RouteInfo2;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;
import com.fenbetec.mtrmobile.v3.ui.bookmarks.BookmarksActivity;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.RideMenuFragment;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LineCodeUtil;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.list.ItemTypes;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.OriginDestination;
import ui.StationOrPoiWrapper;
import ui.dialog.CommonDialog;
import app.location2.PoiItem;
import app.cyrania.LineInfoPopup;
import app.cyrania.SortPopup;
import app.location.LocationPrefs;
import actionbar.ActionBarItemBuilder;
import app.transit.ui.TransportTypeResources;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import mapinfo.databinding.SearchViewBinding;

public class MapInfoSearchFragment extends BaseLocationFragment implements SortPopup.SortListener {
    /**
     * When true, finishWithResult sends the pick back through setResult; when false, it parks the
     * pick as a pending station on RideMenuFragment before finishing.
     */
    public boolean returnResult;
    /**
     * Created lazily by onShowMoreLocationsClick or fetchPlaceDetails, whichever runs first, then
     * reused for every later place lookup.
     */
    protected GeoDataClient geoDataClient;
    /**
     * -1 means unset; in picker hosts setupToolbar maps 0 to the 'set from' label and 1 to the
     * 'set to' label.
     */
    public int fromToIndex;
    /**
     * Copied into the result bundle or the pending OriginDestination so the receiver knows which
     * end of the trip was picked.
     */
    public boolean isFrom;
    /**
     * Together with alightingReminderMode this chooses which banner showBottomBanner loads.
     */
    public boolean tripPlannerMode;
    /**
     * Checked before tripPlannerMode in showBottomBanner, so it wins when both are set; it also
     * turns off sorting on the heavy-rail adapter.
     */
    public boolean alightingReminderMode;

    /**
     * Turns picks into home or office confirm dialogs, hides the history tab and the bookmark
     * strip, and puts the toolbar in close mode.
     */
    public boolean bookmarkMode;
    /**
     * Listener for the heavy-rail adapter; it routes taps through recordStationSelection like the
     * other lists do.
     */
    private final MapInfoAdapter.StationClickListener stationClickListener;
    /**
     * One adapter per tab; all three feed binding.bookmarkList, and updateAdapterForTab or
     * setupToolbar decides which is attached.
     */
    private final MapInfoAdapter hrAdapter;
    private final MapInfoAdapter lrAdapter;
    private final MapInfoAdapter historyAdapter;
    private int lastSearchTab;
    private SearchViewModel viewModel;
    private SearchViewBinding binding;
    /**
     * True until the first history list arrives; updateHistoryList uses it to choose the starting
     * tab exactly once.
     */
    private boolean firstLoad;
    /**
     * Nearest stations to the last known location, filled by setupStationLists or
     * onLocationUpdate; they stay null until a location and both station lists are available.
     */
    private HRStation nearestHrStation;
    private LRStation nearestLrStation;
    private int defaultPaddingPx;

    /**
     * Counter for Places lookups: each lookup captures a new value and each direct station pick
     * bumps it, so a late place result whose id no longer matches is dropped.
     */
    private int placeRequestId;

    {
        // The initializer block runs before onCreateView, so the three adapters and this listener
        // already exist when setupToolbar and setupStationLists configure them; each adapter is
        // built with the same argument 1.
        stationClickListener = stationOrPOI -> recordStationSelection(stationOrPOI);
        returnResult = false;
        hrAdapter = new MapInfoAdapter(1);
        lrAdapter = new MapInfoAdapter(1);
        historyAdapter = new MapInfoAdapter(1);
        fromToIndex = -1;
        firstLoad = true;
        lastSearchTab = 0;
        defaultPaddingPx = AppUtils.dpToPx(28);
        placeRequestId = 0;
    }

    /**
     * Opens the line info popup, switching it to its second tab when the light-rail tab is active
     * so the info matches the visible list.
     */
    private void onTipInfoClick(View v) {
        LineInfoPopup lineInfoPopup = new LineInfoPopup(requireContext());
        lineInfoPopup.show();
        if (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabLrSelected) {
            lineInfoPopup.showSecondTab();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Toolbar back finishes the host activity without setting any result.
     */
    private void onBackClick(View v) {
        requireActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Touch listener on the root view: any touch hides the keyboard, and returning false lets the
     * touch still reach child views.
     */
    private boolean onSearchBoxTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboardActivity(getActivity());
        return false;
    }

    /**
     * Observer of viewModel.searchTab, registered only for the non-picker MapInfoSearchActivity
     * host, that swaps the shared RecyclerView's adapter; the history adapter is not refreshed
     * here because updateHistoryList refreshes it whenever its data changes.
     */
    private void updateAdapterForTab(SearchViewModel.SearchTab tab) {
        switch (tab) {
            case TabHistorySelected:
                binding.bookmarkList.setAdapter(historyAdapter);
                break;
            case TabMtrSelected:
                binding.bookmarkList.setAdapter(hrAdapter);
                hrAdapter.refresh();
                break;
            case TabLrSelected:
                binding.bookmarkList.setAdapter(lrAdapter);
                lrAdapter.refresh();
                break;
            default:
                break;
        }
        // Scrolling to the top keeps the previous tab's offset from carrying over to a list of
        // different length.
        binding.bookmarkList.scrollToPosition(0);
    }

    private void onHistoryItemClick(PoiItem stationOrPOI) {
        recordStationSelection(stationOrPOI);
    }

    private void onLrItemClick(PoiItem stationOrPOI) {
        recordStationSelection(stationOrPOI);
    }

    /**
     * Observer of viewModel.lrResultsLiveData, which here carries the history PoiItems; the mode
     * is set before the data and the refresh so the redraw uses it.
     */
    private void updateHistoryList(ArrayList<PoiItem> publishLRStations) {
        historyAdapter.setMode(301);
        historyAdapter.setMallList(publishLRStations);
        historyAdapter.refresh();

        // On first load, switch to the MTR tab if there is no history
        if (firstLoad) {
            firstLoad = false;
            // Only an empty, non-null list switches to TabMtrSelected; a null first value still
            // clears firstLoad, so no later delivery switches the tab.
            if (publishLRStations != null && publishLRStations.isEmpty()) {
                viewModel.searchTab.setValue(SearchViewModel.SearchTab.TabMtrSelected);
            }
        }
    }

    /**
     * Focus gives the plain background and losing focus the hint background; the text watcher
     * applies a stricter rule that also requires empty text.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            setSearchBoxBackground(false);
        } else {
            setSearchBoxBackground(true);
        }
    }

    /**
     * Consumes Enter and D-pad center only on ACTION_DOWN, hiding the keyboard so the EditText
     * does not act on them; the matching ACTION_UP and every other key fall through with false, as
     * does a detached fragment.
     */
    private boolean onSearchKeyDown(View v, int keyCode, KeyEvent event) {
        if (getContext() == null) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    AppUtils.hideSoftKeyboard(this.getContext());
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    private void onSearchItemClick(PoiItem stationOrPOI) {
        recordStationSelection(stationOrPOI);
    }

    /**
     * Predictions carry no coordinates, so tapping one starts an asynchronous details lookup
     * before anything is selected.
     */
    private void onPlacePredictionClick(GooglePlacePrediction prediction) {
        fetchPlaceDetails(prediction);
    }

    /**
     * Reached from the search results' 'show more' row. Both analytics events are sent before the
     * attach check, so they are logged even when the fragment is detached.
     */
    private void onShowMoreLocationsClick(EditText e, View v) {

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("by", e.getText().toString());
        logGoogleButtonTrigger();
        AnalyticsTracker2.getInstance().logEvent("Train Trip Planner > Search Page > More Locations", paramMap);

        if (getContext() == null || getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Without a network only a dialog appears; otherwise the view model receives the client
        // for its place search.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.p2pjp_error_no_network))
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();
        } else {
            // Lazy-create the geoDataClient if we need it.
            if (geoDataClient == null) {
                geoDataClient = Places.getGeoDataClient(getContext());
            }

            viewModel.setGeoDataClient(geoDataClient);
        }

        // The keyboard is hidden on both branches, after the dialog or client handoff.
        AppUtils.hideKeyboardActivity(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Observer of viewModel.placeSearchResource; only error resources produce a toast, and only
     * while the fragment has an activity.
     */
    private void showResourceError(Resource resource) {
        if (Resource.isError(resource)) {
            if (getActivity() != null) {
                Toast.makeText(getContext(), resource.message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Observer of viewModel.searchTab registered by setupFromToTabs; it reflects the selected tab
     * in the location tip, the empty-history notice, the tab styling and each tab's accessibility
     * text. The three 0/1 flags mark which tab is selected, so for each of the three tab values
     * exactly one flag is 1.
     */
    private void updateTabSelection(SearchViewModel.SearchTab tab) {
        int wayStatus;
        int isMtr;
        int toStatus;
        wayStatus = (tab == SearchViewModel.SearchTab.TabHistorySelected) ? 1 : 0;
        isMtr = (tab == SearchViewModel.SearchTab.TabMtrSelected) ? 1 : 0;
        toStatus = (tab == SearchViewModel.SearchTab.TabLrSelected) ? 1 : 0;

        updateCurrentLocationTip(tab);
        //显示“无历史纪录”
        if (wayStatus == 1) {
            // The empty notice needs a delivered list: a null value (history not yet loaded) keeps
            // it hidden, and only an empty list shows it.
            if (viewModel.lrResultsLiveData.getValue() != null && viewModel.lrResultsLiveData.getValue().isEmpty()) {
                binding.historyEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.historyEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            binding.historyEmptyLayout.setVisibility(View.GONE);
        }

        // Update tab styles
        updateTabIndicators(tab);

        // Each description fills the selected or not-selected template with that tab's label text
        // and its view tag, so screen readers hear the label and the selection state for all three
        // tabs.
        int selectedTalkback = R.string.p2pjp_talkback_fromto_tab_is_selected_one_of_three;
        int notSelectedTalkback = R.string.p2pjp_talkback_fromto_tab_not_selected_one_of_three;
        AccessibilityUtils.setContentDescription(
                binding.tabBarBinding.historyTab,
                (String.format(getString(wayStatus == 1 ? selectedTalkback : notSelectedTalkback),
                        binding.tabBarBinding.historyLabel.getText(),
                        binding.tabBarBinding.historyTab.getTag())),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getActivity());
        AccessibilityUtils.setContentDescription(
                binding.tabBarBinding.mtrTab,
                (String.format(getString(isMtr == 1 ? selectedTalkback : notSelectedTalkback),
                        binding.tabBarBinding.mtrLabel.getText(),
                        binding.tabBarBinding.mtrTab.getTag())),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getActivity());
        AccessibilityUtils.setContentDescription(
                binding.tabBarBinding.lrTab,
                (String.format(getString(toStatus == 1 ? selectedTalkback : notSelectedTalkback),
                        binding.tabBarBinding.lrLabel.getText(),
                        binding.tabBarBinding.lrTab.getTag())),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getActivity());
    }

    /**
     * The tab handlers only change the view model's tab; the searchTab observers do all of the
     * visible work.
     */
    private void onHistoryTabClick(View v) {
        viewModel.selectTab(SearchViewModel.SearchTab.TabHistorySelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMtrTabClick(View v) {
        viewModel.selectTab(SearchViewModel.SearchTab.TabMtrSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLrTabClick(View v) {
        viewModel.selectTab(SearchViewModel.SearchTab.TabLrSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Callback of the home confirm dialog. On confirm it writes the item as a home bookmark,
     * returns the bookmark type and row index to the launching activity and finishes; on cancel
     * the dialog just closes.
     */
    private void onBookmarkHomeConfirmed(PoiItem stationOrPOI, CommonDialog dialog, CommonDialog.ButtonAction action) {

        dialog.dismiss();
        // Confirm add homing
        if (action == CommonDialog.ButtonAction.Confirm) {
            // Set station
            Long index = -1L;
            // Stored time is day, abbreviated month and 24-hour time; Locale.ENGLISH keeps the
            // month names fixed whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
            String dateStr = sdf.format(new Date());
            BookmarkHistoryDb bookmarkHistoryDb = new BookmarkHistoryDb(requireContext());
            String type = "hrpoi_home";
            // Heavy-rail items store the id after LineCodeUtil.toBaseLineCode, the alias, the
            // station's line objects as Gson JSON (String.join over that single string returns it
            // unchanged), both labels and the coordinates as strings.
            if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.HR_STATION))
                index = bookmarkHistoryDb.addBookmarkWithLine(
                        LineCodeUtil.toBaseLineCode(stationOrPOI.getStationId()),
                        stationOrPOI.getHrStation().getAlias(),
                        String.join(",", new Gson().toJson(stationOrPOI.getHrStation().getLineObjects())),
                        stationOrPOI.getEnglishLabel(),
                        stationOrPOI.getChineseLabel(),
                        dateStr, true, "hrpoi_home",
                        stationOrPOI.getHrStation().getLatitude().toString(),
                        stationOrPOI.getHrStation().getLongitude().toString());
            else if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                // Light-rail items store the raw station id, the zone id and the comma-joined line
                // list in the slots the heavy-rail branch fills with alias and line JSON.
                type = "lrpoi_home";
                index = bookmarkHistoryDb.addBookmarkWithLine(
                        stationOrPOI.getStationId(),
                        stationOrPOI.getLrStation().getZoneID(),
                        String.join(",", stationOrPOI.getLrStation().getLines()),
                        stationOrPOI.getEnglishLabel(),
                        stationOrPOI.getChineseLabel(),
                        dateStr, true, "lrpoi_home",
                        stationOrPOI.getLrStation().getLatitude().toString(),
                        stationOrPOI.getLrStation().getLongitude().toString());
            } else if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                // Signage items go through a separate insert that takes the whole Signage object.
                type = "normal_home";
                index = bookmarkHistoryDb.addSignageBookmarkWithId(
                        stationOrPOI.getSignage(),
                        dateStr, true, "normal_home");
            }

            // The type sent back is the same literal written to the database row, and sqlIndex is
            // the index the insert returned, or -1 if no insert ran.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("type", type);
            returnIntent.putExtra("sqlIndex", index);
            requireActivity().setResult(Activity.RESULT_OK, returnIntent);
            requireActivity().finish();
        }
    }

    /**
     * Office twin of onBookmarkHomeConfirmed: the same three branches and result keys, differing
     * only in the '_office' type strings.
     */
    private void onBookmarkOfficeConfirmed(PoiItem stationOrPOI, CommonDialog dialog, CommonDialog.ButtonAction action) {

        dialog.dismiss();
        // Confirm add office
        if (action == CommonDialog.ButtonAction.Confirm) {

            // Set station
            Long index = -1L;
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
            String dateStr = sdf.format(new Date());
            BookmarkHistoryDb bookmarkHistoryDb = new BookmarkHistoryDb(requireContext());
            String type = "hrpoi_office";
            if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.HR_STATION))
                index = bookmarkHistoryDb.addBookmarkWithLine(
                        LineCodeUtil.toBaseLineCode(stationOrPOI.getStationId()),
                        stationOrPOI.getHrStation().getAlias(),
                        String.join(",", new Gson().toJson(stationOrPOI.getHrStation().getLineObjects())),
                        stationOrPOI.getEnglishLabel(),
                        stationOrPOI.getChineseLabel(),
                        dateStr, true, "hrpoi_office",
                        stationOrPOI.getHrStation().getLatitude().toString(),
                        stationOrPOI.getHrStation().getLongitude().toString());
            else if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                type = "lrpoi_office";
                index = bookmarkHistoryDb.addBookmarkWithLine(
                        stationOrPOI.getStationId(),
                        stationOrPOI.getLrStation().getZoneID(),
                        String.join(",", stationOrPOI.getLrStation().getLines()),
                        stationOrPOI.getEnglishLabel(),
                        stationOrPOI.getChineseLabel(),
                        dateStr, true, "lrpoi_office",
                        stationOrPOI.getLrStation().getLatitude().toString(),
                        stationOrPOI.getLrStation().getLongitude().toString());
            } else if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                type = "normal_office";
                index = bookmarkHistoryDb.addSignageBookmarkWithId(
                        stationOrPOI.getSignage(),
                        dateStr, true, "normal_office");
            }


            Intent returnIntent = new Intent();
            returnIntent.putExtra("type", type);
            returnIntent.putExtra("sqlIndex", index);
            requireActivity().setResult(Activity.RESULT_OK, returnIntent);
            requireActivity().finish();
        }
    }

    /**
     * Sends a train-trip-planner event tagged trigger=googleBtn; onShowMoreLocationsClick calls it
     * next to its own tracker event.
     */
    private void logGoogleButtonTrigger() {
        HockeyAppLogManager manager = HockeyAppLogManager.getInstance();
        manager.buildProperties().put("trigger", "googleBtn");
        manager.sendEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * The target is serialized under 'searchTarget'; onCreateView passes these arguments to
     * viewModel.init only when there is no saved state.
     */
    public static MapInfoSearchFragment newInstance(SearchViewModel.SearchTarget target, String trigger) {
        MapInfoSearchFragment fragment = new MapInfoSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchTarget", target);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts an asynchronous Places lookup. The requestId captured here lets onPlaceDetailsResult
     * discard the result if another pick or lookup happened meanwhile. Example: tap prediction A
     * (id 1), then B (id 2); when A's task completes, 1 != 2 and A is ignored.
     */
    private void fetchPlaceDetails(GooglePlacePrediction prediction) {
        if (getContext() == null || getActivity() == null) return;
        AppUtils.hideKeyboardActivity(getActivity());
        // Get lat/lon
        final int requestId = ++placeRequestId;
        // Same lazy creation as in onShowMoreLocationsClick, so the client exists even if 'show
        // more' was never tapped.
        if (geoDataClient == null) {
            geoDataClient = Places.getGeoDataClient(getContext());
        }
        geoDataClient.getPlaceById(prediction.getID()).addOnCompleteListener(task -> onPlaceDetailsResult(requestId, prediction, task));
    }

    /**
     * Shared path for taps in the history, light-rail, heavy-rail and search-result lists.
     */
    private void recordStationSelection(PoiItem stationOrPOI) {
        if (getContext() == null || getActivity() == null) return;
        AppUtils.hideKeyboardActivity(getActivity());
        // Bumping the counter invalidates any Places lookup still in flight, so a late coordinate
        // result cannot replace this direct pick.
        placeRequestId++;

        HashMap<String, String> prop = HockeyAppLogManager.getInstance().buildProperties();
        prop.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
        prop.put("trigger", "ClickStation");
        prop.put("source", "OtherStations");
        // The logged station is the heavy-rail alias looked up by the item's station id, whatever
        // kind the item is.
        prop.put("station", viewModel.stationBaseInfo.getHRStationsResponse().getStationAliasByStationID(stationOrPOI.getStationId()));
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.LOCATION_BASED_NEWSFEED);

        // Finish with selection
        handleStationSelected(stationOrPOI);
    }

    /**
     * Skips the request when the fragment is detached or its activity is finishing; the static
     * callback starts location updates only when permission and service are both on.
     */
    private void requestCurrentLocation() {
        if (!isAdded() || requireActivity().isFinishing()) return;
        LocationPermissionChecker.requestLocationPermissionFromFragment(this, MapInfoSearchFragment::onLocationPermissionResult);
    }

    /**
     * Fallback when no nearest station is known: with GPS on it shows the location cell with '-'
     * in place of a station name; with GPS off it hides the cell and shows topNewNearbyLayout
     * instead.
     */
    private void updateCurrentLocationBar() {
        if (CommonHelper.Companion.isGpsEnabled(requireContext())) {
            binding.topNewNearbyLayout.setVisibility(View.GONE);
            binding.locationCell.setVisibility(View.VISIBLE);
            binding.nearbyText.setText(String.format(getString(R.string.v3_bookmark_current_location_tip), "-"));
        } else {
            binding.locationCell.setVisibility(View.GONE);
            binding.topNewNearbyLayout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * true selects the hint-style background, false the plain one.
     */
    private void setSearchBoxBackground(Boolean showHintBackground) {
        binding.searchBox.setBoxBackground(showHintBackground ? R.drawable.v3_search_bar_input_background_text : R.drawable.v3_search_bar_input_background);
    }

    /**
     * Decides what a pick means, checked in this order: a choose-station host receives the item
     * directly; bookmark mode asks to set home or office according to searchTarget; a picker-mode
     * MapInfoSearchActivity rejects anything but heavy-rail stations with a dialog and stays open;
     * otherwise the pick goes to finishWithResult.
     */
    private void handleStationSelected(PoiItem stationOrPOI) {

        if (getActivity() instanceof LSChooseStationActivity) {
            LSChooseStationActivity chooseStationActivity = (LSChooseStationActivity) getActivity();
            chooseStationActivity.returnSelectedStation(stationOrPOI);
        } else if (bookmarkMode) {
            if (viewModel.searchTarget == SearchViewModel.SearchTarget.BookMarksHome) {
                showSetHomeDialog(stationOrPOI.getDisplayName(), stationOrPOI);
            } else {
                showSetOfficeDialog(stationOrPOI.getDisplayName(), stationOrPOI);
            }
        } else if (getActivity() instanceof MapInfoSearchActivity && ((MapInfoSearchActivity) getActivity()).getFromSearch()
                && !stationOrPOI.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            // Only heavy rail stations can be picked in this mode
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.alighting_reminder_select_non_hr_station))
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();
        } else {
            AppLogger.logErrorMessage("P2PJPSearchViewFragment", "StationOrPOI Selected: ID:" + stationOrPOI.getKey() + " Name:" + stationOrPOI.getDisplayName());
            Map<String, String> paramMap = new HashMap<>();
            if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                paramMap.put("type", "HR");
                paramMap.put("id", stationOrPOI.getStationId());
            } else if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                paramMap.put("type", "LR");
                paramMap.put("id", stationOrPOI.getStationId());
            } else paramMap.put("id", stationOrPOI.getEnglishLabel());

            // The station-list host is notified before the activity finishes, but only when the
            // view model has no search target.
            if (viewModel.searchTarget == SearchViewModel.SearchTarget.None
                    && getActivity() != null && getActivity() instanceof MTRMyLocationStationListView) {
                ((MTRMyLocationStationListView) getActivity()).onStationSelected(stationOrPOI);
            }

            finishWithResult(returnResult, stationOrPOI);

        }
    }

    /**
     * Adds the 20dp tip icon and the back handler. In picker hosts (the station-list view, the
     * choose-station activity, or MapInfoSearchActivity with getFromSearch) the tab bar is hidden
     * and the heavy-rail list is forced, so the other tabs cannot be reached there.
     */
    private void setupToolbar() {

        int px = ScreenUtils.dpToPx(this, 20);
        binding.toolbar.addIconView(new ActionBarItemBuilder(R.drawable.v3_tip_white_icon)
                .setClickListener(this::onTipInfoClick)
                .setIconSize(new Size(px, px))
                .setContentDescription(String.format("%s%s", getString(R.string.talkback_bffd_info_button), getString(R.string.VI_button))));

        binding.toolbar.setLeftClickListener(this::onBackClick);

        if (bookmarkMode) binding.toolbar.setCloseMode(true);

        if (getActivity() instanceof MTRMyLocationStationListView || (getActivity() instanceof MapInfoSearchActivity &&
                ((MapInfoSearchActivity) getActivity()).getFromSearch()) || getActivity() instanceof LSChooseStationActivity) {
            binding.searchBox.getEditText().setHint(getString(R.string.p2pjp_select_station_for_alghting));
            binding.tabBarBinding.topBar.setVisibility(View.GONE);

            // Values other than 0 and 1 still set hrAdapter.loading but leave the tab label
            // unchanged.
            if (fromToIndex != -1) {
                hrAdapter.loading = true;
                if (fromToIndex == 0) {
                    viewModel.searchTabLabel.set(R.string.ptn_title_set_from);
                } else if (fromToIndex == 1) {
                    viewModel.searchTabLabel.set(R.string.ptn_title_set_to);
                }
            }

            hrAdapter.setAllowSort(!alightingReminderMode);   // Sorting is only allowed outside alighting reminder mode

            // The adapter is attached here directly because the adapter-swapping observer in
            // setupStationLists is not registered for any of these hosts.
            viewModel.selectTab(SearchViewModel.SearchTab.TabMtrSelected);
            binding.bookmarkList.setAdapter(hrAdapter);
        }
    }

    /**
     * Fills the three adapters from stationBaseInfo, sets their modes and click routes, computes
     * the nearest stations when it can, and seeds recent searches and the history list.
     */
    private void setupStationLists() {
        // Attached to the root so touches outside the search box hide the keyboard.
        binding.getRoot().setOnTouchListener(this::onSearchBoxTouch);

        // Only the non-picker MapInfoSearchActivity swaps adapters with the tab; in the picker
        // hosts setupToolbar has already fixed the heavy-rail adapter.
        if (getActivity() instanceof MapInfoSearchActivity &&
                !((MapInfoSearchActivity) getActivity()).getFromSearch()) {
            viewModel.searchTab.observe(getViewLifecycleOwner(), this::updateAdapterForTab);
        }

        // Set adapter data
        hrAdapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
        lrAdapter.setLRStations(viewModel.stationBaseInfo.getLRStationsResponse());
        lrAdapter.setShowSearchHeader(true);

        // Modes 101 and 201 are the ones onSortSelected sets for kLine, so the lists start in that
        // state.
        hrAdapter.setMode(101);
        lrAdapter.setMode(201);

        if (getActivity() instanceof MapInfoSearchActivity) {
            HRStationsResponse hrRes = viewModel.stationBaseInfo.getHRStationsResponse();
            LRStationsResponse lrRes = viewModel.stationBaseInfo.getLRStationsResponse();
            // stationResults is false for MapInfoSearchActivity hosts and true for every other
            // host.
            viewModel.stationResults.setValue(false);

            // The nearest stations need a known location and both station lists; if any is
            // missing, the GPS-dependent fallback bar is shown instead.
            Location location = LocationTracker.getCurrentLocation();
            if (location != null && hrRes != null && lrRes != null) {
                nearestHrStation = hrRes.getNearestStation(location);
                nearestLrStation = lrRes.getNearestStation(location);
                updateCurrentLocationTip(viewModel.searchTab.getValue());
            } else {
                updateCurrentLocationBar();
            }
        } else {
            viewModel.stationResults.setValue(true);
        }

        // An empty stored id means no home or office has been set.
        boolean isHasHome = !LocationPrefs.getHomeId(getContext()).isEmpty();
        boolean isHasOffice = !LocationPrefs.getOfficeId(getContext()).isEmpty();

        hrAdapter.setShowNearbyStation(isHasHome);
        hrAdapter.setShowOfficeStation(isHasOffice);

        hrAdapter.setShowSearchHeader(false);

        HRStationsResponse normalList = viewModel.stationBaseInfo.getHRStationsResponse();
        // The home station goes to setNearbyStation and the office station to setHomeStation; both
        // are looked up in the heavy-rail list, so a missing list leaves them unset.
        if (isHasHome && normalList != null) hrAdapter.setNearbyStation(normalList.getStation(LocationPrefs.getHomeId(getContext())));
        if (isHasOffice && normalList != null) hrAdapter.setHomeStation(normalList.getStation(LocationPrefs.getOfficeId(getContext())));

        // Set stationOrPOI adapter callbacks
        historyAdapter.setStationClickListener(stationOrPOI -> onHistoryItemClick(stationOrPOI));
        hrAdapter.setStationClickListener(stationClickListener);
        lrAdapter.setStationClickListener(stationOrPOI -> onLrItemClick(stationOrPOI));

        // Display error if data not available
        if (viewModel.stationBaseInfo.getHRStationsResponse() == null)
            Toast.makeText(getContext(), "Could not load MTR Station Info!", Toast.LENGTH_SHORT).show();
        if (viewModel.stationBaseInfo.getLRStationsResponse() == null)
            Toast.makeText(getContext(), "Could not load Light Rail Station Info!", Toast.LENGTH_SHORT).show();

        if (viewModel.stationBaseInfo.getMTRSignagesResponse() == null)
            Toast.makeText(getContext(), "Could not load Exit Info!", Toast.LENGTH_SHORT).show();

        // Preload with recent searches
        viewModel.hrSearchResults.setValue(viewModel.recentSearchStore.getTrainTripPlannerSearchHistoryList());
        // Observed last, after the adapters are configured, so the first history value lands on a
        // ready adapter and can choose the starting tab.
        viewModel.lrResultsLiveData.observe(getViewLifecycleOwner(), this::updateHistoryList);
    }

    /**
     * In bookmark mode the view model's loading flag is set and the hint and tip text change;
     * after that the text watcher sends each edit to viewModel.search.
     */
    private void setupSearchBox() {
        if (bookmarkMode) {
            viewModel.setLoading(true);
            binding.searchBox.setHints(getString(R.string.v3_mobility_bookmarks_search_hit));
            binding.selectStationTip.setText(getString(R.string.v3_select_a_station));
        } else {
            viewModel.setLoading(false);
        }

        // Enable text listeners
        EditText searchEdit = binding.searchBox.getEditText();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is trimmed first, so leading or trailing spaces do not change the query and
                // whitespace-only input counts as empty for the background rule.
                String text = s.toString().trim();
                viewModel.search(MapInfoSearchFragment.this, text);
                // The hint background needs the box to be both empty and unfocused; any typed text
                // switches to the plain one.
                binding.searchBox.setBoxBackground(text.isEmpty() && !searchEdit.hasFocus() ? R.drawable.v3_search_bar_input_background_text : R.drawable.v3_search_bar_input_background);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEdit.setOnFocusChangeListener(this::onSearchFocusChanged);
        searchEdit.setOnKeyListener(this::onSearchKeyDown);

        // Restoring the saved text after the watcher is attached makes the watcher run a search
        // for it, so a recreated screen shows its results again.
        searchEdit.setText(viewModel.searchText);

        // Set adapter
        SearchResultAdapter2 adapter = new SearchResultAdapter2();

        // Which result sections appear depends on the host; a host matching none of these branches
        // keeps the adapter's own defaults.
        if (getActivity() instanceof MapInfoSearchActivity && ((MapInfoSearchActivity) getActivity()).getFromSearch()) {
            adapter.setHrEnabled(true);
            adapter.setLrEnabled(true);
            adapter.setLocationsEnabled(true);
            adapter.setShowMoreEnabled(false);
        } else if (getActivity() instanceof MTRMyLocationStationListView) {
            adapter.setHrEnabled(true);
            adapter.setLrEnabled(false);
            adapter.setLocationsEnabled(false);
            adapter.setShowMoreEnabled(false);
        } else if (getActivity() instanceof LSChooseStationActivity) {
            adapter.setShowHrHeader(false);
            adapter.setShowAllStationTip(true);
            adapter.setHrEnabled(true);
            adapter.setLrEnabled(false);
            adapter.setLocationsEnabled(false);
            adapter.setShowMoreEnabled(false);
        }

        // Applied after the host branches, so bookmark mode overrides them: heavy rail, light rail
        // and locations on, 'show more' off.
        if (bookmarkMode) {
            adapter.setHrEnabled(true);
            adapter.setLrEnabled(true);
            adapter.setLocationsEnabled(true);
            adapter.setShowMoreEnabled(false);
        }

        adapter.setStationClickListener(stationOrPOI -> onSearchItemClick(stationOrPOI));
        adapter.setPlaceClickListener(prediction -> onPlacePredictionClick(prediction));
        // 'Show more' receives the EditText so its current text can go into the logged event.
        adapter.setShowMoreLocationsListener(view -> onShowMoreLocationsClick(searchEdit, view));
        binding.resultList.setAdapter(adapter);

        // Show errors from the place search
        viewModel.placeSearchResource.observe(getViewLifecycleOwner(), this::showResourceError);
    }

    /**
     * Bookmark mode hides only the history tab, leaving the two station-list tabs.
     */
    private void setupFromToTabs() {
        if (bookmarkMode) binding.tabBarBinding.historyTab.setVisibility(View.GONE);
        viewModel.searchTab.observe(getViewLifecycleOwner(), this::updateTabSelection);
        binding.tabBarBinding.historyTab.setOnClickListener(this::onHistoryTabClick);
        binding.tabBarBinding.mtrTab.setOnClickListener(this::onMtrTabClick);
        binding.tabBarBinding.lrTab.setOnClickListener(this::onLrTabClick);
    }

    /**
     * Inflates one bookmark chip into v. A real bookmark supplies its own label and becomes the
     * view's tag; a missing home or office bookmark shows defaultStr and is tagged 'wasHome' or
     * 'wasOffice', which onBookmarkItemClick uses to open a set-home or set-office search instead.
     */
    private void addBookmarkItem(boolean isHomeItem, boolean isOfficeItem, RouteInfo2 mRouteInfo, String defaultStr, LinearLayout v) {

        View bookmarkView = LayoutInflater.from(requireContext()).inflate(R.layout.v3_fragment_map_search_bookmark_item, null);
        TextView tvBookmarkName = bookmarkView.findViewById(R.id.bookmark_name);
        ImageView ivIcon = bookmarkView.findViewById(R.id.icon);

        if (mRouteInfo != null) {
            defaultStr = bookmarkLabel(mRouteInfo);
            bookmarkView.setTag(mRouteInfo);
        }

        tvBookmarkName.setText(defaultStr);
        if (isHomeItem) {
            if (mRouteInfo == null) bookmarkView.setTag("wasHome");
            // The home icon is 18dp wide; office and ordinary icons are 16dp.
            ViewExtensions.setWidth(ivIcon, (AppUtils.dpToPx(18)));
            ivIcon.setBackgroundResource(R.drawable.v3_bookmark_search_home);

        } else if (isOfficeItem) {
            if (mRouteInfo == null) bookmarkView.setTag("wasOffice");
            ViewExtensions.setWidth(ivIcon, (AppUtils.dpToPx(16)));
            ivIcon.setBackgroundResource(R.drawable.v3_bookmark_company);
        } else {
            ViewExtensions.setWidth(ivIcon, (AppUtils.dpToPx(16)));
            ivIcon.setBackgroundResource(R.drawable.v3_ride_book_icon);

        }

        bookmarkView.setOnClickListener(view -> onBookmarkItemClick(mRouteInfo, view));
        // Each chip is 44dp tall with a 12dp right margin and wraps its width inside the
        // horizontal strip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dip2px(requireActivity(), 44));
        params.rightMargin = ScreenUtils.dip2px(requireActivity(), 12);
        bookmarkView.setLayoutParams(params);
        v.addView(bookmarkView);
    }

    /**
     * Confirm dialog for setting home; the listener receives the chosen action, and
     * onBookmarkHomeConfirmed dismisses the dialog for both cancel and confirm.
     */
    private void showSetHomeDialog(final String stationName, PoiItem stationOrPOI) {
        CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.setImageResId(R.drawable.v3_icon_home);
        builder.setTitle(String.format(getString(R.string.v3_mobility_bookmarks_dialog_home), stationName));
        builder.setCancelText(getString(R.string.v3_mobility_cancel));
        builder.setConfirmText(getString(R.string.v3_mobility_sure));
        builder.setCanceledOnTouchOutside2(false);
        builder.setOnActionListener((dialog, action) -> onBookmarkHomeConfirmed(stationOrPOI, dialog, action));
        builder.build().show();

    }

    /**
     * Shows the nearest station for the active tab: the light-rail tab uses nearestLrStation,
     * every other tab including history uses nearestHrStation. Bookmark mode uses the bookmark
     * wording, other modes the next-train wording; with no station it falls back to
     * updateCurrentLocationBar.
     */
    private void updateCurrentLocationTip(SearchViewModel.SearchTab tab) {
        if (tab != SearchViewModel.SearchTab.TabLrSelected) {
            if (nearestHrStation != null) {
                binding.locationCell.setVisibility(View.VISIBLE);
                if (bookmarkMode)
                    binding.nearbyText.setText(String.format(getString(R.string.v3_bookmark_current_location_tip), nearestHrStation.getName()));
                else
                    binding.nearbyText.setText(String.format(getString(R.string.v3_next_train_current_location_tip), nearestHrStation.getName()));
                if (binding.locationCell.getVisibility() == View.GONE)
                    binding.locationCell.setVisibility(View.VISIBLE);

                // The GPS prompt layout is hidden whenever a station name is shown.
                binding.topNewNearbyLayout.setVisibility(View.GONE);
            } else {
                updateCurrentLocationBar();
            }
        } else if (nearestLrStation != null) {
            binding.locationCell.setVisibility(View.VISIBLE);
            if (bookmarkMode)
                binding.nearbyText.setText(String.format(getString(R.string.v3_bookmark_current_location_tip), nearestLrStation.getName()));
            else
                binding.nearbyText.setText(String.format(getString(R.string.v3_next_train_current_location_tip), nearestLrStation.getName()));
            if (binding.locationCell.getVisibility() == View.GONE)
                binding.locationCell.setVisibility(View.VISIBLE);

            binding.topNewNearbyLayout.setVisibility(View.GONE);
        } else {
            updateCurrentLocationBar();
        }


    }

    private void showSetOfficeDialog(final String stationName, PoiItem stationOrPOI) {
        CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.setImageResId(R.drawable.v3_icon_office);
        builder.setTitle(String.format(getString(R.string.v3_mobility_bookmarks_dialog_office), stationName));
        builder.setCancelText(getString(R.string.v3_mobility_cancel));
        builder.setConfirmText(getString(R.string.v3_mobility_sure));
        builder.setCanceledOnTouchOutside2(false);
        builder.setOnActionListener((dialog, action) -> onBookmarkOfficeConfirmed(stationOrPOI, dialog, action));
        builder.build().show();
    }

    /**
     * Turns a bookmark chip back into a PoiItem: light-rail and heavy-rail kinds (plain, home or
     * office) look up the station by the bookmark's origin, and anything else is treated as an
     * exit signage. A missing list leaves the item null, so finishWithResult returns no extras or
     * parks no pending station.
     */
    private void selectBookmark(RouteInfo2 mRouteInfo) {


        StationBaseInfo mStationBaseInfo = Repository.getStationBaseInfo();
        PoiItem stationOrPOI = null;
        if (ItemTypes.isLrpoiHome(mRouteInfo) || ItemTypes.isLrpoiOffice(mRouteInfo) || ItemTypes.isLrpoi(mRouteInfo)) {
            LRStationsResponse allStationList = mStationBaseInfo.getLRStationsResponse();
            // If normal station
            if (allStationList != null)
                stationOrPOI = PoiItem.of(allStationList.getStation(mRouteInfo.getOrigin()));
        } else if (ItemTypes.isHrpoiHome(mRouteInfo) || ItemTypes.isHrpoiOffice(mRouteInfo) || ItemTypes.isHrpoi(mRouteInfo)) {
            HRStationsResponse allStationList = mStationBaseInfo.getHRStationsResponse();
            // If normal station
            if (allStationList != null)
                stationOrPOI = PoiItem.of(allStationList.getStation(mRouteInfo.getOrigin()));
        } else {
            // If POI
            stationOrPOI = createStationFromBookmark(mRouteInfo, mStationBaseInfo);
        }
        finishWithResult(returnResult, stationOrPOI);
    }

    /**
     * The sort control is hidden on the history tab and shown on the station tabs; the banner is
     * refreshed on each call because in trip planner mode its ad unit depends on the tab.
     */
    private void updateTabIndicators(SearchViewModel.SearchTab searchTab) {
        if (searchTab == SearchViewModel.SearchTab.TabHistorySelected) {
            binding.chooseSortLayout.setVisibility(View.GONE);
            // Set history tab
            styleTab(true, binding.tabBarBinding.historyLabel, binding.tabBarBinding.historyIndicator);
            styleTab(false, binding.tabBarBinding.mtrLabel, binding.tabBarBinding.mtrIndicator);
            styleTab(false, binding.tabBarBinding.lrLabel, binding.tabBarBinding.lrIndicator);
        } else if (searchTab == SearchViewModel.SearchTab.TabMtrSelected) {
            binding.chooseSortLayout.setVisibility(View.VISIBLE);
            styleTab(false, binding.tabBarBinding.historyLabel, binding.tabBarBinding.historyIndicator);
            styleTab(true, binding.tabBarBinding.mtrLabel, binding.tabBarBinding.mtrIndicator);
            styleTab(false, binding.tabBarBinding.lrLabel, binding.tabBarBinding.lrIndicator);
        } else {
            binding.chooseSortLayout.setVisibility(View.VISIBLE);
            styleTab(false, binding.tabBarBinding.historyLabel, binding.tabBarBinding.historyIndicator);
            styleTab(false, binding.tabBarBinding.mtrLabel, binding.tabBarBinding.mtrIndicator);
            styleTab(true, binding.tabBarBinding.lrLabel, binding.tabBarBinding.lrIndicator);
        }

        showBottomBanner();
    }

    /**
     * Picks the nearest station for the active tab (heavy rail for the heavy-rail and history
     * tabs, light rail for its own tab); it stays null when that station is unknown.
     */
    private void finishWithSelection(boolean returnResult) {
        PoiItem stationOrPOI = null;
        if (nearestHrStation != null && (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected || viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabHistorySelected))
            stationOrPOI = PoiItem.of(nearestHrStation);
        else if (nearestLrStation != null && viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabLrSelected)
            stationOrPOI = PoiItem.of(nearestLrStation);

        finishWithResult(returnResult, stationOrPOI);
    }

    /**
     * Opens the sort popup anchored on the sort image, preselecting the active tab's current
     * method; the popup reports back through onSortSelected because this fragment is its listener.
     */
    private void showMapPicker() {
        boolean isFromHr = (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected);
        AppUtils.SortMethod defaultMethod = (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected) ? viewModel.selectedSortType :
                viewModel.selectedLrSortType;
        SortPopup popup = new SortPopup(requireContext(), binding.chooseSortImage, this, isFromHr, defaultMethod);
        popup.showPopup();
    }

    // Helpers
    private static PoiItem createStationFromBookmark(
            RouteInfo2 mRouteInfo,
            StationBaseInfo mStationBaseInfo) {
        // Builds a signage PoiItem for a POI bookmark, matched by the bookmark's remark field as
        // the signage id; returns null when no signage list is loaded.
        PoiItem stationOrPOI = null;

        MTRSignagesResponse allExitList = mStationBaseInfo.getMTRSignagesResponse();
        if (allExitList != null) {

            Signage exit = allExitList.getSignageById(mRouteInfo.getRemark());
            // If the id is not in the loaded list, a Signage is rebuilt from the bookmark itself:
            // origin as station id, remark as id, label and subtitle as English and Chinese names,
            // and the two ETA fields as X and Y, also joined as 'x,y'.
            if (exit == null) {
                // Create fake exit
                exit = new Signage();
                exit.setStationID(mRouteInfo.getOrigin());
                exit.setID(mRouteInfo.getRemark());
                exit.setNameEN(mRouteInfo.getLabel());
                exit.setNameTC(mRouteInfo.getSubtitle());
                exit.setCoorX(mRouteInfo.getFirstEta());
                exit.setCoorY(mRouteInfo.getSecondEta());
                exit.setCoordinate(mRouteInfo.getFirstEta() + "," + mRouteInfo.getSecondEta());
                stationOrPOI = PoiItem.of(exit);
            } else {
                stationOrPOI = PoiItem.of(exit);
            }
        }

        return stationOrPOI;
    }

    /**
     * A selected tab gets the active text color and a 3dp bottom bar in the same color; an
     * unselected tab gets the inactive text color and a 1dp line in the divider color.
     */
    private void styleTab(boolean selected, TextView label, View indicator) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(requireActivity(), 3));
        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(requireActivity(), 1));

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        int activeColor = getResources().getColor(R.color.v3_color_2D70AD);
        int inactiveColor = getResources().getColor(R.color.v3_color_6F8799);
        int inactiveLineColor = getResources().getColor(R.color.v3_recycler_line_color);
        label.setTextColor(selected ? activeColor : inactiveColor);
        indicator.setBackgroundColor(selected ? activeColor : inactiveLineColor);
        indicator.setLayoutParams(selected ? layoutParams : lineLayoutParams);

    }

    /**
     * Keeps only normal or POI bookmarks, caps them at 8 and toggles the 'more' link. Example: 11
     * matching entries keep the first 8 and show the link; exactly 8 keep all and hide it.
     */
    private List limitBookmarks(List list) {
        List<RouteInfo2> allBookmarks = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            RouteInfo2 item = (RouteInfo2) list.get(i);
            if (ItemTypes.isNormalOrPoi(item)) allBookmarks.add(item);
        }

        if (allBookmarks.size() > 8) {
            allBookmarks = allBookmarks.subList(0, 8);
            binding.bookmarkMoreLayout.setVisibility(View.VISIBLE);
        } else {
            binding.bookmarkMoreLayout.setVisibility(View.GONE);
        }

        return allBookmarks;
    }

    /**
     * Chooses the chip label by bookmark kind and language: HR/LR POI kinds and non-normal home or
     * office use tagline in English and detail otherwise; normal kinds and normal home or office
     * use label or subtitle. Unrecognized kinds return an empty string.
     */
    private String bookmarkLabel(RouteInfo2 mRouteInfo) {
        String defaultStr = "";
        if (ItemTypes.isNormalOrPoi(mRouteInfo)) {

            if (ItemTypes.isHrpoiOrLrpoi(mRouteInfo)) {
                if (AppUtils.isEnglish()) {
                    defaultStr = mRouteInfo.getTagline();
                } else {
                    defaultStr = mRouteInfo.getDetail();
                }
            } else {
                if (AppUtils.isEnglish()) {
                    defaultStr = mRouteInfo.getLabel();
                } else {
                    defaultStr = mRouteInfo.getSubtitle();
                }
            }
        } else if (ItemTypes.isHome(mRouteInfo)) {
            if (ItemTypes.isNormalHome(mRouteInfo)) {
                if (AppUtils.isEnglish()) {
                    defaultStr = mRouteInfo.getLabel();
                } else {
                    defaultStr = mRouteInfo.getSubtitle();
                }
            } else {
                if (AppUtils.isEnglish()) {
                    defaultStr = mRouteInfo.getTagline();
                } else {
                    defaultStr = mRouteInfo.getDetail();
                }
            }
        } else if (ItemTypes.isOffice(mRouteInfo)) {
            if (ItemTypes.isNormalOffice(mRouteInfo)) {
                if (AppUtils.isEnglish()) {
                    defaultStr = mRouteInfo.getLabel();
                } else {
                    defaultStr = mRouteInfo.getSubtitle();
                }
            } else {
                if (AppUtils.isEnglish()) {
                    defaultStr = mRouteInfo.getTagline();
                } else {
                    defaultStr = mRouteInfo.getDetail();
                }
            }
        }
        return defaultStr;
    }


    /**
     * With returnResult the pick goes back as RESULT_OK, its bundle carrying the item as both
     * endpoints plus isFrom; a null pick still returns RESULT_OK, just without extras. Without
     * returnResult a non-null pick is parked on RideMenuFragment as a pending origin or
     * destination before the activity finishes.
     */
    private void finishWithResult(boolean returnResult, PoiItem stationOrPOI) {
        // Return result

        if (returnResult) {
            Intent returnIntent = new Intent();
            if (stationOrPOI != null) {
                Bundle resultBundle = TransportTypeResources.endpointPairBundle(stationOrPOI, stationOrPOI);
                resultBundle.putBoolean("isFrom", isFrom);
                returnIntent.putExtras(resultBundle);
            }
            requireActivity().setResult(Activity.RESULT_OK, returnIntent);
            requireActivity().finish();
        } else {
            // Set pending callback
            if (stationOrPOI != null)
                RideMenuFragment.setPendingStation(new OriginDestination(StationOrPoiWrapper.of(stationOrPOI.getPoi()), isFrom));
            requireActivity().finish();
        }
    }

    /**
     * Alighting reminder mode wins over trip planner mode, and with neither set no banner is
     * requested. The two source strings are set on the LiveData before it goes to the banner
     * manager. In trip planner mode the ad unit follows the tab, and the history tab shares the
     * heavy-rail unit.
     */
    private void showBottomBanner() {
        if (alightingReminderMode) {
            viewModel.historyResults.setValue("Alightling Reminder");
            viewModel.lrResults.setValue("Search by Station List");

            BannerAdManager adMgr = new BannerAdManager(getActivity());
            adMgr.showDefaultBanner(binding.adsContainer, AdSize.LARGE_BANNER, BannerAdManager.arStationListBanner,
                    viewModel.historyResults,
                    viewModel.lrResults);

        } else if (tripPlannerMode) {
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
            BannerAdManager adMgr = new BannerAdManager(getActivity());
            adMgr.showDefaultBanner(binding.adsContainer, AdSize.LARGE_BANNER, adItem,
                    viewModel.historyResults,
                    viewModel.lrResults);
        }

    }

    /**
     * In a choose-station host, tapping the nearby text returns nearestHrStation directly; in
     * other hosts it acts like tapping the location cell.
     */
    private void setupClickListeners() {

        binding.chooseSortLayout.setOnClickListener(this::onMapTypeClick);
        binding.startLocationLayout.setOnClickListener(this::onSetLocationClick);
        binding.locationCell.setOnClickListener(this::onNearbyBookmarkClick);
        binding.nearbyText.setOnClickListener(v -> {
            if (getActivity() instanceof LSChooseStationActivity) onConfirmSelectionClick(v);
            else onCurrentLocationBookmarkClick(v);
        });
    }

    /**
     * Registered during view creation; each update goes to onLocationUpdate, which recomputes the
     * nearest stations.
     */
    private void startLocationUpdates() {
        LocationTracker.addListener(this, (location, error) -> onLocationUpdate(location, error));
    }

    /**
     * Dispatches on the tag addBookmarkItem set: a RouteInfo2 tag selects that bookmark, 'wasHome'
     * opens a new search screen in home-bookmark mode, and any other tag opens it in office mode,
     * each with its own request code and a fade transition.
     */
    private void onBookmarkItemClick(RouteInfo2 mRouteInfo, View view) {
        if (view.getTag() instanceof RouteInfo2) {
            RouteInfo2 item = (RouteInfo2) view.getTag();
            selectBookmark(mRouteInfo);
        } else if (((String) view.getTag()).equals("wasHome")) {
            Intent intent = new Intent(requireContext(), MapInfoSearchActivity.class);
            Bundle extras = new Bundle();
            extras.putString("isFromBookMarks", SearchViewModel.SearchTarget.BookMarksHome.toString());
            intent.putExtras(extras);
            startActivityForResult(intent, MapInfoSearchActivity.REQUEST_CODE_HOME);
            requireActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else {
            Intent intent = new Intent(requireContext(), MapInfoSearchActivity.class);
            Bundle extras = new Bundle();
            extras.putString("isFromBookMarks", SearchViewModel.SearchTarget.BookMarksOffice.toString());
            intent.putExtras(extras);
            startActivityForResult(intent, MapInfoSearchActivity.REQUEST_CODE_OFFICE);
            requireActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the nearest heavy-rail station whatever tab is active.
     */
    private void onConfirmSelectionClick(View view) {
        if (getActivity() instanceof LSChooseStationActivity) {
            LSChooseStationActivity chooseStationActivity = (LSChooseStationActivity) getActivity();
            chooseStationActivity.returnSelectedStation(nearestHrStation);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMapTypeClick(View view) {
        showMapPicker();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets the inherited useFragmentPermissionRequest flag first; requestCurrentLocation then asks
     * for permission, and onLocationPermissionResult starts updates.
     */
    private void onSetLocationClick(View view) {
        useFragmentPermissionRequest = true;
        requestCurrentLocation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * In bookmark mode the nearest station for the active tab goes to the home or office confirm
     * dialog chosen by searchTarget; otherwise finishWithSelection returns it.
     */
    private void onNearbyBookmarkClick(View view) {
        // Finish with selection
        if (bookmarkMode) {
            PoiItem stationOrPOI = viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabLrSelected ? PoiItem.of(nearestLrStation) : PoiItem.of(nearestHrStation);
            if (viewModel.searchTarget == SearchViewModel.SearchTarget.BookMarksHome) {
                showSetHomeDialog(stationOrPOI.getDisplayName(), stationOrPOI);
            } else {
                showSetOfficeDialog(stationOrPOI.getDisplayName(), stationOrPOI);
            }
        } else {
            finishWithSelection(returnResult);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same behavior as onNearbyBookmarkClick; the two are bound to the location cell and the
     * nearby text.
     */
    private void onCurrentLocationBookmarkClick(View view) {
        if (bookmarkMode) {
            // Finish with selection
            PoiItem stationOrPOI = viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabLrSelected ? PoiItem.of(nearestLrStation) : PoiItem.of(nearestHrStation);
            if (viewModel.searchTarget == SearchViewModel.SearchTarget.BookMarksHome) {
                showSetHomeDialog(stationOrPOI.getDisplayName(), stationOrPOI);
            } else {
                showSetOfficeDialog(stationOrPOI.getDisplayName(), stationOrPOI);
            }
        } else {
            finishWithSelection(returnResult);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only MapInfoSearchActivity hosts track the nearest station. This reads LocationTracker's
     * current location and follows the same rule as setupStationLists: a location plus both lists,
     * or else the fallback bar.
     */
    private void onLocationUpdate(Location location, Exception e) {
        if (getActivity() instanceof MapInfoSearchActivity) {
            Location currentLocation = LocationTracker.getCurrentLocation();
            HRStationsResponse hrRes = viewModel.stationBaseInfo.getHRStationsResponse();
            LRStationsResponse lrRes = viewModel.stationBaseInfo.getLRStationsResponse();

            if (currentLocation != null && hrRes != null && lrRes != null) {
                nearestHrStation = hrRes.getNearestStation(currentLocation);
                nearestLrStation = lrRes.getNearestStation(currentLocation);
                updateCurrentLocationTip(viewModel.searchTab.getValue());
            } else {
                updateCurrentLocationBar();
            }
        }
    }

    /**
     * Completion of the Places lookup; stale results, or results arriving after the fragment lost
     * its activity, are dropped.
     */
    private void onPlaceDetailsResult(int requestId, GooglePlacePrediction prediction, Task task) {
        if (requestId != placeRequestId || getActivity() == null) {
            // Ignore because a newer selection has been made since this request
            return;
        }

        // task.getResult throws when the task failed, so a failed task, a null buffer and a
        // missing first place all reach the catch, which toasts and logs.
        try {
            PlaceBufferResponse places = (PlaceBufferResponse) task.getResult();
            // Handle the error now
            if (places == null) {
                throw new Exception("Task result is null");
            }

            Place place = places.get(0);
            // Handle the error now
            if (place == null) {
                throw new Exception("places[0] is null");
            }

            LatLng latLng = place.getLatLng();
            // The coordinates are read into latLng before the buffer is released.
            places.release();

            // Return stationOrPOI
            handleStationSelected(new PoiItem(prediction.getName(), latLng));

        } catch (Exception e) {
            Toast.makeText(getContext(), "Could not get coordinate info from Google Places", Toast.LENGTH_LONG).show();
            AppLogger.logException("P2PJPSearchViewFragment", "Place query did not complete.", e);
        }
    }

    /**
     * Being static, it touches only global state: it marks the dialog as shown in AppUtils and
     * starts updates only when permission is granted and the location service is on.
     */
    private static void onLocationPermissionResult(boolean permissionGranted, boolean serviceOn) {
        AppUtils.dialogShown = true;
        if (permissionGranted && serviceOn)
            LocationTracker.startLocationUpdates();
    }

    // Public methods
    @Override
    public void onSortSelected(AppUtils.SortMethod sortMethod) {

        // Heavy-rail tab: kLine maps to mode 101, any other method to 102. The sort control is
        // hidden on the history tab, so the else branch serves the light-rail tab: kLine to 201,
        // kLrZone to 202, anything else to 203. The method is stored both as the popup default and
        // in the tab's sort LiveData.
        if (viewModel.searchTab.getValue() == SearchViewModel.SearchTab.TabMtrSelected) {
            viewModel.selectedSortType = sortMethod;
            viewModel.hrSortType.setValue(sortMethod);
            if (sortMethod == AppUtils.SortMethod.kLine)
                hrAdapter.setMode(101);
            else {
                hrAdapter.setMode(102);
            }

            hrAdapter.refresh();
            binding.bookmarkList.scrollToPosition(0);
        } else {
            viewModel.selectedLrSortType = sortMethod;
            viewModel.lrSortType.setValue(sortMethod);
            if (sortMethod == AppUtils.SortMethod.kLine)
                lrAdapter.setMode(201);
            else if (sortMethod == AppUtils.SortMethod.kLrZone) {
                lrAdapter.setMode(202);
            } else {
                lrAdapter.setMode(203);
            }
            lrAdapter.refresh();
            binding.bookmarkList.scrollToPosition(0);
        }
    }

    /**
     * Rebuilds the bookmark strip from scratch: a home chip, then an office chip (a placeholder
     * when none is saved, otherwise only the first saved entry), then up to 8 other bookmarks.
     */
    public void refreshBookmarks() {
        if (bookmarkMode) {
            binding.bookmarkRoot.setVisibility(View.GONE);
            return;
        }

        binding.bookmarkScroll.removeAllViews();
        LinearLayout listLinearLayout = new LinearLayout(requireContext());
        listLinearLayout.setHorizontalGravity(Gravity.NO_GRAVITY);

        List<RouteInfo2> homeRouteTimeList = viewModel.recentSearchStore.getHomeBookmarks();
        List<RouteInfo2> officeRouteTimeList = viewModel.recentSearchStore.getOfficeBookmarks();

        if (homeRouteTimeList.size() == 0) {
            addBookmarkItem(true, false, null, getString(R.string.v3_ride_bookmarks_home), listLinearLayout);
        } else {
            RouteInfo2 mRouteInfo = homeRouteTimeList.get(0);
            addBookmarkItem(true, false, mRouteInfo, "", listLinearLayout);
        }
        if (officeRouteTimeList.size() == 0) {
            addBookmarkItem(false, true, null, getString(R.string.v3_ride_bookmarks_office), listLinearLayout);
        } else {
            RouteInfo2 mRouteInfo = officeRouteTimeList.get(0);
            addBookmarkItem(false, true, mRouteInfo, "", listLinearLayout);
        }

        List<RouteInfo2> normalList = viewModel.recentSearchStore.getAllBookmarksWithEta(getContext());
        normalList = limitBookmarks(normalList);
        for (RouteInfo2 mRouteInfo : normalList) {
            addBookmarkItem(false, false, mRouteInfo, "", listLinearLayout);
        }
        binding.bookmarkScroll.addView(listLinearLayout);

        // 'More' opens the full bookmark list and closes this screen.
        binding.bookmarkMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), BookmarksActivity.class);
                startActivity(intent);
                requireActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setUpContentDescription() {
    }

    // Lifecycle
    @Override
    public boolean onBackPressed() {
        // Back clears the search text and returns false, leaving the back press to the caller.
        binding.searchBox.clearText();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it outlives configuration changes.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        // Saved state takes priority over arguments; the optional 'mainSource' and
        // 'secondarySource' arguments then replace the two banner source strings.
        if (savedInstanceState != null) viewModel.init(savedInstanceState);
        else if (getArguments() != null) viewModel.init(getArguments());
        if (getArguments() != null && getArguments().containsKey("mainSource"))
            viewModel.historyResults.setValue(getArguments().getString("mainSource"));
        if (getArguments() != null && getArguments().containsKey("secondarySource"))
            viewModel.lrResults.setValue(getArguments().getString("secondarySource"));


        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.p2pjp_fragment_search_view1, container, false);
        binding.setViewModel(viewModel);
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this);

        startLocationUpdates();

        // Define toolbar, from->to selection, and search recyclerview
        setupToolbar();
        // setupToolbar has already run, so picker hosts have chosen the heavy-rail tab and adapter
        // before setupFromToTabs and setupStationLists attach their observers; the banner is shown
        // last, once the flags and tab are set.
        setupFromToTabs();
        setupStationLists();
        refreshBookmarks();
        setupSearchBox();
        setUpContentDescription();
        setupClickListeners();
        showBottomBanner();

        return binding.getRoot();

    }

    @Override
    protected void onLocationReady() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
