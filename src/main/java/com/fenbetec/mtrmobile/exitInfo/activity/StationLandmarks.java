/*
 * Shows the landmarks (exits) of one station as a sortable list, a search result list and pins on
 * a map, with banner, cell and video ads around them. onCreate fills the view model from saved
 * state or intent extras and closes the screen if that fails or no landmarks exist; otherwise it
 * sets up both lists and asks for the map. onMapReady then adds the pins, loads ads and wires the
 * flip frame, whose listener swaps between the map and the list and starts or stops location
 * updates. The sortByExit flag and the locationRequesting flag are state shared between the click
 * handlers and the callbacks that follow them.
 */
package com.fenbetec.mtrmobile.exitInfo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.AppUtils.StationOrderMode;
import androidx.databinding.DataBindingUtil;

import ads.AdBannerLoader;
import adloader.AdRequest;
import app.session.CmsCache;
import com.fenbetec.mtrmobile.exitInfo.databinding.StationLandmarksBinding;
import decoration.ItemSpacingDecoration;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MarkerInfoWindowAdapter;
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener;
import com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters.StationLandmarksViewAdapter;
import app.request.ParamsRequest;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.LogUtil;

import youtube.LSYouTubeUtil;

/**
 * Map, marker, camera and location helpers such as addMarker, clearMap, requestLocation and
 * moveToLocationWithZoom are inherited and are driven from here through the overridden hooks.
 */
public class StationLandmarks extends BaseLocationMapActivity {
    /** View binding. */
    private StationLandmarksBinding binding;
    /** Station exit info data holder, survive the device orientation change. */
    private StationLandmarksViewModel viewModel;
    /**
     * Tracks the current sort mode of the landmark list. onCreate sets it from the app's sort
     * orders and onSortClick flips it; here it only chooses the talkback text of the sort button.
     */
    private boolean sortByExit = false;

    /**
     * Icon used for every landmark pin; toPinRes below marks the station itself.
     */
    int generalPinRes = R.drawable.mtr_mappin_general;
    int toPinRes = R.drawable.mappin_to;
    final int fixedRequestCode = 1001;
    CustomWebView adWebView;

    /**
     * The map gets no top padding on this screen.
     */
    protected int getMapPaddingTop() {
        return 0;
    }

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    @SuppressLint({"FragmentLiveDataObserve", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the model.
        viewModel = ViewModelProviders.of(this).get(StationLandmarksViewModel.class);
        // Restored state comes before intent extras, so after recreation the model is rebuilt from
        // the saved bundle. Every failure path calls finish and returns before setContentView, so
        // none of the later setup runs.
        if (savedInstanceState != null) {
            if (!viewModel.init(savedInstanceState)) {
                finish();
                return;
            }
        } else {
            if (getIntent().getExtras() == null) {
                finish();
                return;
            }
            if (!viewModel.init(getIntent().getExtras())) {
                finish();
                return;
            }
        }

        // Configure UI.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_station_landmarks);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Setup map fragment.
        if (hasMapFragment() && getMapFragmentId() != View.NO_ID) {
            SupportMapFragment map =
                    (SupportMapFragment) getSupportFragmentManager().findFragmentById(getMapFragmentId());
            mapFragment = map;
            if (map != null) {
                map.getMapAsync(this);
            }
        }
        // Check if exit info is available.
        if (viewModel.landmarks.size() == 0) {
            new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                    .setMessage(R.string.Msg_No_Exit_Info)
                    .setNegativeButton(
                            R.string.Button_OK,
                            (dialog, which) -> {
                                finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            })
                    .setOnCancelListener(this::onNoExitInfoDismissed)
                    .show();
            return;
        }

        // The first entry naming either the alphabetic or the exit mode wins, and other entries
        // are skipped. For example, ["kExit", "kAlphabetic"] gives sortByExit = true. If no entry
        // matches, the flag keeps its default of false.
        List list = AppUtils.getSortOrders(mContext);
        for(int i = 0; i < list.size(); ++i){
            if(list.get(i).equals(StationOrderMode.kAlphabetic.name())){
                sortByExit = false;
                break;
            } else if(list.get(i).equals(StationOrderMode.kExit.name())){
                sortByExit = true;
                break;
            }
        }

        binding.btnHome.setOnClickListener(this::openMenu);

        binding.btnLocateMe.setOnClickListener(this::onLocationButtonClicked);

        TextView label = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        label.setVisibility(View.INVISIBLE);

        setUpContentDescription();
        setupLandmarkList();
        setupExitList();

        // The search hint changes only when the caller set the "come-from-exit-info" extra to
        // true.
        if (getIntent().getBooleanExtra("come-from-exit-info",false)) binding.searchBox.getEditText().setHint(getString(R.string.txt_search_an_exit_info));
    }

    @Override
    public boolean hasMapFragment() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops the banner before releasing the web view, and does both before the base teardown
        // runs.
        if (adWebView != null) {
            adWebView.stopBanner();
            adWebView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onGetLocationFailed() {
        // Turns off the my-location layer. If a locate request from the button is still pending,
        // it asks for the location again.
        enableMyLocation(false);
        if (locationRequesting) {
            requestLocation();
        }
    }

    private void onNoExitInfoDismissed(DialogInterface dialog) {
        finish();
    }

    @Override
    protected void onGetLocationSuccess() {
        // The camera moves only when the locate button started the request. Clearing the flag
        // first means later location updates no longer re-centre the map at zoom 16.
        enableMyLocation(true);
        if (locationRequesting) {
            locationRequesting = false;
            moveToLocationWithZoom(
                    new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()),
                    16f);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        googleMap.setBuildingsEnabled(false);

        // The info window adapter and click listener are set before addMarkers, so the pins added
        // below use them from the start.
        setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        setupInfoWindowClickListener(new LandmarkInfoWindowClickListener(this));

        new AdBannerLoader(this).loadAd(AdBannerLoader.HOME_AD);
        handleGoogleAd();
        addMarkers();

        // The list/map toggle is wired only once the map exists, so the map view can't be flipped
        // to before it is ready.
        binding.flipFrame.setOnFlipListener(this::toggleMapList);
        binding.btnMap.setOnClickListener(this::onToggleViewClick);
    }

    private void openMenu(View v) {
        Intent intent = new Intent(this, MenuActivity.class);
        // CLEAR_TOP returns to an existing MenuActivity in the task and drops the activities above
        // it, this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLocationButtonClicked(View v) {
        locationRequesting = true;
        AnalyticsTracker.trackLocationCapture("Exit > Station");
        // When requestLocation returns -2, the flag is cleared before a second request. That way
        // the second request, if it succeeds, does not re-centre the camera.
        if (requestLocation() == -2) {
            locationRequesting = false;
            requestLocation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * hasFlipped true means the map side is now showing. It loads a large banner tagged
     * "ExitInfo"/"Search by System Map" and starts location. The list side reloads the landmark
     * ads and stops location updates, so location runs only while the map is visible.
     */
    private void toggleMapList(boolean hasFlipped) {
        if (hasFlipped) {
            MutableLiveData position = new MutableLiveData();
            MutableLiveData searchKey = new MutableLiveData();
            position.setValue("ExitInfo");
            searchKey.setValue("Search by System Map");
            new AdBannerLoader(this).loadBanner(findViewById(R.id.llAdsContainer),
                    AdSize.LARGE_BANNER,AdBannerLoader.getUnitId(AdBannerLoader.AdBannerType.ExitInfoMap),position, searchKey);
            AnalyticsTracker.trackViewMap("Exit > Station");
            binding.btnMap.setImageResource(R.drawable.top_bar_btn_listview);
            binding.mapFrame.setVisibility(View.VISIBLE);
            binding.landmarkFrame.setVisibility(View.GONE);
            binding.btnLocateMe.setVisibility(View.VISIBLE);
            requestLocation();
        } else {
            handleGoogleAd();
            binding.btnMap.setImageResource(R.drawable.top_bar_btn_mapview);
            binding.mapFrame.setVisibility(View.GONE);
            binding.landmarkFrame.setVisibility(View.VISIBLE);
            binding.btnLocateMe.setVisibility(View.GONE);
            stopLocationUpdates();
        }
    }

    /**
     * Clears the search and hides the keyboard before flipping. The flip then reaches
     * toggleMapList through the listener set in onMapReady.
     */
    private void onToggleViewClick(View v) {
        binding.searchBox.clear();
        AppUtils.hideKeyboard(this);
        binding.flipFrame.flip();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces the adapter's filtered items, then asks it to refresh; the search results list is
     * fed only through this path.
     */
    private static void submitItems(
            StationLandmarksViewAdapter adapter, LandmarkSearchAdapterHelper.LandmarkMatchList items) {
        adapter.setFilteredLandmarksList(items);
        adapter.requestUpdate();
    }

    @SuppressLint("SetTextI18n")
    private void onSortClick(StationLandmarksViewAdapter stationLandmarkAdapter, View v) {
        // Going by the toast and flag each case sets, 401 is treated as alphabetical and 402 as by
        // exit, and each click swaps between them. Any other mode, such as 403 used by the search
        // results adapter, only refreshes the descriptions.
        switch (stationLandmarkAdapter.getDisplayMode()) {
            case 401:
                stationLandmarkAdapter.setDisplayMode(402);
                stationLandmarkAdapter.requestUpdate();
                sortByExit = true;
                // Run after the flag changes, so the sort button's talkback text describes the new
                // order.
                setUpContentDescription();
                showSortToast(R.string.sort_by_exit);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;

            case 402:
                stationLandmarkAdapter.setDisplayMode(401);
                stationLandmarkAdapter.requestUpdate();
                sortByExit = false;
                setUpContentDescription();
                showSortToast(R.string.sort_alphabetical);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;

            default:
                setUpContentDescription();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
        }
    }

    /**
     * The landmark travels to the detail page as its bundle value under "oValue". The slide-in
     * animation here is reversed by the one in finish.
     */
    private void openLandmarkDetail(@NonNull P2PJP_StationOrPOI landmark) {
        AppUtils.hideKeyboard(this);
        Intent intent = new Intent(this, LandmarkDetailPage.class);
        intent.putExtra("oValue", landmark.getValueForBundle());
        this.startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    private void showSortToast(int strId) {
        String toastText = getString(strId);
        Toast toast = Toast.makeText(this, toastText, Toast.LENGTH_SHORT);
        // The toast's spoken text wraps the sort name in the "sort currently" template, for
        // example "sorted by exit" inside that sentence.
        AccessibilityUtils.setContentDescription(toast.getView(),
                String.format(getString(R.string.talkback_sort_currently), toastText),
                AccessibilityUtils.AccessibilityRole.NORMAL, this);
        toast.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    private void addMarkers() {
        // Clearing first keeps repeated calls from stacking duplicate pins. The camera is centred
        // on the station at zoom 16 before any pins are added.
        clearMap();

        LatLng currentLocation = new LatLng(viewModel.station.getLatitude(), viewModel.station.getLongitude());
        moveToLocationWithZoom(currentLocation, 16f);

        if (viewModel.landmarks.size() == 0) {
            clearMap();
        } else {
            for (Landmark exitInfo : viewModel.landmarks) {
                LatLng exitLatLng = exitInfo.getLatLng();
                // Each landmark pin is tagged with true, the station id, the landmark id, 0 and
                // the landmark name, so later marker handling can read which landmark was tapped.
                ParamsRequest mtr_mapPinTag = new ParamsRequest(true, viewModel.getStationID(),
                        exitInfo.getID(), 0, exitInfo.getName());
                Marker exitMarker = addMarker(new MarkerOptions()
                        .position(exitLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(generalPinRes)));
                if (exitMarker != null) {
                    exitMarker.setTag(mtr_mapPinTag);
                }
            }
            moveToLocationWithZoom(viewModel.station.getLatLng(), 16f);
        }

        // The station's own pin is tagged with false and the id "-1", unlike landmark pins, and it
        // is added in both the empty and the non-empty case.
        ParamsRequest mtr_mapPinTag = new ParamsRequest(false, viewModel.getStationID(),
                "-1", 0, viewModel.station.getName());

        Marker currentLocationMarker = addMarker(new MarkerOptions()
                .position(currentLocation)
                .icon(BitmapDescriptorFactory.fromResource(toPinRes)));
        if (currentLocationMarker != null) {
            currentLocationMarker.setTag(mtr_mapPinTag);
        }
    }

    /**
     * Search results list. It starts with no items and mode 403, and is filled only when
     * viewModel.filteredLandmarks emits.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void setupExitList() {
        final StationLandmarksViewAdapter adapter = new StationLandmarksViewAdapter();
        adapter.setOnIndexDisplayItemClick(this::openLandmarkDetail);
        adapter.setDisplayMode(403);
        // Turning off change animations makes updated rows rebind in place without a cross-fade;
        // the landmark list does the same.
        RecyclerView.ItemAnimator itemAnimator = binding.searchResultsList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.searchResultsList.setAdapter(adapter);
        binding.searchResultsList.addItemDecoration(new ItemSpacingDecoration());

        viewModel.filteredLandmarks.observe(this, items -> submitItems(adapter, items));
    }

    /**
     * Full landmark list. It is filled once from viewModel.landmarks in mode 402, and the header's
     * sort button is bound to this adapter.
     */
    @SuppressLint("SetTextI18n")
    private void setupLandmarkList() {
        AnalyticsTracker.trackExitInfo(viewModel.getStationID());

        final StationLandmarksViewAdapter adapter = new StationLandmarksViewAdapter();
        adapter.setOnIndexDisplayItemClick(this::openLandmarkDetail);
        adapter.setLandmarksList(viewModel.landmarks);
        adapter.setDisplayMode(402);
        adapter.requestUpdate();

        RecyclerView.ItemAnimator itemAnimator = binding.signageList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        binding.signageList.setAdapter(adapter);
        binding.signageList.addItemDecoration(new ItemSpacingDecoration());

        binding.signageListHeader.label.setText(R.string.txt_search_by_landmark);
        binding.signageListHeader.btnSort.setOnClickListener(v -> onSortClick(adapter, v));
    }

    /**
     * Runs from onMapReady and again each time the list side is shown. Each call registers an
     * observer that reloads ads whenever the advertising setting emits, and sets the list's scroll
     * listener.
     */
    private void handleGoogleAd() {
        CmsCache.getInstance().advertisingSetting.observe(this,
                setting -> loadAdvertising(setting));
        binding.signageList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LSYouTubePlayerView youTubePlayerView = findViewById(R.id.player);
                View coverBtnView = findViewById(R.id.rl_cell_ads).findViewWithTag("coverBtn");

                // While scrolling, the video plays when its cover is hidden and it is not playing,
                // and pauses when the cover is visible and it is playing. Nothing happens if
                // either view is absent.
                if (youTubePlayerView != null && coverBtnView != null) {
                    if (!LSYouTubeUtil.isCoverVisible(coverBtnView) && !youTubePlayerView.isPlaying()) {
                        autoPlayVideo();
                    } else if (LSYouTubeUtil.isCoverVisible(coverBtnView) && youTubePlayerView.isPlaying()) {
                        youTubePlayerView.pause();
                    }
                }
            }
        });
    }

    private void focusSearchBox(){
        // Marks the map toggle button as accessible.
        AccessibilityUtils.setAccessible(binding.btnMap,  true);
    }

    private void setUpContentDescription() {
        // The station list label may be absent from the layout, so it is described only when
        // found. The sort button's text depends on sortByExit, which is why this reruns after each
        // sort change.
        if (findViewById(R.id.tv_station_list) != null){
            AccessibilityUtils.setContentDescription(findViewById(R.id.tv_station_list),
                    getString(R.string.talkback_exit_info_search_by_landmark), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
        AccessibilityUtils.setContentDescription(binding.btnHome,
                getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBarTitle,
                String.format(getString(R.string.talkback_station_detail_title_include_station), viewModel.station.getName()), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.btnMap,
                getString(R.string.Button_Google_map), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.signageListHeader.btnSort, sortByExit?
                        getString(R.string.talkback_station_detail_sort_exit_to_alphabetically):
                getString(R.string.talkback_station_detail_sort_alphabetically_to_line), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.mapFrame,
                getString(R.string.talkback_google_map), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.searchBox,
                getString(R.string.ls_exit_search_box_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessible(binding.searchBox.getEditText(), true);

        focusSearchBox();
    }

    private void loadAdvertising(LSAdvertisingSetting lsAdvertisingSetting) {
        // A null setting leaves the current ads in place. A non-null one clears both containers
        // first, so reloading does not stack old ads under new ones.
        if (lsAdvertisingSetting == null) {
            return;
        }

        ((ViewGroup) findViewById(R.id.llAdsContainer)).removeAllViews();
        ((ViewGroup) findViewById(R.id.rl_cell_ads)).removeAllViews();

        List<AdRequest> adRequestList = new ArrayList<>();
        LSAdvertisingSetting.AdType adType;
        AdRequest adRequest;
        // One request is built per priority entry. Cell ads use a medium rectangle in the cell
        // slot and doubler banners a large banner in the banner slot. Video cell ads get the cell
        // slot with no size. Types other than these three set no unit id here, and the null check
        // below keeps only requests that have one.
        for (LSAdvertisingSetting.AdvertisingInfo advertisingInfo : lsAdvertisingSetting.advertisingPriority.info) {
            adRequest = new AdRequest();
            adType = LSAdvertisingSetting.AdType.getTypeByValue(advertisingInfo.type);
            adRequest.adType = adType;
            adRequest.priority = advertisingInfo.priority;
            if (adType == LSAdvertisingSetting.AdType.CellAd) {
                adRequest.adUnitId = AdBannerLoader.CELL_AD;
                adRequest.adSize = AdSize.MEDIUM_RECTANGLE;
                adRequest.container = findViewById(R.id.rl_cell_ads);
            } else if (adType == LSAdvertisingSetting.AdType.DoublerBanner) {
                adRequest.adUnitId = AdBannerLoader.DOUBLER_BANNER;
                adRequest.adSize = AdSize.LARGE_BANNER;
                adRequest.container = findViewById(R.id.llAdsContainer);
            }else if (adType == LSAdvertisingSetting.AdType.VideoCellAd) {
                adRequest.adUnitId = AdBannerLoader.VIDEO_CELL_AD;
                adRequest.container = findViewById(R.id.rl_cell_ads);
            }
            adRequest.screenName = "ExitInfo";
            adRequest.sourceName = "Search by Landmark";
            if (adRequest.adUnitId != null) adRequestList.add(adRequest);

            // Logs every built request, including those left out of the list.
            LogUtil.d("AdVideoOrOtherLog", "所有参数---" + adRequest.toString());
        }
        // The requests go out as one batch together with the inherited fullScreenHelper.
        new AdBannerLoader(this)
                .loadAds(adRequestList, fullScreenHelper);
    }

    /**
     * Tells the inherited ad handling that this screen accepts video cell ads.
     */
    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }

    /**
     * Enables the inherited mute control for video ads on this screen.
     */
    @Override
    protected boolean supportMuteControl() {
        return true;
    }

    @Override
    protected ViewGroup getParentViewForAvatar() {
        return findViewById(R.id.content_wrapper);
    }

    @Override
    protected String getLoggingSourceName() {
        return "ExitInfo";
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "exit_info";
    }
}
