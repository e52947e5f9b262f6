/*
 * Runs a ticket purchase screen: a station map in a header above a bottom sheet, where the user
 * picks origin and destination stations and sets ticket quantities by type. When the view is set
 * up, the fragment first checks whether ticketing is disabled or the last train has departed.
 * Otherwise it checks for an unused ticket, then shows the header and asks for location, and the
 * first nearest-station result is offered as the origin. Picks from the map listener,
 * selectStation and the location result all go through setStationsFromLiveData. That method
 * rejects a same, closed or disallowed station with a dialog before it writes to the purchase view
 * model. Observers on the origin and destination data then update the views, the summary view
 * model and the map, and open the route fragment once both ends are set.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.checkbox.AutoScrollHelper;
import app.binding.checkbox.ViewVisibilityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketAlertTopBannerAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.AELAlertDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment;
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController;
import com.fenbetec.mtrmobile.v3.common.GuideSource;
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher;
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.RideMapListener;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.ViewModelOwnerHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;
import app.binding8.CoordinatorBinding;
import app.binding8.SystemMapPanelBinding;
import app.deeplink.DeepLinkHandler;
import app.transit.ui.FirstLastTrainHrDialog;
import app.cyrania.LineInfoPopup;
import app.location2.PoiItem;
import app.map.RouteManager;
import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;
import app.transit.ui.TransportTypeResources;
import actionbar.ActionBarItemBuilder;
import ui.StationOrPoiWrapper;
import ui.dialog.CommonDialog;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

import java.util.List;

public class LSHRTicketPurchaseFragment extends BasicFragment<CoordinatorBinding> {

    private static void configureBannerDot(TabLayout.Tab tab, int position) {

    }

    private static void configureBannerTab(TabLayout.Tab tab, int position) {

    }

    /**
     * Shared click handler for dialogs built by showCustomDialog. On Confirm or Cancel it
     * dismisses only if that button's flag asks for it, then runs that button's runnable if one
     * was given. Any other action is ignored. Dismissing first means a runnable that finishes the
     * activity or opens another dialog starts from a closed dialog. A false flag keeps the dialog
     * open after the runnable runs, as showDisabledDialog does for its confirm button.
     */
    private static void handleTwoButtonResult(
            boolean shouldDismissConfirm,
            Runnable onConfirm,
            boolean shouldDismissCancel,
            Runnable onCancel,
            CommonDialog dialog,
            CommonDialog.ButtonAction action) {
        if (action == CommonDialog.ButtonAction.Confirm) {
            if (shouldDismissConfirm) {
                dialog.dismiss();
            }

            if (onConfirm != null) {
                onConfirm.run();
            }
        } else if (action == CommonDialog.ButtonAction.Cancel) {
            if (shouldDismissCancel) {
                dialog.dismiss();
            }

            if (onCancel != null) {
                onCancel.run();
            }
        }
    }

    /**
     * Set only by the origin and destination observers; openRouteIfReady opens the route fragment
     * when both are non-null.
     */
    private HRStation fromStation;
    private HRStation toStation;
    /**
     * Ids of the current ends, or "" once an end is cleared; validateStation reads the opposite
     * one to reject disallowed pairs.
     */
    private String fromStationId;
    private String toStationId;
    /**
     * Upper bound on the sum of all four ticket counts; every increment handler checks it and the
     * button refreshers disable plus buttons when the total equals it.
     */
    private int maxTicketNumber = 0;
    private TicketPurchaseViewModel purchaseViewModel;
    public CoordinatorBinding binding;
    public Handler handler;

    public boolean firstLoad = true;
    public boolean refreshLocation = true;

    private View.OnClickListener clickListener;
    private Animation fadeAnimation;
    /**
     * At most one queued popup request. A later request made while a popup is open overwrites an
     * earlier one, and onPopupDismissed runs it once and then clears it.
     */
    private Runnable pendingDialogAction;
    private boolean dialogVisible = false;
    /**
     * Counts per ticket type. adultCount and concessionaryCount are restored from shared
     * preferences in onCreate; the other two start at zero.
     */
    private int adultCount = 0;
    private int concessionaryCount;
    private int familyCount;
    private int passCount;
    private float adultFare = 0;
    private float concessionaryFare = 0;
    private float familyFare = 0;
    private float passFare = 0;
    /**
     * Sum of each fare times its count, rebuilt by recalculateTotal after every count change.
     */
    private float totalFare;
    private boolean isBusy = false;

    private BottomSheetBehavior sheetBehavior;
    /**
     * True from a swap click until resumeRouteCheck; while set, openRouteIfReady opens nothing, so
     * a swap opens the route fragment at most once.
     */
    private boolean swapping = false;
    /**
     * Current upward translation of the header in pixels; setupBottomSheet applies it when the
     * sheet is set up.
     */
    private float sheetOffsetPx = 0;
    /**
     * Makes onLocationAvailable run its set-up once per view; onDestroyView resets it so a
     * recreated view sets up its observers again.
     */
    private boolean loadedOnce = false;

    /**
     * Public entry for a station chosen elsewhere. The item is marked selected before validation,
     * so it stays marked even if the pick is then rejected.
     */
    public void selectStation(PoiItem station, boolean isDestination) {
        if (station != null)
            station.markSelected();

        setStationsFromLiveData(station, isDestination);
    }

    /**
     * Clears both ends through the view model; the origin and destination observers then reset the
     * texts, the map markers and the summary ids.
     */
    public void clearSelection() {
        purchaseViewModel.setOrigin(null);
        purchaseViewModel.setDestination(null);
    }

    /**
     * Central path for a picked station. It returns with no change when the pick equals the other
     * end. Otherwise it updates the text and map for that side before validating. If validation
     * rejects the pick, the rejection dialog's confirm clears that end in the view model, and the
     * observer then undoes the text and map change. Only an accepted pick, or null, is stored. It
     * also resets the selected route and records search history.
     */
    private void setStationsFromLiveData(PoiItem station, boolean isDestination) {
        String stationId;
        if (station != null) {
            stationId = station.getStationId();
            // checkSameStation shows its own dialog when it returns true, so nothing else is
            // touched here.
            if (checkSameStation(station.getStationId(), isDestination)) return;
        } else {
            stationId = null;
        }

        if (isDestination) {
            updateToStationView(station);
            binding.includedHeader.mapWebView.setToStation(stationId);
        } else {
            updateFromStationView(station);
            binding.includedHeader.mapWebView.setFromStation(stationId);
        }
        // Only a real station can be centred on; a null pick leaves the map view where it is.
        if (stationId != null) {
            binding.includedHeader.mapWebView.setStationCenter(stationId);
        }
        // A null station skips validation and is stored directly, which is how an end is cleared.
        if (station != null && validateStation(stationId, isDestination)) return;

        if (isDestination) {
            purchaseViewModel.setDestination(station);
        } else {
            purchaseViewModel.setOrigin(station);
        }
        // A new end invalidates any previously chosen route.
        purchaseViewModel.updateSelectedRoute(null);
        saveSelectedStation();
    }

    /**
     * Runs only once the map page reports ready, so station and nearest-station updates are never
     * pushed into a map that cannot draw them yet.
     */
    private void initializeAfterLocation() {
        observeNearestStation();
        observeStations();
    }

    /**
     * Start-up gate. A disabled-ticketing or last-train state stops here with its own dialog or
     * banner. Otherwise any customised popup is shown, then the unused-ticket check runs before
     * location set-up, and the customised banners are loaded.
     */
    private void loadInitialData() {
        if (handleTicketingDisabled()) return;
        if (handleLastTrainDeparted()) return;
        showCustomisedPopup();
        loadThenRun(this::showLocationReady);
        purchaseViewModel.loadCustomisedBanners();
    }

    /**
     * Both observers use the view lifecycle, so they are dropped with the view and registered
     * again by the next onInit.
     */
    private void observeBanners() {
        purchaseViewModel.customisedBannersLiveData.observe(getViewLifecycleOwner(), this::onAlertBannersChanged);
        purchaseViewModel.lastTrainMessageLiveData.observe(getViewLifecycleOwner(), this::showPushMessage);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.v3_lslrticket_purchase_fragment;
    }

    /**
     * Shows a large banner ad in the layout, passing two targeting values as live data holders set
     * before the call.
     */
    private void setupBanners() {
        MutableLiveData<String> adTargetValueP = new MutableLiveData<>();
        MutableLiveData<String> adTargetValueQ = new MutableLiveData<>();
        adTargetValueP.setValue("Ticket Purchase");
        adTargetValueQ.setValue("SJQR");
        BannerAdManager bannerAdManager = new BannerAdManager(requireContext());
        bannerAdManager.showDefaultBanner(binding.layout, AdSize.LARGE_BANNER, BannerAdManager.tpSjqrBanner, adTargetValueP, adTargetValueQ);
    }

    /**
     * Keeps the map height in step with layout. It is recomputed when the coordinator's height
     * changes or when the alert card appears or disappears. The GPS icon is refreshed only when
     * location is switched on; a switch-off is picked up by onResume.
     */
    private void setupLayoutListeners() {
        binding.coordinator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom - oldTop != bottom - top) {
                    updateSheetHeight(0);
                }
            }
        });
        binding.includedHeader.contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Visibility captured when the listener is created, so only a later change of the
            // card's visibility triggers a resize, not every layout pass.
            boolean wasCardShown = ViewVisibilityUtils.isVisible(LSHRTicketPurchaseFragment.this.getCardView());

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                boolean isCardShown = ViewVisibilityUtils.isVisible(LSHRTicketPurchaseFragment.this.getCardView());
                if (wasCardShown != isCardShown) {
                    this.wasCardShown = isCardShown;
                    updateSheetHeight(0);
                }
            }
        });
        LocationModeWatcher.Companion.observe(binding.getLifecycleOwner(), new LocationModeWatcher.LocationStateListener() {
            @Override
            public void onLocationStateChanged(boolean isOn, boolean networkProvider) {
                if (isOn) {
                    refreshGpsIcon();
                }

            }
        });
    }

    /**
     * Sets up the bottom sheet. The peek is computed after layout, the header is translated by the
     * stored offset, and dragging starts disabled. The slide callback then moves the header or
     * resizes the map, depending on the direction of the slide.
     */
    private void setupBottomSheet() {
        sheetBehavior = BottomSheetBehavior.from(binding.includedContent.shadowA);
        setupSheetPeek();
        sheetBehavior.setGestureInsetBottomIgnored(true);
        binding.includedHeader.headerLayout.setTranslationY(-sheetOffsetPx);
        setSheetDraggable(false);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float offset) {
                // At exactly the peek position both the header offset and the map height are
                // reset, so neither keeps a value from an earlier slide.
                if (offset == 0.0f) {
                    updateSheetOffset(offset);
                    updateSheetHeight(offset);
                    return;
                }
                // Positive offsets mean the sheet is above its peek: the header slides up and the
                // collapse button becomes visible.
                if (offset > 0.0f) {
                    ViewVisibilityUtils.setVisible(binding.includedContent.collapseButton, true);
                    updateSheetOffset(offset);
                    return;
                }
                // Negative offsets mean the sheet is below its peek, so the map grows instead of
                // the header moving.
                ViewVisibilityUtils.setVisible(binding.includedContent.collapseButton, false);
                updateSheetHeight(offset);
            }

            @Override
            public void onStateChanged(View view, int state) {
                // This is the same state value that collapseSheet sets, so the collapse
                // button hides once collapsing finishes.
                if (state == 4) {
                    ViewVisibilityUtils.setVisible(binding.includedContent.collapseButton, false);
                }
            }
        });
    }

    /**
     * Moves the header up in proportion to the slide. For example, a coordinator height of 2000,
     * peek height of 600 and an offset of 0.5 give 1400 * 0.5 = 700 px of upward translation.
     */
    private void updateSheetOffset(float slideOffset) {
        // The distance the header can travel is the coordinator height minus the peek height, and
        // it is scaled linearly by the offset.
        float headerHeight = binding.coordinator.getHeight() - sheetBehavior.getPeekHeight();
        float newOffset = headerHeight * slideOffset;
        sheetOffsetPx = newOffset;

        binding.includedHeader.headerLayout.setTranslationY(-newOffset);
    }

    /**
     * Shows the divider shadow once the content has scrolled past 4 dp and hides it again when
     * scrolled back. The scrolledPast flag limits the shadow to one call per crossing. Example: if
     * 4 dp is 12 px, a scrollY of 13 shows the shadow, 12 leaves it as it is, and 11 hides it.
     */
    private void setupScrollListener() {
        binding.includedContent.scrollContainer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            boolean scrolledPast = false;
            private final int threshold = AppUtils.dpToPx(4);

            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldX, int oldY) {
                if (scrollY > this.threshold && !this.scrolledPast) {
                    this.scrolledPast = true;
                    binding.includedContent.shadowB.setShadowHidden(false);
                }
                if (scrollY < this.threshold && this.scrolledPast) {
                    this.scrolledPast = false;
                    binding.includedContent.shadowB.setShadowHidden(true);
                }
            }
        });
    }

    /**
     * Builds the guide overlay for this screen inside the frame layout, tied to the fragment's
     * lifecycle. The anonymous source supplies the ids and the bottom margin that the overlay
     * reads.
     */
    private void setupGuideOverlay() {
        GuideOverlayController.Builder builder = new GuideOverlayController.Builder(requireActivity());
        builder.lifecycleOwner = this;
        builder.source = new GuideSource(requireActivity()) {
            @Override
            public String getSourceId() {
                return "ticket_purchase";
            }

            @Override
            public String getSourceName() {
                return "BuyTickets";
            }

            @Override
            public String getSourceNameInClicking() {
                return "ticket_purchase";
            }

            @Override
            public int getBottomMargin() {
                return 190;
            }

        };
        builder.setContainer(binding.frame);
        builder.build();
    }

    public static LSHRTicketPurchaseFragment newInstance() {
        return new LSHRTicketPurchaseFragment();
    }

    private void setFromStationId(String sid) {
        fromStationId = sid;
    }

    private void setToStationId(String sid) {
        toStationId = sid;
    }

    /**
     * Pushes the current origin and destination from the view model onto the map, clearing a side
     * when its value is null; swapStations uses it after exchanging the ends.
     */
    private void syncStationsToView() {
        if (purchaseViewModel.getOriginLiveData().getValue() == null)
            binding.includedHeader.mapWebView.clearFromStation();
        if (purchaseViewModel.getDestinationLiveData().getValue() == null)
            binding.includedHeader.mapWebView.clearToStation();
        if (purchaseViewModel.getDestinationLiveData().getValue() != null)
            binding.includedHeader.mapWebView.setToStation(((PoiItem) purchaseViewModel.getDestinationLiveData().getValue()).getStationId());
        if (purchaseViewModel.getOriginLiveData().getValue() != null)
            binding.includedHeader.mapWebView.setFromStation(((PoiItem) purchaseViewModel.getOriginLiveData().getValue()).getStationId());
    }

    /**
     * Marks ticketing as blocked, which stops updateFromStationView and updateToStationView from
     * changing the station texts, then asks the view model to show the last-train banner.
     */
    private void showLastTrainState() {
        setTicketingFlagsOn();
        purchaseViewModel.showLastTrainBanner();
    }

    private void setTicketingFlagsOn() {
        purchaseViewModel.ticketingBlocked.setValue(true);
        purchaseViewModel.hasCustomisedContent.setValue(true);
    }

    /**
     * When disabled, shows the disabled dialog and hides the header. Returning true makes
     * loadInitialData skip every later start-up step.
     */
    private boolean handleTicketingDisabled() {
        if (purchaseViewModel.isTicketingDisabled()) {
            showDisabledDialog();
            ViewVisibilityUtils.setVisible(binding.includedHeader.headerLayout, false);
            return true;
        }
        return false;
    }

    /**
     * Fills a banner pager and its indicator. An empty or null list hides the container. Any
     * mediator stored in the indicator's tag is detached first, so rebinding never attaches two
     * mediators to one TabLayout. The only caller passes hasMultiple as false, so indicator dots
     * are attached only when there are two or more banners. For a single banner the indicator is
     * hidden. Auto scrolling starts in each case that binds data.
     */
    private void bindAlertBanners(View container, ViewPager2 bannerPager, TabLayout indicatorTabs, List alertBanners, boolean hasMultiple) {
        if (alertBanners == null || alertBanners.isEmpty()) {
            ViewVisibilityUtils.setVisible(container, false);
            return;
        }
        ViewVisibilityUtils.setVisible(container, true);
        BaseQuickAdapter adapter = new LSTicketAlertTopBannerAdapter();
        bannerPager.setAdapter(adapter);
        adapter.setNewData(alertBanners);
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapterX, View view, int position) -> onBannerClick(alertBanners, adapterX, view, position));
        if (indicatorTabs.getTag() instanceof TabLayoutMediator) {
            ((TabLayoutMediator) indicatorTabs.getTag()).detach();
            indicatorTabs.setTag(null);
        }
        if (hasMultiple) {
            TabLayoutMediator mediator = new TabLayoutMediator(indicatorTabs, bannerPager, true,
                    (TabLayout.Tab tab, int pos) -> configureBannerTab(tab, pos));
            mediator.attach();
            indicatorTabs.setTag(mediator);
            ViewVisibilityUtils.setVisible(indicatorTabs, true);
        } else if (alertBanners.size() > 1) {
            TabLayoutMediator mediator = new TabLayoutMediator(indicatorTabs, bannerPager, true,
                    (TabLayout.Tab tab, int pos) -> configureBannerDot(tab, pos));
            mediator.attach();
            indicatorTabs.setTag(mediator);
            ViewVisibilityUtils.setVisible(indicatorTabs, true);
        } else {
            ViewVisibilityUtils.setVisible(indicatorTabs, false);
        }
        new AutoScrollHelper(bannerPager).start();
    }

    /**
     * Routes a link by type. "external_browser" and "in_app_web_view" go through a LinkConfig, and
     * "in_app_function" opens the given mobile function. Any other type, including null, treats
     * the URL as a deep link URI. An empty URL does nothing.
     */
    private void openLink(MobileFunction mobileFunction, String url, String linkType) {
        if (TextUtils.isEmpty(url)) return;
        if ("external_browser".equals(linkType) || "in_app_web_view".equals(linkType)) {
            LinkConfig linkConfig = new LinkConfig();
            linkConfig.link_type = linkType;
            linkConfig.url = url;
            DeepLinkHandler.getInstance().openLink(getActivity(), linkConfig);
            return;
        }
        if ("in_app_function".equals(linkType)) {
            DeepLinkHandler.openFunctionUrl(getActivity(), mobileFunction, url);
            return;
        }
        Uri parse = Uri.parse(url);
        DeepLinkHandler.getInstance().handleDeepLink(getActivity(), parse);
    }

    private void bindAlertBannersList(List list) {
        SystemMapPanelBinding header = binding.includedHeader;
        bindAlertBanners(header.cardView, header.bannerPager, header.bannerIndicator, list, false);
    }

    private void onAlertBannersChanged(List banners) {
        bindAlertBannersList(banners);
    }

    /**
     * Returns null unless both ends are set; callers use the null to skip the first and last train
     * dialog.
     */
    private Bundle buildRouteBundle() {
        PoiItem poiItem = (PoiItem) purchaseViewModel.getOriginLiveData().getValue();
        PoiItem poiItem2 = (PoiItem) purchaseViewModel.getDestinationLiveData().getValue();
        if (poiItem == null || poiItem2 == null) {
            return null;
        }
        return TransportTypeResources.endpointPairBundle(poiItem, poiItem2);
    }

    /**
     * The dialog is shown even when the route bundle is null; in that case it gets no route
     * arguments.
     */
    private void showFirstLastTrainDialog() {
        final FirstLastTrainHrDialog firstLastTrainDialog = new FirstLastTrainHrDialog(getActivity());
        firstLastTrainDialog.show();
        Bundle routeBundle = buildRouteBundle();
        if (routeBundle != null) {
            firstLastTrainDialog.setupArguments(routeBundle, CommonHelper.getHrStationsResponse(), routesResponse);
        }
    }

    /**
     * Dispatches a banner URL by prefix. The first and last train form needs the custom scheme,
     * the trip planner text and the first_last action, and it opens only when both ends are
     * chosen. The two custom prefixes are removed before the rest is passed to the target
     * activity, and any other URL falls through to openLink. An empty URL does nothing.
     */
    private void handleBannerUrl(AlertBanner item) {
        String url = item.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("mtrmobile://") && url.contains("train_trip_planner") && url.contains("&action=first_last")) {
                if (buildRouteBundle() != null) {
                    showFirstLastTrainDialog();
                    return;
                }
                return;
            }
            if (url.startsWith("oblalio://")) {
                AnalyticsTracker.trackOblaLio("Ticket Purchase");
                Intent intent = new Intent(getActivity(), (Class<?>) MTROblaLioMainPage.class);
                intent.putExtra("config", OblaLioHelper.getInstance().getAlertUrl());
                intent.putExtra("oblaLioMsgURL", url.replace("oblalio://", ""));
                startActivity(intent);
                return;
            }
            if (url.startsWith("web://")) {
                Intent intent = new Intent(getActivity(), (Class<?>) InAppWebBrowser.class);
                intent.putExtra("key_webURL", url.replace("web://", ""));
                startActivity(intent);
                return;
            } else {
                openLink(item.getMobileFunction(), item.getUrl(), item.getLinkType());
                return;
            }
        }
    }

    /**
     * Shows the last-train state instead of the normal flow; returning true stops loadInitialData.
     */
    private boolean handleLastTrainDeparted() {
        if (purchaseViewModel.isLastTrainDeparted()) {
            showLastTrainState();
            return true;
        }
        return false;
    }

    /**
     * A banner whose link passes the mobile function check is opened. Any other banner shows its
     * message text in a bottom sheet under the child fragment manager.
     */
    private void onBannerClick(List banners, BaseQuickAdapter adapter, View view, int position) {
        AlertBanner banner = (AlertBanner) banners.get(position);
        if (DeepLinkHandler.isValidMobileFunction(banner.getMobileFunction(), banner.getUrl(), banner.getLinkType())) {
            handleBannerUrl(banner);
        } else {
            V3NextBusBannerBottomSheetDialogFragment dialogFragment = new V3NextBusBannerBottomSheetDialogFragment();
            Bundle args = new Bundle();
            args.putString("msg", banner.getMsg());
            dialogFragment.setArguments(args);
            dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
        }
    }

    /**
     * Blocks ticketing and shows the disabled message. The info button does not dismiss the dialog
     * and re-reads the setting, opening its link only if ticketing is still disabled and the link
     * is a valid mobile function. The back button dismisses the dialog and finishes the activity.
     */
    private void showDisabledDialog() {
        final HRMobileTicketingContent.DisableSetting disableSetting = purchaseViewModel.getDisableSetting();
        purchaseViewModel.ticketingBlocked.setValue(true);
        showTwoButtonDialog(disableSetting.message, getString(R.string.v3_sjqr_ticket_detail_info), getString(R.string.v3_sjqr_button_back), new Runnable() {
            @Override
            public void run() {
                HRMobileTicketingContent.DisableSetting disableSetting2 = purchaseViewModel.getDisableSetting();
                if (disableSetting2 != null && disableSetting2.disable && DeepLinkHandler.isValidMobileFunction(disableSetting2.getMobileFunction(), disableSetting2.url, disableSetting2.linkType)) {
                    LSHRTicketPurchaseFragment.this.openLink(disableSetting2.getMobileFunction(), disableSetting2.url, disableSetting2.linkType);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                requireActivity().finish();
            }
        }, false, true);
    }

    /**
     * Shown when an unused ticket exists. Both buttons leave the screen: the confirm button opens
     * the default page first and then finishes the activity.
     */
    private void showUnusedTicketBanner() {
        purchaseViewModel.ticketingBlocked.setValue(true);
        showTwoButtonDialog(getString(R.string.ls_unused_sjqr_ticket_banner_msg), getString(R.string.v3_city_saver_card_action_button_6), getString(R.string.v3_sjqr_button_back), new Runnable() {
            @Override
            public void run() {
                DeepLinkHandler.getInstance().openDefaultPage(LSHRTicketPurchaseFragment.this.getContext());
                requireActivity().finish();
            }
        }, () -> this.finishActivity(), true, true);
    }

    /**
     * Adds the shared tip title and fixes outside-touch cancelling to off for showCustomDialog.
     */
    private void showTwoButtonDialog(String msg, String confirmText, String cancelText, Runnable onConfirm, Runnable onCancel, boolean dismissOnConfirm, boolean dismissOnCancel) {
        showCustomDialog(getString(R.string.v3_ticket_no_sjqr_tip_title), msg, confirmText, cancelText, onConfirm, onCancel, false, dismissOnConfirm, dismissOnCancel);
    }

    /**
     * Builds a CommonDialog whose back key never cancels it, so one of the two buttons is the only
     * way out unless cancelOnTouchOutside is true. This path does not use the dialogVisible queue.
     */
    private void showCustomDialog(String title, String message, String confirmText, String cancelText, Runnable onConfirm, Runnable onCancel,
            boolean cancelOnTouchOutside, boolean dismissOnConfirm, boolean dismissOnCancel) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setConfirmText(confirmText);
        builder.setCancelText(cancelText);
        builder.setCanceledOnTouchOutside(cancelOnTouchOutside);
        builder.setCancelable(false);
        builder.setOnActionListener(
                (commonDialog, buttonAction) -> handleTwoButtonResult(dismissOnConfirm, onConfirm, dismissOnCancel, onCancel, commonDialog, buttonAction)
        );
        builder.build().show();
    }

    /**
     * Shows loading, starts the unused-ticket check and waits on its live data. A null value is
     * ignored and keeps loading shown. True shows the unused-ticket dialog, and false runs the
     * action. The observer stays registered for the view's lifetime, so each later value repeats
     * this choice.
     */
    private void loadThenRun(Runnable action) {
        ((baseActivity) getActivity()).showLoading(getString(R.string.loading));
        purchaseViewModel.checkFreeRide();
        purchaseViewModel.hasFreeRideLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasUnusedTicket) {
                if (hasUnusedTicket == null) return;
                ((baseActivity) getActivity()).dismissLoading();
                if (hasUnusedTicket) {
                    showUnusedTicketBanner();
                } else {
                    action.run();
                }
            }
        });
    }

    /**
     * Reveals the header that handleTicketingDisabled may hide. It requests location, after a
     * delay, only when GPS is enabled.
     */
    private void showLocationReady() {
        ViewVisibilityUtils.setVisible(binding.includedHeader.headerLayout, true);
        if (CommonHelper.Companion.isGpsEnabled(requireActivity())) {
            requestLocationDelayed();
        }
    }

    /**
     * Uses an empty title and an empty button text; showPopupDialog substitutes the default
     * confirm label for the empty text and allows outside touch to cancel.
     */
    private void showCustomisedPopup() {
        HRMobileTicketingContent.CustomisedPopup popup = purchaseViewModel.findCustomisedPopup();
        if (popup != null) {
            showPopupDialog("", "", popup.message, null, true);
        }
    }

    /**
     * An empty message is ignored. For a non-empty message, both buttons finish the activity, and
     * the back label is used as the confirm text.
     */
    private void showPushMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showTwoButtonDialog(message, getString(R.string.v3_sjqr_button_back), "", () -> this.finishOnConfirm(), () -> this.finishOnCancel(), true, true);
        }
    }

    private void finishOnCancel() {
        requireActivity().finish();
    }

    private void finishOnConfirm() {
        requireActivity().finish();
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    /**
     * Registers with the location tracker under this fragment's lifecycle; each result, fix or
     * error, arrives in onLocationResult.
     */
    private void observeLocation() {
        LocationTracker.addListener(this, (location, exception) -> onLocationResult(location, exception));
    }

    /**
     * Always dismisses the loading shown by requestLocationPermission. Only a non-null location
     * refreshes the nearest station and recentres the map; an error is otherwise ignored.
     */
    private void onLocationResult(Location location, Exception exception) {
        ((baseActivity) getActivity()).dismissLoading();
        if (location != null) {
            purchaseViewModel.updateNearestStation();
            updateMapCenter();
        }
    }

    /**
     * The 100 ms delay means the nearest station is read when the runnable runs, after
     * updateNearestStation has been called. The map is always forced to centre.
     */
    private void updateMapCenter() {
        this.handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                binding.includedHeader.mapWebView.showNearbyStation(true, handler, (AbstractStation) purchaseViewModel.getNearestStationLiveData().getValue());
            }
        }, 100L);
    }

    /**
     * Runs only while the first nearest-station result is still pending. The 700 ms post on the
     * root view delays the request until the layout is on screen, and posting on the root ties it
     * to the view.
     */
    private void requestLocationDelayed() {
        if (!this.firstLoad) {
            return;
        }
        this.binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocationOnResume();
            }
        }, 700L);
    }

    /**
     * Returns without asking when the view model reports ticketing enabled. Otherwise it marks the
     * next nearest-station result as a refresh and asks for permission.
     */
    private void requestLocationOnResume() {
        if (purchaseViewModel.isTicketingEnabled()) return;
        refreshLocation = true;
        requestLocationPermission();
    }

    /**
     * Asks only while attached to a live, non-finishing activity. Loading is shown and updates
     * start only when permission is granted and location is enabled.
     */
    private void requestLocationPermission() {
        if (isAdded() && getActivity() != null && !requireActivity().isFinishing()) {
            LocationPermissionChecker.requestLocationPermissionFromActivity(requireActivity(), new LocationPermissionChecker.PermissionResultCallback() {
                @Override
                public void onResult(boolean granted, boolean enabled) {
                    if (granted && enabled) {
                        ((baseActivity) LSHRTicketPurchaseFragment.this.getActivity())
                                .showLoading(LSHRTicketPurchaseFragment.this.getString(R.string.loading));
                        LocationTracker.startLocationUpdates();
                    }
                }
            });
        }
    }

    /**
     * Resets the origin text to its hint and deactivates the layout; the fade animation plays on
     * the cleared text too.
     */
    private void clearFromStationView() {
        binding.includedContent.fromStationText.setText("");
        binding.includedContent.fromStationText.setHint(R.string.v3_select_station_tip1);
        binding.includedContent.fromStationText.startAnimation(this.fadeAnimation);
        binding.includedContent.fromStationLayout.setActivated(false);
    }

    /**
     * Registered after the map page is ready, so the first delivered values already reach a loaded
     * map.
     */
    private void observeStations() {
        purchaseViewModel.getOriginLiveData().observe(getViewLifecycleOwner(), station -> onFromStationSelected((PoiItem) station));
        purchaseViewModel.getDestinationLiveData().observe(getViewLifecycleOwner(), station -> onToStationSelected((PoiItem) station));
    }

    /**
     * Resolves the station and its id, using "" rather than null for a cleared end. The id is
     * written to the summary view model and the map marker is set or cleared. fromStation is set
     * before openRouteIfReady, which reads it.
     */
    private void onFromStationSelected(PoiItem poiItem) {
        HRStation station;
        String id;
        if (poiItem != null) {
            station = poiItem.getHrStation();
            id = station.getID();
        } else {
            id = "";
            station = null;
        }
        fromStation = station;
        setFromStationId(id);
        summaryViewModel.fromStationId.setValue(id);
        if (station == null) {
            clearFromStationView();
            binding.includedHeader.mapWebView.clearFromStation();
        } else {
            binding.includedHeader.mapWebView.setFromStation(id);
        }
        openRouteIfReady();
    }

    /**
     * Mirror of onFromStationSelected for the destination, writing the destination id to the
     * summary view model.
     */
    private void onToStationSelected(PoiItem poiItem) {
        HRStation station;
        String id;
        if (poiItem != null) {
            station = poiItem.getHrStation();
            id = station.getID();
        } else {
            id = "";
            station = null;
        }
        setToStationId(id);
        toStation = station;
        summaryViewModel.toStationId.setValue(id);
        if (station == null) {
            clearToStationView();
            binding.includedHeader.mapWebView.clearToStation();
        } else {
            binding.includedHeader.mapWebView.setToStation(id);
        }
        openRouteIfReady();
    }

    /**
     * Records the destination in search history if one is set, otherwise the origin.
     */
    private void saveSelectedStation() {
        BookmarkHistoryDb holder = new BookmarkHistoryDb(this.appContext);
        if (purchaseViewModel.getDestinationLiveData().getValue() == null) {
            holder.saveTrainTripPlannerSearchHistory(new StationOrPoiWrapper(((PoiItem) purchaseViewModel.getOriginLiveData().getValue()).getPoi()));
        } else {
            holder.saveTrainTripPlannerSearchHistory(new StationOrPoiWrapper(((PoiItem) purchaseViewModel.getDestinationLiveData().getValue()).getPoi()));
        }
    }

    private void clearToStationView() {
        binding.includedContent.toStationText.setText("");
        binding.includedContent.toStationText.setHint(R.string.v3_select_station_tip1);
        binding.includedContent.toStationText.startAnimation(this.fadeAnimation);
        binding.includedContent.toStationLayout.setActivated(false);
    }

    /**
     * Opens the route fragment only when both ends are set and no swap is in progress. The other
     * branch calls openRouteFragment(false), which opens nothing.
     */
    private void openRouteIfReady() {
        if (this.fromStation != null && this.toStation != null) {
            if (!this.swapping) {
                openRouteFragment(true);
            }
        } else if (!this.swapping) {
            openRouteFragment(false);
        }
    }

    // Returns true when the selection has been rejected and must not be stored
    private boolean validateStation(final String stationId, final boolean isDestination) {
        // The checks run in order and stop at the first rejection, each showing its own dialog:
        // availability, ad hoc closure, ids 47 or 56, id 70 and then the pair rules. The pair
        // rules apply only when the other end is non-empty. Example: with origin id "39" already
        // set, picking destination "1" matches isHkCentStation on both sides, shows the dialog and
        // returns true.
        if (stationId == null) return false;
        if (!checkTyphoonClosed(stationId, isDestination)) return true;
        if (!checkStationOpen(stationId, isDestination)) return true;
        if (isStation47Or56(stationId)) {
            showAelDialog(isDestination);
            return true;
        } else {
            if ("70".equals(stationId)) {
                if (!checkRacecourseOpen(isDestination)) return true;
            }

            final String otherStationId = isDestination ? fromStationId : toStationId;
            if (TextUtils.isEmpty(otherStationId)) return false;

            if (isTstEtsStation(otherStationId) && isTstEtsStation(stationId)) {
                showSimpleDialog(getString(R.string.ls_ticket_purchase_cannot_select_tst_ets_station_msg),
                        "",
                        () -> onTstEtsConfirm());
                return true;
            }

            if (isHkCentStation(otherStationId) && isHkCentStation(stationId)) {
                showSimpleDialog(getString(R.string.ls_ticket_purchase_cannot_select_hk_cent_station_msg),
                        "",
                        () -> onHkCentConfirm());
                return true;
            }
        }

        return false;
    }

    /**
     * Ids 47 and 56 are not stored as an end; they open the AEL dialog instead.
     */
    private boolean isStation47Or56(String stationId) {
        return "47".equals(stationId) || "56".equals(stationId);
    }

    /**
     * The pair check in validateStation rejects a pick only when both ends are among ids 3 and 80.
     */
    private boolean isTstEtsStation(String sid) {
        return "3".equals(sid) || "80".equals(sid);
    }

    /**
     * The pair check in validateStation rejects a pick only when both ends are among ids 39 and 1.
     */
    private boolean isHkCentStation(String sid) {
        return "39".equals(sid) || "1".equals(sid);
    }

    private void onTstEtsConfirm() {
        clearSelectionFlagsOff();
    }

    private void onHkCentConfirm() {
        clearSelectionFlagsOff();
    }

    /**
     * Clears both ends, not only the rejected one, and collapses the sheet.
     */
    private void clearSelectionFlagsOff() {
        purchaseViewModel.setOrigin(null);
        purchaseViewModel.setDestination(null);
        collapseSheet();
    }

    /**
     * Returns false when the station is unavailable, after showing the view model's message or the
     * default text if that message is empty. Confirming the dialog clears the rejected end.
     */
    private boolean checkTyphoonClosed(String stationId, boolean isDestination) {
        if (!purchaseViewModel.isStationAvailable(stationId)) {
            String popupMsg = purchaseViewModel.getStationDisablePopupMsg();
            final String msg = TextUtils.isEmpty(popupMsg) ? getString(R.string.ls_ticket_purchase_typhoon_station_not_available) : popupMsg;
            showDialogThenClearStation(msg, "", isDestination);
            return false;
        }
        return true;
    }

    /**
     * Same contract as checkTyphoonClosed, but for ad hoc closures. The message comes from the
     * ticket setting, with "" when there is no setting, which falls back to the default text.
     */
    private boolean checkStationOpen(String stationId, boolean isDestination) {
        if (purchaseViewModel.isStationAdHocClosed(stationId)) {
            String popupMsg = purchaseViewModel.ticketSetting != null ? purchaseViewModel.ticketSetting.stationDisablePopupMsg : "";
            final String msg = TextUtils.isEmpty(popupMsg) ? getString(R.string.ls_ticket_purchase_typhoon_station_not_available) : popupMsg;
            showDialogThenClearStation(msg, "", isDestination);
            return false;
        }
        return true;
    }

    /**
     * Only consulted for id 70. It returns true while the view model reports racecourse operation;
     * otherwise it shows the dialog and returns false.
     */
    private boolean checkRacecourseOpen(boolean isDestination) {
        if (purchaseViewModel.isRacecourseOperating()) {
            return true;
        }

        showDialogThenClearStation(getString(R.string.ticket_purchase_rac_station_not_available), "", isDestination);
        return false;
    }

    /**
     * The pick has already been drawn on the map and the text, so the confirm action clears that
     * end in the view model and lets the observer undo both.
     */
    private void showDialogThenClearStation(final String message, final String confirmText, final boolean isDestination) {
        showSimpleDialog(message, confirmText, () -> clearRejectedStation(isDestination));
    }

    private void clearRejectedStation(boolean isDestination) {
        if (isDestination) {
            purchaseViewModel.setDestination(null);
        } else {
            purchaseViewModel.setOrigin(null);
        }
    }

    /**
     * Uses the same one-at-a-time queue as showPopupDialog. A call made while another popup is
     * open is stored and replayed when that popup is dismissed.
     */
    public void showAelDialog(final boolean isDestination) {
        if (dialogVisible) {
            pendingDialogAction = new Runnable() {
                @Override
                public void run() {
                    showAelDialog(isDestination);
                }
            };
            return;
        }
        dialogVisible = true;
        Dialog aelDialog = AELAlertDialog.crate(getActivity(),
                (dialog, which) -> handleAelDialogResult(isDestination, dialog, which));
        // The back key can close it too, so the flag is cleared once it is dismissed.
        aelDialog.setOnDismissListener(this::onPopupDismissed);
        aelDialog.show();
    }

    /**
     * Button 0 starts the purchase activity from createModeIntent with mode 1 and true. In every
     * case the end that triggered the dialog is cleared, so ids 47 and 56 are never left selected.
     */
    private void handleAelDialogResult(boolean wasLaunchedForDestination, Dialog dialog, int buttonId) {
        dialog.dismiss();
        if (buttonId == 0) {
            startActivity(com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity.createModeIntent(getContext(), 1, true));
        }

        if (wasLaunchedForDestination) {
            purchaseViewModel.setDestination(null);
        } else {
            purchaseViewModel.setOrigin(null);
        }
    }

    /**
     * Exchanges the two ends through the view model, then redraws both texts and the map directly
     * rather than relying on observers. Nothing happens when both are empty.
     */
    private void swapStations() {
        if (purchaseViewModel.getOriginLiveData().getValue() == null && purchaseViewModel.getDestinationLiveData().getValue() == null) {
            return;
        }
        PoiItem from = (PoiItem) purchaseViewModel.getOriginLiveData().getValue();
        PoiItem to = (PoiItem) purchaseViewModel.getDestinationLiveData().getValue();
        purchaseViewModel.setOrigin(to);
        purchaseViewModel.setDestination(from);
        updateFromStationView((PoiItem) purchaseViewModel.getOriginLiveData().getValue());
        updateToStationView((PoiItem) purchaseViewModel.getDestinationLiveData().getValue());
        syncStationsToView();
        resumeRouteCheck();
    }

    /**
     * Opens the route fragment only if both ends are set after the swap, then clears the swap flag
     * so normal selection opens routes again.
     */
    private void resumeRouteCheck() {
        openRouteFragment(purchaseViewModel.getDestinationLiveData().getValue() != null && purchaseViewModel.getOriginLiveData().getValue() != null);
        this.swapping = false;
    }

    /**
     * 4 is BottomSheetBehavior.STATE_COLLAPSED, the state the sheet returns to at its peek height.
     */
    private void collapseSheet() {
        sheetBehavior.setState(4);
    }

    /**
     * Does nothing while ticketing is blocked, so a blocked screen keeps its texts. A null item
     * resets the text to the hint.
     */
    private void updateFromStationView(PoiItem poiItem) {
        if (isTicketingBlocked()) {
            return;
        }
        if (poiItem != null) {
            binding.includedContent.fromStationText.setText(poiItem.getDisplayName());
            binding.includedContent.fromStationText.startAnimation(fadeAnimation);
            binding.includedContent.fromStationLayout.setActivated(true);
        } else {
            clearFromStationView();
        }
    }

    private void updateToStationView(PoiItem poiItem) {
        if (isTicketingBlocked()) {
            return;
        }
        if (poiItem != null) {
            binding.includedContent.toStationText.setText(poiItem.getDisplayName());
            binding.includedContent.toStationText.startAnimation(fadeAnimation);
            binding.includedContent.toStationLayout.setActivated(true);
        } else {
            clearToStationView();
        }
    }

    private boolean isTicketingBlocked() {
        return Boolean.TRUE.equals(purchaseViewModel.ticketingBlocked.getValue());
    }

    /**
     * An empty id is never a duplicate. Otherwise it compares the id with the opposite end using
     * the shared station-code comparison. On a match it shows a one-button dialog and returns true
     * so the caller drops the pick. Confirming the dialog sets the opposite marker on the map to
     * this id.
     */
    private boolean checkSameStation(final String stationId, final boolean isDestination) {
        boolean isSame = false;
        if (TextUtils.isEmpty(stationId)) {
            return false;
        } else {
            if (isDestination) {
                if (purchaseViewModel.getOriginLiveData().getValue() != null) {
                    isSame = AppUtils.isSameStationCode(stationId, ((PoiItem) purchaseViewModel.getOriginLiveData().getValue()).getStationId());
                }
            } else {
                if (purchaseViewModel.getDestinationLiveData().getValue() != null) {
                    isSame = AppUtils.isSameStationCode(stationId, ((PoiItem) purchaseViewModel.getDestinationLiveData().getValue()).getStationId());
                }
            }

            if (isSame) {
                showDialog3(getString(R.string.v3_ticket_no_sjqr_tip_title),
                        getString(R.string.Alert_Same_Station),
                        getString(R.string.Button_SelectAgain),
                        new Runnable() {
                            @Override
                            public void run() {
                                if (isDestination) {
                                    binding.includedHeader.mapWebView.setFromStation(stationId);
                                } else {
                                    binding.includedHeader.mapWebView.setToStation(stationId);
                                }
                            }
                        },
                        false);
            }

            return isSame;
        }
    }

    /**
     * primaryFlag is true when any ticket is counted, and secondaryFlag is true when the total
     * fare is positive. Example: counts of 1 adult and 2 concessionary set primaryFlag true, and
     * the fare sum decides secondaryFlag.
     */
    private void recalculateTotal() {
        totalFare = adultFare * adultCount + familyFare * familyCount
                + (concessionaryFare * concessionaryCount + passFare * passCount);
        purchaseViewModel.primaryFlag.setValue(adultCount + concessionaryCount + familyCount + passCount > 0);
        purchaseViewModel.secondaryFlag.setValue(totalFare > 0.0F);
    }

    /**
     * Adds the search fragment on top of the container and puts it on the back stack, so back
     * returns here. Its arguments ask for an origin pick in purchase mode.
     */
    private void onFromStationClick(View view) {
        SearchViewModel.SearchTarget searchTarget = SearchViewModel.SearchTarget.SJQTTicketFrom;
        Fragment fragment = LSTicketMapInfoSearchFragment.newInstance(searchTarget, "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("select-destination", false);
        bundle.putBoolean("Purchase", true);
        bundle.putSerializable("searchTarget", searchTarget);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, LSTicketMapInfoSearchFragment.class.getSimpleName())
                .addToBackStack("LSHRTicketPurchaseFragment")
                .commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Mirror of onFromStationClick for the destination. Without an activity it only records the
     * click.
     */
    private void onToStationClick(View view) {
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SearchViewModel.SearchTarget searchTarget = SearchViewModel.SearchTarget.SJQTTicketTo;
        Fragment fragment = LSTicketMapInfoSearchFragment.newInstance(searchTarget, "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("select-destination", true);
        bundle.putBoolean("Purchase", true);
        bundle.putSerializable("searchTarget", searchTarget);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, LSTicketMapInfoSearchFragment.class.getSimpleName())
                .addToBackStack("LSLRTicketPurchaseFragment")
                .commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The flag is set before swapping so the observer calls made while exchanging ends do not open
     * the route fragment.
     */
    private void onSwapClick(View view) {
        this.swapping = true;
        swapStations();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Collapses the sheet and marks the next nearest-station result as a refresh, so the map
     * recentres on it without changing the origin.
     */
    private void onHeaderClick(View view) {
        collapseSheet();
        refreshLocation = true;
        requestLocationPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCollapseClick(View view) {
        collapseSheet();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Adds one only while the total of all four counts is below maxTicketNumber. Example: with a
     * maximum of 4 and counts of 2 adult and 1 concessionary, a tap gives 3 adult. The total is
     * now 4, so the refresh disables every plus button. Both button groups are refreshed because
     * the mixing rules cross them.
     */
    private void onAdultIncrement(View view) {
        int adultCount = this.adultCount;
        if (passCount + familyCount + concessionaryCount + adultCount < maxTicketNumber) {
            adultCount++;
            this.adultCount = adultCount;
            summaryViewModel.adultQuantity.setValue(String.valueOf(adultCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Removes one only when the count is positive, so counts never go negative. The summary view
     * model receives the new value as text.
     */
    private void onAdultDecrement(View view) {
        int adultCount = this.adultCount;
        if (adultCount > 0) {
            adultCount--;
            this.adultCount = adultCount;
            summaryViewModel.adultQuantity.setValue(String.valueOf(adultCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same limit check as onAdultIncrement, applied to the family count.
     */
    private void onFamilyIncrement(View view) {
        int familyCount = this.familyCount;
        if (passCount + familyCount + concessionaryCount + adultCount < maxTicketNumber) {
            familyCount++;
            this.familyCount = familyCount;
            summaryViewModel.familyQuantity.setValue(String.valueOf(familyCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFamilyDecrement(View view) {
        int familyCount = this.familyCount;
        if (familyCount > 0) {
            familyCount--;
            this.familyCount = familyCount;
            summaryViewModel.familyQuantity.setValue(String.valueOf(familyCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same limit check as onAdultIncrement, applied to the pass count.
     */
    private void onPassIncrement(View view) {
        int passCount = this.passCount;
        if (familyCount + passCount + concessionaryCount + adultCount < maxTicketNumber) {
            passCount++;
            this.passCount = passCount;
            summaryViewModel.passQuantity.setValue(String.valueOf(passCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPassDecrement(View view) {
        int passCount = this.passCount;
        if (passCount > 0) {
            passCount--;
            this.passCount = passCount;
            summaryViewModel.passQuantity.setValue(String.valueOf(passCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The concessionary count is published to the summary view model under disabledQuantity.
     */
    private void onConcessionaryIncrement(View view) {
        int concessionaryCount = this.concessionaryCount;
        if (this.passCount + this.familyCount + concessionaryCount + this.adultCount < maxTicketNumber) {
            concessionaryCount++;
            this.concessionaryCount = concessionaryCount;
            summaryViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onConcessionaryDecrement(View view) {
        int concessionaryCount = this.concessionaryCount;
        if (concessionaryCount > 0) {
            concessionaryCount--;
            this.concessionaryCount = concessionaryCount;
            summaryViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));
            updateAdultAndFamilyButtons();
            updateConcessionaryAndPassButtons();
            recalculateTotal();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the keyboard before finishing so it does not stay on screen after the activity closes.
     */
    private void onCloseClick(View view) {
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AppUtils.hideKeyboardActivity(getActivity());
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Chooses between the GPS and no-GPS icon from the current GPS state.
     */
    private void refreshGpsIcon() {
        if (CommonHelper.Companion.isGpsEnabled(requireActivity())) {
            binding.includedHeader.logoImage.setBackgroundResource(R.drawable.v3_location_gps);
        } else {
            binding.includedHeader.logoImage.setBackgroundResource(R.drawable.v3_location_none_gps);
        }
    }

    private void onHelpClick(View view) {
        new LineInfoPopup(requireContext(), LineInfoPopup.DisplayMode.HR).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Adult tickets cannot be mixed with family or pass tickets
    private void updateAdultAndFamilyButtons() {
        // Skipped until ticket content is loaded. Once any family or pass ticket is counted, both
        // adult buttons are disabled and dimmed to 0.5. Once only adult or concessionary tickets
        // are counted, the family buttons are disabled and dimmed. When every count is zero, the
        // plus buttons stay open for both groups. Example: adult 1 and family 0 leave familyPlus
        // disabled, and the adult buttons stay enabled until the total reaches the maximum.
        if (purchaseViewModel.ticketContent == null) return;
        int adult = adultCount;
        int concessionary = concessionaryCount;
        int familyChild = familyCount;
        int disabledSeat = passCount;
        int total = adult + concessionary + familyChild + disabledSeat;

        boolean hasOtherSelected = disabledSeat > 0 || familyChild > 0;

        boolean isAllZero = (disabledSeat == 0 && familyChild == 0 && adult == 0 && concessionary == 0);

        binding.includedContent.adultMinus.setAlpha(adult == 0 || (!isAllZero && hasOtherSelected) ? 0.5f : 1f);
        binding.includedContent.adultPlus.setAlpha(total == maxTicketNumber || (!isAllZero && hasOtherSelected) ? 0.5f : 1f);

        binding.includedContent.familyMinus.setAlpha(familyCount == 0 || (!isAllZero && !hasOtherSelected) ? 0.5f : 1f);
        binding.includedContent.familyPlus.setAlpha(total == maxTicketNumber || (!isAllZero && !hasOtherSelected) ? 0.5f : 1f);

        binding.includedContent.adultMinus.setEnabled(adultCount != 0 && (isAllZero || !hasOtherSelected));
        binding.includedContent.adultPlus.setEnabled(total != maxTicketNumber && (isAllZero || !hasOtherSelected));

        binding.includedContent.familyMinus.setEnabled(familyCount != 0 && (isAllZero || hasOtherSelected));
        binding.includedContent.familyPlus.setEnabled(total != maxTicketNumber && (isAllZero || hasOtherSelected));
    }

    // Concessionary tickets cannot be mixed with family or pass tickets
    private void updateConcessionaryAndPassButtons() {
        // Applies the same rule as updateAdultAndFamilyButtons to the concessionary and pass
        // buttons; a positive family or pass count also locks the concessionary side.
        if (purchaseViewModel.ticketContent == null) return;
        int adult = this.adultCount;
        int concessionary = concessionaryCount;
        int familyChild = familyCount;
        int disabledSeat = passCount;
        int total = adult + concessionary + familyChild + disabledSeat;

        boolean hasOtherSelected = disabledSeat > 0 || familyChild > 0;

        boolean isAllZero = (disabledSeat == 0 && familyChild == 0 && adult == 0 && concessionary == 0);

        binding.includedContent.concessionaryMinus.setAlpha(concessionary == 0 || (!isAllZero && hasOtherSelected) ? 0.5f : 1f);
        binding.includedContent.concessionaryPlus.setAlpha(total == maxTicketNumber || (!isAllZero && hasOtherSelected) ? 0.5f : 1f);

        binding.includedContent.passMinus.setAlpha(passCount == 0 || (!isAllZero && !hasOtherSelected) ? 0.5f : 1f);
        binding.includedContent.passPlus.setAlpha(total == maxTicketNumber || (!isAllZero && !hasOtherSelected) ? 0.5f : 1f);

        binding.includedContent.concessionaryMinus.setEnabled(concessionaryCount != 0 && (isAllZero || !hasOtherSelected));
        binding.includedContent.concessionaryPlus.setEnabled(total != maxTicketNumber && (isAllZero || !hasOtherSelected));

        binding.includedContent.passMinus.setEnabled(passCount != 0 && (isAllZero || hasOtherSelected));
        binding.includedContent.passPlus.setEnabled(total != maxTicketNumber && (isAllZero || hasOtherSelected));
    }

    /**
     * One-button dialog outside the popup queue. The action runs only on Confirm, after the dialog
     * is dismissed.
     */
    private void showDialog3(String title, String message, String buttonConfirmText, Runnable action, boolean cancelOnTouchOutside) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setConfirmText(buttonConfirmText);
        builder.setCanceledOnTouchOutside(cancelOnTouchOutside);
        builder.setOnActionListener(
                (commonDialog, buttonAction) -> dismissAndRunOnConfirmAlt(action, commonDialog, buttonAction)
        );
        builder.build().show();
    }

    /**
     * Shared tip title with outside-touch cancelling off. An empty confirmText becomes the default
     * confirm label.
     */
    private void showSimpleDialog(String message, String confirmText, Runnable action) {
        showPopupDialog(getString(R.string.v3_ticket_no_sjqr_tip_title), confirmText, message, action, false);
    }

    // Only one popup is shown at a time; a request made meanwhile is replayed on dismiss
    private void showPopupDialog(final String title, final String buttonConfirmText, final String message, Runnable action, final boolean cancelOnTouchOutside) {
        if (dialogVisible) {
            pendingDialogAction = new Runnable() {
                @Override
                public void run() {
                    showPopupDialog(title, buttonConfirmText, message, action, cancelOnTouchOutside);
                }
            };
            return;
        }
        // Set before the dialog shows so that requests made from here on are queued until
        // onPopupDismissed clears it.
        dialogVisible = true;
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setOnDismissListener(dialogInterface -> onPopupDismissed(dialogInterface));
        builder.setConfirmText(buttonConfirmText.isEmpty() ? getString(R.string.Button_Confirm) : buttonConfirmText);
        builder.setCanceledOnTouchOutside(cancelOnTouchOutside);
        builder.setOnActionListener(
                (commonDialog, buttonAction) -> dismissAndRunOnConfirm(action, commonDialog, buttonAction)
        );
        CommonDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * The pending request is run after the flag is cleared, so it can show at once; it is then set
     * to null.
     */
    private void onPopupDismissed(DialogInterface dialog) {
        dialogVisible = false;
        if (pendingDialogAction != null) {
            pendingDialogAction.run();
            pendingDialogAction = null;
        }
    }

    /**
     * The dialog is always dismissed, and the action runs only on Confirm, so any other action
     * just closes it.
     */
    private static void dismissAndRunOnConfirm(Runnable action, CommonDialog commonDialog, CommonDialog.ButtonAction buttonAction) {
        commonDialog.dismiss();
        if (buttonAction == CommonDialog.ButtonAction.Confirm && action != null) {
            action.run();
        }
    }

    /**
     * Adds the route fragment on top of the container with a back stack entry; false does nothing.
     */
    private void openRouteFragment(boolean shouldOpen) {
        if (shouldOpen) {
            LSHRTicketRouteFragment fragment = LSHRTicketRouteFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, LSHRTicketRouteFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .commit();
        }
    }

    private static void dismissAndRunOnConfirmAlt(Runnable action, CommonDialog commonDialog, CommonDialog.ButtonAction buttonAction) {
        commonDialog.dismiss();
        if (buttonAction == CommonDialog.ButtonAction.Confirm && action != null) {
            action.run();
        }
    }

    private View getCardView() {
        return binding.includedHeader.cardView;
    }

    /**
     * Assumes the divider's layout params are margin params; its top margin is part of the peek
     * height.
     */
    private int getDividerTopMargin() {
        View divider = binding.includedContent.dividerA;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        return params.topMargin;
    }

    private int getShadowPaddingTop() {
        return binding.includedContent.shadowA.getPaddingTop();
    }

    private void setSheetDraggable(boolean draggable) {
        sheetBehavior.setDraggable(draggable);
    }

    /**
     * Posted so the frame container has been laid out and has a real top position before the peek
     * is computed.
     */
    private void setupSheetPeek() {
        binding.includedContent.frameContainer.post(() -> updateSheetPeekPx());
    }

    /**
     * Peek equals the frame container's top, plus the divider margin, plus the sheet's top
     * padding. Example: 500 + 16 + 8 = 524 px. The map height is then recomputed for the new peek.
     */
    private void updateSheetPeekPx() {
        int peekY = binding.includedContent.frameContainer.getTop() + getDividerTopMargin() + getShadowPaddingTop();
        sheetBehavior.setPeekHeight(peekY);
        updateSheetHeight(0);
    }

    /**
     * For example, a coordinator height of 2000, peek height of 600, a title bar of 150, a padding of 8
     * and an offset of 0 give 1258. An offset of -0.5 subtracts (int)(600 * -0.5) = -300, which
     * gives 1558.
     */
    private void updateSheetHeight(float slideOffset) {
        int remainingHeight = binding.coordinator.getHeight()
                - sheetBehavior.getPeekHeight()
                - binding.includedHeader.titleBar.getHeight()
                + getShadowPaddingTop()
                - (int) (sheetBehavior.getPeekHeight() * slideOffset);
        ViewGroup.LayoutParams mapParams = binding.includedHeader.mapContainer.getLayoutParams();
        mapParams.height = remainingHeight;
        binding.includedHeader.mapContainer.setLayoutParams(mapParams);
    }

    /**
     * Copies the measured layout's size onto the sized layout once, centred vertically. The
     * listener removes itself after the first layout with non-zero width and height, so later
     * layouts do not resize it again.
     */
    private void syncBannerLayout() {
        LinearLayout measuredLayout = binding.includedContent.measuredLayout;
        LinearLayout sizedLayout = binding.includedContent.sizedLayout;
        measuredLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = measuredLayout.getWidth();
                int height = measuredLayout.getHeight();
                if (width > 0 && height > 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    sizedLayout.setLayoutParams(layoutParams);
                    measuredLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Loads the station map with this fragment's handler and map listener. Readiness is observed
     * on the view lifecycle and leads to onLocationAvailable.
     */
    private void setupMapView() {
        binding.includedHeader.mapWebView.loadSystemMap(
                RouteManager.MapProvider.MTR, this, true,
                handler, mapListener,
                AppUtils.getSjqrSystemUrl()
        );
        binding.includedHeader.mapWebView.setIsFirst(false);
        binding.includedHeader.mapWebView.pageReadyState.observe(
                getViewLifecycleOwner(),
                this::onLocationAvailable
        );
    }

    /**
     * Runs the post-load set-up once per view, when the page state first reports true.
     */
    private void onLocationAvailable(Boolean loaded) {
        if (loaded && !loadedOnce) {
            initializeAfterLocation();
            loadedOnce = true;
        }
    }

    private void observeNearestStation() {
        purchaseViewModel.getNearestStationLiveData().observe(
                getViewLifecycleOwner(),
                station -> onStationLocated((AbstractStation) station)
        );
    }

    /**
     * isNewLocation is true for the first result or after a requested refresh, and forces the map
     * to centre. Only the first result selects the nearest station as the origin. Example: the
     * first result centres and selects, a later result after a header tap centres only, and any
     * other result leaves the centre alone. Both flags are cleared even when the station is null.
     */
    private void onStationLocated(AbstractStation nearestStation) {
        boolean isNewLocation = this.firstLoad || this.refreshLocation;
        boolean shouldShowDot = this.firstLoad;
        if (this.firstLoad) {
            this.firstLoad = false;
        }
        if (this.refreshLocation) {
            this.refreshLocation = false;
        }
        if (nearestStation != null) {
            boolean forceCenter = shouldShowDot || isNewLocation;
            binding.includedHeader.mapWebView.showNearbyStation(forceCenter, handler, nearestStation);
            if (shouldShowDot) {
                selectStationById(nearestStation.getID(), false);
            }
        }
    }

    /**
     * Does nothing if the station list is missing or has no station for this id. Otherwise it
     * wraps the station and sends it through the normal selection and validation path.
     */
    public void selectStationById(String id, final boolean isDestination) {
        HRStationsResponse hRStationsResponse = this.stationsResponse;
        if (hRStationsResponse == null) {
            return;
        }
        HRStation station = hRStationsResponse.getStation(id);
        if (station == null) {
            return;
        }
        setStationsFromLiveData(PoiItem.of(station), isDestination);
    }

    private HRStationsResponse stationsResponse;
    private Context appContext;
    private HRRoutesResponse routesResponse;

    /**
     * Map taps come here. A null id is ignored and the other ids are routed through
     * selectStationById; highlight and popup events are not used.
     */
    private RideMapListener mapListener = new RideMapListener() {
        @Override
        public void onFromStationSelected(RouteManager.MapProvider provider, String sid) {
            if (sid == null) return;
            selectStationById(sid, false);
        }

        @Override
        public void onToStationSelected(RouteManager.MapProvider provider, String sid) {
            if (sid == null) return;
            selectStationById(sid, true);
        }

        @Override
        public void onStationHighlighted(String sid) {

        }

        @Override
        public void onPopupPositioned(String stationId, int x, int y) {

        }
    };

    private TicketSummaryViewModel summaryViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The station list and the application context are read once here and reused by
        // selectStationById and saveSelectedStation.
        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        appContext = MTRMobileApplication.getInstance().getApplicationContext();
        // The purchase view model is scoped to this fragment under a fixed key. The host activity
        // is stored in a shared holder as a view model store owner.
        purchaseViewModel = ViewModelProviders.of(this).get("commonPurchaseViewModel", TicketPurchaseViewModel.class);
        LSTicketPurchaseActivity activity = (LSTicketPurchaseActivity) getActivity();

        if (activity != null) {
            ViewModelOwnerHolder.viewModelStoreOwner = activity;
            AppLogger.logDebug("commonPurchaseViewModel", "LSHRTicket : set-->" + purchaseViewModel);
        }

        // Requires the host to be LSTicketPurchaseActivity; the summary view model is the
        // activity's, so it outlives this fragment's view.
        summaryViewModel = ((LSTicketPurchaseActivity) getActivity()).viewModel;
        fadeAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeAnimation.setDuration(500L);
        fadeAnimation.setInterpolator(new DecelerateInterpolator(0.4f));
        if (getActivity() != null) {
            // Restores only the adult and concessionary counts; onInit pushes them into the
            // summary view model.
            SharedPreferences storage = getActivity().getSharedPreferences("lrMobileTicketing", Context.MODE_PRIVATE);
            this.adultCount = storage.getInt("quantityAdult", 0);
            this.concessionaryCount = storage.getInt("quantityConcessionary", 0);
        }
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void onInit(CoordinatorBinding _binding) {
        // The handler has to exist before setupMapView and updateMapCenter pass it to the map.
        handler = new Handler();

        binding = _binding;
        _binding.setDataItem(purchaseViewModel);
        binding.setDataGroup(summaryViewModel);
        binding.setLifecycleOwner(this);
        // Order matters: binding is assigned before any set-up reads it, and the bottom sheet
        // exists before the layout listeners call updateSheetHeight. Banners are observed before
        // loadInitialData can produce banner or message values.
        setupBanners();

        summaryViewModel.adultQuantity.setValue(String.valueOf(adultCount));
        summaryViewModel.disabledQuantity.setValue(String.valueOf(concessionaryCount));

        binding.includedContent.collapsibleSection.setIndicator(R.drawable.btn_section_toggle2);
        binding.includedContent.collapsibleSectionB.setIndicator(R.drawable.btn_section_toggle2);
        setupBottomSheet();

        setupLayoutListeners();
        setupScrollListener();
        setupClickListeners();
        setupMapView();
        observeBanners();
        loadInitialData();
        observeLocation();
        syncBannerLayout();
        setupGuideOverlay();

        // Gives the swap button a spoken label and a button role for accessibility services.
        AccessibilityUtils.setAccessibility(binding.includedContent.swapButton, getString(R.string.v3_exchange_station_vi), AccessibilityUtils.AccessibilityRole.BUTTON, requireContext());
    }

    /**
     * Wires the title bar, the station pickers, swap, the count buttons, the header and the
     * collapse button. The help icon is set to 20 dp square.
     */
    private void setupClickListeners() {
        binding.includedHeader.titleBar.setLeftClickListener(this::onCloseClick);
        int iconSize = ScreenUtils.dpToPx(this, 20);
        binding.includedHeader.titleBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_tip_white_icon)
                .setClickListener(this::onHelpClick)
                .setSize(new Size(iconSize, iconSize))
                .setContentDescription(getString(R.string.title_go_to_transit_index_vi)));
        binding.includedContent.fromStationLayout.setOnClickListener(this::onFromStationClick);
        binding.includedContent.toStationLayout.setOnClickListener(this::onToStationClick);
        binding.includedContent.swapButton.setOnClickListener(this::onSwapClick);
        binding.includedContent.familyPlus.setOnClickListener(this::onFamilyIncrement);
        binding.includedContent.adultPlus.setOnClickListener(this::onAdultIncrement);
        binding.includedContent.familyMinus.setOnClickListener(this::onFamilyDecrement);
        binding.includedContent.adultMinus.setOnClickListener(this::onAdultDecrement);
        binding.includedContent.passPlus.setOnClickListener(this::onPassIncrement);
        binding.includedContent.concessionaryPlus.setOnClickListener(this::onConcessionaryIncrement);
        binding.includedContent.passMinus.setOnClickListener(this::onPassDecrement);
        binding.includedContent.concessionaryMinus.setOnClickListener(this::onConcessionaryDecrement);
        binding.includedHeader.headerLayout.setOnClickListener(this::onHeaderClick);
        binding.includedContent.collapseButton.setOnClickListener(this::onCollapseClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the icon on each resume because a GPS switch-off is not reported by the
        // location mode watcher callback.
        refreshGpsIcon();
        AnalyticsTracker.getInstance().setCurrentPage("sjqr");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the analytics page name that onResume set.
        AnalyticsTracker.getInstance().setCurrentPage("");
    }

    @Override
    public void onDestroyView() {
        // Resets loadedOnce so a new view runs initializeAfterLocation again. The web view is
        // destroyed before super while the binding is still valid.
        loadedOnce = false;
        binding.includedHeader.mapWebView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears a static accessibility flag in AccessibilityUtils when the fragment is destroyed.
        AccessibilityUtils.enabled = false;
        super.onDestroy();
    }

    public void setOnClickController(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
