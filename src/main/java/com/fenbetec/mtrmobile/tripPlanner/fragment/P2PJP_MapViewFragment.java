/*
 * Runs the train trip planner's map screen, where the user picks an origin and a destination on a
 * heavy rail map, a light rail map or a Google map and then opens the matching route page.
 * Selections, the current map mode and station data live in a TripPlannerMapViewModel shared
 * through the activity. The fragment observes that view model's LiveData to highlight mode tabs,
 * load banners, record recent places and open station PDFs. The map widgets report popup taps
 * through tripPlannerListener, and the bottom controls report swap, reset, search and first/last
 * train taps through method references. Location fixes arrive through MapViewLocationCallback,
 * whose handling depends on locationRequested and destinationPending being set earlier in the
 * flow.
 */
package com.fenbetec.mtrmobile.tripPlanner.fragment;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_BaseLocationFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.LightMileTixInfoPage;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MyLocation.JPMyLocationPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lightrail.activity.LRLLorveLiaDetailPage;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkDAO;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap2;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_HRFirstLastTrainPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_HRStationPopup;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LRFirstLastTrainPage;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_MainPageActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_CompleteActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_LRActivity;
import com.fenbetec.mtrmobile.tripPlanner.controls.PopupActionListener;
import com.fenbetec.mtrmobile.tripPlanner.controls.MapViewControls;
import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapGoogleMap;
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import ads.AdBannerController;
import ads.AdBannerLoader;

import config.AppConfig;

import app.databinding.FragmentSystemGoogleMapBinding;

import ui.StationOrPoiWrapper;
import com.fenbetec.mtrmobile.CommonNewTTP.component.LocationProvider;

import app.analytics2.AnalyticsEvent;

import location.LocationPrefs;

import utilV2.AccessibilityUtils;
import utilV2.Logger;
import utilV2.TrackingUtils;

/**
 * getLocationProvider, requestLocation and the floating avatar helpers used below are inherited
 * from the base location fragment.
 */
public class P2PJP_MapViewFragment extends P2PJP_BaseLocationFragment {

    /**
     * Static, so it outlives a single fragment instance. onCreateView reads it to load the
     * alighting reminder banner, and onDestroy resets it to false so the next instance starts in
     * normal mode.
     */
    public static boolean alightingReminderMode;
    /**
     * Static mode index written by updateModeTabs: 0 for heavy rail, 1 for light rail and 2 for
     * Google Maps. searchRoute forwards it as the "tabType" extra to each route page it opens.
     */
    public static int tabType;
    /**
     * Created in onCreateView on the main thread and handed to both rail map controllers in
     * setUpMapControllers, so it must exist before that call.
     */
    public Handler handler;
    /**
     * Allows the automatic lookup in initLocationIfNeeded. MapViewLocationCallback clears it once
     * the GPS handler reports a message, and later scheduled calls then skip the automatic lookup.
     */
    public boolean shouldAutoLocate = true;
    /**
     * Gates the per-mode banner loads in updateModeTabs; the alighting banner in onCreateView does
     * not check it.
     */
    public boolean bannerEnabled;
    public FragmentSystemGoogleMapBinding binding;
    private TripPlannerMapViewModel viewModel;
    private MTRConstant.StartBy startBy;
    /**
     * True only when the fragment was opened with a Google Maps destination argument. It makes the
     * location callback route a fix through applyLocationResult instead of a plain
     * updateLocation(true).
     */
    private boolean destinationPending = false;
    private MapViewControls mapViewControls;
    private AdBannerController adsHelper;
    /**
     * Supplied by the host through setOnClickController. Taps on the from and to fields delegate
     * to it, so it must be set before those fields can be tapped.
     */
    private View.OnClickListener onClickController;
    /**
     * Set by addFloatingButton and returned by shouldAddFloatingAvatarOnStart, so the avatar is
     * re-added on start once a mode has shown it.
     */
    private boolean floatingButtonAdded;
    /**
     * Tells whether the current lookup came from a tap on the location button (true) or from the
     * automatic lookup (false); applyLocationResult reads it when the fix arrives.
     */
    private boolean locationRequested;
    /**
     * Receives popup actions from the heavy rail, light rail and Google map widgets, which get
     * this listener in setUpMapControllers. Each action either forwards to the view model or opens
     * another screen with extras built from the station.
     */
    private PopupActionListener tripPlannerListener = new PopupActionListener() {
        @Override
        public void lorveLiaOnClick(String stationID) {
            HashMap<String, String> map = new HashMap<>();
            map.put("via", "LR List");
            AnalyticsTracker.getInstance().logEvent("Barrier-Free", map);
            // The detail page is opened from the callback passed to the barrier-free database
            // check, not started directly.
            Tools.checkLRBarrierFacilitiesInfoDB(getActivity(), () -> openLorveLiaDetail(stationID));
        }

        private void openLorveLiaDetail(String stationId) {
            Intent intent = new Intent(getActivity(), LRLLorveLiaDetailPage.class);
            Bundle bundle = new Bundle();
            bundle.putString("stationId", stationId);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void getStationLayoutOnClick(String id) {
            viewModel.loadStationPdf(id);
        }

        @Override
        public void goServiceHoursOnClick(String id) {
            // Station data arrives asynchronously in onStationInfoLoaded, so a tap before it
            // loads, or a tap on an id the response does not contain, does nothing.
            if (viewModel.mtrStations == null) return;
            AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Service Hours", null);
            HRStation station = viewModel.mtrStations.getStation(id);
            if (station == null) return;
            Intent intent = new Intent(getActivity(), P2PJP_HRServiceHourActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("oValue", station.getID());
            bundle.putString("oLabel", station.getName());
            bundle.putString("oLabelFull", station.getNameFull());
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void goHomeOfficeOnClick(String id) {
            if (viewModel.mtrStations == null) return;
            HRStation station = viewModel.mtrStations.getStation(id);
            if (station == null) return;
            AnalyticsTracker.getInstance().logEvent("Frequent Visited Station", null);
            Intent intent = new Intent(getActivity(), JPMyLocationPage.class);
            Bundle bundle = new Bundle();
            bundle.putString(LocationPrefs.stationIdKey, station.getID());
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void goMoreOnClick(String id) {
            // An activity is also required here because the fade transition is applied to it after
            // the popup starts.
            if (viewModel.mtrStations == null || getActivity() == null) return;
            HRStation station = viewModel.mtrStations.getStation(id);
            if (station == null) return;

            HashMap<String, String> map = new HashMap<>();
            map.put("via", "JP More");
            AnalyticsTracker.getInstance().logEvent("Barrier-Free", map);

            Intent intent = new Intent(getActivity(), P2PJP_HRStationPopup.class);
            intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_MAP_VIEW);
            intent.putExtra("oValue", id);
            intent.putExtra("oLabel", station.getName());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

        @Override
        public void goLRMapOnClick(String stationId) {
            TrackingUtils.logLrMapClick("LR List > Map");
            // Records the launch source on the fragment as well as in the intent extra.
            startBy = MTRConstant.StartBy.LR_List_Map;

            Intent intent = new Intent(getActivity(), LandmarkMap2.class);

            intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.LR_List_Map);
            intent.putExtra("stationID", stationId);
            intent.putExtra("showPopup", true);

            // The rail type extra is added only for the two rail maps; in Google Maps mode the
            // landmark map gets no railType extra.
            if (viewModel.tripSelection.getMapTypeLiveData().getValue() == TripPlanManager.MapType.LR)
                intent.putExtra("railType", PoiManager.RailType.RailTypeLR);
            else if (viewModel.tripSelection.getMapTypeLiveData().getValue() == TripPlanManager.MapType.MTR)
                intent.putExtra("railType", PoiManager.RailType.RailTypeHR);
            startActivity(intent);
        }

        @Override
        public void toStationOnClick(TripPlanManager.MapType mode, String id) {
            viewModel.onToStationClick(mode, id);
        }

        @Override
        public void fromStationOnClick(TripPlanManager.MapType mode, String id) {
            viewModel.onFromStationClick(mode, id);
        }

        @Override
        public void setOrigin(StationOrPoiWrapper item) {
            viewModel.setOrigin(item);
        }

        @Override
        public void setDestination(StationOrPoiWrapper item) {
            viewModel.setDestination(item);
        }

    };

    public static P2PJP_MapViewFragment newInstance() {
        return new P2PJP_MapViewFragment();
    }

    /**
     * The flag is stored before requestLocation runs, so it is already in place when
     * MapViewLocationCallback receives the fix and applyLocationResult reads it.
     */
    private void setLocationRequested(boolean locationRequested) {
        this.locationRequested = locationRequested;

        requestLocation();
    }

    /**
     * The click listeners for the location button and the three mode tabs are attached here, and
     * only when TalkBack is off; with TalkBack on they are removed. The method runs again on
     * resume, on accessibility changes and after the automatic location step, so the listeners
     * follow the current TalkBack state.
     */
    private void setUpMapViewContentDescription2() {
        binding.mapWebViewMTR.updateZoomAccessibility();
        binding.mapWebViewLR.updateZoomAccessibility();
        AccessibilityUtils.setAccessibilityFocusable(binding.btnGetLocation, true);
        AccessibilityUtils.setAccessibilityFocusable(binding.contentBinding.tabHr, true);
        AccessibilityUtils.setAccessibilityFocusable(binding.contentBinding.titleHr, true);
        AccessibilityUtils.setAccessibilityFocusable(binding.contentBinding.tabLr, true);
        AccessibilityUtils.setAccessibilityFocusable(binding.contentBinding.titleLr, true);
        AccessibilityUtils.setAccessibilityFocusable(binding.contentBinding.tabGm, true);
        AccessibilityUtils.setAccessibilityFocusable(binding.contentBinding.titleGm, true);

        boolean accessibility = AccessibilityUtils.isTalkBackOn(getActivity());
        if (accessibility) {
            Logger.debug("P2PJP_MapViewFragment", "setUpMapViewContentDescription()- VI is true");
            binding.btnGetLocation.setOnClickListener(null);
            binding.contentBinding.tabHr.setOnClickListener(null);
            binding.contentBinding.tabLr.setOnClickListener(null);
            binding.contentBinding.tabGm.setOnClickListener(null);
        } else {
            Logger.debug("P2PJP_MapViewFragment", "setUpMapViewContentDescription()- VI is false");
            binding.btnGetLocation.setOnClickListener(this::onHomeLocationClick);
            binding.contentBinding.tabHr.setOnClickListener(this::onModeTabClick);
            binding.contentBinding.tabLr.setOnClickListener(this::onModeTabClick);
            binding.contentBinding.tabGm.setOnClickListener(this::onModeTabClick);
        }
    }

    /**
     * Registers nothing unless a Google Maps destination argument exists. The anonymous observer
     * acts on the first destination emission: it flags the selected destination, posts it again,
     * and then unregisters itself, so later destination changes are not reflagged. Passing "this"
     * ties the observer to the fragment lifecycle rather than the view's.
     */
    private void setUpOriginObserver() {
        if (!hasDestinationArgument()) {
            return;
        }

        // Marks that the destination came in through arguments; MapViewLocationCallback checks
        // this when a location fix arrives.
        destinationPending = true;

        viewModel.tripSelection.getDestinationLiveData().observe(this, new Observer() {

            public void handleOrigin(StationOrPoiWrapper from) {
                if (viewModel.hasSelectedDestination()) {
                    StationOrPoiWrapper lastLocation = viewModel.getDestination();
                    if (lastLocation != null) {
                        lastLocation.setFlag();
                        viewModel.tripSelection.postDestination(lastLocation);
                    }
                }

                // Removing itself inside onChanged makes this a one-shot observer; otherwise each
                // repost above would call this observer again.
                viewModel.tripSelection.getDestinationLiveData().removeObserver(this);
            }

            @Override
            public void onChanged(Object arg0) {
                handleOrigin((StationOrPoiWrapper) arg0);
            }

        });
    }

    /**
     * Uses the last fix kept in MtrUtils.currentLocation, and changes nothing when no fix exists
     * yet. The coordinates are reverse geocoded into a display name and wrapped as a map-point
     * origin.
     */
    private void setOriginFromCurrentLocation() {
        Location location = MtrUtils.currentLocation;
        if (location == null) return;

        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        String name = SystemMapGoogleMap.reverseGeocode(getContext(), currentLocation);
        viewModel.setOrigin(new StationOrPoiWrapper(name, currentLocation));
    }

    /**
     * The two checks run independently. When the trip is neither heavy rail to heavy rail nor
     * light rail to light rail, the analytics event is logged but no page opens.
     */
    private void openFirstLastTrain() {
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > First / Last Train", null);
        if (viewModel.isMtrToMtrTrip()) {
            TrackingUtils.logFirstLastTrain("JP");

            Intent intent = new Intent(getActivity(), P2PJP_HRFirstLastTrainPage.class);
            intent.putExtras(viewModel.buildNextPageBundle());
            startActivity(intent);
        }
        if (viewModel.isLrToLrTrip()) {
            TrackingUtils.logFirstLastTrain("LR");

            Intent intent = new Intent(getActivity(), P2PJP_LRFirstLastTrainPage.class);
            intent.putExtras(viewModel.buildNextPageBundle());
            startActivity(intent);
        }
    }

    /**
     * Requires both ends to be selected. If they resolve to the same station or place, an alert
     * asks the user to choose again. Otherwise it logs analytics and opens one of three route
     * pages: heavy rail only, light rail only, or the combined route page for any other mix, such
     * as a map place to a station. Each page gets the view model's bundle plus the static tabType.
     */
    private void searchRoute() {
        if (!viewModel.hasSelected()) {
            return;
        }
        if (viewModel.isSameStation()) {
            // The result picks the alert text: true shows the same-station message, false the
            // same-place message.
            boolean isSameStation = viewModel.isSameStationInNetwork();
            new AlertDialog.Builder(getContext())
                    .setMessage(
                            getString(isSameStation ? R.string.Alert_Same_Station : R.string.Alert_Same_Place))
                    .setPositiveButton(getString(R.string.Button_SelectAgain), null)
                    .show();
            return;
        }

        trackSuggestedRoute();

        Map<String, String> map = new HashMap<>();
        // Stations are logged by id with an HR or LR type. Map places have no station id, so their
        // name is logged with no type key.
        if (viewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.HR_STATION) || viewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("set_from_type", viewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.HR_STATION) ? "HR" : "LR");
            map.put("set_from", viewModel.getOrigin().getStationId());
        } else {
            map.put("set_from", viewModel.getOrigin().getName());
        }

        if (viewModel.getDestination().isType(AbstractStationOrPOI.TYPE.HR_STATION) || viewModel.getDestination().isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("set_to_type", viewModel.getDestination().isType(AbstractStationOrPOI.TYPE.HR_STATION) ? "HR" : "LR");
            map.put("set_to", viewModel.getDestination().getStationId());
        } else {
            map.put("set_to", viewModel.getDestination().getName());
        }
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Search", map);

        resetCreatedAvatarFlag();

        if (viewModel.isMtrToMtrTrip()) {
            Intent intent = new Intent(getActivity(), P2PJP_Route_HRActivity.class);
            Bundle bundle = viewModel.buildNextPageBundle();
            bundle.putInt("tabType", tabType);
            // The alighting flag and its analytics event apply only when the host is the main
            // planner activity; other hosts get a bundle without isComeFromAlighting.
            if (getActivity() != null && getActivity() instanceof P2PJP_MainPageActivity) {
                bundle.putBoolean("isComeFromAlighting", ((P2PJP_MainPageActivity) getActivity()).isComeFromAlighting());

                Map<String, String> params = new HashMap<String, String>();
                params.put("From Station", viewModel.getOrigin().getStationId());
                params.put("To Station", viewModel.getDestination().getStationId());
                if (((P2PJP_MainPageActivity) getActivity()).isComeFromAlighting()) {
                    AnalyticsTracker.getInstance().logEvent("Alighting Reminder > Start Alighting Reminder", params);
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        if (viewModel.isLrToLrTrip()) {
            Intent intent = new Intent(getActivity(), P2PJP_Route_LRActivity.class);
            Bundle bundle = viewModel.buildNextPageBundle();
            bundle.putInt("tabType", tabType);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(getActivity(), P2PJP_Route_CompleteActivity.class);
        Bundle bundle = viewModel.buildNextPageBundle();
        bundle.putInt("tabType", tabType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // An automatic lookup in Google Maps mode also fills the origin with the current location.
    private void applyLocationResult() {
        // A false locationRequested means the lookup came from initLocationIfNeeded.
        // updateLocation gets the same distinction as its flag: false on the automatic path, true
        // after a tap on the location button.
        if (!locationRequested) {
            if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.GoogleMaps) {
                setOriginFromCurrentLocation();
            }
            viewModel.updateLocation(false);
        } else {
            viewModel.updateLocation(true);
        }
    }

    /**
     * Must run before setUpMapControllers, which hands mapViewControls to all three map widgets,
     * and before the alighting setup in onCreateView calls setFromAlightingReminder.
     */
    private void setUpControls() {
        mapViewControls = (MapViewControls) binding.mapViewControls.getRoot();
        mapViewControls.setBinding(binding.mapViewControls);
        mapViewControls.setLifeCycleOwner(getActivity());
        mapViewControls.setViewModel(viewModel);
        mapViewControls.setP2PJPSwapLayoutListener(this::onSwapClick);
        mapViewControls.setP2PJPResetListener(this::onResetClick);
        mapViewControls.setP2PJPFirstLastTrainListener(this::onFirstLastTrainClick);
        mapViewControls.setP2PJPSearchListener(this::onSearchClick);
        mapViewControls.setFromStationWrapperListener(this::onFromStationClick);
        mapViewControls.setToStationWrapperListener(this::onToStationClick);
    }

    private void observeViewModel() {
        // The application context is read once and captured by both observers, so the BookmarkDAO
        // instances they create are not built on the activity context.
        final Context appContext = MTRMobileApplication.getInstance().getApplicationContext();
        // Each non-null change of origin or destination saves the current selection as a recent
        // place. The observers use the view lifecycle, so they stop when the view is destroyed.
        viewModel.tripSelection.getOriginLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        landmarkItem -> openFromPlaceDetail(appContext, landmarkItem));
        viewModel
                .tripSelection
                .getDestinationLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        landmarkItem -> openToPlaceDetail(appContext, landmarkItem));
    }

    /**
     * Both rail maps also receive the shared handler; the Google map attaches without one.
     */
    private void setUpMapControllers() {
        binding.mapWebViewMTR.initForTripPlanner(TripPlanManager.MapType.MTR, this, mapViewControls, handler, tripPlannerListener);
        binding.mapWebViewLR.initForTripPlanner(TripPlanManager.MapType.LR, this, mapViewControls, handler, tripPlannerListener);
        binding.googleMap.attachToFragment(TripPlanManager.MapType.GoogleMaps, this, mapViewControls, tripPlannerListener);
    }

    private void observeTripMode() {
        viewModel
                .tripSelection
                .getMapTypeLiveData()
                .observe(getViewLifecycleOwner(), mode -> updateModeTabs(mode));
    }

    /**
     * Returns true only when all three hold: the host is P2PJP_MainPageActivity, its auto-select
     * map is "GMAP", and the arguments contain "dest-name". For example, an "HR" auto-select with
     * a "dest-name" argument still returns false.
     */
    private boolean hasDestinationArgument() {
        if (getActivity() instanceof P2PJP_MainPageActivity) {
            P2PJP_MainPageActivity mainPageActivity = (P2PJP_MainPageActivity) getActivity();
            if (!TextUtils.isEmpty(mainPageActivity.getAutoSelectMap())) {
                if ("GMAP".equals(mainPageActivity.getAutoSelectMap())) {
                    if (getArguments() == null) {
                        return false;
                    }
                    return getArguments().containsKey("dest-name");
                }
            }
        }
        return false;
    }

    /**
     * Runs one second after scheduleLocationUpdate. The host must be P2PJP_MainPageActivity,
     * because getActivity is cast to it. The automatic lookup starts only when auto-locate is
     * still allowed, TalkBack is off, the activity came from the main page and GPS permission is
     * granted. It turns the location dialog off so the lookup does not prompt the user. The
     * listener setup at the end runs whether or not a lookup starts.
     */
    private void initLocationIfNeeded() {
        final P2PJP_MainPageActivity activity = (P2PJP_MainPageActivity) getActivity();

        // Covers the delayed post firing after the fragment has detached, or before onCreate has
        // set the view model.
        if (activity == null || viewModel == null) {
            return;
        }

        if (shouldAutoLocate && !AccessibilityUtils.isTalkBackOn(activity)) {
            if (activity.isFromMainPage() && baseActivity.isGPSGranted(activity)) {
                if (getLocationProvider() != null) {
                    getLocationProvider().setEnableLocationDialog(false);
                    setLocationRequested(false);
                } else {
                    Logger.error("MapViewFragment", "getLocationProvider() = null");
                }
            }
        }

        setUpMapViewContentDescription2();
    }

    /**
     * Tap handling for the from field is delegated to the host's controller, and the tap is then
     * reported to the Sensors auto-tracker; onToStationClick does the same for the to field.
     */
    private void onFromStationClick(View v) {
        onClickController.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onToStationClick(View v) {
        onClickController.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSwapClick(View v) {
        viewModel.tripSelection.swapOriginAndDestination();
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Swap button", null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears both selections and returns the Google map to the last known location.
     */
    private void onResetClick(View v) {
        viewModel.tripSelection.clearSelection();
        binding.googleMap.showLastLocation();
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Reset", null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onFirstLastTrainClick(View v) {
        openFirstLastTrain();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSearchClick(View v) {
        searchRoute();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Saves the view model's current origin to the recent places list, not the emitted item; a
     * null emission is ignored. openToPlaceDetail does the same with the destination.
     */
    private void openFromPlaceDetail(Context context, StationOrPoiWrapper landmarkItem) {
        if (landmarkItem == null) return;
        BookmarkDAO bookmarkDAO = new BookmarkDAO(context);
        bookmarkDAO.addRecentPlace(viewModel.getOrigin());
    }

    private void openToPlaceDetail(Context context, StationOrPoiWrapper landmarkItem) {
        if (landmarkItem == null) return;
        BookmarkDAO bookmarkDAO = new BookmarkDAO(context);
        bookmarkDAO.addRecentPlace(viewModel.getDestination());
    }

    /**
     * Runs whenever the map type LiveData changes. The tab matching the mode gets the on icon and
     * a bright blue title, and the other two get the off icon and gray. For example, for MTR the
     * heavy rail tab is highlighted and tabType becomes 0. A value outside the three types leaves
     * tabType and the banner unchanged. The avatar reset and floating button run for every value.
     */
    private void updateModeTabs(TripPlanManager.MapType mapMode) {
        binding.contentBinding.iconHr.setImageResource(mapMode == TripPlanManager.MapType.MTR ? R.drawable.mapview_tabbar_hr_on_2 : R.drawable.mapview_tabbar_hr_off_2);
        binding.contentBinding.iconLr.setImageResource(mapMode == TripPlanManager.MapType.LR ? R.drawable.mapview_tabbar_lr_on_2 : R.drawable.mapview_tabbar_lr_off_2);
        binding.contentBinding.iconGm.setImageResource(mapMode == TripPlanManager.MapType.GoogleMaps ? R.drawable.mapview_tabbar_gm_on_2 : R.drawable.mapview_tabbar_gm_off_2);

        binding.contentBinding.titleHr.setTextColor(getContext().getResources().getColor(mapMode == TripPlanManager.MapType.MTR ? R.color.bright_blue : R.color.gray6f));
        binding.contentBinding.titleLr.setTextColor(getContext().getResources().getColor(mapMode == TripPlanManager.MapType.LR ? R.color.bright_blue : R.color.gray6f));
        binding.contentBinding.titleGm.setTextColor(getContext().getResources().getColor(mapMode == TripPlanManager.MapType.GoogleMaps ? R.color.bright_blue : R.color.gray6f));

        if (TripPlanManager.MapType.MTR.equals(mapMode)) {
            // When banners are enabled, this branch also reloads the large banner with the heavy
            // rail ad unit and screen names on every switch to this mode.
            tabType = 0;
            if (bannerEnabled) {
                viewModel.adScreenName.setValue("Train Trip Planner");
                viewModel.adScreenSubType.setValue("HR-Search by System Map");
                new AdBannerLoader(getActivity()).loadBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.TRIP_PLANNER_HR_AD_UNIT, viewModel.adScreenName, viewModel.adScreenSubType);
            }
        } else if (TripPlanManager.MapType.LR.equals(mapMode)) {
            tabType = 1;
            if (bannerEnabled) {
                viewModel.adScreenName.setValue("Train Trip Planner");
                viewModel.adScreenSubType.setValue("LR-System Map");
                new AdBannerLoader(getActivity()).loadBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.TRIP_PLANNER_LR_AD_UNIT, viewModel.adScreenName, viewModel.adScreenSubType);
            }
        } else if (TripPlanManager.MapType.GoogleMaps.equals(mapMode)) {
            tabType = 2;
            if (bannerEnabled) {
                viewModel.adScreenName.setValue("Train Trip Planner");
                viewModel.adScreenSubType.setValue("Map-System Map");
                new AdBannerLoader(getActivity()).loadBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.TRIP_PLANNER_MAP_AD_UNIT, viewModel.adScreenName, viewModel.adScreenSubType);
            }
        }

        resetLSFloatingAvatar();
        addFloatingButton();
    }

    /**
     * Runs each time stationBaseInfo emits, and skips a null or not-yet-loaded status. The loaded
     * heavy and light rail responses are passed to the view model. Then, for the main planner
     * activity only, alighting mode presets the origin from the start station id; otherwise the
     * auto-select map value picks the initial mode.
     */
    private void onStationInfoLoaded(StationBaseInfo.Status status) {
        if (status == null || !status.isLoaded) return;

        HRStationsResponse hrStationsResponse = viewModel.stationBaseInfo.getHRStationsResponse();
        LRStationsResponse lrStationsResponse = viewModel.stationBaseInfo.getLRStationsResponse();
        MTRSignagesResponse mtrSignagesResponse = viewModel.stationBaseInfo.getMTRSignagesResponse();

        if (hrStationsResponse != null) {
            viewModel.setMtrStations(hrStationsResponse);
        } else {
            Logger.error("P2PJP_MapViewFragment", "Could not load Station Info for MTR");
        }

        if (lrStationsResponse != null) {
            viewModel.setLrStations(lrStationsResponse);
        } else {
            Logger.error("P2PJP_MapViewFragment", "Could not load Station Info for MTR");
        }

        // Missing signage data is only logged; nothing further in this method uses it.
        if (mtrSignagesResponse == null) {
            Logger.error("P2PJP_MapViewFragment", "Could not load Exit Info for MTR");
        }

        if (!(getActivity() instanceof P2PJP_MainPageActivity)) return;
        P2PJP_MainPageActivity mainActivity = (P2PJP_MainPageActivity) getActivity();
        // Alighting mode takes priority: the auto-select value is not consulted when the activity
        // came from an alighting reminder.
        if (mainActivity.isComeFromAlighting()) {
            if (!TextUtils.isEmpty(mainActivity.getAlightingStartStation())) {
                if (hrStationsResponse != null) {
                    HRStation hrStation = hrStationsResponse.getStation(mainActivity.getAlightingStartStation());
                    if (hrStation != null)
                        viewModel.setOrigin(StationOrPoiWrapper.of(hrStation));
                }
            }
        } else if (!TextUtils.isEmpty(mainActivity.getAutoSelectMap())) {
            // Values other than "GMAP", "HR" and "LR" leave the map type unchanged. With "GMAP",
            // the camera moves to the current location only when neither end is selected.
            switch (mainActivity.getAutoSelectMap()) {
                case "GMAP":
                    viewModel.tripSelection.setMapType(TripPlanManager.MapType.GoogleMaps);
                    if (!viewModel.hasSelectedOrigin() && !viewModel.hasSelectedDestination()) {
                        binding.googleMap.moveToCurrentLocation(true);
                    }
                    break;

                case "HR":
                    viewModel.tripSelection.setMapType(TripPlanManager.MapType.MTR);
                    break;

                case "LR":
                    viewModel.tripSelection.setMapType(TripPlanManager.MapType.LR);
                    break;
            }
        }
    }

    /**
     * With CLEAR_TOP, an existing main menu instance in the task is brought forward and the
     * activities above it are removed, instead of a new one being stacked.
     */
    private void onMainMenuClick(View v) {
        Intent intent = new Intent(getContext(), LSMainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Any mode other than heavy rail opens the light rail page. The button is hidden in Google
     * Maps mode by updateLorveLiaVisibility.
     */
    private void onLineInfoClick(View v) {
        if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.MTR)
            startActivity(new Intent(getContext(), MTRLineInfoPage.class));
        else
            startActivity(new Intent(getContext(), LightMileTixInfoPage.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(
                binding.toolbarInclude.btnHome,
                getString(R.string.talkback_lr_search_home),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getActivity());

        // In alighting mode the title is read as the reminder label followed by the title text,
        // joined by a space.
        if (getActivity() instanceof P2PJP_MainPageActivity && ((P2PJP_MainPageActivity) getActivity()).isComeFromAlighting()) {
            AccessibilityUtils.setContentDescription(
                    binding.toolbarInclude.title,
                    String.format(
                            "%s %s",
                            getString(R.string.Label_Alighting_Reminder),
                            getString(R.string.talkback_title)),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    getActivity());
        } else {
            AccessibilityUtils.setContentDescription(
                    binding.toolbarInclude.title,
                    getString(R.string.talkback_jp_main_JP_title),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    getActivity());
        }

        AccessibilityUtils.setContentDescription(
                binding.toolbarInclude.btnInfo,
                getString(R.string.talkback_bffd_info_button),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getActivity());

        AccessibilityUtils.setContentDescription(
                binding.btnGetLocation,
                getString(R.string.talkback_lr_search_GPS_button),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getActivity());
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the toolbar layout does not shift
     * when switching to Google Maps.
     */
    private void updateLorveLiaVisibility(TripPlanManager.MapType mode) {
        binding.toolbarInclude.btnInfo.setVisibility(
                (mode == TripPlanManager.MapType.GoogleMaps) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Null values are ignored. The stored URL is cleared before the page opens because onStart
     * registers a new observer each time, and LiveData gives a new observer its latest value.
     */
    private void openStationMap(String value) {
        if (value != null) {
            viewModel.clearPdfUrl();
            Tools.openPDFByInAppWeb(getActivity(), value);
        }
    }

    /**
     * Logs a source only for the two rail maps. Unlike the automatic path, it turns the location
     * dialog on. If a GPS fetch is already running, it neither refreshes the rail maps nor
     * requests again, so repeated taps do not start a second lookup.
     */
    private void onHomeLocationClick(View v) {
        if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.MTR)
            TrackingUtils.logHomeLocation("JP Home");
        else if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.LR)
            TrackingUtils.logHomeLocation("LR Home");
        getLocationProvider().setEnableLocationDialog(true);
        if (!getLocationProvider().isFetchingGPS()) {
            binding.mapWebViewMTR.refreshMapHelper();
            binding.mapWebViewLR.refreshMapHelper();
            setLocationRequested(true);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each tab acts only when it is not already the current mode, so tapping the active tab just
     * clears the floating avatar and is tracked. Pending GPS handler messages with what value -1
     * are dropped before any mode change. The rail tabs reset the avatar flag and re-add the
     * floating button. The Google Maps tab instead moves to the current location when nothing is
     * selected.
     */
    private void onModeTabClick(View v) {
        clearFloatingAvatar();
        getLocationProvider().gpsHandler.removeMessages(-1);

        new MutableLiveData();
        new MutableLiveData();

        if (v == binding.contentBinding.tabHr && viewModel.tripSelection.getMapType() != TripPlanManager.MapType.MTR) {
            AnalyticsTracker.getInstance().logEvent("Train Trip Planner > MTR", null);
            viewModel.tripSelection.setMapType(TripPlanManager.MapType.MTR);
            trackModeSelection(TripPlanManager.MapType.MTR);

            resetCreatedAvatarFlag();
            addFloatingButton();

        }
        if (v == binding.contentBinding.tabLr && viewModel.tripSelection.getMapType() != TripPlanManager.MapType.LR) {
            AnalyticsTracker.getInstance().logEvent("Train Trip Planner > LR", null);
            viewModel.tripSelection.setMapType(TripPlanManager.MapType.LR);
            trackModeSelection(TripPlanManager.MapType.LR);

            resetCreatedAvatarFlag();
            addFloatingButton();
        }
        if (v == binding.contentBinding.tabGm && viewModel.tripSelection.getMapType() != TripPlanManager.MapType.GoogleMaps) {
            AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Maps", null);
            viewModel.tripSelection.setMapType(TripPlanManager.MapType.GoogleMaps);

            if (!viewModel.hasSelectedOrigin() && !viewModel.hasSelectedDestination()) {
                binding.googleMap.moveToCurrentLocation(true);
            }

            trackModeSelection(TripPlanManager.MapType.GoogleMaps);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Puts the trigger, both names and, for Google map places, the POI id as a coordinate into the
     * params map returned by HockeyAppLogger, then sends the event. A second map logs English
     * station names for stations and plain names for places.
     */
    private void trackSuggestedRoute() {
        HashMap<String, String> mHashMap = HockeyAppLogger.getInstance().getParams();
        mHashMap.put("trigger", "TTP");
        mHashMap.put("source", viewModel.getOrigin().getName());
        mHashMap.put("sourceStation", viewModel.getOrigin().getName());
        if (viewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
            mHashMap.put("sourceCoordinate", viewModel.getOrigin().getPoi().getID());
        }
        mHashMap.put("destination", viewModel.getDestination().getName());
        mHashMap.put("destinationStation", viewModel.getDestination().getName());
        if (viewModel.getDestination().isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
            mHashMap.put("destinationCoordinate", viewModel.getDestination().getPoi().getID());
        }
        HockeyAppLogger.getInstance().sendEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);

        Map<String, String> map = new HashMap<>();
        if (viewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            map.put("set_from", viewModel.getOrigin().getHrStation().getNameEN());
        } else if (viewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("set_from", viewModel.getOrigin().getLrStation().getNameEN());
        } else {
            map.put("set_from", viewModel.getOrigin().getName());
        }
        if (viewModel.getDestination().isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            map.put("set_to", viewModel.getDestination().getHrStation().getNameEN());
        } else if (viewModel.getDestination().isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("set_to", viewModel.getDestination().getLrStation().getNameEN());
        } else {
            map.put("set_to", viewModel.getDestination().getName());
        }
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Suggested Route", map);
    }

    /**
     * Maps the target mode to an HR, LR or Map trigger before sending; any other value sends
     * without a trigger being set here.
     */
    private void trackModeSelection(TripPlanManager.MapType target) {
        HashMap<String, String> mHashMap = HockeyAppLogger.getInstance().getParams();
        switch (target) {
            case MTR:
                mHashMap.put("trigger", "HR");
                break;
            case LR:
                mHashMap.put("trigger", "LR");
                break;
            case GoogleMaps:
                mHashMap.put("trigger", "Map");
                break;
            default:
                break;
        }
        HockeyAppLogger.getInstance().sendEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Flags the item with setFlag before it becomes the origin. Stations are logged by type and
     * id, and map places by name with no type. setToPlace does the same for the destination. The
     * view model must exist, so neither method may be called before onCreate.
     */
    public void setFromPlace(StationOrPoiWrapper landmarkItem) {
        landmarkItem.setFlag();
        Map<String, String> map = new HashMap<>();
        if (landmarkItem.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            map.put("type", "HR");
            map.put("id", landmarkItem.getStationId());
        } else if (landmarkItem.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("type", "LR");
            map.put("id", landmarkItem.getStationId());
        } else {
            map.put("id", landmarkItem.getName());
        }
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Set From", map);
        viewModel.setOrigin(landmarkItem);
    }

    public void setToPlace(StationOrPoiWrapper landmarkItem) {
        landmarkItem.setFlag();
        Map<String, String> map = new HashMap<>();
        if (landmarkItem.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            map.put("type", "HR");
            map.put("id", landmarkItem.getStationId());
        } else if (landmarkItem.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            map.put("type", "LR");
            map.put("id", landmarkItem.getStationId());
        } else {
            map.put("id", landmarkItem.getName());
        }
        AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Set To", map);
        viewModel.setDestination(landmarkItem);
    }

    public MapViewControls getMapViewControls() {
        return mapViewControls;
    }

    /**
     * Delays the automatic location step by 1000 ms on the calling thread's looper. The posted
     * method rechecks the activity and the view model when it runs.
     */
    public void scheduleLocationUpdate() {
        new Handler().postDelayed(this::initLocationIfNeeded, 1000L);
    }

    public TripPlannerMapViewModel getViewModelInstance() {
        return viewModel;
    }

    /**
     * Records that the button was added, so shouldAddFloatingAvatarOnStart returns true from then
     * on.
     */
    @Override
    protected void addFloatingButton() {
        super.addFloatingButton();
        floatingButtonAdded = true;
    }

    public boolean isMapReady() {
        return viewModel.isMapReady();
    }

    /**
     * Both accessibility overrides rerun the listener setup, so the tabs and the location button
     * gain or lose their click listeners to match.
     */
    @Override
    public void disableAccessibility() {
        super.disableAccessibility();

        setUpMapViewContentDescription2();
    }

    @Override
    public void enableAccessibility() {
        super.enableAccessibility();

        setUpMapViewContentDescription2();
    }

    public boolean isSwapEnabled() {
        return viewModel.isSwapEnabled();
    }

    /**
     * A null return means no avatar source. It is returned in alighting mode, in Google Maps mode
     * and when the host is another activity.
     */
    @Override
    protected String getLSFloatingAvatarSourceId() {
        if (getActivity() instanceof P2PJP_MainPageActivity) {
            if (((P2PJP_MainPageActivity) getActivity()).isComeFromAlighting())
                return null;

            if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.MTR)
                return "HR_trip_planner_system_map";
            else if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.LR)
                return "LR_trip_planner_system_map";
        }

        return null;
    }

    /**
     * Returns a new inner callback on each call, bound to this fragment's fields.
     */
    @Override
    public LocationProvider.LocationProviderCallback getLocationProviderCallback() {
        return new MapViewLocationCallback();
    }

    /**
     * Google Maps mode and other hosts return null.
     */
    @Override
    protected String getLoggingSourceName() {
        if (getActivity() instanceof P2PJP_MainPageActivity) {
            if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.MTR)
                return "TripPlannerHeavyRail";
            else if (viewModel.tripSelection.getMapType() == TripPlanManager.MapType.LR)
                return "TripPlannerLightRail";
        }

        return null;
    }

    @Override
    protected ViewGroup getParentViewForAvatar() {
        // Uses binding, so it is valid only while the view exists.
        return binding.flContent;
    }

    /**
     * The view model is scoped to the activity, so it is shared with the activity's other
     * fragments and outlives this fragment's view. The station info observer uses the fragment
     * lifecycle because no view exists yet. A "dest-name" argument is posted as the destination
     * before setUpOriginObserver registers its one-shot observer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(TripPlannerMapViewModel.class);
        viewModel
                .stationBaseInfo
                .observe(this, value -> onStationInfoLoaded(value));

        if (getArguments() != null)
            if (getArguments().containsKey("dest-name")) {
                String destValue = getArguments().getString("dest-value");
                String destName = getArguments().getString("dest-name");

                // "dest-value" must hold "latitude,longitude". For example, "1.5,2.5" becomes
                // LatLng(1.5, 2.5), and parts after the second are ignored. A value without a
                // comma or with non-numeric parts throws here.
                String[] position = destValue.split(",");
                LatLng latLng = new LatLng(Double.parseDouble(position[0]), Double.parseDouble(position[1]));

                viewModel.tripSelection.postDestination(new StationOrPoiWrapper(destName, latLng));
            }

        setUpOriginObserver();
    }

    /**
     * Order matters here. The handler is created before setUpMapControllers passes it on, and
     * setUpControls runs before both setUpMapControllers and the alighting setup that use
     * mapViewControls. Observers use getViewLifecycleOwner, so they are dropped with the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler();
        UserTracker.getInstance().initTracker(getActivity());

        binding = DataBindingUtil.inflate(inflater, R.layout.p2pjp_fragment_map_view, container, false);

        binding.toolbarInclude.btnHome.setOnClickListener(this::onMainMenuClick);
        binding.toolbarInclude.btnInfo.setOnClickListener(this::onLineInfoClick);

        viewModel.tripSelection.getMapTypeLiveData().observe(getViewLifecycleOwner(), mapMode -> updateLorveLiaVisibility(mapMode));

        observeViewModel();
        setUpControls();

        observeTripMode();

        // The ad controller is kept across view recreation and re-attached to each new root;
        // onDestroyView destroys it.
        if (!AppConfig.adsDisabled && isAdded()) {
            if (adsHelper == null)
                adsHelper = new AdBannerController();
            adsHelper.attach(getActivity(), binding.getRoot());
        }

        setUpContentDescription();
        setUpMapControllers();

        // This banner loads regardless of bannerEnabled.
        if (alightingReminderMode) {
            viewModel.adScreenName.setValue("Alightling Reminder");
            viewModel.adScreenSubType.setValue("Search by System Map");
            new AdBannerLoader(getActivity()).loadBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.ALIGHTING_REMINDER_AD_UNIT, viewModel.adScreenName, viewModel.adScreenSubType);
        }

        new AdBannerLoader(getActivity()).loadInterstitial(AdBannerLoader.TRIP_PLANNER_INTERSTITIAL);

        // Alighting mode hides the mode tabs, retitles the toolbar, relabels the search button and
        // both hints, and then tells the controls they serve an alighting reminder.
        if (getActivity() instanceof P2PJP_MainPageActivity) {
            if (((P2PJP_MainPageActivity) getActivity()).isComeFromAlighting()) {
                if (binding.contentBinding != null)
                    binding.contentBinding.tabContainer.setVisibility(View.GONE);
                if (binding.toolbarInclude != null) {
                    binding.toolbarInclude.title.setText(getString(R.string.Label_Alighting_Reminder));
                    if (binding.mapViewControls != null) {
                        binding.mapViewControls.btnSearch.setText(getString(R.string.Btn_setup));
                        binding.mapViewControls.btnSearch.setBackgroundResource(R.drawable.p2pjp_primary_button2);
                    }
                }

                if (binding.mapViewControls != null) {
                    if (binding.mapViewControls.tvFromText != null)
                        binding.mapViewControls.tvFromText.setHint(getString(R.string.p2pjp_select_station_for_alghting));
                    if (binding.mapViewControls.tvToText != null)
                        binding.mapViewControls.tvToText.setHint(getString(R.string.p2pjp_select_station_for_alghting));
                }

                mapViewControls.setFromAlightingReminder(true);
            }
        }
        return binding.getRoot();
    }

    /**
     * Static state would otherwise carry into the next instance, so the alighting flag and
     * AccessibilityUtils.initialized are reset here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AccessibilityUtils.initialized = false;
        alightingReminderMode = false;
    }

    /**
     * The two web maps are destroyed with the view; the Google map is not destroyed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adsHelper != null) {
            adsHelper.destroy();
        }

        binding.mapWebViewMTR.destroy();
        binding.mapWebViewLR.destroy();
    }

    @Override
    public void onResume() {
        // The listeners are set before super.onResume runs.
        setUpMapViewContentDescription2();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing first keeps a single PDF observer, even though onStart runs each time the
        // screen returns.
        viewModel.getPdfUrl().removeObservers(this);
        viewModel.getPdfUrl().observe(this, value -> openStationMap(value));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetLSFloatingAvatar();
    }

    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        return 45;
    }

    public void setOnClickController(View.OnClickListener controller) {
        this.onClickController = controller;
    }

    @Override
    protected boolean shouldAddFloatingAvatarOnStart() {
        return floatingButtonAdded;
    }

    @Override
    protected boolean shouldIgnoreVisibleState() {
        return true;
    }

    /**
     * Extends the base callback and adds behaviour to two events only.
     */
    class MapViewLocationCallback extends P2PJP_BaseLocationFragment.LocationProviderCallback {

        @Override
        public void onGPSHandlerHandleMsg(int msg) {
            super.onGPSHandlerHandleMsg(msg);
            // Any GPS handler message disables later automatic lookups in initLocationIfNeeded for
            // this fragment.
            shouldAutoLocate = false;
        }

        @Override
        public void onGetLocationSuccess() {
            // Without a destination from arguments, every fix is passed to updateLocation as true,
            // whatever locationRequested holds.
            if (destinationPending) {
                applyLocationResult();
                return;
            }
            viewModel.updateLocation(true);
        }
    }

}
