/*
 * An activity that shows station facilities in three view modes: a system map web view, a
 * browsable station list, and a facility type list. The view model's LiveData view mode drives
 * both the ad loading in onModeChanged and the toggle buttons. Station taps from the list and from
 * the map both go through openStationDetail. Location results make the view model pick a nearest
 * station, and the observer in setUpListeners pushes it into the map via JavaScript. While the
 * station list scrolls, the title of the header just above the first fully visible row appears in
 * a floating window overlay, and a shared delayed task hides it again.
 */
package com.fenbetec.mtrmobile.facilitiesV2;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdBannerLoader;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.HRStation;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationViewModel.ViewMode;
import com.fenbetec.mtrmobile.v3.common.AdPageBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import databinding.FacilitiesMainPageBinding;
import databinding.FacilityItemBinder;

import facilities.StationFacilityDao;

import java.util.List;
import java.util.Locale;

import adapter.StationAdapter;
import landmark.LandmarkItem;
import decoration.ItemSpacingDecoration;
import header.HeaderItem;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.Logger;

/**
 * Depends on inherited members that are not declared here: usingGPS, gpsHandler, fullScreenHelper,
 * defaultSystemUIVisibility, mContext, requestLocation, checkPermissionAccessFineLoc and resetFAB.
 */
public class FacilitiesMainPageV2 extends BaseLocationActivity {

    /**
     * Used only by the debug message in onDestroy.
     */
    private static final String logTag = FacilitiesMainPageV2.class.getSimpleName();

    /**
     * Read from the station RecyclerView in setUpStationList after its adapter is set; the scroll
     * listener depends on it, so it stays null until that method runs.
     */
    private LinearLayoutManager layoutManager;

    private FacilitiesMainPageBinding binding;
    private FacilitiesStationViewModel viewModel;

    /**
     * Becomes true only in the posted runnable that adds overlayText to the window, so the scroll
     * listener leaves the overlay alone until it is attached.
     */
    private boolean overlayShown;
    /**
     * Tracks whether overlayText is VISIBLE, so setVisibility is called only when the state
     * actually changes.
     */
    private boolean overlayVisible;

    private TextView overlayText;
    private RelativeLayout overlayContainer;
    private WindowManager windowManager;

    /**
     * A single reused instance, so removeCallbacks can cancel the pending hide before it is posted
     * again; a new Runnable for each post could never be removed.
     */
    private HideOverlayTask hideOverlayTask = new HideOverlayTask();

    /**
     * Created during activity construction, so it runs its posts on the main thread's looper,
     * where touching the overlay view is allowed.
     */
    private Handler handler = new Handler();

    /**
     * Keeps the last sort toast so the next one can cancel it; otherwise quick repeated sort taps
     * would queue toasts one after another.
     */
    private Toast toast = null;

    private final class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            hideOverlay();
        }
    }

    /**
     * Shared by list taps and map selections. Records two analytics events, then opens
     * FacilitiesDetailPage with the station id and a logPoint extra. FLAG_ACTIVITY_CLEAR_TOP
     * closes any activities above an existing detail page in the task instead of stacking a new
     * one on top.
     */
    private void openStationDetail(String stationId) {
        AnalyticsTracker.trackStationVisit(stationId);
        AnalyticsTracker.trackStationSelection(stationId, "Station");

        Intent i = new Intent(getApplicationContext(), FacilitiesDetailPage.class);
        Bundle b = new Bundle();
        b.putString("key_Facility_stationId", stationId);
        b.putString("logPoint", "onSelectedStation");
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (!overlayShown) return;

            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible. That
            // makes itemPos -2, which the range check rejects.
            int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Looks one row above the first fully visible one. For example, if row 5 is the first
            // fully visible row, row 4 is checked; if row 4 is a HeaderItem, its title goes in the
            // overlay.
            int itemPos = firstPos - 1;

            StationAdapter adapter = (StationAdapter) binding.stationList.getAdapter();

            // Also rejects itemPos -1, which happens when row 0 is the first fully visible row.
            if (itemPos > -1 && itemPos < adapter.getItemCount()) {
                Object item = adapter.getObjForPosition(itemPos);

                if (item == null) return;

                // Only header rows update the overlay. Scrolling over station rows keeps the last
                // title and does not restart the hide timer.
                if (item instanceof HeaderItem) {
                    String headerText = ((HeaderItem) item).title;

                    if (!overlayVisible) {
                        overlayVisible = true;
                        overlayText.setVisibility(View.VISIBLE);
                    }

                    overlayText.setText(headerText);

                    // Restarting the timer on every header update keeps the overlay up during
                    // continuous scrolling; it hides 1000 ms after the last update.
                    handler.removeCallbacks(hideOverlayTask);
                    handler.postDelayed(hideOverlayTask, 1000); // hide overlay after 1 sec
                }
            }
        }
    };

    private void hideOverlay() {
        if (overlayVisible) {
            overlayVisible = false;

            // INVISIBLE rather than GONE, so the overlay window keeps its wrapped size between
            // showings.
            overlayText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the station adapter, wires its three callbacks, and starts it in sort type 102. That
     * is the type onSortToggle announces with the alphabetical message. The station response may
     * be null; onCreate only toasts in that case and still calls this method.
     */
    private void setUpStationList() {
        StationAdapter stationAdapter = new StationAdapter(2);

        stationAdapter.setOnStationClickListener( (item) -> onStationItemClick(item) );
        stationAdapter.setSortButtonOnClickListener( (view) -> onSortToggle(view) );
        stationAdapter.setGetLocationListener( (view) -> onGetLocationClick(view) );
        stationAdapter.setStations(viewModel.stationBaseInfo.getHRStationsResponse());

        stationAdapter.setSortType(102);
        // setSortType only stores the type; the list is reordered when applySort runs.
        stationAdapter.applySort(); // apply changes

        binding.stationList.setAdapter(stationAdapter);
        // Each call adds another decoration, so this method runs only once, from onCreate.
        binding.stationList.addItemDecoration(new ItemSpacingDecoration());

        // The cast requires the layout to give the RecyclerView a LinearLayoutManager; any other
        // manager would throw ClassCastException here.
        layoutManager = (LinearLayoutManager) binding.stationList.getLayoutManager();
        binding.stationList.addOnScrollListener(scrollListener);


    }

    /**
     * Registers both map callbacks before calling loadMap. Observing the nearest station with this
     * activity as owner means updates stop when the activity is destroyed.
     */
    private void setUpListeners() {
        binding.locateButton.setOnClickListener( (view) -> onLocateClick(view) );

        binding.mapWebView.setSystemMapWebCallBack( (stationId) -> onStationSelected(stationId) );
        binding.mapWebView.setSystemMapReadyCallback( () -> loadDefaultMapStation() );
        binding.mapWebView.loadMap();

        viewModel.getNearestStation().observe(this, (station) -> showNearbyStation(station) );
    }

    private void showSortMessage(int textResId) {
        // Cancels the previous toast so only the newest sort message is shown.
        if (toast != null) toast.cancel();

        String text = getString(textResId);
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);

        // Fills the talkback template with the same sort text, so screen readers announce the new
        // sort order.
        AccessibilityUtils.setContentDescription(toast.getView(),
                String.format(getString(R.string.talkback_sort_currently), text), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        toast.show();
    }

    /**
     * Switches between sort types 101 and 102 and re-sorts, announcing the new order each time.
     * Any other sort type leaves the list unchanged but still records the click.
     */
    private void onSortToggle(View view) {

        StationAdapter adapter = (StationAdapter) binding.stationList.getAdapter();
        int sortType = adapter.getSortType();

        switch (sortType) {
            case 101:
                adapter.setSortType(102);
                adapter.applySort();
                showSortMessage(R.string.sort_alphabetical);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;

            case 102:
                adapter.setSortType(101);
                adapter.applySort();
                showSortMessage(R.string.sort_by_line);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;

            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }

    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "station_facilities";
    }

    private void onStationItemClick(LandmarkItem item) {
        openStationDetail(item.getStationId());
    }

    /**
     * Does nothing for a null station, for example before a location has been found. Otherwise it
     * calls the page's setNearbyStation script with the station ID; an ID of 42 gives
     * "javascript:setNearbyStation(42)". The analytics hook receives the same URL before the web
     * view loads it.
     */
    private void showNearbyStation(HRStation station) {
        if (station != null) {
            String url = String.format(Locale.ENGLISH, "javascript:setNearbyStation(%s)", "" + station.getID());
            WebView webView = binding.mapWebView;
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void loadDefaultMapStation() {
        // Runs from the map-ready callback and selects the first entry of the HSR id array.
        binding.mapWebView.selectStation(MTRConstant.googleMapStationID_HSR[0]);
    }

    private void onStationSelected(String stationId) {

        // Ignore empty IDs and the HSR station ID
        if (!TextUtils.isEmpty(stationId) &&
                !stationId.equals(MTRConstant.googleMapStationID_HSR[0])) {
            // Only non-empty IDs other than that default selection reach the detail page.
            openStationDetail(stationId);
        }
    }

    /**
     * Handles the start-up permission check from onCreate; a denied permission ends here without
     * requesting location.
     */
    private void onStartLocationPermission(boolean granted) {
        if (!granted) return;
        requestLocation();
    }

    /**
     * Turns the location dialog on, unlike the start-up path in onCreate, which turns it off for
     * its silent check.
     */
    private void onGetLocationClick(View view) {
        setEnableLocationDialog(true);
        checkPermissionAccessFineLoc(granted -> onLocationPermissionResult(granted));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same outcome as onStartLocationPermission, but reached from the location button inside the
     * station list.
     */
    private void onLocationPermissionResult(boolean granted) {
        if (!granted) return;
        requestLocation();
    }

    /**
     * Asks for permission only while usingGPS is false. Once GPS is in use, tapping the button
     * only records the click.
     */
    private void onLocateClick(View view) {
        setEnableLocationDialog(true);

        if (!usingGPS) {
            checkPermissionAccessFineLoc(granted -> onGpsPermissionResult(granted));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * usingGPS is set only when requestLocation reports success. A failed request sends message -2
     * to the inherited gpsHandler instead.
     */
    private void onGpsPermissionResult(boolean granted) {
        if (!granted) return;

        if (requestLocation()) {
            usingGPS = true;
        } else {
            gpsHandler.sendEmptyMessage(-2);
        }
    }

    /**
     * From map or type mode, switches to browsing. When already browsing, or when the mode is
     * null, it flips the sort order instead. resetFAB runs in every case.
     */
    private void onListToggleClick(View view) {
        ViewMode mode = viewModel.getViewMode().getValue();

        if (ViewMode.MAP.equals(mode) ||
                ViewMode.TYPE.equals(mode)) {
            viewModel.setViewMode(ViewMode.BROWSING);
        } else {
            onSortToggle(view);
        }

        resetFAB();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * resetFAB is called only when the mode actually changes to MAP; a tap while already on the
     * map only records the click.
     */
    private void onMapToggleClick(View view) {
        ViewMode mode = viewModel.getViewMode().getValue();

        if (ViewMode.BROWSING.equals(mode) ||
                ViewMode.TYPE.equals(mode)) {
            AnalyticsTracker.trackSystemMap("Station Facilities");
            viewModel.setViewMode(ViewMode.MAP);
            resetFAB();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Switches to TYPE from map or browsing. Unlike the map toggle, it calls resetFAB even when
     * the mode does not change.
     */
    private void onTypeToggleClick(View view) {
        ViewMode mode = viewModel.getViewMode().getValue();

        if (ViewMode.MAP.equals(mode) || ViewMode.BROWSING.equals(mode)) {
            viewModel.setViewMode(ViewMode.TYPE);
        }

        resetFAB();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onGetLocationSuccess() {
        viewModel.setNearbyStation();
    }

    @Override
    protected void onGetLocationFailed() {

    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }

    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Map and browsing modes each load a large banner into llAdsContainer, using their own ad unit
     * and visibility callback. Any other mode, including TYPE and null, builds ads through
     * AdPageBuilder in bannerContainer instead. New logging LiveData objects are created on every
     * mode change.
     */
    private void onModeChanged(ViewMode mode) {
        if (ViewMode.MAP.equals(mode)) {
            // 初期化
            MutableLiveData<String> loggingPageName = new MutableLiveData<>();
            loggingPageName.setValue("StationFacilities");

            MutableLiveData<String> loggingFilterKey = new MutableLiveData<>();
            loggingFilterKey.setValue("ListFacilityType");

            // The method reference lets the loader hide the container if the user has left map
            // mode by the time the loader calls back.
            new AdBannerLoader(this).loadBanner((ViewGroup)
                            findViewById(R.id.llAdsContainer),
                    AdSize.LARGE_BANNER,
                    AdBannerLoader.AD_UNIT_MAP,
                    loggingPageName,
                    loggingFilterKey,
                    FacilitiesMainPageV2.this::hideGroupUnlessMap,
                    R.color.white);
        }

        else if (ViewMode.BROWSING.equals(mode)) {

            // 初期化
            MutableLiveData<String> loggingPageName = new MutableLiveData<>();
            loggingPageName.setValue("StationFacilities");

            MutableLiveData<String> loggingFilterKey = new MutableLiveData<>();
            loggingFilterKey.setValue("ListFacilityType");

            new AdBannerLoader(this).
                    loadBanner( (ViewGroup)
                                    findViewById(R.id.llAdsContainer),
                            AdSize.LARGE_BANNER,
                            AdBannerLoader.AD_UNIT_BROWSING,
                            loggingPageName,
                            loggingFilterKey,
                            FacilitiesMainPageV2.this::hideGroupUnlessBrowsing,
                            R.color.white );
        }

        else {
            setUpAdBanner(binding.bannerContainer);
        }
    }

    private void hideGroupUnlessMap(View view, ViewGroup viewGroupAdsContainer) {
        // Reads the mode at callback time, not at load time, so a banner from an earlier mode is
        // hidden.
        ViewMode displayMode = viewModel.getViewMode().getValue();

        if (!ViewMode.MAP.equals(displayMode)) {
            viewGroupAdsContainer.setVisibility(View.GONE);
        }
    }

    private void hideGroupUnlessBrowsing(View view, ViewGroup viewGroupAdsContainer) {
        // Same check as hideGroupUnlessMap, but for browsing mode.
        ViewMode mode = viewModel.getViewMode().getValue();

        if (!ViewMode.BROWSING.equals(mode)) {
            viewGroupAdsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the page name and filter key that the banner paths in onModeChanged also use, plus
     * separate portrait, landscape and overlay ad units. The builder receives both the given
     * container and llAdsContainer.
     */
    private void setUpAdBanner(ViewGroup adsContainerGroup) {

        AdPageBuilder.Builder builder = new AdPageBuilder.Builder(this);

        builder.setActivity(this);
        builder.setFullScreenHelper(fullScreenHelper);
        builder.setContainer(adsContainerGroup);
        builder.setAdsContainer((ViewGroup)
                findViewById(R.id.llAdsContainer));
        builder.setPortraitAdUnit(AdBannerLoader.AD_UNIT_PORTRAIT);
        builder.setLandscapeAdUnit(AdBannerLoader.AD_UNIT_LANDSCAPE);
        builder.setOverlayAdUnit(AdBannerLoader.AD_UNIT_OVERLAY);
        builder.setPageName("StationFacilities");
        builder.setFilterKey("ListFacilityType");

        builder.load();
    }

    /**
     * The view model must exist before the binding, because the binding receives it.
     * setLifecycleOwner lets the layout's LiveData expressions update. setUpContentDescription
     * runs last because it reads the station adapter's sort type, and that adapter exists only
     * after setUpStationList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(FacilitiesStationViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.facilities_main_page_v2);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        overlayContainer = new RelativeLayout(this);
        overlayContainer.setGravity(Gravity.CENTER);
        overlayContainer.setPadding(0, 45, 0, 45);

        // Saves the current system UI flags in the inherited field before any later change to
        // them.
        defaultSystemUIVisibility = getWindow().getDecorView().getSystemUiVisibility();

        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        AdBannerLoader adBannerLoader = new AdBannerLoader(this);
        // Requests the home ad unit once at creation, separately from the mode-based banners.
        adBannerLoader.requestAd(AdBannerLoader.AD_UNIT_HOME);

        // LiveData delivers the current mode once an observer is active, so onModeChanged also
        // runs for the initial mode.
        viewModel.getViewMode().observe(this, (mode) -> onModeChanged(mode) );

        binding.toolbar.homeButton.setOnClickListener( (view) -> onBackClick(view) );

        // When location permission is already granted, the check runs with the dialog disabled,
        // and location is requested through onStartLocationPermission.
        if (baseActivity.isGPSGranted(this)) {
            setEnableLocationDialog(false);
            checkPermissionAccessFineLoc(granted -> onStartLocationPermission(granted));
        }

        binding.sortToggle.setOnClickListener( (view) -> onListToggleClick(view) );
        binding.mapToggle.setOnClickListener( (view) -> onMapToggleClick(view) );
        binding.typeToggle.setOnClickListener( (view) -> onTypeToggleClick(view) );

        // Missing station data only triggers a long toast; setup continues with a null station
        // list.
        if (viewModel.stationBaseInfo.getHRStationsResponse() == null) {
            showToast("Could not load MTR Station Info!");
        }

        setUpListeners();
        setUpStationList();

        binding.facilityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        FacilityListAdapter facilityAdapter = new FacilityListAdapter();
        // Fills the facility type list once from the DAO; mode changes do not reload it.
        facilityAdapter.replaceItems(StationFacilityDao.getInstance().getFacilityTypes(this));
        binding.facilityList.setAdapter(facilityAdapter);

        // Overlay TextView
        overlayText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        overlayText.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Adding the window is deferred to a queued main-thread message that runs after onCreate
        // returns. overlayShown is set in the same step, so the scroll listener starts using the
        // overlay only once it is attached. The not-focusable and not-touchable flags let input
        // pass through to the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                overlayShown = true;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                windowManager.addView(overlayText, lp);
            }
        });

        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        Logger.debug(logTag, "onDestroy() called");

        if (gpsHandler != null) {
            gpsHandler.removeMessages(-1);
            gpsHandler.removeMessages(-2);
            gpsHandler.removeMessages(1);
            gpsHandler = null;
        }

        ((ViewGroup) binding.mapWebView.getParent()).removeView(binding.mapWebView);
        binding.mapWebView.setWebViewClient(null);
        binding.mapWebView.setPictureListener(null);
        binding.mapWebView.destroy();

        // Removes the overlay window; without this step it would stay attached to the window
        // manager after the activity is gone.
        if (windowManager != null && overlayText != null) {
            windowManager.removeView(overlayText);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isInFullScreen() && getYoutubePlayer() != null) {
            super.onBackPressed();
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            AccessibilityUtils.setImportantForAccessibility(binding.adContainer, false);
            super.onBackPressed();
            return;
        }

        ViewMode mode = viewModel.getViewMode().getValue();

        if (ViewMode.BROWSING.equals(mode) ||
                ViewMode.TYPE.equals(mode)) {
            viewModel.setViewMode(ViewMode.MAP);
        }

        else {
            finish();
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
    }

    /**
     * Public with a single View parameter, which is the signature XML onClick handlers require.
     * The new-task and no-animation flags open the line info page without a transition.
     */
    public void showMTRLineInfo(View v) {
        // Station Facilities page
        AnalyticsTracker.trackMtrLines("Station Facilities");
        Intent intent = new Intent(this, MTRLineInfoPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void emptyClick(View view) {}

    /**
     * Labels the toolbar, locate button and map once. The toggles are labeled only for the mode
     * current at call time: browsing labels them by sort type, type mode marks the facility toggle
     * selected, and map or null leaves them unlabeled here.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.toolbar.homeButton,
                getString(R.string.talkback_bffd_home_button),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                mContext);

        AccessibilityUtils.setContentDescription(binding.toolbar.stationTitle,
                getString(R.string.talkback_facility_station_title),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                mContext);

        AccessibilityUtils.setContentDescription(binding.toolbar.infoButton,
                getString(R.string.talkback_bffd_info_button),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                mContext);

        //The Locate Button
        AccessibilityUtils.setButtonRole(binding.locateButton, true);

        // Web view
        binding.mapWebView.setUpAccessibility();

        // FAB group
        ViewMode mode = viewModel.getViewMode().getValue();

        if (ViewMode.BROWSING.equals(mode)) {
            // Requires setUpStationList to have run; before that the adapter is null and this line
            // would throw.
            int sortType = ((StationAdapter) binding.stationList.getAdapter()).getSortType();

            if (sortType == 101) {
                AccessibilityUtils.setContentDescription(binding.sortToggle,
                        getString(R.string.talkback_Barrier_free_v2_station_toggle_selected_by_line),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        mContext);
            }

            else if (sortType == 102) {
                AccessibilityUtils.setContentDescription(binding.sortToggle,
                        getString(R.string.talkback_Barrier_free_v2_station_toggle_selected_by_alphabetically),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        mContext);
            }

            else {
                AccessibilityUtils.setContentDescription(binding.sortToggle,
                        getString(R.string.talkback_Barrier_free_station_toggle_selected),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        mContext);
            }

            AccessibilityUtils.setContentDescription(binding.typeToggle,
                    getString(R.string.talkback_Barrier_free_facility_toggle_not_selected),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
        }

        else if (ViewMode.TYPE.equals(mode)) {
            AccessibilityUtils.setContentDescription(binding.sortToggle,
                    getString(R.string.talkback_Barrier_free_station_toggle_not_selected),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);

            AccessibilityUtils.setContentDescription(binding.typeToggle,
                    getString(R.string.talkback_Barrier_free_facility_toggle_selected),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
        }
    }

    @Override
    protected ViewGroup getParentViewForAvatar() {
        return binding.avatarParent;
    }

    @Override
    protected View[] getLSFloatingAvatarAttachedViews() {
        return new View[]{
                binding.mapWebView, binding.stationList,
                binding.facilityList
        };
    }

    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        // Uses a larger bottom margin for the avatar while floatingContainer has any children, so
        // it stays above that content.
        return binding.floatingContainer.getChildCount() > 0 ? 95 : 25;
    }

    @Override
    protected String getLoggingSourceName() {
        ViewMode mode = viewModel.getViewMode().getValue();

        if (mode == ViewMode.MAP) {
            return "Station Facilities - System Map";
        }

        else if (mode == ViewMode.BROWSING) {
            return "Station Facilities - Station";
        }

        else if (mode == ViewMode.TYPE) {
            return "Station Facilities - Facility Type";
        }

        return "Station Facilities";
    }

    @Override
    protected String getLoggingSourceNameInClicking() {
        ViewMode mode = viewModel.getViewMode().getValue();

        if (mode == ViewMode.MAP) {
            return "Station Facilities - System Map";
        }

        else if (mode == ViewMode.BROWSING) {
            return "Station Facilities - Station";
        }

        else if (mode == ViewMode.TYPE) {
            return "Station Facilities - Facility Type";
        }

        return "Station Facilities";
    }

    /**
     * Renders every facility type through a single FacilityItemBinder. replaceItems passes the raw
     * list straight to setItems.
     */
    private class FacilityListAdapter extends MultiBindingAdapter {
        public FacilityListAdapter() {
            addItemBinder(new FacilityItemBinder());
        }

        public void replaceItems(List items) {
            super.setItems(items);
        }
    }

}
