/*
 * Fragment behind the station search screen: it shows station lists on history and station-type
 * tabs, runs a text search with a result list, and passes the chosen station or place back to the
 * host screen. Setup in onCreateView wires the shared P2PJP_SearchViewModel to the data binding
 * and then to the three list adapters, whose modes, contents and nearest stations are driven by
 * the view model's LiveData. Any pick ends in setStation. That method routes by the view model's
 * searchTarget to the map fragment or to MTRMyLocationStationListView, then pops this screen with
 * back. A click counter ties each asynchronous place-coordinate lookup to the latest pick.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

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
import com.fenbetec.mtrmobile.AdManager.GoogleAD;
import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.search.SearchTask;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MyLocation.MTRMyLocationStationListView;
import com.fenbetec.mtrmobile.MyLocation.MyLocationConfig;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_MainPageActivity;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters.IndexViewAdapter;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters.SearchResultAdapter;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.SearchViewBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.IndexDefaultDecorator;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Map;

public class P2PJP_SearchViewFragment extends BaseLocationFragment {

    private static final String TAG = "P2PJPSearchViewFragment";

    /**
     * Adapter for the history tab; its rows come from the view model's filtered history list.
     */
    private final IndexViewAdapter historyAdapter = new IndexViewAdapter(1);

    /**
     * Adapter for the HR tab. It also carries the home, office and nearest-station rows and the
     * sort button in the alighting and my-location layouts.
     */
    private final IndexViewAdapter hrAdapter = new IndexViewAdapter(1);

    /**
     * Adapter for the LR tab; its display mode follows lrNowUsing.
     */
    private final IndexViewAdapter lrAdapter = new IndexViewAdapter(1);

    /**
     * Assigned in onCreateView; every setUp method and observer reaches its views through it, so
     * none may run before inflation.
     */
    private SearchViewBinding binding;

    /**
     * Fragment-scoped view model that holds the search target, the current tab, the sort choices,
     * the history and the station base info.
     */
    private P2PJP_SearchViewModel searchViewModel;

    /**
     * Bumped on every pick, both station and place. A pending place lookup compares its captured
     * value with this one to tell whether a newer pick has replaced it.
     */
    private int numStationItemClicks = 0;

    /**
     * Created on first need and then shared by the place-by-ID lookup and the "more locations"
     * search.
     */
    protected GeoDataClient mGeoDataClient;

    /**
     * Holds the last sort toast so a new one can cancel it; at most one sort toast is shown at a
     * time.
     */
    private Toast changeSortToast;

    /**
     * Click handler given to hrAdapter in setUpBrowsing. The default goes through
     * onStationItemClick, so a replacement must be set before onCreateView runs to take effect.
     */
    private IndexViewAdapter.OnIndexDisplayItemClick hrOnIndexDisplayItemClick=poi->onStationItemClick(poi);

    /**
     * The target is stored under "searchTarget" in the arguments bundle, which onCreateView passes
     * to the view model's init when there is no saved state.
     */
    public static P2PJP_SearchViewFragment newInstance(P2PJP_SearchViewModel.SearchTarget searchTarget,String dummyParam) {
        P2PJP_SearchViewFragment fragment = new P2PJP_SearchViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchTarget", searchTarget);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only changes the field. hrAdapter reads it once during setUpBrowsing, so calling this after
     * the view is created does not change the adapter.
     */
    public void setHrOnIndexDisplayItemClick(IndexViewAdapter.OnIndexDisplayItemClick hrOnIndexDisplayItemClick) {
        this.hrOnIndexDisplayItemClick = hrOnIndexDisplayItemClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is the same
        // instance across view re-creation.
        searchViewModel = ViewModelProviders.of(this).get(P2PJP_SearchViewModel.class);
        // Saved state wins over the creation arguments; with neither, init is not called and the
        // view model keeps its own defaults.
        if (savedInstanceState != null) {
            searchViewModel.init(savedInstanceState);
        } else if (getArguments() != null) {
            searchViewModel.init(getArguments());
        }

        // Inflated with attachToRoot false; the returned root is what the fragment hands back to
        // the framework.
        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.p2pjp_fragment_search_view, container, false);

        binding.setViewModel(searchViewModel);
        binding.setLifecycleOwner(this);

        new GoogleAD(getActivity()).showBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, GoogleAD.TTPPOIDB);
        // Order matters: setUpAppBar may call switchTab and set hrAdapter before setUpTabBar and
        // setUpBrowsing add their tab observers. Near-by lookup comes last so the adapters already
        // hold the station responses when nearest stations are set.
        setUpAppBar();
        setUpTabBar();
        setUpBrowsing();
        setUpSearching();
        setUpContentDescription();
        //set Near By according to location if current location is got
        requestLocationAndSetNearBy();

        return binding.getRoot();
    }


    /**
     * Maps a sort type to its label. A null value and any enum value not listed below show no
     * toast.
     */
    public void showToastForSort(@Nullable Tools.sortType nowUsing){
        if(nowUsing==null){
            return;
        }
        switch (nowUsing) {

            case kAlphabetic:
                showToastForSort(getString( R.string.sort_alphabetical));
                break;
            case kLine:
                showToastForSort(getString( R.string.sort_by_line));
                break;
            case kLrZone:
                showToastForSort(getString( R.string.lr_sort_by_zone));
                break;
        }
    }

    /**
     * Cancels the previous toast first, so rapid sort changes replace the message instead of
     * queueing several. It also sets a spoken description built from the sort name.
     */
    private void showToastForSort(CharSequence sortName ){
        if ( changeSortToast != null) {
            changeSortToast.cancel();
            changeSortToast = null;
        }
        changeSortToast = Toast.makeText(getActivity(), sortName , Toast.LENGTH_SHORT);
        AccessibilityTool.setContentDescription(changeSortToast.getView(), String.format(getString(R.string.talkback_sort_currently),sortName), AccessibilityTool.DescriptionType.NORMAL, getActivity());

        changeSortToast.show();
    }



    /**
     * Back clears the search box; the method returns false for every press.
     */
    @Override
    public boolean onBackPressed() {
        binding.searchBox.clear();
        return false;
    }

    /**
     * Resolves a place prediction to coordinates through the Places GeoDataClient, then selects it
     * like a station.
     */
    private void onGooglePlacePredictionItemClick(GooglePlacePrediction place) {
        if (getContext() == null || getActivity() == null) {
            return;
        }
            Tools.hideKeyboard(getActivity());


        // Capturing the counter lets the callback drop its result. Example: pick place A (counter
        // becomes 1, captured 1), then station B (counter becomes 2); when A's lookup completes, 1
        // != 2, so A is ignored and B stays selected.
        numStationItemClicks++;
        final int latestNumber = numStationItemClicks;

        if (mGeoDataClient == null) {
            mGeoDataClient = Places.getGeoDataClient(getContext());
        }
        // Asynchronous; the listener below runs later, possibly after the fragment has been
        // detached.
        final Task<PlaceBufferResponse> placeResult = mGeoDataClient.getPlaceById(place.getID());
        placeResult.addOnCompleteListener((task) -> {
            try {
                // Make sure this task is not expired and the fragment is still attached
                if (latestNumber != numStationItemClicks || getActivity() == null) return;
                // A failed task makes getResult throw, and the exception is caught below. A null
                // result, a null first place or an empty buffer likewise ends in the error toast
                // and log.
                PlaceBufferResponse result = task.getResult();
                if (result == null) throw new Exception("Task result is null");
                Place firstPlace = result.get(0);
                if (firstPlace == null) throw new Exception("places[0] is null");

                LatLng latlng = firstPlace.getLatLng();

                Log.v("Latitude is", "" + latlng.latitude);
                Log.v("Longitude is", "" + latlng.longitude);
                // Selects the place under the prediction's name with the looked-up coordinates,
                // through the same path used for stations.
                setStation(new P2PJP_StationOrPOI(place.getName(),latlng));
            } catch (Exception e) {
                Toast.makeText(getContext(), "Could not get coordinate info from Google Places", Toast.LENGTH_LONG).show();
                Log.e(TAG, "Place query did not complete.", e);
            } finally {
                // The buffer is released here once, on success, on error and for a stale result.
                if (task.isSuccessful() && task.getResult() != null) task.getResult().release();
            }
        });

    }

    /**
     * Hides the keyboard and bumps the click counter, so any place lookup still pending is
     * discarded, then selects the station.
     */
    private void onStationItemClick(P2PJP_StationOrPOI station) {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        Tools.hideKeyboard(getActivity());
        numStationItemClicks++;
        setStation(station);
    }


    /**
     * Central handler for every pick. It validates the choice for the alighting flow, records
     * tracking data, hands the pick to the right receiver and closes the search screen.
     */
    private void setStation(P2PJP_StationOrPOI stationOrPOI){
        // In the alighting flow a non-HR choice only shows a dialog and returns, so the search
        // screen stays open.
        if (getActivity() instanceof P2PJP_MainPageActivity && ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting()) {     // From Alighting page, only allow HR station
            if (!stationOrPOI.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.alighting_reminder_select_non_hr_station))
                        .setPositiveButton(getString(R.string.Button_OK), null)
                        .show();

                return;
            }
        }
        // Looked up by its simple class name as tag; it is used only for the From and To targets.
        P2PJP_MapViewFragment mapViewFragment = (P2PJP_MapViewFragment) getActivity().getSupportFragmentManager().findFragmentByTag(P2PJP_MapViewFragment.class.getSimpleName());

        Log.d(TAG, "StationOrPOI Selected: ID:" + stationOrPOI.getUniqueID() + " Name:" + stationOrPOI.getName());

        // HR and LR picks are tracked with a type and a station ID. Any other pick is tracked only
        // by its English name under "id".
        Map<String, String> trackData = new HashMap<>();
        if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            trackData.put("type", "HR");
            trackData.put("id", stationOrPOI.getStationID());
        } else if (stationOrPOI.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            trackData.put("type", "LR");
            trackData.put("id", stationOrPOI.getStationID());
        } else {
            trackData.put("id", stationOrPOI.getNameEN());
        }
        // With target None the pick goes to the host when the host is
        // MTRMyLocationStationListView, and there is no tracking. Any target other than None and
        // From takes the last branch, which sets the "to" station.
        if (searchViewModel.searchTarget == P2PJP_SearchViewModel.SearchTarget.None) {
            if(getActivity()!=null&&getActivity() instanceof MTRMyLocationStationListView) {
                ((MTRMyLocationStationListView) getActivity()).setSearchResult(stationOrPOI);
            }
        } else if (searchViewModel.searchTarget == P2PJP_SearchViewModel.SearchTarget.From) {
            UserTracker.getInstance().trackUserAction("Train Trip Planner > Set From", trackData);
            mapViewFragment.setFromStationFromSearch(stationOrPOI);

        } else {
            UserTracker.getInstance().trackUserAction("Train Trip Planner > Set To", trackData);
            mapViewFragment.setToStationFromSearch(stationOrPOI);
        }

        // The history-tab log is written only when the history tab is showing at the moment of the
        // pick.
        if (searchViewModel.currentTab.getValue() == P2PJP_SearchViewModel.TabSelected.TabHistorySelected) {
            logSelectedPlaceInHistoryTab(stationOrPOI);
        }
        // Closes the search screen after every accepted pick, whatever the target.
        getActivity().onBackPressed();


    }

    /**
     * The info button opens MTRLineInfoPage for every host. The rest of the setup runs only for
     * the my-location host and for the main page in alighting mode.
     */
    private void setUpAppBar() {
        binding.appBar.appBarBtnInfo.setOnClickListener((v) -> {
            Intent infoIntent = new Intent(getContext(), MTRLineInfoPage.class);
            startActivity(infoIntent);
        });

        if (getActivity() instanceof MTRMyLocationStationListView || (getActivity() instanceof P2PJP_MainPageActivity && ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting())) {


            if (getActivity() instanceof MTRMyLocationStationListView ) {

                binding.appBar.getRoot().setBackgroundColor(getResources().getColor(R.color.search_hr_station_top_bar));
                // Window.setStatusBarColor exists from API 21, so older devices keep their status
                // bar color and only the app bar is tinted.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getActivity().getWindow();
                    window.setStatusBarColor(this.getResources().getColor(R.color.search_hr_station_top_bar));
                }
            } else if (getActivity() instanceof P2PJP_MainPageActivity && ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting()) {
                binding.appBar.getRoot().setBackgroundColor(getResources().getColor(R.color.alighting_top_bar));
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getActivity().getWindow();
                    window.setStatusBarColor(this.getResources().getColor(R.color.alighting_top_bar));
                }
            }

        // Both special hosts hide the tab bar, so they only ever show the HR list and never switch
        // tabs.
        binding.searchBox.getEditText().setHint(getString(R.string.p2pjp_select_station_for_alghting));
        binding.stationListTabBar.flSearchTabbar.setVisibility(View.GONE);

            // The sort button flips hrAdapter between the two modes named in the comment below.
            // Any other current mode leaves the button without effect.
            hrAdapter.setShowStationListHeader(true);
            hrAdapter.setSortButtonOnClickListener(v -> {
                // 101: sorted by line, 102: sorted alphabetically
                int now_using = hrAdapter.getDisplayMode();
                switch (now_using) {
                    case 102:
                        hrAdapter.setDisplayMode(101);
                        hrAdapter.requestUpdate();
                        showToastForChangeSort( R.string.sort_by_line);
                        break;
                    case 101:
                        hrAdapter.setDisplayMode(102);
                        hrAdapter.requestUpdate();
                        showToastForChangeSort( R.string.sort_alphabetical);
                        break;
                    default:
                        break;
                }
            });
            // The adapter is set here directly because setUpBrowsing binds adapters to tabs only
            // for the main page outside alighting mode.
            searchViewModel.switchTab(P2PJP_SearchViewModel.TabSelected.TabMtrSelected);
            binding.stationList.setAdapter(hrAdapter);
        }

    }

    private void setUpTabBar() {
        // Every tab change repaints all three tabs: the selected one gets the "on" background and
        // white text, and the other two get the "off" background and the primary color.
        searchViewModel.currentTab.observe(this, current -> {
            boolean historyBgOn = current == P2PJP_SearchViewModel.TabSelected.TabHistorySelected;
            boolean mtrBgOn = current == P2PJP_SearchViewModel.TabSelected.TabMtrSelected;
            boolean lrBgOn = current == P2PJP_SearchViewModel.TabSelected.TabLrSelected;
            binding.stationListTabBar.tabHistory.setBackgroundResource(historyBgOn ? R.drawable.p2p_history_bg_on : R.drawable.p2p_history_bg_off);
            binding.stationListTabBar.tabMtr.setBackgroundResource(mtrBgOn ? R.drawable.p2p_mtr_bg_on : R.drawable.p2p_mtr_bg_off);
            binding.stationListTabBar.tabLr.setBackgroundResource(lrBgOn ? R.drawable.p2p_lr_bg_on : R.drawable.p2p_lr_bg_off);
            binding.stationListTabBar.tvSearchHistory.setTextColor(historyBgOn ? Color.WHITE : getResources().getColor(R.color.p2pjp_primary));
            binding.stationListTabBar.tvSearchMtr.setTextColor(mtrBgOn ? Color.WHITE : getResources().getColor(R.color.p2pjp_primary));
            binding.stationListTabBar.tvSearchLr.setTextColor(lrBgOn ? Color.WHITE : getResources().getColor(R.color.p2pjp_primary));
            // Each spoken description is built from the tab's visible text and its view tag, with
            // a format string that differs for the selected tab and the others.
            AccessibilityTool.setContentDescription(binding.stationListTabBar.tabHistory, String.format(getString(historyBgOn ? R.string.p2pjp_talkback_fromto_tab_is_selected_one_of_three :  R.string.p2pjp_talkback_fromto_tab_not_selected_one_of_three), binding.stationListTabBar.tvSearchHistory.getText(), binding.stationListTabBar.tabHistory.getTag()), AccessibilityTool.DescriptionType.NORMAL, getActivity());
            AccessibilityTool.setContentDescription(binding.stationListTabBar.tabMtr, String.format(getString(mtrBgOn ? R.string.p2pjp_talkback_fromto_tab_is_selected_one_of_three :  R.string.p2pjp_talkback_fromto_tab_not_selected_one_of_three), binding.stationListTabBar.tvSearchMtr.getText(), binding.stationListTabBar.tabMtr.getTag()), AccessibilityTool.DescriptionType.NORMAL, getActivity());
            AccessibilityTool.setContentDescription(binding.stationListTabBar.tabLr, String.format(getString(lrBgOn ? R.string.p2pjp_talkback_fromto_tab_is_selected_one_of_three :  R.string.p2pjp_talkback_fromto_tab_not_selected_one_of_three), binding.stationListTabBar.tvSearchLr.getText(), binding.stationListTabBar.tabLr.getTag()), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        });

        // Clicks only update currentTab; the observers above and in setUpBrowsing do the visible
        // work.
        binding.stationListTabBar.tabHistory.setOnClickListener(v -> searchViewModel.switchTab(P2PJP_SearchViewModel.TabSelected.TabHistorySelected));
        binding.stationListTabBar.tabMtr.setOnClickListener(v -> searchViewModel.switchTab(P2PJP_SearchViewModel.TabSelected.TabMtrSelected));
        binding.stationListTabBar.tabLr.setOnClickListener(v -> searchViewModel.switchTab(P2PJP_SearchViewModel.TabSelected.TabLrSelected));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpBrowsing() {
        // Returns false so the touch still reaches the list for scrolling after the keyboard is
        // hidden.
        binding.stationListFrame.setOnTouchListener((view, motionEvent) -> {
            Tools.hideKeyboard(getActivity());
            return false;
        });


        // Only the main page outside alighting mode swaps adapters on tab change; the other hosts
        // keep the adapter set in setUpAppBar.
        if (getActivity() instanceof P2PJP_MainPageActivity && !((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting()) {     // Not Alighting, have browsing page
            searchViewModel.currentTab.observe(this, tabNumber -> {
                switch (tabNumber) {
                    case TabHistorySelected:
                        binding.stationList.setAdapter(historyAdapter);
                        break;
                    case TabMtrSelected:
                        binding.stationList.setAdapter(hrAdapter);
                        break;
                    case TabLrSelected:
                        binding.stationList.setAdapter(lrAdapter);
                        break;
                    default:
                        break;
                }
                // Each swap starts at the top rather than at the old list's scroll position.
                binding.stationList.scrollToPosition(0);
            });
        }
        binding.stationList.addItemDecoration(new IndexDefaultDecorator());
        // Stored history is loaded once per view creation into rawSearchHistory. The view model
        // filters it, and the filtered list reaches historyAdapter through the observer below.
        HistoryStorage historyStorage = new HistoryStorage(getContext());
        searchViewModel.rawSearchHistory.setValue(historyStorage.getTrainTripPlannerSearchHistoryList());

        // The display mode is set before the data and before requestUpdate, so each refresh draws
        // the list in that mode.
        searchViewModel.searchHistoryFilteredResult.observe(this, filteredHistoryList -> {
            historyAdapter.setDisplayMode(301);
            historyAdapter.setSearchHistory(filteredHistoryList);
            historyAdapter.requestUpdate();
        });

        // Either response may be null; the toasts at the end of this method report which station
        // data failed to load.
        hrAdapter.setHRStationResponse(searchViewModel.stationBaseInfo.getHRStationsResponse());
        lrAdapter.setLRStationResponse(searchViewModel.stationBaseInfo.getLRStationsResponse());

        hrAdapter.setShowNearestStation(true);

        // Home and office rows are shown only when a saved ID is non-empty. A station is looked up
        // only when the HR response exists, so with a null response the row is enabled but no
        // station is set.
        boolean showHomeStation = !MyLocationConfig.getMyLocationHomeID(getContext()).isEmpty();
        boolean showOfficeStation = !MyLocationConfig.getMyLocationOfficeID(getContext()).isEmpty();
        hrAdapter.setShowHomeStation(showHomeStation);
        hrAdapter.setShowOfficeStation(showOfficeStation);

        HRStationsResponse stationInfo = searchViewModel.stationBaseInfo.getHRStationsResponse();
        if (showHomeStation && stationInfo != null) {
            HRStation homeHRStation = stationInfo.getStation(MyLocationConfig.getMyLocationHomeID(getContext()));
            hrAdapter.setHomeStation(homeHRStation);
        }
        if (showOfficeStation && stationInfo != null) {
            HRStation officeHRStation = stationInfo.getStation(MyLocationConfig.getMyLocationOfficeID(getContext()));
            hrAdapter.setOfficeStation(officeHRStation);
        }

        lrAdapter.setShowNearestStation(true);

        // History and LR rows always go to onStationItemClick; HR rows use the replaceable handler
        // field.
        historyAdapter.setOnIndexDisplayItemClick(station -> onStationItemClick(station));
        hrAdapter.setOnIndexDisplayItemClick(hrOnIndexDisplayItemClick);
        lrAdapter.setOnIndexDisplayItemClick(station -> onStationItemClick(station));
        // The location button in either list retries the location request, which refreshes the
        // nearest stations of both lists.
        hrAdapter.setGetLocationListener(v -> {
            requestLocationAndSetNearBy();
        });
        lrAdapter.setGetLocationListener(v -> {
            requestLocationAndSetNearBy();
        });

        //sort mode

        searchViewModel.mtrNowUsing.observe(this, nowUsing -> {
            // kLine maps to 101; every other value, null included, maps to 102. LiveData also
            // delivers an already-set value when the fragment starts, so this can run at open as
            // well as on change.
            if (nowUsing == Tools.sortType.kLine) {
                hrAdapter.setDisplayMode(101);
            } else {
                hrAdapter.setDisplayMode(102);
            }
            // The toast appears only when the HR tab is the one showing. It reads the stored value
            // and passes it to the sort-name toast, which ignores null.
            if(searchViewModel.currentTab.getValue()== P2PJP_SearchViewModel.TabSelected.TabMtrSelected) {
                showToastForSort(searchViewModel.mtrNowUsing.getValue());
            }
    	    hrAdapter.requestUpdate();
    	});
    	//sort mode
        searchViewModel.lrNowUsing.observe(this, nowUsing -> {
            // Three-way mapping: kLine to 201, kLrZone to 202, and anything else, null included,
            // to 203.
            if (nowUsing == Tools.sortType.kLine) {
                lrAdapter.setDisplayMode(201);
            } else if(nowUsing == Tools.sortType.kLrZone){
                lrAdapter.setDisplayMode(202);
            }else{
                lrAdapter.setDisplayMode(203);
            }
            if(searchViewModel.currentTab.getValue()== P2PJP_SearchViewModel.TabSelected.TabLrSelected) {
                showToastForSort(searchViewModel.lrNowUsing.getValue());
            }
    	    lrAdapter.requestUpdate();
    	});



        // Each missing part of the station base info gets its own short toast; the screen still
        // opens with whatever loaded.
        if (searchViewModel.stationBaseInfo.getHRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load MTR Station Info!", Toast.LENGTH_SHORT).show();
        }
        if (searchViewModel.stationBaseInfo.getLRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load Light Rail Station Info!", Toast.LENGTH_SHORT).show();
        }
        if (searchViewModel.stationBaseInfo.getMTRSignagesResponse() == null) {
            Toast.makeText(getContext(), "Could not load Exit Info!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpSearching() {
        // Returns false so the touch still scrolls the result list after the keyboard is hidden.
        binding.searchResultList.setOnTouchListener((view, motionEvent) -> {
            Tools.hideKeyboard(getActivity());
            return false;
        });

        EditText searchBoxText = binding.searchBox.getEditText();
        searchBoxText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit sends the trimmed text, so leading or trailing spaces alone do not
                // change the query.
                String query = s.toString().trim();
                searchViewModel.setCurrentInput(P2PJP_SearchViewFragment.this,query);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only ACTION_DOWN of Enter or D-pad center is consumed to toggle the keyboard. The
        // matching ACTION_UP and other keys return false and go on to the default handling.
        searchBoxText.setOnKeyListener(((view, keyCode, keyEvent) -> {
            if (getContext() == null) return false;
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return false;
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return false;
            Tools.toggleKeyboard(getContext());
            return true;
        }));

        // Set after the watcher is added, so a non-empty initial text starts a search straight
        // away.
        searchBoxText.setText(searchViewModel.initialSearchText);


        // The alighting host allows HR, LR and exit results without the "more" button. The
        // my-location host allows HR only. Other hosts keep the adapter's own defaults.
        SearchResultAdapter adapter = new SearchResultAdapter();
        if (getActivity() instanceof P2PJP_MainPageActivity && ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting()) {
            adapter.setCanShowHRStation(true);
            adapter.setCanShowLRStation(true);
            adapter.setCanShowExit(true);
            adapter.setCanShowMoreBtn(false);
        } else if (getActivity() instanceof MTRMyLocationStationListView) {
            adapter.setCanShowHRStation(true);
            adapter.setCanShowLRStation(false);
            adapter.setCanShowExit(false);
            adapter.setCanShowMoreBtn(false);
        }


        // Station results and place predictions go through different click paths: stations are
        // selected at once, while predictions first need their coordinates looked up.
        adapter.setOnIndexDisplayItemClick(station -> onStationItemClick(station));
        adapter.setOnGooglePlacePredictionItemClick(place -> onGooglePlacePredictionItemClick(place));
        // Tracking and logging run before the context check, so a click is recorded even if the
        // fragment has been detached.
        adapter.setShowMoreLocationsListener(v -> {
            Map<String, String> trackData = new HashMap<>();
            trackData.put("by", searchBoxText.getText().toString());

            logSearchMoreLocationClick();

            UserTracker.getInstance().trackUserAction("Train Trip Planner > Search Page > More Locations", trackData);

            if (getContext() == null || getActivity() == null) {
                return;
            }
            // Without a network only a dialog is shown. Otherwise the shared GeoDataClient is
            // created if needed and handed to the view model, which runs the place search.
            if (! Tools.isNetworkAvailable(getContext())) {
                AlertDialog alert = new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.p2pjp_error_no_network))
                        .setPositiveButton(getString(R.string.Button_OK), null)
                        .show();
            } else {
                if (mGeoDataClient == null) {
                    mGeoDataClient = Places.getGeoDataClient(getContext());
                }
                searchViewModel.setFetchPlaces(mGeoDataClient);


            }
            Tools.hideKeyboard(getActivity());
        });
        binding.searchResultList.setAdapter(adapter);
        binding.searchResultList.addItemDecoration(new IndexDefaultDecorator());


        // Fills the debug overlay with the keyword and per-source timings of the running search.
        // It does nothing when no search task exists or the binding has no overlay.
        searchViewModel.searchTaskInProgressProgressEvent.observe(this, search -> {
            SearchTask searchTask = searchViewModel.searchTaskInProgress.getValue();
            if (searchTask == null || binding.debugOverlay == null) return;
            binding.debugOverlay.setKeyword(searchTask.searchQuery);
            binding.debugOverlay.setHrStationTime(searchTask.getDebugHRTime());
            binding.debugOverlay.setLrStationTime(searchTask.getDebugLRTime());
            binding.debugOverlay.setPoiTime(searchTask.getDebugPOITime());
            binding.debugOverlay.setTotalTime(searchTask.getDebugTotalTime());
        });

        // Only error resources from the place search raise a toast, showing the message carried by
        // the resource.
        searchViewModel.resourceFromGoogleMaps.observe(this, event -> {
            if (!Resource.isError(event) || getActivity() == null) return;
            Toast.makeText(getContext(), event.message, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * The title's spoken text follows the target. None, and any value other than From and To, gets
     * the "set none" text.
     */
    private void setUpContentDescription() {

        AccessibilityTool.setContentDescription(binding.appBar.appBarBtnInfo, String.format("%s%s", getString(R.string.talkback_bffd_info_button), getString(R.string.VI_button)), AccessibilityTool.DescriptionType.NORMAL, getActivity());

        if (searchViewModel.searchTarget == P2PJP_SearchViewModel.SearchTarget.From) {
            AccessibilityTool.setContentDescription(binding.appBar.appBarTitle, getString(R.string.talkback_lr_search_set_from), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        } else if (searchViewModel.searchTarget == P2PJP_SearchViewModel.SearchTarget.To) {
            AccessibilityTool.setContentDescription(binding.appBar.appBarTitle, getString(R.string.talkback_lr_search_set_to), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        } else {
            AccessibilityTool.setContentDescription(binding.appBar.appBarTitle, getString(R.string.talkback_Button_set_none), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        }
    }

    /**
     * Called back once a location request finishes. It recomputes nearest stations from
     * Tools.currentLocation, so nothing changes while that is still null.
     */
    @Override
    protected void onLocationReady() {
        Log.d(TAG,"onLocationReady " );
        setNearByWithCurrentLocation();
    }


    private void requestLocationAndSetNearBy(){
        // A cached location is used straight away. Without one, the GPS prompt is switched off
        // before a location is requested, and the result returns through onLocationReady.
        if (Tools.currentLocation == null) {
            setGpsPromptEnabled(false);
            requestLocationWithDefaults();
        } else {
            setNearByWithCurrentLocation();
        }




    }

    /**
     * Each list is updated on its own. A null location, a null response or no nearest station
     * leaves that adapter's previous nearest station in place.
     */
    private void setNearByWithCurrentLocation() {
        HRStationsResponse hrStationResponse = searchViewModel.stationBaseInfo.getHRStationsResponse();
        LRStationsResponse lrStationResponse = searchViewModel.stationBaseInfo.getLRStationsResponse();

        if (Tools.currentLocation != null && hrStationResponse != null) {
            HRStation nearestStation = hrStationResponse.getNearestStation(Tools.currentLocation);
            if (nearestStation != null) {
                hrAdapter.setNearestStation(nearestStation);
                hrAdapter.requestUpdate();
            }
        }
        if (Tools.currentLocation != null && lrStationResponse != null) {
            LRStation nearestStation = lrStationResponse.getNearestStation(Tools.currentLocation);
            if (nearestStation != null) {
                lrAdapter.setNearestStation(nearestStation);
                lrAdapter.requestUpdate();
            }
        }
    }


    /**
     * Fills the map returned by getProperties with the device ID, the member ID, the trigger
     * "History" and the picked name, then tracks the trip-planner event.
     */
    private void logSelectedPlaceInHistoryTab(P2PJP_StationOrPOI station) {
        HashMap<String, String> dataToSave = HockeyAppLogManager.getInstance().getProperties();
        if (getContext() != null)
            dataToSave.put("DeviceId", Tools.getDeviceId(getContext()));
        // ClubMemId is empty when the user is not logged in, when the user has no settings object,
        // or when the member ID is empty.
        if (MemberManager.getInstance().isLogined()) {
            if (MemberManager.getInstance().getMcUserSetting() != null && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId()))
                dataToSave.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
            else
                dataToSave.put("ClubMemId", "");
        } else {
            dataToSave.put("ClubMemId", "");
        }
        dataToSave.put("Trigger", "History");
        dataToSave.put("SelectedLocationName", station.getNameEN());
        // The coordinate entry is added only for picks that carry a coordinate type; otherwise no
        // coordinate entry is put.
        if (station.hasCoordinateType())
            dataToSave.put("SelectedLocationCoordinate", station.getCoordinateString());

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Same property filling as the history log, with the trigger "GoogleBtn" and no location
     * entries; it runs on each "more locations" click.
     */
    private void logSearchMoreLocationClick() {

        HashMap<String, String> dataToSave = HockeyAppLogManager.getInstance().getProperties();
        if (getContext() != null)
            dataToSave.put("DeviceId", Tools.getDeviceId(getContext()));
        if (MemberManager.getInstance().isLogined()) {
            if (MemberManager.getInstance().getMcUserSetting() != null && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId()))
                dataToSave.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
            else
                dataToSave.put("ClubMemId", "");
        } else {
            dataToSave.put("ClubMemId", "");
        }
        dataToSave.put("Trigger", "GoogleBtn");

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
    }
    /**
     * Works like the CharSequence overload but takes a string resource. It is used by the sort
     * button in setUpAppBar, where the new mode is known directly instead of coming from the view
     * model.
     */
    private void showToastForChangeSort(int resID){
        if(changeSortToast!=null){
            changeSortToast.cancel();
            changeSortToast=null;
        }

        String sortBy = getString( resID);
        changeSortToast = Toast.makeText(getActivity(),sortBy , Toast.LENGTH_SHORT);

        AccessibilityTool.setContentDescription(changeSortToast.getView(), String.format(getString(R.string.talkback_sort_currently),sortBy), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        changeSortToast.show();


    }
}
