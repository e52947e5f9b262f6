/*
 * Runs the single-journey ticket route screen: the user picks an origin and destination, sets
 * adult and concessionary counts, and chooses standard or first class, and the result is handed to
 * the summary screen. Picked stations enter through selectStation and onStationSelected, which
 * validate them and store them in the shared purchase view model. That view model's origin and
 * destination LiveData then drive onFromStationSelected and onToStationSelected, which load fares
 * and decide whether first class is offered. Every fare result, counter tap or class-tab change
 * ends in updateTotalFare, which recomputes the total, the points text and the two purchase flags.
 * Alert banners are split across two pagers sized to the longest message. Popups shown through
 * showDialogInternal are queued so only one is up at a time.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import actionbar.ActionBarItemBuilder;
import app.binding8.JourneyPlannerBinding;
import app.deeplink.DeepLinkHandler;
import ui.dialog.CommonDialog;
import app.transit.ui.FirstLastTrainHrDialog;
import app.cyrania.LineInfoPopup;
import app.location2.PoiItem;
import ui.StationOrPoiWrapper;
import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;
import app.transit.ui.TransportTypeResources;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import app.binding.checkbox.AutoScrollHelper;
import app.binding.checkbox.ViewVisibilityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Fare;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.repository.HRFare;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketAlertBannerAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.AELAlertDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PointsMultipler;
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.ViewModelOwnerHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * All state lives in fields of one instance; binding2, both view models and handler are assigned
 * in onInit, so no method that touches them may run before it.
 */
public class LSHRTicketRouteFragment extends BasicFragment<JourneyPlannerBinding> {
    /**
     * Same binding object passed to onInit; every view access in this class goes through it.
     */
    public JourneyPlannerBinding binding2;
    private HRStation fromStation;
    private HRStation toStation;
    /**
     * Mirror the station ids held in ticketViewModel; an empty string means that side was cleared,
     * and updateRouteState re-derives both from the station objects.
     */
    private String fromStationId;
    private String toStationId;
    /**
     * Purchase limits taken from the ticketing content; they stay 0 until applyTicketingContent
     * runs, and at 0 every increment check fails because a count is never below 0.
     */
    private int maxTicketNumber = 0;
    private int maxConcessionaryNumber = 0;
    private int maxAdultNumber = 0;
    /**
     * Unit fares of the current route, standard pair first, then first-class pair; 0 means not yet
     * loaded or not offered.
     */
    private float adultFare = 0.0f;
    private float concessionaryFare = 0.0f;
    private float firstClassAdultFare = 0.0f;
    private float firstClassConcessionaryFare = 0.0f;
    /**
     * Last sum of fare times count for the selected class; read by onContinueClick and by the
     * secondaryFlag update.
     */
    private float totalFare;
    private boolean isBusy = false;
    private TicketPurchaseViewModel purchaseViewModel;
    private TicketSummaryViewModel ticketViewModel;
    /**
     * dialogVisible marks a showDialogInternal popup as on screen; pendingDialogAction holds at
     * most one deferred popup, and a newer request replaces an older one.
     */
    private boolean dialogVisible = false;
    private Runnable pendingDialogAction;
    private Animation fadeAnimation;
    private Context appContext;
    private HRStationsResponse stationsResponse;
    /**
     * 0 for the standard-class tab, 1 for the first-class tab; chooses which fare pair
     * updateTotalFare uses.
     */
    private int selectedClass = 0;
    /**
     * Banners other than empty type-1 route alerts, rebuilt on each setAlertBanners call; null
     * before the first call, which hasRestrictedBanner treats as no restriction.
     */
    private ArrayList bannerList;
    /**
     * Routes of the latest loadFare result; null until one arrives, and both last-train checks let
     * a null response through.
     */
    private HRRoutesResponse routesResponse;
    public Handler handler;
    /**
     * Ticket counts per category; adult and concessionary start from saved preferences in
     * onCreate, while senior and disabled are written only by resetCounts but still feed every
     * limit and total.
     */
    private int adultCount;
    private int concessionaryCount;
    private int seniorCount;
    private int disabledCount;
    public static LSHRTicketRouteFragment newInstance() {
        return new LSHRTicketRouteFragment();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.v3_item_sjqr_ticket_purchase_route;
    }

    @Override
    public void onInit(JourneyPlannerBinding binding) {
        // Created here rather than at construction, so handler is null until onInit has run.
        handler = new Handler();
        binding2 = binding;
        // Fetched by key from the holder's store owner, so any screen asking that owner for the
        // same key gets this same instance and shares its origin, destination and banners.
        purchaseViewModel = new ViewModelProvider(ViewModelOwnerHolder.viewModelStoreOwner)
                .get("commonPurchaseViewModel", TicketPurchaseViewModel.class);
        AppLogger.logDebug("commonPurchaseViewModel", "LSHRTicket: -->"+purchaseViewModel);
        // The summary view model belongs to the host activity, which must be an
        // LSTicketPurchaseActivity or this cast throws.
        ticketViewModel = ((LSTicketPurchaseActivity) getActivity()).viewModel;
        binding2.setMainListener(purchaseViewModel);
        binding2.setRouteListener(ticketViewModel);
        binding2.setLifecycleOwner(this);

        // Pushes the counts restored in onCreate into the summary model; childQuantity carries the
        // adult count and disabledQuantity the concessionary count, as the counter handlers also
        // do.
        ticketViewModel.childQuantity.setValue(String.valueOf(adultCount));
        ticketViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
        setupClickListeners();

        // Banner loading starts before the observers attach; LiveData hands the latest value to an
        // observer when it starts observing, so an early result still arrives.
        purchaseViewModel.loadCustomisedBanners();

        observeViewModel();
        // Must follow observeViewModel: it registers the station observers and seeds origin and
        // destination from the ids already held in ticketViewModel.
        loadInitialStations();
        AccessibilityUtils.setRole(binding2.footerRowB,
                getString(R.string.v3_exchange_station_vi),
                AccessibilityUtils.AccessibilityRole.BUTTON,
                requireContext());
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // saveSelectedStation builds its BookmarkHistoryDb from this application context.
        appContext = MTRMobileApplication.getInstance().getApplicationContext();
        // One shared fade-in, 500 ms on a decelerate curve, replayed on the station labels each
        // time they are set or cleared.
        fadeAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeAnimation.setDuration(500);
        fadeAnimation.setInterpolator(new DecelerateInterpolator(0.4f));
        // Counts from a previous session, 0 for missing keys; with no activity attached the read
        // is skipped and both stay 0.
        if (getActivity() != null) {
            SharedPreferences prefs = getActivity().getSharedPreferences("lrMobileTicketing", Context.MODE_PRIVATE);
            adultCount = prefs.getInt("quantityAdult", 0);
            concessionaryCount = prefs.getInt("quantityConcessionary", 0);
        }
    }

    private static void handleEmptyBanners(List list) {
    }
    /**
     * Every observer is bound to the view lifecycle, so they stop with the view and can only be
     * registered once the view exists, which is why this runs from onInit.
     */
    private void observeViewModel() {
        purchaseViewModel.contentLiveData.observe(getViewLifecycleOwner(), content -> {
            applyTicketingContent(content);
        });

        purchaseViewModel.customisedBannersLiveData.observe(getViewLifecycleOwner(),
                banners -> handleEmptyBanners((List) banners));

        purchaseViewModel.routeAlertsLiveData.observe(getViewLifecycleOwner(),
                alerts -> handleEmptyList((List) alerts));

        // A true combined flag triggers the banner rebuild; the two banner lists themselves are
        // read from the view model inside refreshAlertBanners.
        purchaseViewModel.routeAlertCombinedLiveData.observe(getViewLifecycleOwner(),
                combined -> refreshAlertBanners((Boolean) combined));

        // Each new selected route redraws the journey path; a null route hides the fare area.
        purchaseViewModel.selectedRouteLiveData.observe(getViewLifecycleOwner(),
                route -> updateRouteMap(route));
    }

    /**
     * Applies CMS texts to the layout and reads the purchase limits; a null content does nothing.
     */
    private void applyTicketingContent(HRMobileTicketingContent content) {
        if (content == null) {
            return;
        }
        // An empty text leaves whatever the layout already shows in place.
        if (!TextUtils.isEmpty(content.about_single_journey_ticket)) {
            binding2.etaText.setText(content.about_single_journey_ticket);
        }
        if (!TextUtils.isEmpty(content.purchase_t_c)) {
            binding2.tipMessageText.setText(content.purchase_t_c);
        }

        // Limits come from purchaseViewModel.ticketContent, not from the content argument; a
        // ticket type named neither Adult nor Concessionary is ignored, and a missing type keeps
        // its limit at the earlier value, 0 on first run.
        HRMobileTicketingContent ticketingData = purchaseViewModel.ticketContent;
        maxTicketNumber = ticketingData.total_maximum_of_purchase;
        for (HRMobileTicketingContent.TicketType ticketType : ticketingData.ticket_type) {
            if ("Adult".equals(ticketType.ticket_type_name)) {
                maxAdultNumber = ticketType.max_of_purchase;
                AppLogger.logDebug("LRTPFragment" , "maxTicketNumber = " + maxTicketNumber);
            } else if ("Concessionary".equals(ticketType.ticket_type_name)){
                maxConcessionaryNumber = ticketType.max_of_purchase;
            }
        }

        purchaseViewModel.contentLiveData.removeObservers(this);
    }

    /**
     * Action callback for showDialogInternal popups: dismisses first, then runs the confirm action
     * only for the Confirm button, so any other close runs nothing.
     */
    private static void handlePopupActionAlt(Runnable dialogAction, CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm && dialogAction != null) {
            dialogAction.run();
        }
    }

    private static void handleEmptyList(List list) {
    }

    private static void handleEmptyTab(TabLayout.Tab tab, int position) {
    }

    /**
     * Restores stations already held in ticketViewModel, then builds the class tabs and starts the
     * header-size sync.
     */
    private void loadInitialStations() {
        observeStations();

        fromStationId = ticketViewModel.fromStationId.getValue();
        toStationId = ticketViewModel.toStationId.getValue();

        // Stations are resolved from the repository's HR station list; when getStation returns
        // null for an id, that side stays unset and its label keeps the hint.
        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        AppLogger.logDebug("LRTPFragment" , "fromStation" + fromStationId);
        AppLogger.logDebug("LRTPFragment" , "toStation" + toStationId);
        HRStation initFrom = stationsResponse.getStation(fromStationId);
        HRStation initTo = stationsResponse.getStation(toStationId);

        if (initFrom != null) {
            // Both the view model and the label receive the station; the label update is skipped
            // while hasFreeRideLiveData is TRUE.
            PoiItem poiItem = PoiItem.of(initFrom);
            purchaseViewModel.setOrigin(poiItem);
            updateFromStationView(poiItem);
        }

        if (initTo != null) {
            PoiItem poiItem = PoiItem.of(initTo);
            purchaseViewModel.setDestination(poiItem);
            updateToStationView(poiItem);
        }

        setupTabs();
        syncBannerLayout();
    }

    /**
     * Confirm action for showPopupThenReset: clears only the side the rejected station was meant
     * for, leaving the other end as it was.
     */
    private void clearPendingStation(boolean isDestination) {
        if (isDestination) {
            purchaseViewModel.setDestination(null);
        } else {
            purchaseViewModel.setOrigin(null);
        }
    }

    /**
     * Fills one banner pager; maxHeight is the measured height of the longest message, so every
     * page is given the same height.
     */
    private void setupBannerPager(View container, ViewPager2 pager, TabLayout tabLayout, List banners, boolean autoScroll, int maxHeight) {
        // No banners hides the whole container and skips all adapter setup.
        if (banners == null || banners.isEmpty()) {
            ViewVisibilityUtils.setVisible(container, false);
            return;
        }
        ViewVisibilityUtils.setVisible(container, true);
        LSTicketAlertBannerAdapter adapter = new LSTicketAlertBannerAdapter();
        adapter.setMaxHeightWithText(maxHeight);
        // Right padding with clipping turned off lets the edge of the next page show beside the
        // current one.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        pager.setPadding(0, 0, MtrUtils.dpToPx(12), 0);
        pager.setAdapter(adapter);
        // Keeps every banner page built at once, 5 pages for 5 banners; the list is never empty
        // here, and ViewPager2 rejects a limit of 0.
        pager.setOffscreenPageLimit(banners.size());
        adapter.setNewData(banners);
        // A child click looks up the banner by position in the same list handed to the adapter.
        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                onBannerItemClick(banners, adapter1, view, position));
        // Tab indicators are attached only with autoScroll; both current callers pass false, so
        // the indicator tabs stay hidden.
        if (autoScroll) {
            new TabLayoutMediator(tabLayout, pager, true, (tab, position) -> handleEmptyTab(tab, position)).attach();
            ViewVisibilityUtils.setVisible(tabLayout, true);
        } else {
            ViewVisibilityUtils.setVisible(tabLayout, false);
        }
        // Started in both branches, whatever autoScroll says.
        AutoScrollHelper helper = new AutoScrollHelper(pager);
        helper.start();
    }

    private void onBannerItemClick(List list, BaseQuickAdapter adapter, View view, int position) {
        handleBannerUrl((AlertBanner) list.get(position));
    }

    /**
     * Returns the index of the longest message, or -1 for an empty list; ties go to the later
     * index because of >=, and null messages are skipped. Lengths 5, 8, 8 give 2; a list with only
     * null messages gives 0.
     */
    private Integer findLongestBannerIndex(List banners) {
        if (banners.isEmpty()) {
            return -1;
        }
        int maxIndex = 0;
        int maxLength = 0;
        for (int i = 0; i < banners.size(); i++) {
            String msg = ((AlertBanner) banners.get(i)).getMsg();
            if (msg != null && msg.length() >= maxLength) {
                maxLength = msg.length();
                maxIndex = i;
            }
        }
        AppLogger.logErrorMessage("ddd", "index = " + maxIndex);
        return maxIndex;
    }

    /**
     * Splits the merged alerts into the top and bottom pagers, then sizes both pagers from one
     * measured height.
     */
    private void setAlertBanners(List alertList) {
        List routeAlerts = new ArrayList();
        bannerList = new ArrayList();
        // Type 1 with an empty message goes to the top pager; everything else, including type 1
        // with text, goes to bannerList for the bottom pager.
        for (int j = 0; j < alertList.size(); j++) {
            if (((AlertBanner) alertList.get(j)).getType() == 1 &&
                    TextUtils.isEmpty(((AlertBanner) alertList.get(j)).getMsg())) {
                routeAlerts.add((AlertBanner) alertList.get(j));
            } else {
                bannerList.add((AlertBanner) alertList.get(j));
            }
        }
        TextView timeTextView = binding2.timeText;
        int maxIndex = findLongestBannerIndex(bannerList);
        // An empty bannerList (index -1) puts empty text in timeText before it is measured.
        timeTextView.setText(maxIndex == -1 ? "" : ((AlertBanner) bannerList.get(maxIndex)).getMsg());
        // Measure the longest message once, then size both banner pagers to it
        timeTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Read after layout, then timeText is hidden so the measuring view takes
                        // no space once the pagers are built.
                        int height = timeTextView.getHeight();
                        AppLogger.logErrorMessage("dddd", "d = " + timeTextView.getText().toString());
                        AppLogger.logErrorMessage("dddd", (height + "d"));
                        binding2.timeText.setVisibility(View.GONE);
                        requireActivity().runOnUiThread(() -> {
                            setupBannerPager(binding2.topWrapper, binding2.mainPager, binding2.mainTabs, routeAlerts, false, height);
                            setupBannerPager(binding2.bottomWrapper, binding2.routePager, binding2.routeTabs, bannerList, false, height);
                        });
                        // Removed after the first call, so each setAlertBanners builds the pagers
                        // only once.
                        timeTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Runs only on a true flag; customised banners come before route alerts in the merged list,
     * and a null or empty list is skipped.
     */
    private void refreshAlertBanners(Boolean combined) {
        if (combined) {
            List items = new ArrayList<>();
            List customized = (List) purchaseViewModel.customisedBannersLiveData.getValue();
            List routeAlerts = (List) purchaseViewModel.routeAlertsLiveData.getValue();
            if (customized != null && !customized.isEmpty()) {
                items.addAll(customized);
            }
            if (routeAlerts != null && !routeAlerts.isEmpty()) {
                items.addAll(routeAlerts);
            }
            setAlertBanners(items);
        }
    }

    /**
     * Gives resultLayout exactly headerLayout's measured size, centred vertically. The listener
     * stays registered until both width and height are above 0, so a zero-size pass is waited out.
     */
    private void syncBannerLayout() {
        LinearLayout headerLayout = binding2.headerLayout;
        LinearLayout resultLayout = binding2.resultLayout;

        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = headerLayout.getWidth();
                        int height = headerLayout.getHeight();
                        if (width > 0 && height > 0) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                            resultLayout.setLayoutParams(params);
                            headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * Drawing needs both a route and the station list; without either the fare area is hidden.
     */
    private void updateRouteMap(CyraNia route) {
        if (route == null || stationsResponse == null) {
            ViewVisibilityUtils.setVisible(binding2.fareLayout, false);
            return;
        }
        binding2.journeyPath.setRoutePaths(route.pickupFirstLastStationWithRoutes(), stationsResponse);
        ViewVisibilityUtils.setVisible(binding2.fareLayout, true);
    }

    /**
     * Origin and destination changes in the view model are the only path in this class into the
     * fare and first-class logic below.
     */
    private void observeStations() {
        purchaseViewModel.getOriginLiveData().observe(getViewLifecycleOwner(), station -> {
            onFromStationSelected((PoiItem) station);
        });
        purchaseViewModel.getDestinationLiveData().observe(getViewLifecycleOwner(), station -> {
            onToStationSelected((PoiItem) station);
        });
    }

    /**
     * Turns an origin change into fragment state: null means cleared, storing an empty id and
     * resetting the label. updateRouteState then loads or resets fares and checkFareLookup decides
     * the first-class row, both reading fromStation set here.
     */
    private void onFromStationSelected(PoiItem station) {
        String stationCode = "";
        HRStation hrStation = null;
        // A non-null PoiItem is expected to carry an HRStation, since getID is called on it
        // directly.
        if (station != null) {
            hrStation = station.getHrStation();
            stationCode = hrStation.getID();
        }
        fromStation = hrStation;
        setFromStationId(stationCode);
        ticketViewModel.fromStationId.setValue(stationCode);
        if (hrStation == null) {
            clearFromStation();
        }
        updateRouteState();
        checkFareLookup();
    }

    /**
     * Destination counterpart of onFromStationSelected, with the same null handling and the same
     * order of fare steps.
     */
    private void onToStationSelected(PoiItem station) {
        String stationCode = "";
        HRStation hrStation = null;
        if (station != null) {
            hrStation = station.getHrStation();
            stationCode = hrStation.getID();
        }
        setToStationId(stationCode);
        toStation = hrStation;
        ticketViewModel.toStationId.setValue(stationCode);
        if (hrStation == null) {
            clearToStation();
        }
        updateRouteState();
        checkFareLookup();
    }

    private void setFromStationId(String stationId) {
        fromStationId = stationId;
    }

    private void setToStationId(String stationId) {
        toStationId = stationId;
    }

    /**
     * Runs the checks for a picked station in order: same-station, label update, rule checks, then
     * storing. A rejected pick returns before the view model changes; a null pick skips every
     * check and clears that side.
     */
    private void onStationSelected(PoiItem station, boolean isDestination) {
        String stationCode = null;
        if (station != null) {
            stationCode = station.getStationId();
            // A station equal to the other end leaves both the label and the view model untouched.
            if (checkSameStation(station.getStationId(), isDestination)) {
                return;
            }
        }
        // The label updates before validation, so a rejected station can stay on the label while
        // its popup is up.
        if (isDestination) {
            updateToStationView(station);
        } else {
            updateFromStationView(station);
        }
        // true from validateStationSelection means rejected, with its popup already shown or
        // queued.
        if (station != null && validateStationSelection(stationCode, isDestination)) {
            return;
        }
        if (isDestination) {
            purchaseViewModel.setDestination(station);
        } else {
            purchaseViewModel.setOrigin(station);
        }
        // After a pick is stored, the search text is cleared and the pick is written to history.
        purchaseViewModel.setSearchQuery(null);
        saveSelectedStation();
    }

    /**
     * True when the code matches the station on the opposite side, compared through
     * MtrUtils.isSameStationCode; the popup's confirm does nothing, so the user just picks again.
     * An empty code never matches.
     */
    private boolean checkSameStation(String stationCode, boolean isDestination) {
        if (TextUtils.isEmpty(stationCode)) {
            return false;
        }
        boolean isSame = false;
        if (isDestination) {
            if (purchaseViewModel.getOriginLiveData().getValue() != null) {
                isSame = MtrUtils.isSameStationCode(stationCode, ((PoiItem) purchaseViewModel.getOriginLiveData().getValue()).getStationId());
            }
        } else if (purchaseViewModel.getDestinationLiveData().getValue() != null) {
            isSame = MtrUtils.isSameStationCode(stationCode, ((PoiItem) purchaseViewModel.getDestinationLiveData().getValue()).getStationId());
        }
        if (isSame) {
            showConfirmDialog(getString(R.string.v3_ticket_no_sjqr_tip_title),
                    getString(R.string.Alert_Same_Station),
                    getString(R.string.Button_SelectAgain),
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    },
                    false);
        }
        return isSame;
    }

    /**
     * Opens the station search for the origin: the fragment is added over R.id.container and
     * pushed on the back stack, so back returns to this screen.
     */
    private void openStationSearch() {
        SearchViewModel.SearchTarget searchTarget = SearchViewModel.SearchTarget.SJQTTicketFrom;
        Fragment searchFragment = LSTicketMapInfoSearchFragment.newInstance(searchTarget, "");
        Bundle args = new Bundle();
        args.putBoolean("select-destination", false);
        args.putBoolean("Purchase", false);
        args.putSerializable("searchTarget", searchTarget);
        searchFragment.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, searchFragment, LSTicketMapInfoSearchFragment.class.getSimpleName())
                .addToBackStack("LSHRTicketRouteFragment")
                .commit();
    }
    /**
     * Returns true when the pick must be rejected; every rejecting branch shows its own popup, and
     * the checks stop at the first hit. Pair rules: with 3 on the other side, picking 80 is
     * rejected, likewise 39 with 1; pairs are checked only when the other side has an id.
     */
    private boolean validateStationSelection(String stationCode, boolean isDestination) {
        if (stationCode == null) {
            return false;
        }
        if (!checkStationAvailable(stationCode, isDestination)) {
            return true;
        }
        if (!checkStationEnabled(stationCode, isDestination)) {
            return true;
        }
        if (isSpecialStation(stationCode)) {
            showAelDialog(isDestination);
            return true;
        }
        // Code 70 is rejected only while isRacecourseOperating() returns false.
        if ("70".equals(stationCode) && !checkRacStation(isDestination)) {
            return true;
        }
        // Reads the fragment's id fields, which the station observers keep in step with the view
        // model.
        String otherStationId = isDestination ? fromStationId : toStationId;
        if (TextUtils.isEmpty(otherStationId)) {
            return false;
        }
        if (isTstEtsStation(otherStationId) && isTstEtsStation(stationCode)) {
            showSimplePopup(getString(R.string.ls_ticket_purchase_cannot_select_tst_ets_station_msg), "", () -> onTstEtsConfirm());
            return true;
        }
        if (isHkCentStation(otherStationId) && isHkCentStation(stationCode)) {
            showSimplePopup(getString(R.string.ls_ticket_purchase_cannot_select_hk_cent_station_msg), "", () -> onHkCentConfirm());
            return true;
        }
        return false;
    }

    /**
     * Opposite sense to validateStationSelection: false here means blocked. The popup uses the
     * view model's message, or the default string when that message is empty.
     */
    private boolean checkStationAvailable(String stationCode, boolean isDestination) {
        if (!purchaseViewModel.isStationAvailable(stationCode)) {
            String message = purchaseViewModel.getStationDisablePopupMsg();
            showPopupThenReset(
                    TextUtils.isEmpty(message) ? getString(R.string.ls_ticket_purchase_typhoon_station_not_available) : message,
                    "",
                    isDestination);
            return false;
        }
        return true;
    }

    private boolean checkStationEnabled(String stationCode, boolean isDestination) {
        // Ad hoc closures take their popup text from ticketSetting; with no setting or an empty
        // message, the default string is used.
        if (purchaseViewModel.isStationAdHocClosed(stationCode)) {
            HRMobileTicketingSetting setting = purchaseViewModel.ticketSetting;
            String message = setting != null ? setting.stationDisablePopupMsg : "";
            showPopupThenReset(
                    TextUtils.isEmpty(message) ? getString(R.string.ls_ticket_purchase_typhoon_station_not_available) : message,
                    "",
                    isDestination);
            return false;
        }
        return true;
    }

    /**
     * Fixed codes that are sent to showAelDialog instead of an ordinary popup.
     */
    private boolean isSpecialStation(String stationCode) {
        return "47".equals(stationCode) || "56".equals(stationCode);
    }

    private boolean checkRacStation(boolean isDestination) {
        if (!purchaseViewModel.isRacecourseOperating()) {
            showPopupThenReset(
                    getString(R.string.ticket_purchase_rac_station_not_available),
                    "",
                    isDestination);
            return false;
        }
        return true;
    }

    /**
     * Fixed pair of codes; validateStationSelection rejects a journey whose two ends both fall in
     * this pair.
     */
    private boolean isTstEtsStation(String stationCode) {
        return "3".equals(stationCode) || "80".equals(stationCode);
    }

    /**
     * Second fixed pair, rejected the same way when both ends fall in it.
     */
    private boolean isHkCentStation(String stationCode) {
        return "39".equals(stationCode) || "1".equals(stationCode);
    }

    /**
     * Decides whether the first-class tab row shows. With both stations, a fare request shows it
     * only if the suitable route's fare has a first-class part. With one station, it shows when
     * that station lies on a line aliased EAL; with none it is hidden, and hiding also zeroes
     * first-class values.
     */
    private void checkFareLookup() {
        if (fromStation != null && toStation != null) {
            // A request separate from loadFare's; it only drives first-class visibility.
            HRFare fareRequest = Repository.getHRFare(fromStationId, toStationId);
            fareRequest.load(true);
            fareRequest.isLoaded.observe(getViewLifecycleOwner(), (loaded) -> onFareLoaded(fareRequest, loaded));
        } else {
            HRStation stationToCheck = fromStation != null ? fromStation : toStation;
            boolean hasFirstClass = false;
            if (stationToCheck != null) {
                Iterator<Line> iterator = stationToCheck.getLineObjects().iterator();
                while (iterator.hasNext()) {
                    if ("EAL".equals(iterator.next().alias)) {
                        hasFirstClass = true;
                        break;
                    }
                }
            }
            setFirstClassLayout(hasFirstClass);
        }
    }

    /**
     * Fetches fares for the current ids with the loading indicator up; onFareResult or
     * onSessionInvalid takes it down again.
     */
    private void loadFare() {
        ((baseActivity) getActivity()).showLoading(getString(R.string.loading));
        HRFare fareRequest = Repository.getHRFare(fromStationId, toStationId);
        fareRequest.load(true);
        fareRequest.isLoaded.observe(getViewLifecycleOwner(), (loaded) -> onFareResult(fareRequest, loaded));
        // An error result dismisses loading and calls MtrUtils.showErrorAndFinish with the
        // session-invalid message.
        fareRequest.isError.observe(getViewLifecycleOwner(), (error) -> onSessionInvalid(error));
    }

    /**
     * Acts only on a TRUE loaded flag; false or null leaves the first-class row as it was.
     */
    private void onFareLoaded(HRFare fareResult, Boolean loaded) {
        if (loaded != null && loaded) {
            CyraNia route = fareResult.getRoutesResponse().findSJQRSuitableRoute();
            Fare fare = route != null ? route.fares : null;
            setFirstClassLayout(fare != null && fare.getFirstClass() != null);
        }
    }
    private void onSessionInvalid(Boolean invalid) {
        if (invalid != null && invalid) {
            ((baseActivity) getActivity()).dismissLoading();
            MtrUtils.showErrorAndFinish(getContext(), R.string.ls_error_msg_session_invalid, null);
        }
    }
    /**
     * Applies the fares of the suitable route. Loading is dismissed before the last-train check,
     * so a departed last train shows its popup with the earlier fares left in place.
     */
    private void onFareResult(HRFare fareResult, Boolean loaded) {
        if (loaded != null && loaded) {
            ((baseActivity) getActivity()).dismissLoading();
            if (checkLastTrainDeparted(fareResult.getRoutesResponse())) {
                return;
            }
            // Kept for the continue-time last-train checks, the route map dialog and the summary.
            routesResponse = fareResult.getRoutesResponse();
            List<CyraNia> allRoutes = fareResult.getRoutesResponse().routes;
            CyraNia suitableRoute = fareResult.getRoutesResponse().findSJQRSuitableRoute();
            updateRouteSelection(suitableRoute, allRoutes);
            Fare fare = suitableRoute != null ? suitableRoute.fares : null;
            // Fares apply only when the route has fares and the ends differ; otherwise the
            // last-train popup is shown and confirming returns to the previous screen.
            if (fare != null && !fromStationId.equals(toStationId)) {
                // Fare strings are parsed to float; a parse error stops at that point, so with a
                // bad first-class string the standard fares are not updated either, yet the total
                // is still recomputed.
                try {
                    if (fare.getFirstClass() != null) {
                        updateFirstClassFares(
                                Float.parseFloat(fare.getFirstClass().getSjAdult()),
                                Float.parseFloat(fare.getFirstClass().getSjConcessionChild()));
                    } else {
                        updateFirstClassFares(0.0f, 0.0f);
                    }
                    if (fare.getStandardClass() != null) {
                        updateFares(
                                Float.parseFloat(fare.getStandardClass().getSjAdult()),
                                Float.parseFloat(fare.getStandardClass().getSjConcessionChild()));
                    } else {
                        updateFares(0.0f, 0.0f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateTotalFare();
                // The continue area is enabled only when at least one standard fare is above 0;
                // first-class fares alone do not enable it.
                if (!(adultFare > 0.0f) && !(concessionaryFare > 0.0f)) {
                    binding2.headerLayout.setEnabled(false);
                } else {
                    binding2.headerLayout.setEnabled(true);
                }
            } else {
                showSimplePopup(
                        getString(R.string.ls_ticket_purchase_last_train_departed_popup),
                        "",
                        () -> onRouteConfirm());
            }
        }
    }

    /**
     * Without a suitable route, the ticket flag, selected route and route alerts all keep their
     * earlier values.
     */
    private void updateRouteSelection(CyraNia suitableRoute, List allRoutes) {
        if (suitableRoute != null) {
            purchaseViewModel.isTicketEnabledLiveData.setValue(Boolean.TRUE);
            purchaseViewModel.updateSelectedRoute(suitableRoute);
            purchaseViewModel.updateRouteAlerts(suitableRoute, allRoutes);
        }
    }

    /**
     * true means the popup is shown and the caller must stop; a null response never blocks.
     */
    private boolean checkLastTrainDeparted(HRRoutesResponse routesResponse) {
        if (routesResponse != null && purchaseViewModel.isLastTrainDepartedFor(routesResponse)) {
            showSimplePopup(
                    getString(R.string.ls_ticket_purchase_last_train_departed_popup),
                    "",
                    () -> onLastTrainDepartedConfirm());
            return true;
        }
        return false;
    }

    /**
     * Reads hasFreeRideLiveData; a null value counts as false.
     */
    private boolean hasExistingTickets() {
        return Boolean.TRUE.equals(purchaseViewModel.hasFreeRideLiveData.getValue());
    }

    /**
     * Same contract as checkLastTrainDeparted, for the five-minute window the view model reports.
     */
    private boolean checkLastTrainBeforeFive(HRRoutesResponse routesResponse) {
        if (routesResponse != null && purchaseViewModel.isBeforeLastTrainFiveMinutes(routesResponse)) {
            showSimplePopup(
                    getString(R.string.ls_ticket_purchase_last_train_before_five_mins_popup),
                    "",
                    () -> onLastTrainConfirm());
            return true;
        }
        return false;
    }

    /**
     * Only null hides the row. Otherwise visibility follows the cached points multipliers: the row
     * shows when an enabled "Transport" multiplier exists.
     */
    private void updatePointsVisibility(List pointsMultipliers) {
        if (pointsMultipliers == null) {
            binding2.detailLayout3.setVisibility(View.GONE);
        } else {
            PointsMultipler transportMultiplier = null;
            // Keeps the last enabled Transport entry, since only its presence matters here; the
            // loop reads the cached list rather than the argument.
            for (PointsMultipler multiplier : CommonHelper.Companion.getPointsMultipliers()) {
                if (multiplier.getEnable() && multiplier.getCategory().equals("Transport")) {
                    transportMultiplier = multiplier;
                }
            }
            binding2.detailLayout3.setVisibility(transportMultiplier != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Limit popup for the increment buttons whose tag is "false"; its confirm does nothing.
     */
    private void showMaxTicketsPopup() {
        showConfirmDialog(getString(R.string.v3_ticket_no_sjqr_tip_title),
                getString(R.string.v3_ticket_purchase_has_max_tickets),
                getString(R.string.Button_Confirm_2),
                new Runnable() {
                    @Override
                    public void run() {
                    }
                },
                false);
    }

    /**
     * These confirm actions all end the same way, through returnToPurchase.
     */
    private void onRouteConfirm() {
        returnToPurchase();
    }

    private void onLastTrainConfirm() {
        returnToPurchase();
    }

    private void onLastTrainDepartedConfirm() {
        returnToPurchase();
    }

    private void onTstEtsConfirm() {
        returnToPurchase();
    }

    private void onHkCentConfirm() {
        returnToPurchase();
    }

    /**
     * Clears both ends in the view model, clears the purchase fragment's selection when one is
     * found under its class name, then performs back. Does nothing past the clears without an
     * attached activity.
     */
    private void returnToPurchase() {
        purchaseViewModel.setOrigin(null);
        purchaseViewModel.setDestination(null);
        if (getActivity() != null) {
            LSHRTicketPurchaseFragment purchaseFragment = (LSHRTicketPurchaseFragment) getActivity()
                    .getSupportFragmentManager()
                    .findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());
            if (purchaseFragment != null) {
                purchaseFragment.clearSelection();
            }
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Routes a link by type: browser and web-view types go through a LinkConfig, in_app_function
     * through openFunctionUrl, and any other type, null included, is parsed as a deep-link URI. An
     * empty URL does nothing.
     */
    private void openLink(MobileFunction mobileFunction, String url, String linkType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if ("external_browser".equals(linkType) || "in_app_web_view".equals(linkType)) {
            LinkConfig linkConfig = new LinkConfig();
            linkConfig.link_type = linkType;
            linkConfig.url = url;
            DeepLinkHandler.getInstance().openLink(getActivity(), linkConfig);
        } else if ("in_app_function".equals(linkType)) {
            DeepLinkHandler.openFunctionUrl(getActivity(), mobileFunction, url);
        } else {
            Uri uri = Uri.parse(url);
            DeepLinkHandler.getInstance().handleDeepLink(getActivity(), uri);
        }
    }

    /**
     * The dialog is shown first and gets its arguments only when both ends exist; with one end
     * missing it stays up without them.
     */
    private void openRouteMap() {
        FirstLastTrainHrDialog dialog = new FirstLastTrainHrDialog(getActivity());
        dialog.show();
        Bundle args = buildRouteBundle();
        if (args != null) {
            dialog.setupArguments(args, CommonHelper.getHrStationsResponse(), routesResponse);
        }
    }

    /**
     * null unless both origin and destination are set.
     */
    private Bundle buildRouteBundle() {
        PoiItem origin = (PoiItem) purchaseViewModel.getOriginLiveData().getValue();
        PoiItem destination = (PoiItem) purchaseViewModel.getDestinationLiveData().getValue();
        if (origin != null && destination != null) {
            return TransportTypeResources.endpointPairBundle(origin, destination);
        }
        return null;
    }

    /**
     * The label change is skipped entirely while hasFreeRideLiveData is TRUE.
     */
    private void updateFromStationView(PoiItem station) {
        if (hasExistingTickets()) {
            return;
        }
        // A station sets the text, fades it in and activates the row; null clears the label back
        // to the hint.
        if (station != null) {
            binding2.statusText.setText(station.getDisplayName());
            binding2.statusText.startAnimation(fadeAnimation);
            binding2.transferRow.setActivated(true);
        } else {
            clearFromStation();
        }
    }

    private void updateToStationView(PoiItem station) {
        if (hasExistingTickets()) {
            return;
        }
        if (station != null) {
            binding2.priceValueText.setText(station.getDisplayName());
            binding2.priceValueText.startAnimation(fadeAnimation);
            binding2.arrivalRow.setActivated(true);
        } else {
            clearToStation();
        }
    }
    /**
     * Empty text lets the select-station hint show; the fade still plays.
     */
    private void clearFromStation() {
        binding2.statusText.setText("");
        binding2.statusText.setHint(R.string.v3_select_station_tip);
        binding2.statusText.startAnimation(fadeAnimation);
        binding2.transferRow.setActivated(false);
    }

    private void clearToStation() {
        binding2.priceValueText.setText("");
        binding2.priceValueText.setHint(R.string.v3_select_station_tip);
        binding2.priceValueText.startAnimation(fadeAnimation);
        binding2.arrivalRow.setActivated(false);
    }

    /**
     * Swaps the two ends; with only one set, it moves to the other side and leaves its old side
     * null. Both labels are then refreshed from the view model.
     */
    private void swapStations() {
        if (purchaseViewModel.getOriginLiveData().getValue() == null &&
                purchaseViewModel.getDestinationLiveData().getValue() == null) {
            return;
        }
        PoiItem origin = (PoiItem) purchaseViewModel.getOriginLiveData().getValue();
        purchaseViewModel.setOrigin((PoiItem) purchaseViewModel.getDestinationLiveData().getValue());
        purchaseViewModel.setDestination(origin);
        updateFromStationView((PoiItem) purchaseViewModel.getOriginLiveData().getValue());
        updateToStationView((PoiItem) purchaseViewModel.getDestinationLiveData().getValue());
    }

    /**
     * Writes one history entry: the destination when set, else the origin, so the origin must be
     * set whenever the destination is empty.
     */
    private void saveSelectedStation() {
        BookmarkHistoryDb history = new BookmarkHistoryDb(appContext);
        if (purchaseViewModel.getDestinationLiveData().getValue() == null) {
            history.saveTrainTripPlannerSearchHistory(new StationOrPoiWrapper(((PoiItem) purchaseViewModel.getOriginLiveData().getValue()).getPoi()));
        } else {
            history.saveTrainTripPlannerSearchHistory(new StationOrPoiWrapper(((PoiItem) purchaseViewModel.getDestinationLiveData().getValue()).getPoi()));
        }
    }

    /**
     * Recomputes totalFare from the selected class's fare pair and the adult and concessionary
     * counts, then the points text and both flags. Example: standard class, adult fare 10.5 times
     * 2 plus concessionary 5.25 times 1 gives 26.25.
     */
    private void updateTotalFare() {
        totalFare = 0.0f;
        if (selectedClass == 0) {
            totalFare = adultFare * adultCount
                    + concessionaryFare * concessionaryCount + 0.0f;
        } else {
            totalFare = firstClassAdultFare * adultCount
                    + firstClassConcessionaryFare * concessionaryCount + 0.0f;
        }

        binding2.tipIndicatorText.setText(String.valueOf(totalFare));
        CommonHelper.Companion companion = CommonHelper.Companion;
        // With no multiplier list the points text keeps its earlier value.
        if (companion.getPointsMultipliers() != null) {
            // Points are earned with the first enabled transport multiplier
            PointsMultipler multiplier = null;
            for (PointsMultipler candidate : companion.getPointsMultipliers()) {
                if (candidate.getEnable() && candidate.getCategory().equals("Transport")) {
                    multiplier = candidate;
                    break;
                }
            }
            if (multiplier != null) {
                // Any failure in the points calculation falls back to the same dashes-or-0.0
                // display used for a zero total.
                try {
                    // Points per fare unit; with a rate of 0.5, a total of 26.25 gives 13.125,
                    // shown as 13.1 by the one-decimal format.
                    double pointsPerUnit = multiplier.getEarn_point() / multiplier.getAmount();
                    DecimalFormat pointsFormat = new DecimalFormat("0.0");
                    String pointsText = pointsFormat.format(totalFare * pointsPerUnit);
                    // A zero total shows dashes and hides the row when a restricted banner type is
                    // present, otherwise it shows 0.0.
                    if (totalFare > 0) {
                        binding2.priceText.setText(pointsText);
                        binding2.priceRow.setVisibility(View.VISIBLE);
                    } else {
                        boolean limited = hasRestrictedBanner(bannerList);
                        binding2.priceText.setText(limited ? "\u2012\u2012" : "0.0");
                        binding2.priceRow.setVisibility(limited ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    boolean limited = hasRestrictedBanner(bannerList);
                    if (limited) {
                        binding2.priceText.setText("\u2012\u2012");
                    } else {
                        binding2.priceText.setText("0.0");
                    }
                    binding2.priceRow.setVisibility(limited ? View.GONE : View.VISIBLE);
                }
            }
        }
        // Row visibility is decided separately from the points text set above.
        updatePointsVisibility(CommonHelper.Companion.getPointsMultipliers());
        // Ticket presence counts every category. secondaryFlag follows the price, so tickets at a
        // zero fare set only primaryFlag.
        int totalTickets = adultCount + concessionaryCount + seniorCount + disabledCount;
        purchaseViewModel.primaryFlag.setValue(totalTickets > 0);
        purchaseViewModel.secondaryFlag.setValue(totalFare > 0.0f);
    }

    /**
     * Stores the standard pair and publishes both, as strings, on ticketViewModel and on the two
     * standard fare labels.
     */
    private void updateFares(float adult, float concessionary) {
        adultFare = adult;
        concessionaryFare = concessionary;
        ticketViewModel.adultQuantity.setValue(Float.toString(adultFare));
        ticketViewModel.seniorQuantity.setValue(Float.toString(concessionaryFare));
        binding2.etaUnitText.setText(String.valueOf(adultFare));
        binding2.lineText.setText(String.valueOf(concessionaryFare));
    }

    /**
     * Stores the first-class pair and publishes it the same way on its own labels and summary
     * fields.
     */
    private void updateFirstClassFares(float adult, float concessionary) {
        firstClassAdultFare = adult;
        firstClassConcessionaryFare = concessionary;
        binding2.stopText.setText(String.valueOf(firstClassAdultFare));
        binding2.terminusText.setText(String.valueOf(firstClassConcessionaryFare));
        ticketViewModel.studentQuantity.setValue(Float.toString(firstClassAdultFare));
        ticketViewModel.groupQuantity.setValue(Float.toString(firstClassConcessionaryFare));
    }

    /**
     * Shows or hides the first-class tab row; hiding also resets first-class values and counts and
     * recomputes the total.
     */
    private void setFirstClassLayout(boolean show) {
        ViewVisibilityUtils.setVisible(binding2.detailLayout6, show);
        if (!show) {
            recalculateCounts();
        }
    }

    /**
     * Counts are zeroed before the buttons and total are recomputed from them.
     */
    private void recalculateCounts() {
        resetCounts();
        updateButtonStates();
        updateConcessionaryButtons();
        updateTotalFare();
    }

    /**
     * Clears first-class fares and the senior and disabled counts; adult and concessionary counts
     * and the standard fares are left alone.
     */
    private void resetCounts() {
        firstClassAdultFare = 0.0f;
        firstClassConcessionaryFare = 0.0f;
        seniorCount = 0;
        disabledCount = 0;
        binding2.stopText.setText(String.valueOf(0));
        binding2.terminusText.setText(String.valueOf(0));
        ticketViewModel.studentQuantity.setValue(Float.toString(0.0f));
        ticketViewModel.groupQuantity.setValue(Float.toString(0.0f));
        ticketViewModel.familyQuantity.setValue("0");
        ticketViewModel.passQuantity.setValue("0");
    }

    /**
     * Full reset for a missing end or equal ends: standard and first-class values, all four
     * counts, buttons, total and the selected route.
     */
    private void resetAndRecalculate() {
        resetFares();
        resetCounts();
        updateButtonStates();
        updateConcessionaryButtons();
        updateTotalFare();
        purchaseViewModel.updateSelectedRoute(null);
    }

    /**
     * Also zeroes the adult and concessionary counts and their summary values, not just the fares.
     */
    private void resetFares() {
        adultFare = 0.0f;
        concessionaryFare = 0.0f;
        adultCount = 0;
        concessionaryCount = 0;
        binding2.etaUnitText.setText(String.valueOf(0));
        binding2.lineText.setText(String.valueOf(0));
        ticketViewModel.adultQuantity.setValue(Float.toString(0.0f));
        ticketViewModel.seniorQuantity.setValue(Float.toString(0.0f));
        ticketViewModel.childQuantity.setValue("0");
        ticketViewModel.disabledQuantity.setValue("0");
    }

    /**
     * Chooses between a full reset and a fare load. Both stations present with different ids:
     * standard fares zeroed, secondaryFlag set false and loadFare called; anything else resets
     * everything.
     */
    private void updateRouteState() {
        if (fromStation == null || toStation == null) {
            resetAndRecalculate();
            return;
        }
        // Ids are taken from the station objects here, overwriting whatever the id fields held.
        fromStationId = fromStation.getID();
        toStationId = toStation.getID();
        if (fromStationId.equals(toStationId)) {
            resetAndRecalculate();
            return;
        }
        adultFare = 0.0f;
        concessionaryFare = 0.0f;
        purchaseViewModel.secondaryFlag.setValue(Boolean.FALSE);
        loadFare();
    }

    /**
     * Builds two tabs from a custom layout, index 0 standard class and 1 first class; the listener
     * maps a selected tab back to selectedClass by its label text.
     */
    private void setupTabs() {
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = binding2.dayTabs.newTab();
            View tabView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.v3_ticket_tab_custom, null);
            ((ShadowLayout) tabView.findViewById(R.id.allFilterBtn)).setSelected(false);
            ((TextView) tabView.findViewById(R.id.allFilterTv))
                    .setText(i == 0 ? R.string.v3_ticket_normal_class : R.string.v3_ticket_first_class);
            tab.setCustomView(tabView);
            binding2.dayTabs.addTab(tab);
        }

        binding2.dayTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selectedClass is updated from the tab first, so the visibility switch and the
                // total use the new class.
                updateTabSelection(tab, true);
                setClassViewsVisible(selectedClass);
                updateTotalFare();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabSelection(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Selects the tab matching selectedClass, which is 0 on the first build.
        if (binding2.dayTabs.getTabAt(selectedClass) != null) {
            binding2.dayTabs.getTabAt(selectedClass).select();
        }
    }

    /**
     * Restyles the tab; selectedClass changes only on selection and only when the label matches
     * one of the two class strings.
     */
    private void updateTabSelection(TabLayout.Tab tab, boolean selected) {
        View tabView = tab.getCustomView();
        ((ShadowLayout) tabView.findViewById(R.id.allFilterBtn)).setSelected(selected);
        TextView textView = (TextView) tabView.findViewById(R.id.allFilterTv);
        if (selected) {
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }
        if (selected && textView.getText().toString().equals(getString(R.string.v3_ticket_normal_class))) {
            selectedClass = 0;
        } else if (selected && textView.getText().toString().equals(getString(R.string.v3_ticket_first_class))) {
            selectedClass = 1;
        }
    }

    /**
     * Standard class shows priceRow, first class shows resultLayout in its place.
     */
    private void setClassViewsVisible(int classIndex) {
        ViewVisibilityUtils.setVisible(binding2.priceRow, classIndex == 0);
        ViewVisibilityUtils.setVisible(binding2.resultLayout, classIndex != 0);
    }

    @Override
    public void onDestroy() {
        // Static flag in AccessibilityUtils, shared across the process and reset when this
        // fragment is destroyed.
        AccessibilityUtils.accessibilityEnabled = false;
        super.onDestroy();
    }

    /**
     * Wires every control; each handler below calls the analytics click tracker on every exit
     * path.
     */
    private void setupClickListeners() {
        binding2.actionBar.setLeftClickListener(this::onBackClick);
        int iconSize = ScreenUtils.dpToPx(this,20);
        binding2.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_tip_white_icon)
                .setOnClickListener(this::onTipClick)
                .setSize(new Size(iconSize, iconSize))
                .setContentDescription(getString(R.string.title_go_to_transit_index_vi)));
        binding2.footerRowB.setOnClickListener(this::onSwapClick);
        binding2.statusText.setOnClickListener(this::onFromStationClick);
        binding2.headerLayout.setOnClickListener(this::onStationSearchClick);
        binding2.arrivalRow.setOnClickListener(this::onToStationClick);
        // The continue area starts disabled; onFareResult enables it once a standard fare above 0
        // is known.
        binding2.headerLayout.setEnabled(false);
        binding2.headerLayout.setOnClickListener(this::onContinueClick);
        binding2.endIcon.setOnClickListener(this::onToggleOne);
        binding2.startIcon.setOnClickListener(this::onToggleTwo);
        binding2.stepLayout6.setOnClickListener(this::onAdultIncrement);
        binding2.backIcon.setOnClickListener(this::onAdultIncrementAlt);
        binding2.stepLayout2.setOnClickListener(view -> onAdultDecrement(view));
        binding2.favoriteIcon.setOnClickListener(view -> onAdultDecrementAlt(view));
        binding2.stepLayout8.setOnClickListener(view -> onConcessionaryIncrementAlt(view));
        binding2.searchIcon.setOnClickListener(view -> onConcessionaryIncrementSecond(view));
        binding2.stepLayout4.setOnClickListener(view -> onConcessionaryDecrement(view));
        binding2.infoIcon.setOnClickListener(view -> onConcessionaryDecrementAlt(view));
    }

    /**
     * Hides the keyboard and finishes the host activity rather than popping just this fragment.
     */
    private void onBackClick(View view) {
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        MtrUtils.hideKeyboardActivity(getActivity());
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTipClick(View view) {
        new LineInfoPopup(requireContext(), LineInfoPopup.DisplayMode.HR).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSwapClick(View view) {
        swapStations();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onStationSearchClick(View view) {
        openStationSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Goes to the summary only after passing, in order, the combined route flag, existing tickets,
     * a departed last train and the five-minute window; every stopping gate but the first shows a
     * popup.
     */
    private void onContinueClick(View view) {
        // Only an explicit FALSE blocks; a null value lets the tap through.
        if (Boolean.FALSE.equals(purchaseViewModel.routeCombinedLiveData.getValue())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        trackRouteSelection();
        // With existing tickets, the popup's confirm opens the ticket list and finishes the
        // activity through LogoutAndFinishAction.
        if (hasExistingTickets()) {
            showConfirmDialog(getString(R.string.v3_ticket_no_sjqr_tip_title),
                    getString(R.string.ticket_purchase_has_existing_tickets),
                    getString(R.string.v3_city_saver_card_action_button_6),
                    new LogoutAndFinishAction(this),
                    false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (checkLastTrainDeparted(routesResponse)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (checkLastTrainBeforeFive(routesResponse)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // A null station throws inside this block and the catch swallows it, so the remaining
        // station fields are not set while the price fields below still are.
        try {
            ticketViewModel.errorLiveData.setValue(routesResponse);
            ticketViewModel.selectedStationLiveData.setValue(fromStation.getName());
            ticketViewModel.fromStationId.setValue(fromStation.getID());
            ticketViewModel.selectedPassengerLiveData.setValue(toStation.getName());
            ticketViewModel.toStationId.setValue(toStation.getID());
        } catch (Exception e) {
            e.toString();
        }
        // Unit prices follow the selected class. couponQuantity copies the displayed text, dashes
        // included.
        ticketViewModel.adultQuantity.setValue(String.valueOf(selectedClass == 1 ? firstClassAdultFare : adultFare));
        // disabledQuantity carries the concessionary count, as the concessionary buttons also set
        // it.
        ticketViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
        ticketViewModel.seniorQuantity.setValue(String.valueOf(selectedClass == 1 ? firstClassConcessionaryFare : concessionaryFare));
        ticketViewModel.totalPriceLiveData.setValue(String.valueOf(totalFare));
        ticketViewModel.couponQuantity.setValue(String.valueOf(binding2.priceText.getText().toString()));
        // true only while the first-class tab is selected.
        ticketViewModel.confirmEnabledLiveData.setValue(selectedClass == 1);
        ((LSTicketPurchaseActivity) getActivity()).showSummaryFragment();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Flips the typhoon flag: FALSE becomes true, while TRUE or null becomes false.
     */
    private void onToggleOne(View view) {
        purchaseViewModel.setTyphoonFlag(Boolean.FALSE.equals(purchaseViewModel.typhoonFlagLiveData.getValue()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same flip for the last-train flag.
     */
    private void onToggleTwo(View view) {
        purchaseViewModel.setLastTrainFlag(Boolean.FALSE.equals(purchaseViewModel.isLastTrainLiveData.getValue()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFromStationClick(View view) {
        openStationSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Like openStationSearch but for the destination target, and it does nothing without an
     * attached activity.
     */
    private void onToStationClick(View view) {
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SearchViewModel.SearchTarget searchTarget = SearchViewModel.SearchTarget.SJQTTicketTo;
        Fragment searchFragment = LSTicketMapInfoSearchFragment.newInstance(searchTarget, "");
        Bundle args = new Bundle();
        args.putBoolean("select-destination", true);
        args.putBoolean("Purchase", false);
        args.putSerializable("searchTarget", searchTarget);
        searchFragment.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, searchFragment, LSTicketMapInfoSearchFragment.class.getSimpleName())
                .addToBackStack("LSHRTicketRouteFragment")
                .commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The tag holds the last canAdd result from updateButtonStates as a string: "false" shows the
     * limit popup, while no tag falls through to the count check. With limits 4 and 3 and counts
     * of 2 adult and 1 concessionary, a tap gives 3 adults; the next fails because the total is no
     * longer under 4.
     */
    private void onAdultIncrement(View view) {
        String hasMax = (String) binding2.stepLayout6.getTag();
        if (!TextUtils.isEmpty(hasMax) && Objects.equals(hasMax, "false")) {
            showMaxTicketsPopup();
        } else {
            int total = disabledCount + seniorCount + concessionaryCount + adultCount;
            if (total < maxTicketNumber && (seniorCount + adultCount) < maxAdultNumber) {
                adultCount++;
                ticketViewModel.childQuantity.setValue(String.valueOf(adultCount));
                updateButtonStates();
                updateConcessionaryButtons();
                updateTotalFare();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Never goes below 0; childQuantity mirrors the adult count.
     */
    private void onAdultDecrement(View view) {
        if (adultCount > 0) {
            adultCount--;
            ticketViewModel.childQuantity.setValue(String.valueOf(adultCount));
            updateButtonStates();
            updateConcessionaryButtons();
            updateTotalFare();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same as onAdultIncrement for backIcon, reading backIcon's own tag.
     */
    private void onAdultIncrementAlt(View view) {
        String hasMax = (String) binding2.backIcon.getTag();
        if (!TextUtils.isEmpty(hasMax) && Objects.equals(hasMax, "false")) {
            showMaxTicketsPopup();
        } else {
            int total = disabledCount + seniorCount + concessionaryCount + adultCount;
            if (total < maxTicketNumber && (seniorCount + adultCount) < maxAdultNumber) {
                adultCount++;
                ticketViewModel.childQuantity.setValue(String.valueOf(adultCount));
                updateButtonStates();
                updateConcessionaryButtons();
                updateTotalFare();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same as onAdultDecrement for favoriteIcon.
     */
    private void onAdultDecrementAlt(View view) {
        if (adultCount > 0) {
            adultCount--;
            ticketViewModel.childQuantity.setValue(String.valueOf(adultCount));
            updateButtonStates();
            updateConcessionaryButtons();
            updateTotalFare();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Concessionary counterpart: the total must stay under maxTicketNumber and concessionary plus
     * disabled under maxConcessionaryNumber; reads stepLayout8's tag.
     */
    private void onConcessionaryIncrementAlt(View view) {
        String hasMax = (String) binding2.stepLayout8.getTag();
        if (!TextUtils.isEmpty(hasMax) && Objects.equals(hasMax, "false")) {
            showMaxTicketsPopup();
        } else {
            int total = seniorCount + disabledCount + concessionaryCount + adultCount;
            if (total < maxTicketNumber && (disabledCount + concessionaryCount) < maxConcessionaryNumber) {
                concessionaryCount++;
                ticketViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
                updateButtonStates();
                updateConcessionaryButtons();
                updateTotalFare();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Enables and dims the adult buttons from the counts and does nothing until ticketContent is
     * loaded. Minus needs at least one adult; plus needs neither limit reached; any senior or
     * disabled count above 0 disables both. Example: maxAdultNumber 3 with 3 adults makes plus
     * disabled and tagged "false".
     */
    private void updateButtonStates() {
        if (purchaseViewModel.ticketContent == null) {
            return;
        }
        int total = adultCount + concessionaryCount + seniorCount + disabledCount;
        int adult = seniorCount + adultCount;
        boolean hasSpecial = seniorCount > 0 || disabledCount > 0;
        boolean allZero = seniorCount == 0 && disabledCount == 0 && adultCount == 0 && concessionaryCount == 0;

        // Alpha 0.5 marks a disabled control, 1.0 an enabled one.
        binding2.favoriteIcon.setAlpha(adultCount == 0 || (!allZero && hasSpecial) ? 0.5f : 1.0f);
        binding2.stepLayout2.setAlpha(adultCount == 0 || (!allZero && hasSpecial) ? 0.5f : 1.0f);
        binding2.favoriteIcon.setEnabled(adultCount != 0 && (allZero || !hasSpecial));
        binding2.stepLayout2.setEnabled(adultCount != 0 && (allZero || !hasSpecial));

        boolean canAddAdult = total != maxTicketNumber && adult != maxAdultNumber && (allZero || !hasSpecial);
        binding2.backIcon.setEnabled(canAddAdult);
        binding2.backIcon.setTag(String.valueOf(canAddAdult));
        binding2.backIcon.setAlpha(canAddAdult ? 1.0f : 0.5f);

        boolean canAddMax = total != maxTicketNumber && adult != maxAdultNumber && (allZero || !hasSpecial);
        binding2.stepLayout6.setEnabled(canAddMax);
        binding2.stepLayout6.setTag(String.valueOf(canAddMax));
        binding2.stepLayout6.setAlpha(canAddMax ? 1.0f : 0.5f);
    }

    /**
     * Same as onConcessionaryIncrementAlt for searchIcon.
     */
    private void onConcessionaryIncrementSecond(View view) {
        String hasMax = (String) binding2.searchIcon.getTag();
        if (!TextUtils.isEmpty(hasMax) && Objects.equals(hasMax, "false")) {
            showMaxTicketsPopup();
        } else {
            int total = seniorCount + disabledCount + concessionaryCount + adultCount;
            if (total < maxTicketNumber && (disabledCount + concessionaryCount) < maxConcessionaryNumber) {
                concessionaryCount++;
                ticketViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
                updateButtonStates();
                updateConcessionaryButtons();
                updateTotalFare();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Never goes below 0; disabledQuantity mirrors the concessionary count.
     */
    private void onConcessionaryDecrement(View view) {
        if (concessionaryCount > 0) {
            concessionaryCount--;
            ticketViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
            updateButtonStates();
            updateConcessionaryButtons();
            updateTotalFare();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Concessionary counterpart of updateButtonStates, checking concessionary plus disabled
     * against maxConcessionaryNumber.
     */
    private void updateConcessionaryButtons() {
        if (purchaseViewModel.ticketContent == null) {
            return;
        }
        int total = adultCount + concessionaryCount + seniorCount + disabledCount;
        int concessionary = disabledCount + concessionaryCount;
        boolean hasSpecial = seniorCount > 0 || disabledCount > 0;
        boolean allZero = seniorCount == 0 && disabledCount == 0 && adultCount == 0 && concessionaryCount == 0;

        binding2.infoIcon.setAlpha(concessionaryCount == 0 || (!allZero && hasSpecial) ? 0.5f : 1.0f);
        binding2.stepLayout4.setAlpha(concessionaryCount == 0 || (!allZero && hasSpecial) ? 0.5f : 1.0f);
        binding2.infoIcon.setEnabled(concessionaryCount != 0 && (allZero || !hasSpecial));
        binding2.stepLayout4.setEnabled(concessionaryCount != 0 && (allZero || !hasSpecial));

        boolean canAddConcessionary = total != maxTicketNumber && concessionary != maxConcessionaryNumber && (allZero || !hasSpecial);
        binding2.searchIcon.setEnabled(canAddConcessionary);
        binding2.searchIcon.setTag(String.valueOf(canAddConcessionary));
        binding2.searchIcon.setAlpha(canAddConcessionary ? 1.0f : 0.5f);

        boolean canAddMax = total != maxTicketNumber && concessionary != maxConcessionaryNumber && (allZero || !hasSpecial);
        binding2.stepLayout8.setEnabled(canAddMax);
        binding2.stepLayout8.setTag(String.valueOf(canAddMax));
        binding2.stepLayout8.setAlpha(canAddMax ? 1.0f : 0.5f);
    }

    /**
     * Same as onConcessionaryDecrement for infoIcon.
     */
    private void onConcessionaryDecrementAlt(View view) {
        if (concessionaryCount > 0) {
            concessionaryCount--;
            ticketViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
            updateButtonStates();
            updateConcessionaryButtons();
            updateTotalFare();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true when any banner has type 8, 2 or 1; a null or empty list gives false, and the whole
     * list is scanned even after a match.
     */
    private boolean hasRestrictedBanner(List banners) {
        if (banners != null && !banners.isEmpty()) {
            boolean found = false;
            for (int i = 0; i < banners.size(); i++) {
                if (((AlertBanner) banners.get(i)).getType() == 8 ||
                        ((AlertBanner) banners.get(i)).getType() == 2 ||
                        ((AlertBanner) banners.get(i)).getType() == 1) {
                    found = true;
                }
            }
            return found;
        }
        return false;
    }

    private void handleBannerUrl(AlertBanner banner) {
        String url = banner.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A first_last train-planner link opens the route map only when both ends are set.
        if (url.startsWith("mtrmobile://") && url.contains("train_trip_planner") && url.contains("&action=first_last")) {
            Bundle args = buildRouteBundle();
            if (args != null) {
                openRouteMap();
            }
        } else if (url.startsWith("oblalio://")) {
            AnalyticsTracker.trackOblaLio("Ticket Purchase");
            Intent intent = new Intent(getActivity(), MTROblaLioMainPage.class);
            intent.putExtra("config", OblaLioHelper.getInstance().getAlertUrl());
            intent.putExtra("oblaLioMsgURL", url.replace("oblalio://", ""));
            startActivity(intent);
        } else if (url.startsWith("web://")) {
            Intent intent = new Intent(getActivity(), InAppWebBrowser.class);
            intent.putExtra("key_webURL", url.replace("web://", ""));
            startActivity(intent);
        } else {
            openLink(banner.getMobileFunction(), banner.getUrl(), banner.getLinkType());
        }
    }

    /**
     * Logs the buy action only when both ends are set, using their English labels.
     */
    private void trackRouteSelection() {
        PoiItem origin = (PoiItem) purchaseViewModel.getOriginLiveData().getValue();
        PoiItem destination = (PoiItem) purchaseViewModel.getDestinationLiveData().getValue();
        if (origin != null && destination != null) {
            HockeyAppLogManager.getInstance().trackHrsjtBuyNow(origin.getEnglishLabel(), destination.getEnglishLabel());
            AnalyticsTracker.trackBuySjqrBuyNow();
        }
    }

    /**
     * Shows a popup directly, without checking or setting dialogVisible, so it bypasses the queue
     * used by showDialogInternal.
     */
    private void showConfirmDialog(String title, String message, String confirmText, Runnable onConfirm, boolean cancelable) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setConfirmText(confirmText);
        builder.setCanceledOnTouchOutside2(cancelable);
        builder.setOnActionListener((dialog, action) -> handlePopupAction(onConfirm, dialog, action));
        builder.build().show();
    }

    /**
     * Dismisses first, then runs onConfirm only for the Confirm button.
     */
    private static void handlePopupAction(Runnable onConfirm, CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm && onConfirm != null) {
            onConfirm.run();
        }
    }


    /**
     * Popup whose confirm clears the side that was being chosen.
     */
    private void showPopupThenReset(String message, String confirmText, boolean isDestination) {
        showSimplePopup(message, confirmText, () -> clearPendingStation(isDestination));
    }

    /**
     * Simple popups share one title and cannot be closed by tapping outside.
     */
    private void showSimplePopup(String message, String confirmText, Runnable onConfirm) {
        showDialogInternal(getString(R.string.v3_ticket_no_sjqr_tip_title),
                message,
                confirmText,
                onConfirm,
                false);
    }

    private void showDialogInternal(String titleText, String message, String confirmText, Runnable onConfirm, boolean closeOnOutside) {
        // Only one dialog at a time; a later request is shown once the current one is dismissed
        if (dialogVisible) {
            pendingDialogAction = new Runnable() {
                @Override
                public void run() {
                    showDialogInternal(titleText, message, confirmText, onConfirm, closeOnOutside);
                }
            };
            return;
        }
        // Set before building, so any request arriving while this popup is up is deferred.
        dialogVisible = true;
        CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.setTitle(titleText);
        builder.setMessage(message);
        // Dismissal frees the slot and shows the deferred popup, if there is one.
        builder.setOnDismissListener((dialog) -> onDialogDismissed(dialog));
        // An empty confirmText means the default Confirm label; confirmText must not be null.
        builder.setConfirmText(confirmText.isEmpty() ? getString(R.string.Button_Confirm) : confirmText);
        builder.setCanceledOnTouchOutside2(closeOnOutside);
        builder.setOnActionListener((dialog, action) -> handlePopupActionAlt(onConfirm, dialog, action));
        builder.build().show();
    }

    /**
     * The pending request runs after dialogVisible is cleared, so it shows at once; the slot is
     * emptied afterwards.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        dialogVisible = false;
        if (pendingDialogAction != null) {
            pendingDialogAction.run();
            pendingDialogAction = null;
        }
    }

    /**
     * Public entry for a picked station: marks it selected, then runs the checks in
     * onStationSelected; null clears that side.
     */
    public void selectStation(PoiItem station, boolean isDestination) {
        if (station != null) {
            station.markSelected();
        }
        onStationSelected(station, isDestination);
    }

    /**
     * Defers behind a visible showDialogInternal popup the same way the queue does, otherwise
     * shows the AEL dialog at once.
     */
    public void showAelDialog(boolean isDestination) {
        if (dialogVisible) {
            pendingDialogAction = new Runnable() {
                @Override
                public void run() {
                    showAelDialog(isDestination);
                }
            };
            return;
        }
        AELAlertDialog.crate(getActivity(),
                (dialog, which) -> handleAelDialogResult(isDestination, dialog, which)).show();
    }

    /**
     * Result callback of the AEL dialog; which is the button index the dialog passes back.
     */
    private void handleAelDialogResult(boolean isDestination, Dialog dialog, int which) {
        dialogVisible = false;
        dialog.dismiss();
        // Button 0 opens the garreVio LSTicketPurchaseActivity in mode 1. Whatever the choice,
        // this side is cleared afterwards.
        if (which == 0) {
            startActivity(com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity.createModeIntent(getContext(), 1, true));
        }
        if (isDestination) {
            purchaseViewModel.setDestination(null);
        } else {
            purchaseViewModel.setOrigin(null);
        }
    }
}
