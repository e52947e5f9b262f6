/*
 * Drives the train trip planner's map screen: three maps (MTR, Light Rail, Google Maps) switched
 * by a tab bar, an origin/destination control panel, ads and screen-reader wiring. The selection
 * state lives in an activity-scoped P2PJP_MapViewModel and its ttpManager. The fragment writes
 * origin, destination and map type there, then observes that LiveData to redraw and to record
 * history. onCreate waits for station data and may preset the origin for the alighting flow.
 * onCreateView builds the UI in a fixed order where initControls must precede initMaps. Popup
 * actions, control-panel taps and the search button then become view-model updates, new activities
 * and tracking events.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import ui.StationOrPoiWrapper;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.AdManager.FooterAD;
import com.fenbetec.mtrmobile.AdManager.GoogleAD;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.CommonNewTTP.component.LocationProvider;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.MyLocation.JPMyLocationPage;
import com.fenbetec.mtrmobile.MyLocation.MyLocationConfig;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_HRFirstLastTrainPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_HRStationPopup;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_LRFirstLastTrainPage;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_MainPageActivity;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route.P2PJP_Route_CompleteActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_LRActivity;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.MTRPopupMenuEventHandler;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.MapViewControls;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.TrainTripPlannerOriginDestinationManager;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPMapViewFragmentBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lightrail.activity.LRLLorveLiaDetailPage;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Location handling comes from P2PJP_BaseLocationFragment; this class supplies its own callback
 * and decides when to request a fix, automatically once or on a GPS button tap.
 */
public class P2PJP_MapViewFragment extends P2PJP_BaseLocationFragment {
    private static final String TAG = "P2PJP_MapViewFragment";

    public static P2PJP_MapViewFragment newInstance() {
        return new P2PJP_MapViewFragment();
    }

    /**
     * Public so other classes can reach the views; it is null until onCreateView inflates it, and
     * every method that touches a view assumes it is set.
     */
    public P2PJPMapViewFragmentBinding binding;
    private P2PJP_MapViewModel mapViewModel;
    /**
     * Created in onCreateView, which runs on the main thread, so it posts to the main looper; it
     * is handed to both web maps in initMaps.
     */
    public Handler handler;
    /**
     * Starts true and becomes false on the first GPS handler message, after which
     * getLocationForSystemMapView no longer requests a location automatically.
     */
    public boolean isFirstTime = true;
    /**
     * Receives taps on the From and To wrappers; the listeners in initControls call it without a
     * null check, so setOnClickController must run before the user can tap them.
     */
    private View.OnClickListener mMapViewOnClickController;
    /**
     * Built lazily only when FAM mode is off and the fragment is attached; it stays null
     * otherwise, which is why onDestroyView checks it.
     */
    private FooterAD footerAD;
    /**
     * The control panel view taken from the included layout's root in initControls; initMaps
     * passes this same instance to all three maps.
     */
    private MapViewControls controls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of that activity asking for P2PJP_MapViewModel
        // gets the same instance and shares its origin, destination and map state.
        mapViewModel = ViewModelProviders.of(getActivity()).get(P2PJP_MapViewModel.class);
        // The fragment is the lifecycle owner, so callbacks arrive only while it is at least
        // started and stop when it is destroyed.
        mapViewModel.stationBaseInfo.observe(this, new Observer<StationBaseInfo.Status>() {
            @Override
            public void onChanged(@Nullable StationBaseInfo.Status status) {
                // A status that is null or not yet loaded carries no responses, so it is skipped
                // and the work waits for a later loaded status.
                if (status == null || !status.isLoaded) {
                    return;
                }
                HRStationsResponse hrResponse = mapViewModel.stationBaseInfo.getHRStationsResponse();
                LRStationsResponse lrResponse = mapViewModel.stationBaseInfo.getLRStationsResponse();
                MTRSignagesResponse exitResponse = mapViewModel.stationBaseInfo.getMTRSignagesResponse();
                // Each response is stored on its own, so a failed HR load does not stop LR data
                // from being set, and the reverse; a missing signage response is only logged.
                if (hrResponse != null) {
                    mapViewModel.setHRStationsResponse(hrResponse);
                } else {
                    Log.e(TAG, "Could not load Station Info for MTR");
                }

                if (lrResponse != null) {
                    mapViewModel.setLRStationsResponse(lrResponse);
                } else {
                    Log.e(TAG, "Could not load Station Info for MTR");
                }

                if (exitResponse == null) {
                    Log.e(TAG, "Could not load Exit Info for MTR");
                }

                // Alighting flow: when the main page was opened for an alighting reminder with a
                // non-empty station id and HR data exists, that station becomes the origin. If the
                // id is not found in hrResponse, getStation returns null and the origin is left
                // unchanged.
                if (getActivity() instanceof P2PJP_MainPageActivity &&
                        ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting() &&
                        !TextUtils.isEmpty(((P2PJP_MainPageActivity) getActivity()).getAlightingStation()) &&
                        hrResponse != null) {

                    HRStation hrStation = hrResponse.getStation(((P2PJP_MainPageActivity) getActivity()).getAlightingStation());

                    if (hrStation != null) {
                        mapViewModel.setOrigin(P2PJP_StationOrPOI.newInstance(hrStation));
                    }
                }
            }
        });
    }

    public void setOnClickController(View.OnClickListener listener) {
        mMapViewOnClickController = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        handler = new Handler();
        UserTracker.getInstance().initTracker(getActivity());
        // Inflated without attaching to the container; the root is returned at the end and the
        // framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.p2pjp_fragment_map_view, container, false);

        binding.appBar.btnHome.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MTRMobileMenu.class);
            // CLEAR_TOP makes an existing menu activity in the task come forward with the
            // activities above it finished, instead of stacking a new menu on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        binding.appBar.btnInfo.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MTRLineInfoPage.class);
            startActivity(intent);
        });
        // INVISIBLE rather than GONE, so the info button keeps its space while Google Maps is the
        // map type; it shows for MTR, LR or a null type.
        mapViewModel.ttpManager.getMapType().observe(this, new Observer<TrainTripPlannerOriginDestinationManager.MapType>() {
            @Override
            public void onChanged(@Nullable TrainTripPlannerOriginDestinationManager.MapType mapType) {
                binding.appBar.btnInfo.setVisibility(mapType == TrainTripPlannerOriginDestinationManager.MapType.GoogleMaps ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // Order matters: initControls assigns controls, and initMaps passes that field to each
        // map, so swapping these would hand the maps a null panel.
        initHistory();
        initControls();
        initTabs();

        // Footer ad only outside FAM mode and while attached; the existing instance is reused if
        // the view is created again.
        if (!AppConfig.ENABLE_FAM_MODE && isAdded()) {
            if (footerAD == null) {
                footerAD = new FooterAD();
            }

            footerAD.onCreateView(getActivity(), binding.getRoot());
        }

        setUpContentDescription();
        initMaps();

        // Two separate ad objects: one shows a large banner in the ad container and a new one
        // shows the full-screen popup.
        GoogleAD ad = new GoogleAD(getActivity());
        ad.showBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, GoogleAD.JPExpLREC);

        ad = new GoogleAD(getActivity());
        ad.showFullScreenBanner(GoogleAD.TTPMapPopUp);

        // Alighting mode restyles the screen: the map tab bar is hidden, the app bar and status
        // bar take the alighting colour, the title changes, and the search button and both From/To
        // hints switch to the alighting setup wording.
        if (getActivity() instanceof P2PJP_MainPageActivity && ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting()) {
            if (binding.tabBar != null) {
                binding.tabBar.tabBar.setVisibility(View.GONE);//Hide [MTR / LR / GOOGLES] Tab
            }

            if (binding.appBar != null) {
                binding.appBar.getRoot().setBackgroundColor(getResources().getColor(R.color.alighting_top_bar));  //set alighting coloured top bar
                // setStatusBarColor exists only from API 21, so older devices keep their status
                // bar colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   // at least API 21
                    getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.alighting_top_bar));
                }
                binding.appBar.title.setText(getString(R.string.Label_Alighting_Reminder));

                if (binding.mapViewControls != null) {
                    binding.mapViewControls.btnSearch.setText(getString(R.string.Btn_setup));
                    binding.mapViewControls.btnSearch.setBackgroundResource(R.drawable.jp_btn_alighting);
                }
            }

            if (binding.mapViewControls != null) {
                if (binding.mapViewControls.tvFromText != null) {
                    binding.mapViewControls.tvFromText.setHint(getString(R.string.p2pjp_select_station_for_alghting));
                }
                if (binding.mapViewControls.tvToText != null) {
                    binding.mapViewControls.tvToText.setHint(getString(R.string.p2pjp_select_station_for_alghting));
                }
            }
        }

        return binding.getRoot();
    }

    /**
     * Writes each new origin and destination to the search history; observers use the view
     * lifecycle owner, so they are removed with the view and re-added on the next onCreateView,
     * and HistoryStorage gets the application context rather than the activity.
     */
    private void initHistory() {

        final Context c = MTRMobileApplication.getInstance().getApplicationContext();

        mapViewModel.ttpManager.getOrigin().observe(getViewLifecycleOwner(),
                new Observer<P2PJP_StationOrPOI>() {
                    @Override
                    public void onChanged(@Nullable P2PJP_StationOrPOI abstractStationOrPOI) {
                        // A cleared selection (null) writes nothing; otherwise the entry is built
                        // from mapViewModel.getOrigin() rather than from the emitted value.
                        if (abstractStationOrPOI == null) {
                            return;
                        }
                        new HistoryStorage(c).saveTrainTripPlannerSearchHistory(toHistoryEntry(mapViewModel.getOrigin()));
                    }
                });

        mapViewModel.ttpManager.getDestination().observe(getViewLifecycleOwner(),
                new Observer<P2PJP_StationOrPOI>() {
                    @Override
                    public void onChanged(@Nullable P2PJP_StationOrPOI abstractStationOrPOI) {
                        // Mirror of the origin observer: null is skipped and the entry is read
                        // back from mapViewModel.getDestination().
                        if (abstractStationOrPOI == null) {
                            return;
                        }
                        new HistoryStorage(c).saveTrainTripPlannerSearchHistory(toHistoryEntry(mapViewModel.getDestination()));
                    }
                });
    }

    /**
     * The station or place a selection holds, in the form the search history stores; null when
     * there is no selection.
     */
    private static StationOrPoiWrapper toHistoryEntry(P2PJP_StationOrPOI selection) {
        if (selection == null) {
            return null;
        }
        // First non-null wins in the order HR station, LR station, signage, Google place,
        // attraction; for example a selection holding only a Google place passes three nulls and
        // is wrapped as that place, and one holding nothing gives null.
        AbstractStationOrPOI item = selection.getHRStation();
        if (item == null) item = selection.getLRStation();
        if (item == null) item = selection.getSignage();
        if (item == null) item = selection.getGMPlace();
        if (item == null) item = selection.getAttraction();
        return item == null ? null : StationOrPoiWrapper.of(item);
    }

    private void initControls() {
        // The included layout's root is itself the MapViewControls view, so it is cast and then
        // given its own binding, the activity as lifecycle owner and the shared view model.
        controls = (MapViewControls) binding.mapViewControls.getRoot();
        controls.setBinding(binding.mapViewControls);
        controls.setLifeCycleOwner(getActivity());
        controls.setViewModel(mapViewModel);

        controls.setP2PJPSwapLayoutListener((view) -> {
            mapViewModel.ttpManager.swap();
            UserTracker.getInstance().trackUserAction("Train Trip Planner > Swap button", null);
        });

        // Reset goes to both the trip manager and the Google map view, since the map view is reset
        // separately from the manager.
        controls.setP2PJPResetListener((view) -> {
            mapViewModel.ttpManager.reset();
            binding.mapGM.reset();
            UserTracker.getInstance().trackUserAction("Train Trip Planner > Reset", null);
        });

        controls.setP2PJPFirstLastTrainListener((view) -> {
            goFirstLastTrain();
        });

        controls.setP2PJPSearchListener((view) -> {
            goSearchPage();
        });

        //From & To Welcome Text Onclick
        controls.setFromStationWrapperListener((view) -> {
            Map<String, String> trackParams = new HashMap<>();
            trackParams.put("via", "From");
            UserTracker.getInstance().trackUserAction("Train Trip Planner > Suggested Route", trackParams);
            // Delegates the tap to the controller from setOnClickController after tracking which
            // wrapper was used ("From" or "To").
            mMapViewOnClickController.onClick(view);
        });

        controls.setToStationWrapperListener((view) -> {
            Map<String, String> trackParams = new HashMap<>();
            trackParams.put("via", "To");
            UserTracker.getInstance().trackUserAction("Train Trip Planner > Suggested Route", trackParams);
            mMapViewOnClickController.onClick(view);
        });
    }

    /**
     * Exactly one of the three tab icons is shown as on for a given map type; a null type leaves
     * all three off.
     */
    private void initTabs() {
        mapViewModel.ttpManager.getMapType().observe(this, mapType -> {
            binding.tabBar.ivIconHr.setImageResource(mapType == TrainTripPlannerOriginDestinationManager.MapType.MTR
                    ? R.drawable.mapview_tabbar_hr_on : R.drawable.mapview_tabbar_hr_off);

            binding.tabBar.ivIconLr.setImageResource(mapType == TrainTripPlannerOriginDestinationManager.MapType.LR
                    ? R.drawable.mapview_tabbar_lr_on : R.drawable.mapview_tabbar_lr_off);

            binding.tabBar.ivIconGm.setImageResource(mapType == TrainTripPlannerOriginDestinationManager.MapType.GoogleMaps
                    ? R.drawable.mapview_tabbar_gm_on : R.drawable.mapview_tabbar_gm_off);
        });
    }

    /**
     * One handler shared by all three maps through initMaps; each method turns a popup action into
     * a view-model update or a new activity.
     */
    private MTRPopupMenuEventHandler mTRPopupMenuEventHandler = new MTRPopupMenuEventHandler() {
        @Override
        public void fromStationOnClick(TrainTripPlannerOriginDestinationManager.MapType mapType, final String stationID) {
            mapViewModel.setFromStationFromPopup(mapType, stationID);
        }

        @Override
        public void toStationOnClick(TrainTripPlannerOriginDestinationManager.MapType mapType, final String stationID) {
            mapViewModel.setToStationFromPopup(mapType, stationID);
        }

        @Override
        public void lorveLiaOnClick(final String stationID) {
            Map<String, String> trackParams = new HashMap<>();
            trackParams.put("via", "LR List");
            UserTracker.getInstance().trackUserAction("Barrier-Free", trackParams);

            // The detail page starts only inside the callback passed to
            // checkLRBarrierFacilitiesInfoDB, not directly from this method.
            Tools.checkLRBarrierFacilitiesInfoDB(getActivity(), () -> {
                Intent intent = new Intent(getActivity(), LRLLorveLiaDetailPage.class);

                Bundle bundle = new Bundle();
                bundle.putString("stationId", stationID);

                intent.putExtras(bundle);

                startActivity(intent);
            });
        }

        @Override
        public void goMoreOnClick(final String stationID) {
            // Does nothing until HR data is loaded or while detached, because both the station
            // lookup and overridePendingTransition need them.
            if (mapViewModel.hrStationsResponse == null || getActivity() == null) {
                return;
            }

            HRStation stationElement = mapViewModel.hrStationsResponse.getStation(stationID);
            if (stationElement != null) {
                Intent intent = new Intent(getActivity(), P2PJP_HRStationPopup.class);
                intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_MAP_VIEW);
                intent.putExtra("oValue", stationID);
                intent.putExtra("oLabel", stationElement.getName());

                startActivity(intent);
                // Replaces the default activity transition with a fade for the popup page.
                getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

        }

        @Override
        public void getStationLayoutOnClick(final String stationID) {
            // Opening the resulting layout URL is done by the getStationLayoutPDF observer set up
            // in onStart.
            mapViewModel.loadStationLayoutPDF(stationID);
        }

        @Override
        public void goLRMapOnClick(final String stationId) {
            FlurryHelper.logViewMap("LR List > Map");

            Intent intent = new Intent(getActivity(), LandmarkMap.class);
            intent.putExtra("stationID", stationId);
            intent.putExtra("showPopup", true);
            // railType is added only for the LR and MTR map types; from the Google Maps tab the
            // intent carries no railType extra.
            if (mapViewModel.ttpManager.getMapType().getValue() == TrainTripPlannerOriginDestinationManager.MapType.LR) {

                intent.putExtra("railType", PointOfInterestManager.RailType.RailTypeLR);
            } else if (mapViewModel.ttpManager.getMapType().getValue() == TrainTripPlannerOriginDestinationManager.MapType.MTR) {

                intent.putExtra("railType", PointOfInterestManager.RailType.RailTypeHR);

            }
            startActivity(intent);
        }

        @Override
        public void goHomeOfficeOnClick(final String stationID) {
            // Only HR stations are looked up; unloaded data or an unknown id starts nothing and
            // tracks nothing.
            if (mapViewModel.hrStationsResponse == null) {
                return;
            }

            HRStation station = mapViewModel.hrStationsResponse.getStation(stationID);

            if (station != null) {
                UserTracker.getInstance().trackUserAction("Frequent Visited Station", null);

                Intent intent = new Intent(getActivity(), JPMyLocationPage.class);
                Bundle bundle = new Bundle();
                // Passes the found station's own ID rather than the raw popup argument.
                bundle.putString(MyLocationConfig.MY_LOCATION_STATION_ID, station.getID());

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void goServiceHoursOnClick(final String stationID) {
            if (mapViewModel.hrStationsResponse == null) {
                return;
            }

            // Tracking runs before the lookup, so the event is logged even when the station id is
            // not found.
            UserTracker.getInstance().trackUserAction("Train Trip Planner > Service Hours", null);

            final HRStation station = mapViewModel.hrStationsResponse.getStation(stationID);
            if (station != null) {
                Intent intent = new Intent(getActivity(), P2PJP_HRServiceHourActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("oValue", station.getID());
                bundle.putString("oLabel", station.getName());
                bundle.putString("oLabelFull", station.getNameFull());

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void setOrigin(P2PJP_StationOrPOI stationPOI) {
            mapViewModel.setOrigin(stationPOI);
        }

        @Override
        public void setDestination(P2PJP_StationOrPOI stationPOI) {
            mapViewModel.setDestination(stationPOI);
        }
    };

    private void initMaps() {
        // The two web maps get the main-thread handler; the Google map's init takes no handler.
        binding.mapWebViewMTR.init(TrainTripPlannerOriginDestinationManager.MapType.MTR, this, controls, handler, mTRPopupMenuEventHandler);
        binding.mapWebViewLR.init(TrainTripPlannerOriginDestinationManager.MapType.LR, this, controls, handler, mTRPopupMenuEventHandler);
        binding.mapGM.init(TrainTripPlannerOriginDestinationManager.MapType.GoogleMaps, this, controls, mTRPopupMenuEventHandler);
    }

    /**
     * Tracks the pick and then sets it as origin; station picks are logged with type and id,
     * anything else by English name with no type key. Example: an LR station gives {type=LR,
     * id=its id}, a Google place gives {id=its English name}.
     */
    public void setFromStationFromSearch(P2PJP_StationOrPOI station) {
        station.requestFocus();

        Map<String, String> trackParam = new HashMap<>();
        if (station.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            trackParam.put("type", "HR");
            trackParam.put("id", station.getStationID());
        } else if (station.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            trackParam.put("type", "LR");
            trackParam.put("id", station.getStationID());
        } else {
            trackParam.put("id", station.getNameEN());
        }
        UserTracker.getInstance().trackUserAction("Train Trip Planner > Set From", trackParam);

        mapViewModel.setOrigin(station);
    }

    /**
     * Same as setFromStationFromSearch but logs the Set To event and sets the destination.
     */
    public void setToStationFromSearch(P2PJP_StationOrPOI station) {
        station.requestFocus();

        Map<String, String> trackParam = new HashMap<>();
        if (station.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
            trackParam.put("type", "HR");
            trackParam.put("id", station.getStationID());
        } else if (station.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            trackParam.put("type", "LR");
            trackParam.put("id", station.getStationID());
        } else {
            trackParam.put("id", station.getNameEN());
        }
        UserTracker.getInstance().trackUserAction("Train Trip Planner > Set To", trackParam);

        mapViewModel.setDestination(station);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run many times for one fragment; removing earlier observers first keeps a
        // single PDF observer, so one URL opens one page.
        mapViewModel.getStationLayoutPDF().removeObservers(this);
        mapViewModel.getStationLayoutPDF().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                if (url == null) {
                    return;
                }
                // Cleared before opening so the value is consumed; the next onStart registers a
                // new observer, which LiveData would otherwise hand the same URL again.
                mapViewModel.clearStationLayoutPDF();
                Tools.openPDFByInAppWeb(getActivity(), url);
            }
        });
    }

    @Override
    public void onResume() {
        // Re-run on each resume, because whether the screen reader is running decides whether the
        // tab and GPS listeners exist.
        setUpMapViewContentDescription();

        //onResume Disable WebView Accessibility
        if (Build.VERSION.SDK_INT < 19) {
            AccessibilityTool.onResumeWebViewDisable(binding.mapWebViewLR, getActivity());
            AccessibilityTool.onResumeWebViewDisable(binding.mapWebViewMTR, getActivity());
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // SKIP_CHECKING is static on AccessibilityTool, so this reset to false is seen by every
        // other user of that class.
        AccessibilityTool.SKIP_CHECKING = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (footerAD != null) {
            footerAD.onDestroy();
        }

        // Both web views are destroyed with the view; a recreated view inflates new ones and
        // initMaps sets them up again.
        binding.mapWebViewMTR.destroy();
        binding.mapWebViewLR.destroy();
    }

    @Override
    public LocationProvider.LocationProviderCallback getLocationProviderCallback() {
        // Extends the base class callback: a location fix updates the nearby station, and GPS
        // messages keep the base handling before ending the first-time state.
        return new P2PJP_BaseLocationFragment.LocationProviderCallback() {
            @Override
            public void onGetLocationSuccess() {
                // nearby station
                mapViewModel.setNearbyStation();
            }

            @Override
            public void onGPSHandlerHandleMsg(int msg) {
                super.onGPSHandlerHandleMsg(msg);

                // After the first GPS message, getLocationForSystemMapView stops requesting
                // locations automatically.
                isFirstTime = false;
            }
        };
    }

    public void getLocationForSystemMapView() {
        // Runs one second later on a Handler bound to the calling thread; activity and view model
        // are checked again then, since the fragment may have been detached meanwhile.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                P2PJP_MainPageActivity p2pjp_mainPageActivity = (P2PJP_MainPageActivity) getActivity();

                if (p2pjp_mainPageActivity != null && mapViewModel != null) {
                    // Automatic lookup only while isFirstTime is set, no screen reader is running,
                    // the main page came from the main entry and location permission is granted;
                    // its location dialog is turned off, unlike the GPS button, which turns it on.
                    if (isFirstTime && !AccessibilityTool.checkIsRunning(p2pjp_mainPageActivity) && p2pjp_mainPageActivity.getIsFromMain()) {
                        if (baseActivity.isGPSGranted(p2pjp_mainPageActivity)) {

                            getLocationProvider().setEnableLocationDialog(false);
                            requestLocation();

                        }
                    }

                    // Accessibility setup runs whenever the activity is present, even if no
                    // location was requested.
                    setUpMapViewContentDescription();
                }
            }
        }, 1000);
    }

    @Override
    public void disableAccessibility() {
        super.disableAccessibility();
        setUpMapViewContentDescription();
    }

    @Override
    public void enableAccessibility() {
        super.enableAccessibility();
        setUpMapViewContentDescription();
    }

    /**
     * Labels the app bar buttons, title and GPS button for screen readers; in alighting mode the
     * title reads the alighting reminder label followed by the title word, otherwise the planner
     * title.
     */
    private void setUpContentDescription() {
        //Home Button
        AccessibilityTool.setContentDescription(binding.appBar.btnHome, getString(R.string.talkback_lr_search_home), AccessibilityTool.DescriptionType.NORMAL, getActivity());

        //Title
        if (getActivity() instanceof P2PJP_MainPageActivity && ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting()) {
            AccessibilityTool.setContentDescription(binding.appBar.title, String.format("%s %s", getString(R.string.Label_Alighting_Reminder), getString(R.string.talkback_title)), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        } else {
            AccessibilityTool.setContentDescription(binding.appBar.title, getString(R.string.talkback_jp_main_JP_title), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        }

        //Info button
        AccessibilityTool.setContentDescription(binding.appBar.btnInfo, getString(R.string.talkback_bffd_info_button), AccessibilityTool.DescriptionType.NORMAL, getActivity());

        //GPS Button
        AccessibilityTool.setContentDescription(binding.btnGetLocation, getString(R.string.talkback_lr_search_GPS_button), AccessibilityTool.DescriptionType.NORMAL, getActivity());
    }

    /**
     * Called from onResume, the accessibility toggles and the delayed location check. Tab views
     * and the GPS button are always marked by disableAccessibility; with a screen reader running
     * their click listeners are removed, otherwise set again. Since setOnClickListener replaces
     * the old listener, repeated calls do not stack listeners.
     */
    private void setUpMapViewContentDescription() {
        binding.mapWebViewMTR.setUpMapViewContentDescription();
        binding.mapWebViewLR.setUpMapViewContentDescription();

        AccessibilityTool.disableAccessibility(binding.btnGetLocation, true);
        AccessibilityTool.disableAccessibility(binding.tabBar.rlTabHr, true);
        AccessibilityTool.disableAccessibility(binding.tabBar.tvTitleHr, true);
        AccessibilityTool.disableAccessibility(binding.tabBar.rlTabLr, true);
        AccessibilityTool.disableAccessibility(binding.tabBar.tvTitleLr, true);
        AccessibilityTool.disableAccessibility(binding.tabBar.rlTabGm, true);
        AccessibilityTool.disableAccessibility(binding.tabBar.tvTitleGm, true);

        if (AccessibilityTool.checkIsRunning(getActivity())) {
            LogUtil.Debug(TAG, "setUpMapViewContentDescription()- VI is true");
            //GPS Button
            binding.btnGetLocation.setOnClickListener(null);
            //Map Change Button
            binding.tabBar.rlTabHr.setOnClickListener(null);
            binding.tabBar.rlTabLr.setOnClickListener(null);
            binding.tabBar.rlTabGm.setOnClickListener(null);
        } else {
            LogUtil.Debug(TAG, "setUpMapViewContentDescription()- VI is false");
            //GPS Button
            binding.btnGetLocation.setOnClickListener((v) -> {
                // The GPS tap is logged to Flurry only on the MTR and LR maps; on Google Maps
                // nothing is logged here.
                if (mapViewModel.ttpManager.getCurrentMap() == TrainTripPlannerOriginDestinationManager.MapType.MTR) {
                    FlurryHelper.logGPS("JP Home");
                } else if (mapViewModel.ttpManager.getCurrentMap() == TrainTripPlannerOriginDestinationManager.MapType.LR) {
                    FlurryHelper.logGPS("LR Home");
                }

                // Manual requests allow the location dialog, unlike the automatic request in
                // getLocationForSystemMapView.
                getLocationProvider().setEnableLocationDialog(true);

                // Ignored while a fetch is running, so repeated taps start one request; popups on
                // both web maps are closed before it starts.
                if (!getLocationProvider().isFetchingGPS()) {

                    binding.mapWebViewMTR.hidePopup();
                    binding.mapWebViewLR.hidePopup();

                    requestLocation();
                }
            });

            //Map Change Button
            View.OnClickListener onClickListener = (View v) -> {
                // Pending GPS handler messages with what -1 are dropped before any map switch.
                getLocationProvider().gpsHandler.removeMessages(-1);
                if (v == binding.tabBar.rlTabHr) {
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > MTR", null);
                    mapViewModel.ttpManager.setCurrentMap(TrainTripPlannerOriginDestinationManager.MapType.MTR);
                    logTabClickEvent(TrainTripPlannerOriginDestinationManager.MapType.MTR);
                }
                if (v == binding.tabBar.rlTabLr) {
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > LR", null);
                    mapViewModel.ttpManager.setCurrentMap(TrainTripPlannerOriginDestinationManager.MapType.LR);
                    logTabClickEvent(TrainTripPlannerOriginDestinationManager.MapType.LR);
                }
                if (v == binding.tabBar.rlTabGm) {
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Maps", null);
                    mapViewModel.ttpManager.setCurrentMap(TrainTripPlannerOriginDestinationManager.MapType.GoogleMaps);
                    // Google Maps scrolls to the current location only when neither the origin nor
                    // the destination is on the Google Maps tab.
                    if (!mapViewModel.isOriginOnGoogleMapsTab() && !mapViewModel.isDestinationOnGoogleMapsTab()) {
                        binding.mapGM.scrollToCurrentLocation(true);
                    }
                    logTabClickEvent(TrainTripPlannerOriginDestinationManager.MapType.GoogleMaps);
                }
            };

            binding.tabBar.rlTabHr.setOnClickListener(onClickListener);
            binding.tabBar.rlTabLr.setOnClickListener(onClickListener);
            binding.tabBar.rlTabGm.setOnClickListener(onClickListener);
        }
    }

    /**
     * Two independent checks, not else-if: if neither holds nothing opens, and if both held both
     * pages would start; each gets the same intent bundle from the view model.
     */
    private void goFirstLastTrain() {
        if (mapViewModel.isFromToHR()) {
            FlurryHelper.logFlurryFirstLastTrain("JP");

            Intent intent = new Intent(getActivity(), P2PJP_HRFirstLastTrainPage.class);
            intent.putExtras(mapViewModel.getBundleForIntent());
            startActivity(intent);
        }

        if (mapViewModel.isFromToLR()) {
            FlurryHelper.logFlurryFirstLastTrain("LR");
            Intent intent = new Intent(getActivity(), P2PJP_LRFirstLastTrainPage.class);
            intent.putExtras(mapViewModel.getBundleForIntent());
            startActivity(intent);
        }
    }

    /**
     * Steps run in order: return silently without a selection; show an alert and stop if both ends
     * are the same, worded for stations or places; log; track; open one route page. HR pair goes
     * to the HR route, LR pair to the LR route, anything else to the complete route.
     */
    private void goSearchPage() {
        if (!mapViewModel.hasSelected()) {
            return;
        }

        if (mapViewModel.isSame()) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(mapViewModel.isSameStations() ? R.string.Alert_Same_Station : R.string.Alert_Same_Place))
                    .setPositiveButton(getString(R.string.Button_SelectAgain), null)
                    .show();
            return;
        }

        logSearchPage();

        Map<String, String> trackParams = new HashMap<>();
        // Station ends are tracked with HR or LR type and station id; other ends only by English
        // name, with no type key.
        if (mapViewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.HR_STATION) || mapViewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            trackParams.put("set_from_type", mapViewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.HR_STATION) ? "HR" : "LR");
            trackParams.put("set_from", mapViewModel.getOrigin().getStationID());
        } else {
            trackParams.put("set_from", mapViewModel.getOrigin().getNameEN());
        }
        if (mapViewModel.getDestination().isType(AbstractStationOrPOI.TYPE.HR_STATION) || mapViewModel.getDestination().isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
            trackParams.put("set_to_type", mapViewModel.getDestination().isType(AbstractStationOrPOI.TYPE.HR_STATION) ? "HR" : "LR");
            trackParams.put("set_to", mapViewModel.getDestination().getStationID());
        } else {
            trackParams.put("set_to", mapViewModel.getDestination().getNameEN());
        }

        UserTracker.getInstance().trackUserAction("Train Trip Planner > Search", trackParams);

        if (mapViewModel.isFromToHR()) {
            Intent intent = new Intent(getActivity(), P2PJP_Route_HRActivity.class);

            Bundle bundle = mapViewModel.getBundleForIntent();

            //HR-HR route - Check Come Form Alighting or not
            if (getActivity() != null && getActivity() instanceof P2PJP_MainPageActivity) {
                bundle.putBoolean("isComeFromAlighting", ((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting());

                Map<String, String> trackParam = new HashMap<>();
                trackParam.put("From Station", mapViewModel.getOrigin().getStationID());
                trackParam.put("To Station", mapViewModel.getDestination().getStationID());

                if (((P2PJP_MainPageActivity) getActivity()).getIsComeFromAlighting()) {
                    UserTracker.getInstance().trackUserAction("Alighting Reminder > Start Alighting Reminder", trackParam);
                }
            }

            intent.putExtras(bundle);
            startActivity(intent);
            // Each route branch returns after starting its activity, so exactly one route page
            // opens per search.
            return;
        }

        if (mapViewModel.isFromToLR()) {
            Intent intent = new Intent(getActivity(), P2PJP_Route_LRActivity.class);

            intent.putExtras(mapViewModel.getBundleForIntent());
            startActivity(intent);
            return;
        }

        Intent intent = new Intent(getActivity(), P2PJP_Route_CompleteActivity.class);

        intent.putExtras(mapViewModel.getBundleForIntent());
        startActivity(intent);
    }

    /**
     * Fills the properties map from HockeyAppLogManager in place and then tracks the event;
     * trackEvent receives only the event, so the properties travel through that map.
     */
    private void logTabClickEvent(final TrainTripPlannerOriginDestinationManager.MapType mapType) {
        final HashMap<String, String> hockeyAppProp = HockeyAppLogManager.getInstance().getProperties();

        //Device Id
        if (getContext() != null) {
            hockeyAppProp.put("DeviceId", Tools.getDeviceId(getContext()));
        }
        // ClubMemberId
        if (MemberManager.getInstance().isLogined()) {
            if (MemberManager.getInstance().getMcUserSetting() != null
                    && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId())) {

                hockeyAppProp.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
            } else {
                hockeyAppProp.put("ClubMemId", "");
            }
        } else {
            hockeyAppProp.put("ClubMemId", "");
        }

        // Trigger is HR, LR or MAP by map type; a null mapType would throw, since a Java switch on
        // a null enum throws NullPointerException.
        switch (mapType) {
            case MTR:
                hockeyAppProp.put("Trigger", "HR");
                break;
            case LR:
                hockeyAppProp.put("Trigger", "LR");
                break;
            case GoogleMaps:
                hockeyAppProp.put("Trigger", "MAP");
                break;
        }

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Same device and member properties as logTabClickEvent, with Trigger TTP plus the origin and
     * destination; called from goSearchPage only after its selection and same-place checks.
     */
    private void logSearchPage() {

        final HashMap<String, String> hockeyAppProp = HockeyAppLogManager.getInstance().getProperties();

        //Device Id
        if (getContext() != null) {
            hockeyAppProp.put("DeviceId", Tools.getDeviceId(getContext()));
        }

        // ClubMemberId
        if (MemberManager.getInstance().isLogined()) {
            if (MemberManager.getInstance().getMcUserSetting() != null
                    && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId())) {

                hockeyAppProp.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
            } else {
                hockeyAppProp.put("ClubMemId", "");
            }
        } else {
            hockeyAppProp.put("ClubMemId", "");
        }

        hockeyAppProp.put("Trigger", "TTP");

        //Set From
        hockeyAppProp.put("Source", mapViewModel.getOrigin().getNameEN());
        // Source and SourceStation both hold the origin's English name, while DestinationStation
        // uses getDestinationDisplayName instead.
        hockeyAppProp.put("SourceStation", mapViewModel.getOrigin().getNameEN());
        //If Google place
        if (mapViewModel.getOrigin().isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
            // For a Google place the item's ID is logged as the coordinate; station ends get no
            // coordinate key.
            hockeyAppProp.put("SourceCoordinate", mapViewModel.getOrigin().getItem().getID());
        }

        //Set To
        hockeyAppProp.put("Destination", mapViewModel.getDestination().getNameEN());
        hockeyAppProp.put("DestinationStation", mapViewModel.getDestinationDisplayName());

        //If Google place
        if (mapViewModel.getDestination().isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
            hockeyAppProp.put("DestinationCoordinate", mapViewModel.getDestination().getItem().getID());
        }

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Returns the panel set by initControls; replacing it later through setControls does not reach
     * the maps, which keep the instance passed in initMaps.
     */
    public MapViewControls getControls() {
        return controls;
    }

    public void setControls(MapViewControls controls) {
        this.controls = controls;
    }

    /**
     * Four thin pass-throughs so holders of the fragment can query the shared view model's origin
     * and destination kinds.
     */
    public boolean isFromGM() {
        return mapViewModel.isFromGM();
    }

    public boolean isToGM() {
        return mapViewModel.isToGM();
    }

    public boolean isFromPOI() {
        return mapViewModel.isFromPOI();
    }

    public boolean isToPOI() {
        return mapViewModel.isToPOI();
    }
}
