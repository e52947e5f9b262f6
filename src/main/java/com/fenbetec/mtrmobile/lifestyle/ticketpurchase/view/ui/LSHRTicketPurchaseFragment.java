/*
 * Lets the user pick an origin and destination station on a system map, choose standard and
 * first-class adult and concessionary ticket counts, and hand the choice to the host activity's
 * summary page. Picks from the map popup, the search screen or the nearby-station lookup all pass
 * through doSelectedStation, which checks them before writing the fragment view model's origin or
 * destination. The route observers then reload fares, first-class visibility and the bottom sheet
 * state. Counts, unit prices and limits live in fields and are mirrored as strings into the
 * activity view model. Popups share one slot, so a second popup waits until the first is
 * dismissed.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding6.JourneyPathBinding;
import databinding.LslrTicketPurchaseFragmentBinding;
import databinding.SystemMapSectionBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Fare;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.repository.HRFare;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioManager;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketAlertBannerAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkDAO;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import ui.StationOrPoiWrapper;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_HRFirstLastTrainPage;
import com.fenbetec.mtrmobile.tripPlanner.controls.PopupActionListener;
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_BaseLocationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.transit.ui.TransportTypeResources;

import landmark.LandmarkItem;
import com.fenbetec.mtrmobile.CommonNewTTP.component.LocationProvider;

import app.binding.checkbox.AutoScrollHelper;
import views.ViewUtils;

import utilV2.AccessibilityUtils;

/**
 * requestLocation is called here but not defined in this class, so it is inherited from the base
 * fragment; results come back through the callback built in getLocationProviderCallback. The order
 * of calls in onCreateView matters: the bottom sheet behaviour is built before anything that
 * collapses or locks it, and setupPage runs last.
 */
public class LSHRTicketPurchaseFragment extends P2PJP_BaseLocationFragment {
    private static final String TAG = "LRTPFragment";
    /**
     * Duration in milliseconds of the shared fade-in played when a station field is filled or
     * cleared.
     */
    private static final long ANIMATION_DURATION_IN = 500L;
    
    /**
     * Inflated in onCreateView; every method that touches the panel or the map reads it, so none
     * of them may run before the view exists.
     */
    public LslrTicketPurchaseFragmentBinding binding;
    /**
     * Set only by the origin and destination observers in initRoute, after replaceAelStation. Null
     * means that end is empty, and updateFarePrice, updateSeatClass and checkSelectedOD all branch
     * on it.
     */
    private HRStation fromStation;
    private HRStation toStation;
    /**
     * IDs of the chosen ends; the observers write an empty string when an end is cleared.
     * loadSuggestRoute compares them with the IDs it captured, to drop results for a pair that is
     * no longer selected.
     */
    private String fromStationId;
    private String toStationId;
    
    /**
     * Station list read once in onCreate. setToStation ignores every ID while it is null, and the
     * selectedRoute observer needs it to draw the journey path.
     */
    private HRStationsResponse hrStationsResponse;
    private Animation fadeIn;
    private Context appContext;
    /**
     * Created in initBottomSheetBehavior; setSlideCollapsed and setBottomSheetEnable dereference
     * it, so they must not run before onCreateView reaches that call.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    
    /**
     * Built in onCreateView, handed to the map view and used to delay the map refresh after a
     * search pick.
     */
    public Handler handler;
    /**
     * True until the first nearby-station result arrives. That first result becomes the origin,
     * and onFirstAutoLocation only requests a location while this is still true.
     */
    public boolean isFirstTime = true;
    /**
     * Set before each location request and cleared by the nearby observer, so only the result of a
     * request made from here recentres the map.
     */
    public boolean needFocusNearby = true;
    
    /**
     * Purchase limits, filled from the ticket content by the observer in setObserver. While they
     * are 0, every add handler's "less than" check fails, so no ticket can be added before the
     * content arrives.
     */
    private int maxTicketNumber = 0;
    private int maxConTicket = 0;
    private int maxAdultTicketNumber = 0;
    /**
     * Ticket counts. The two standard counts start from shared preferences in onCreate and the
     * first-class counts start at 0. Every change is also written as a string to the activity view
     * model.
     */
    private int intQuantityAdult;
    private int intQuantityConcessionary;
    private int intQuantityAdultFirstClass;
    private int intQuantityConcessionaryFirstClass;
    /**
     * Unit prices parsed from the fare of the suitable route. They stay 0 until loadSuggestRoute
     * fills them, and go back to 0 on any reset.
     */
    private float floatAdultPrice = 0.0f;
    private float floatConcessionaryPrice = 0.0f;
    private float floatAdultPriceFirstClass = 0.0f;
    private float floatConcessionaryPriceFirstClass = 0.0f;
    /**
     * Sum of count times unit price over the ticket kinds, recomputed by updateSubtotal and sent
     * to the summary page on buy.
     */
    private float totalPrice;
    
    private LSHRTicketPurchaseViewModel mViewModel;
    private LSTicketPurchaseActivityViewModel activityViewModel;
    
    // Route response of the selected stations, passed on to the summary page.
    private HRRoutesResponse lastRouteRepos;

    private View.OnClickListener mMapViewOnClickController;
    private boolean showingErrorDialog = false;
    /**
     * Single popup slot: true while a popup from showPopupMsgDialog, showPopupWithRouteInAEL or
     * tryShowCustomisedPopup is on screen. delayPopupRunnable holds at most one popup waiting for
     * the slot, and a later request replaces an earlier one.
     */
    private boolean showingCustomizedPopup = false;
    /**
     * Last translation applied to the location button. It is kept in a fragment field, so
     * initBottomSheetBehavior can restore it when the view is recreated.
     */
    private float lastLocationBtnOffset = 0f;
    /**
     * Guards onSystemMapReady so that the nearby and route observers register once per view.
     */
    private boolean isSystemMapReady = false;
    private Runnable delayPopupRunnable;

    /**
     * Receives the from and to actions of the map's station popup. Both go through setToStation,
     * so a station tapped on the map gets the same same-station, availability and pair checks as
     * one picked from search. A null ID is ignored.
     */
    private PopupActionListener mMTRPopupMenuEventHandler = new PopupActionListener.PopupActionAdapter() {
        @Override
        public void fromStationOnClick(TripPlanManager.MapType mapMode, String stationID) {
            super.fromStationOnClick(mapMode, stationID);
            if (stationID == null) {
                return;
            }

            // Set the clicked station as origin
            setToStation(stationID,  false);
        }

        @Override
        public void toStationOnClick(TripPlanManager.MapType mapMode, String stationID) {
            super.toStationOnClick(mapMode, stationID);
            if (stationID == null) {
                return;
            }

            // Set the clicked station as destination
            setToStation(stationID, true);
        }
    };

    public static LSHRTicketPurchaseFragment newInstance() {
        return new LSHRTicketPurchaseFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the station list and both view models before any view exists. The activity view
        // model is taken from the host's mViewModel field, so the cast throws if the host is not
        // LSTicketPurchaseActivity.
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        appContext = MTRMobileApplication.getInstance().getApplicationContext();
        this.mViewModel = ViewModelProviders.of(this).get(LSHRTicketPurchaseViewModel.class);
        this.activityViewModel = ((LSTicketPurchaseActivity) getActivity()).mViewModel;
        
        // One fade-in, loaded once here, is reused by all four station field update methods.
        fadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeIn.setDuration(ANIMATION_DURATION_IN);
        fadeIn.setInterpolator(new DecelerateInterpolator(0.4f));
        
        if (getActivity() != null) {
            // Saved standard counts are read with 0 as the default for an absent key; first-class
            // counts are not read from storage.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("lrMobileTicketing", Context.MODE_PRIVATE);
            
            intQuantityAdult = sharedPreferences.getInt("quantityAdult", 0);
            intQuantityConcessionary = sharedPreferences.getInt("quantityConcessionary", 0);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        handler = new Handler();
        binding = DataBindingUtil.inflate(inflater, R.layout.lslrticket_purchase_fragment, container, false);
        // Needed so that the LiveData bound in the layout updates the views.
        binding.setLifecycleOwner(this);
        this.binding.setViewModel(mViewModel);
        this.binding.setActivityViewModel(activityViewModel);
        
        // Publishes the restored counts, so the bound views show them before any station is
        // chosen.
        this.activityViewModel.adultTicketQuantity.setValue(String.valueOf(intQuantityAdult));
        this.activityViewModel.concessionaryTicketQuantity.setValue(String.valueOf(intQuantityConcessionary));
        
        binding.ticketPanel.aboutTicketSection.setIndicator(R.drawable.btn_section_toggle2);
        binding.ticketPanel.termsSection.setIndicator(R.drawable.btn_section_toggle2);
        
        // The bottom bar stays hidden until checkSelectedOD finds both ends chosen.
        setBottomBarVisible(false);

        // The bottom sheet must exist before the listeners and observers below, which collapse it,
        // lock it or read its peek height.
        initBottomSheetBehavior();
        listenLayoutChange();
        listenScrollShadowChangeStatus();
        setChangeMaskPopOffset();
        setClickListeners();

        initSystemMap();
        setObserver();
        // fromStation and toStation are still null here, so updateFarePrice takes the resetFare
        // branch, which sets all four counts and prices to 0. The quantity buttons keep their
        // state while lrContentResponse is null.
        updateUI();
        // Runs last because its checks can cover the page with the mask popup and start the
        // active-ticket check.
        setupPage();
        
        return binding.getRoot();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the next view's mapEnabled observer calls onSystemMapReady again. The map
        // view is destroyed before the base class tears the view down.
        this.isSystemMapReady = false;
        binding.systemMapSection.systemMapView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // AccessibilityUtils.enabled is a static flag, so it is cleared when the fragment itself
        // goes, not only its view.
        AccessibilityUtils.enabled = false;
        super.onDestroy();
    }

    /**
     * True while the mask popup is shown. The buy button then shows a dialog instead, and the
     * station fields keep their text.
     */
    private boolean isPageDisable() {
        return Boolean.TRUE.equals(mViewModel.showMaskPop.getValue());
    }

    private void updateUI() {
        updateAdultQuantityBtn();
        updateConcessionaryQuantityBtn();
        updateFarePrice();
    }

    /**
     * Checks run in a fixed order, and the first two stop setup: a disable setting shows the mask
     * with its message, and if the last train of all lines has gone, the mask background and a
     * banner are shown. Otherwise a customised popup may show, and the active-ticket check chooses
     * between the unused-ticket mask and the location button with automatic location. Banners are
     * requested without waiting for that check, which answers later.
     */
    private void setupPage() {
        if (checkDisablePopupSetting()) {
            return;
        }
        if (checkLastTrainOfAllLineDeparted()) {
            return;
        }
        tryShowCustomisedPopup();

        checkTicketState(() -> {
            ViewUtils.setVisible(binding.systemMapSection.locationButton, true);
            onFirstAutoLocation();
        });

        mViewModel.loadCustomisedBanners();
    }

    private void setClickListeners() {
        // The keyboard is hidden first, then the press is handed to the activity as if the back
        // key were pressed.
        binding.systemMapSection.backButton.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            AppUtils.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        });

        binding.systemMapSection.lineInfoButton.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MTRLineInfoPage.class);
            startActivity(intent);
        });

        // Opens the search fragment for the origin end ("select-destination" false). It is added
        // over this fragment rather than replacing it, and pushed on the back stack, so going back
        // returns here with the map and the selection kept.
        binding.ticketPanel.fromStationButton.setOnClickListener(v -> {
            Fragment fragment =  LSTicketPurchaseSearchFragment.newInstance();

            Bundle b = new Bundle();
            b.putBoolean("select-destination", false);
            fragment.setArguments(b);

            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, LSTicketPurchaseSearchFragment.class.getSimpleName())
                    .addToBackStack("LSHRTicketPurchaseFragment")
                    .commit();
        });

        // Same as the origin button but with "select-destination" true; it does nothing while the
        // fragment has no activity.
        binding.ticketPanel.toStationButton.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
    
            Fragment fragment =  LSTicketPurchaseSearchFragment.newInstance();
    
            Bundle b = new Bundle();
            b.putBoolean("select-destination", true);
            fragment.setArguments(b);
    
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, LSTicketPurchaseSearchFragment.class.getSimpleName())
                    .addToBackStack("LSLRTicketPurchaseFragment")
                    .commit();
        });
        
        // The tag holds the enabled state that updateAdultQuantityBtn last computed, and "false"
        // turns the tap into the max-tickets dialog. Otherwise the limits are checked again: the
        // total of all four counts must be under maxTicketNumber, and both adult counts under
        // maxAdultTicketNumber. With limits 4 and 4 and counts of 1 adult first class and 2
        // concessionary first class, 3 < 4 and 1 < 4, so the count becomes 2. A tag not yet set
        // also takes this branch.
        binding.ticketPanel.adultFirstClassAddButton.setOnClickListener(v -> {
            
            String enable = (String) v.getTag();
            if (!TextUtils.isEmpty(enable) && Objects.equals(enable, "false")) {
                showTicketDialog();
            } else {
                if ((intQuantityConcessionaryFirstClass + intQuantityAdultFirstClass + intQuantityConcessionary + intQuantityAdult < maxTicketNumber) && (intQuantityAdult + intQuantityAdultFirstClass < maxAdultTicketNumber)) {
                    intQuantityAdultFirstClass += 1;
                    this.intQuantityAdultFirstClass = intQuantityAdultFirstClass;
            
                    // The activity view model keeps the count as a string, which the bound layout
                    // and the summary page read.
                    activityViewModel.adultFirstClassTicketQuantity.setValue(String.valueOf(intQuantityAdultFirstClass));
            
                    // Both groups are refreshed because the shared total and the rule against
                    // mixing classes affect every button.
                    updateAdultQuantityBtn();
                    updateConcessionaryQuantityBtn();
                    updateSubtotal();
                }
            }
        });
        
        // Same checks as the first-class adult add; the standard count increases only when the tag
        // allows it and both limits still have room.
        binding.ticketPanel.adultAddButton.setOnClickListener(v -> {
            String enable = (String) v.getTag();
            if (!TextUtils.isEmpty(enable) && Objects.equals(enable, "false")) {
                showTicketDialog();
            } else {
                if ((intQuantityConcessionaryFirstClass + intQuantityAdultFirstClass + intQuantityConcessionary + intQuantityAdult < maxTicketNumber) && (intQuantityAdult + intQuantityAdultFirstClass < maxAdultTicketNumber)) {
                    intQuantityAdult += 1;
                    this.intQuantityAdult = intQuantityAdult;
                    activityViewModel.adultTicketQuantity.setValue(String.valueOf(intQuantityAdult));
                    
                    updateAdultQuantityBtn();
                    updateConcessionaryQuantityBtn();
                    updateSubtotal();
                }
            }
        });
        
        // Decrements only above 0. The enabled state set by updateAdultQuantityBtn decides whether
        // taps reach this handler.
        binding.ticketPanel.adultFirstClassMinusButton.setOnClickListener(v -> {
            if (intQuantityAdultFirstClass > 0) {
                intQuantityAdultFirstClass -= 1;
                this.intQuantityAdultFirstClass = intQuantityAdultFirstClass;
                
                activityViewModel.adultFirstClassTicketQuantity.setValue(String.valueOf(intQuantityAdultFirstClass));
                
                updateAdultQuantityBtn();
                updateConcessionaryQuantityBtn();
                updateSubtotal();
            }
        });
        
        // Same as the first-class minus, for the standard adult count.
        binding.ticketPanel.adultMinusButton.setOnClickListener(v -> {
            if (intQuantityAdult > 0) {
                intQuantityAdult -= 1;
                this.intQuantityAdult = intQuantityAdult;
                activityViewModel.adultTicketQuantity.setValue(String.valueOf(intQuantityAdult));
                
                updateAdultQuantityBtn();
                updateConcessionaryQuantityBtn();
                updateSubtotal();
            }
        });
        
        // Concessionary adds are capped by the overall total and by maxConTicket over both
        // concessionary counts. With maxTicketNumber 4, maxConTicket 2 and counts of 1 adult first
        // class and 1 concessionary first class, 2 < 4 and 1 < 2, so the count becomes 2. A
        // further tap fails, since 2 < 2 is false.
        binding.ticketPanel.concessionaryFirstClassAddButton.setOnClickListener(v -> {
            String enable = (String) v.getTag();
            if (!TextUtils.isEmpty(enable) && Objects.equals(enable, "false")) {
                showTicketDialog();
            } else {
                if (((intQuantityAdultFirstClass + intQuantityConcessionaryFirstClass) + intQuantityConcessionary + intQuantityAdult < maxTicketNumber)
                        && (intQuantityConcessionaryFirstClass + intQuantityConcessionary < maxConTicket)) {
                    intQuantityConcessionaryFirstClass += 1;
                    this.intQuantityConcessionaryFirstClass = intQuantityConcessionaryFirstClass;
            
                    activityViewModel.concessionaryFirstClassTicketQuantity.setValue(String.valueOf(intQuantityConcessionaryFirstClass));
            
                    updateAdultQuantityBtn();
                    updateConcessionaryQuantityBtn();
                    updateSubtotal();
                }
            }
        });
        
        // Same checks as the first-class concessionary add, applied to the standard concessionary
        // count.
        binding.ticketPanel.concessionaryAddButton.setOnClickListener(v -> {
            String enable = (String) v.getTag();
            if (!TextUtils.isEmpty(enable) && Objects.equals(enable, "false")) {
                showTicketDialog();
            } else {
                if (((intQuantityAdultFirstClass + intQuantityConcessionaryFirstClass) + intQuantityConcessionary + intQuantityAdult < maxTicketNumber)
                        && (intQuantityConcessionaryFirstClass + intQuantityConcessionary < maxConTicket)) {
                    intQuantityConcessionary += 1;
                    this.intQuantityConcessionary = intQuantityConcessionary;
                    activityViewModel.concessionaryTicketQuantity.setValue(String.valueOf(intQuantityConcessionary));
                    
                    updateAdultQuantityBtn();
                    updateConcessionaryQuantityBtn();
                    updateSubtotal();
                }
            }
        });
        
        // Decrements only above 0; the enabled state from updateConcessionaryQuantityBtn decides
        // whether taps get here.
        binding.ticketPanel.concessionaryFirstClassMinusButton.setOnClickListener(v -> {
            if (intQuantityConcessionaryFirstClass > 0) {
                intQuantityConcessionaryFirstClass -= 1;
                this.intQuantityConcessionaryFirstClass = intQuantityConcessionaryFirstClass;
                
                activityViewModel.concessionaryFirstClassTicketQuantity.setValue(String.valueOf(intQuantityConcessionaryFirstClass));
    
                updateAdultQuantityBtn();
                updateConcessionaryQuantityBtn();
                updateSubtotal();
            }
        });
        
        binding.ticketPanel.concessionaryMinusButton.setOnClickListener(v -> {
            if (intQuantityConcessionary > 0) {
                intQuantityConcessionary -= 1;
                this.intQuantityConcessionary = intQuantityConcessionary;
                activityViewModel.concessionaryTicketQuantity.setValue(String.valueOf(intQuantityConcessionary));
                
                updateAdultQuantityBtn();
                updateConcessionaryQuantityBtn();
                updateSubtotal();
            }
        });

        // Buy stays disabled until loadSuggestRoute finds a positive standard price.
        binding.bottomBar.footer.setFooterButtonEnabled(false);
        // The buy flow logs the tap and refuses while the mask is shown. It then checks the last
        // train again against the stored route response, since time may have passed since the
        // fares were loaded; either time check shows a popup whose confirm clears both ends. Only
        // then is the selection copied to the activity view model and the summary page opened.
        binding.bottomBar.footer.setFooterButtonOnClickListener(v -> {
            logBuyNowEvent();

            if (isPageDisable()) {
                new DialogHelper.AlertDialogBuilder(getActivity())
                        .setMessage(getString(R.string.ticket_purchase_has_existing_tickets))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.dialog_login_ok), (dialog, which) -> {
                        }).show();
                return;
            }

            // Disable tapping if last train departed
            if (checkLastTrainDepartureTime(lastRouteRepos)) {
                return;
            }

            // Disable tapping if it before last train departure time 5 minutes
            if (checkBeforeLastTrainDepartureTime(lastRouteRepos)) {
                return;
            }

            // If either station is null, the exception from the first call on it is caught and the
            // remaining station fields keep their previous values. The prices and total below are
            // still written.
            try {
                activityViewModel.lastRoute.setValue(lastRouteRepos);
                activityViewModel.originStationName.setValue(fromStation.getName());
                activityViewModel.originStationAlias.setValue(fromStation.getAlias());
                activityViewModel.originStationId.setValue(fromStation.getID());
                activityViewModel.destStationName.setValue(toStation.getName());
                activityViewModel.destStationId.setValue(toStation.getID());
                activityViewModel.destStationAlias.setValue(toStation.getAlias());
            } catch (Exception e) {
                e.toString();
            }
            activityViewModel.adultTicketPrice.setValue(String.valueOf(floatAdultPrice));
            activityViewModel.concessionaryTicketQuantity.setValue(String.valueOf(intQuantityConcessionary));
            activityViewModel.concessionaryTicketPrice.setValue(String.valueOf(floatConcessionaryPrice));
            activityViewModel.totalPayment.setValue(String.valueOf(totalPrice));
            
            ((LSTicketPurchaseActivity) getActivity()).showSummaryPage();
        });

        // Collapses the panel so the map is visible, and marks the next nearby result for
        // recentring before the location request.
        binding.systemMapSection.locationButton.setOnClickListener(v -> {
            mViewModel.lrContentResponse.getTodayStationOpenDate();

            setSlideCollapsed();
            needFocusNearby = true;
            requestLocation();

        });

        binding.ticketPanel.collapseArea.setOnClickListener(v -> setSlideCollapsed());

        binding.maskPop.actionButton.setOnClickListener(v -> {
            // The disable setting takes priority over active tickets. The link opens only when the
            // setting is still disabling and DeepLinkHandler accepts it.
            if (mViewModel.checkShowDisablePopup()) {
                HRMobileTicketingContent.DisableSetting setting = mViewModel.getDisablePopupSetting();
                if (setting != null && setting.disable) {
                    if (DeepLinkHandler.canOpenLink(setting.getMobileFunction(), setting.url, setting.linkType)) {
                        openLink(setting.getMobileFunction(),setting.url, setting.linkType);
                    }
                }
            } else if (Boolean.TRUE.equals(mViewModel.hasActiveTickets.getValue())) {
                // Open my tickets
                DeepLinkHandler.getInstance().openMyTickets(getContext());
            }
        });

        // Consume clicks on the mask
        binding.maskPop.popContainer.setOnClickListener(v -> {
        });
    }

    private boolean checkHadTNews() {
        return !OblaLioManager.getInstance().isConfigLoaded() || !OblaLioManager.getInstance().isMessageLoaded();
    }

    /**
     * The mask popup sits below the map header and, when it is shown, the alert message. If the
     * header has not been measured yet (height 0), the update is posted to run after layout.
     * Example: a 120px header with an 80px alert gives a 200px top margin; with the alert hidden,
     * getAlertMsgHeight gives 0 and the margin is 120px.
     */
    private void setChangeMaskPopOffset() {
        final Runnable updater = () -> {
            int h1 = binding.systemMapSection.mapHeader.getHeight();
            int h2 = getAlertMsgHeight();

            ViewUtils.setTopMargin(binding.maskPop.popContainer, h1 + h2);
        };

        View anchorView = binding.systemMapSection.mapHeader;
        if (anchorView.getHeight() == 0) {
            anchorView.post(updater);
        } else {
            updater.run();
        }
    }

    /**
     * Sets the map up for ticket purchase with this fragment's popup handler, and waits for
     * mapEnabled before registering the route and nearby observers.
     */
    private void initSystemMap() {
        binding.systemMapSection.systemMapView.initForTicketPurchase(this, handler, mMTRPopupMenuEventHandler);
        binding.systemMapSection.systemMapView.mapEnabled.observe(getViewLifecycleOwner(), ready -> {
            // mapEnabled (the map lets station calls through) can report true again. The flag
            // makes the route and nearby observers register once per view; onDestroyView clears
            // it so a new view registers again.
            if (Boolean.TRUE.equals(ready) && !isSystemMapReady) {
                onSystemMapReady();
                isSystemMapReady = true;
            }
        });
        // getDisableClickingStations returns an empty list, so every station on the map stays
        // clickable.
        binding.systemMapSection.systemMapView.setDisableClickingStations(getDisableClickingStations());
    }

    /**
     * The nearby observer is registered before the route observers; both are tied to the view
     * lifecycle.
     */
    private void onSystemMapReady() {
        initSystemMapNearbyObserve();
        initRoute();
    }

    private void initRoute() {
        // Runs on every origin change, including the value already held when observing starts. The
        // station goes through replaceAelStation before its ID is stored. A null item clears the
        // field and passes an empty ID to the map.
        mViewModel.getOrigin().observe(getViewLifecycleOwner(), item -> {

            String stationId = "";
            HRStation station = null;

            if (item != null) {
                station = replaceAelStation(item.getHrStation());
                stationId = station.getID();
            }

            fromStation = station;
            setFromStationId(stationId);

            activityViewModel.originStationId.setValue(stationId);

            binding.systemMapSection.systemMapView.setFromStation(stationId);

            if (station == null) {
                updateEmptyFromLayout();
            }

            // Order: fares are reset or reloaded first, then first-class visibility, then the
            // bottom sheet and bottom bar state.
            updateFarePrice();
            updateSeatClass();
            checkSelectedOD();
        });
        // Mirror of the origin observer for the destination end.
        mViewModel.getDestination().observe(getViewLifecycleOwner(), item -> {
            String stationId = "";
            HRStation station = null;
            if (item != null) {
                station = replaceAelStation(item.getHrStation());
                stationId = station.getID();
            }

            setToStationId(stationId);

            toStation = station;

            activityViewModel.destStationId.setValue(stationId);

            binding.systemMapSection.systemMapView.setToStation(stationId);

            if (station == null) {
                updateEmptyToLayout();
            }

            updateFarePrice();
            updateSeatClass();
            checkSelectedOD();
        });

        // The map is centred on station "47" once it is ready, before any station is chosen.
        binding.systemMapSection.systemMapView.setStationCenter("47");
    }

    private void initSystemMapNearbyObserve() {
        // Both flags are read before being cleared, so this result can still use them. The map
        // focuses the station if this is the first result or a requested one. Only the first
        // result becomes the origin, through setToStation and so through all selection checks. A
        // null station clears the flags without moving the map.
        mViewModel.getNearbyStation().observe(getViewLifecycleOwner(), station -> {
            boolean isFirst = isFirstTime;
            boolean isNeedFocus = needFocusNearby;
            if (isFirstTime) {
                isFirstTime = false;
            }
            if (needFocusNearby) {
                needFocusNearby = false;
            }

            if (station != null) {
                binding.systemMapSection.systemMapView.setNearbyStationFocus(isFirst || isNeedFocus, (HRStation) station);
                if (isFirst) {
                    // When first time, set nearby station as origin.
                    setToStation(((HRStation) station).getID(), false);
                }
            }
        });
    }

    /**
     * With at most one end chosen, first class is shown only if that station has a line whose
     * alias is "EAL"; with neither end, the rows are hidden, and updateFirstClass clears the
     * first-class counts. With both ends, the fare for the pair is loaded, and first class is
     * shown when the suitable route's fare has a first-class part. Each call adds a new observer
     * to that fare's isLoaded.
     */
    private void updateSeatClass() {
        if (fromStation == null || toStation == null) {
            // Use whichever station is selected
            HRStation station = fromStation;
            if (station == null) {
                station = toStation;
            }

            // Show first class only for a station on the EAL
            boolean isEAL = false;
            if (station != null) {
                for (Line l : station.getLineObjects()) {
                    if ("EAL".equals(l.alias)) {
                        isEAL = true;
                        break;
                    }
                }
            }
            updateFirstClass(isEAL);

            return;
        }

        HRFare hrFare = Repository.getHRFare(fromStationId, toStationId);
        hrFare.load(true);
        // Get seat class dynamically.
        hrFare.isLoaded.observe(getViewLifecycleOwner(), isLoaded -> {
            if (isLoaded != null && isLoaded) {
                CyraNia route = hrFare.getRoutesResponse().findSJQRSuitableRoute();
                Fare fare = route != null ? route.fares : null;

                updateFirstClass(fare != null && fare.getFirstClass() != null);
            }
        });
    }

    /**
     * Clears the prices and counts of both classes, refreshes the buttons and subtotal, and clears
     * the selected route, which makes the selectedRoute observer hide the journey path.
     */
    private void resetFare() {
        resetStandardFareValue();
        resetFirstClassFareValue();

        updateAdultQuantityBtn();
        updateConcessionaryQuantityBtn();
        updateSubtotal();

        mViewModel.setSelectedRoute(null);
    }
    
    /**
     * Zeroes the standard prices and counts in the fields, the panel texts and the activity view
     * model together, so the three stay in step.
     */
    private void resetStandardFareValue() {
        floatAdultPrice = 0;
        floatConcessionaryPrice = 0;
        
        intQuantityAdult = 0;
        intQuantityConcessionary = 0;
        
        binding.ticketPanel.adultPriceText.setText(String.valueOf(0));
        binding.ticketPanel.concessionaryPriceText.setText(String.valueOf(0));
        
        activityViewModel.adultTicketPrice.setValue(Float.toString(0));
        activityViewModel.concessionaryTicketPrice.setValue(Float.toString(0));
        
        activityViewModel.adultTicketQuantity.setValue("0");
        activityViewModel.concessionaryTicketQuantity.setValue("0");
    }
    
    /**
     * Used when first class is hidden, so that no first-class ticket stays in the total.
     */
    private void resetFirstClassFare() {
        resetFirstClassFareValue();
        updateAdultQuantityBtn();
        updateConcessionaryQuantityBtn();
        updateSubtotal();
    }
    
    private void resetFirstClassFareValue() {
        floatAdultPriceFirstClass = 0;
        floatConcessionaryPriceFirstClass = 0;
        
        intQuantityAdultFirstClass = 0;
        intQuantityConcessionaryFirstClass = 0;
        
        binding.ticketPanel.adultFirstClassPriceText.setText(String.valueOf(0));
        binding.ticketPanel.concessionaryFirstClassPriceText.setText(String.valueOf(0));
        
        activityViewModel.adultFirstClassTicketPrice.setValue(Float.toString(0));
        activityViewModel.concessionaryFirstClassTicketPrice.setValue(Float.toString(0));
        
        activityViewModel.adultFirstClassTicketQuantity.setValue("0");
        activityViewModel.concessionaryFirstClassTicketQuantity.setValue("0");
    }
    
    /**
     * Computes the adult buttons from all four counts. Classes are not mixed: once any first-class
     * ticket is held the standard buttons are off, and once a standard ticket is held without
     * first class the first-class add is off. An add is also off when the total equals
     * maxTicketNumber or both adult counts equal maxAdultTicketNumber. Example: 2 standard adult
     * with limits 4 and 4 gives the standard add on (tag "true") and the first-class add off (tag
     * "false"), so tapping it shows the max-tickets dialog. Nothing changes while
     * lrContentResponse is null.
     */
    private void updateAdultQuantityBtn() {
        if (mViewModel.lrContentResponse == null) {
            return;
        }
        
        int quantityAdult = intQuantityAdult;
        int quantityConcessionary = intQuantityConcessionary;
        int quantityAdultFc = intQuantityAdultFirstClass;
        int quantityConcessionaryFc = intQuantityConcessionaryFirstClass;
        
        final int ticketCount = quantityAdult
                + quantityConcessionary
                + quantityAdultFc
                + quantityConcessionaryFc;
        
        final int adultTicketCount = quantityAdult + quantityAdultFc;
        
        final boolean hasFirstClass = quantityAdultFc > 0 || quantityConcessionaryFc > 0;
        final boolean isEmpty = quantityAdultFc == 0
                && quantityConcessionaryFc == 0
                && quantityAdult == 0
                && quantityConcessionary == 0;
        
        boolean isStandardMinusIconEnabled = !(quantityAdult == 0 || (!isEmpty && hasFirstClass));
        boolean isFirstClassMinusEnable = !(quantityAdultFc == 0 || (!isEmpty && !hasFirstClass));
        boolean isStandardAddIconEnabled = !((ticketCount == maxTicketNumber || adultTicketCount == maxAdultTicketNumber)
                || (!isEmpty && hasFirstClass));
        boolean isFsAddIconEnabled = ticketCount != maxTicketNumber && adultTicketCount != maxAdultTicketNumber
                && (isEmpty || hasFirstClass);
        
        // Minus buttons are dimmed and disabled. Add buttons stay clickable and only change icon,
        // alpha and tag, so a tap on an unavailable add still reaches its handler and shows the
        // dialog.
        binding.ticketPanel.adultMinusButton.setAlpha(isStandardMinusIconEnabled ? 1.0F : 0.5f);
        binding.ticketPanel.adultFirstClassMinusButton.setAlpha(isFirstClassMinusEnable ? 1.0F : 0.5f);
        
        binding.ticketPanel.adultMinusButton.setEnabled(intQuantityAdult != 0 && (isEmpty || !hasFirstClass));
        
        binding.ticketPanel.adultAddButton.setImageDrawable(getResources().getDrawable(isStandardAddIconEnabled ? R.drawable.icon_others_number_picker_add : R.drawable.btn_quantily_add));
        binding.ticketPanel.adultAddButton.setTag(String.valueOf(isStandardAddIconEnabled));
        binding.ticketPanel.adultAddButton.setAlpha(isStandardAddIconEnabled ? 1.0f : 0.5f);
        binding.ticketPanel.adultFirstClassMinusButton.setEnabled(intQuantityAdultFirstClass != 0 && (isEmpty || hasFirstClass));
        binding.ticketPanel.adultFirstClassAddButton.setImageDrawable(getResources().getDrawable(isFsAddIconEnabled ? R.drawable.icon_others_number_picker_add : R.drawable.btn_quantily_add));
        binding.ticketPanel.adultFirstClassAddButton.setTag(String.valueOf(isFsAddIconEnabled));
        binding.ticketPanel.adultFirstClassAddButton.setAlpha(!isFsAddIconEnabled ? 0.5f : 1.0f);
    }

    /**
     * Same rules as updateAdultQuantityBtn, with maxConTicket applied to both concessionary
     * counts. Example: 1 standard concessionary and no other tickets, with maxTicketNumber 4 and
     * maxConTicket 1: the concessionary count equals its limit, so both concessionary adds are off
     * and tagged "false".
     */
    private void updateConcessionaryQuantityBtn() {
        if (mViewModel.lrContentResponse == null) {
            return;
        }

        int quantityAdult = intQuantityAdult;
        int quantityConcessionary = intQuantityConcessionary;
        int quantityAdultFc = intQuantityAdultFirstClass;
        int quantityConcessionaryFc = intQuantityConcessionaryFirstClass;

        final int ticketCount = quantityAdult
                + quantityConcessionary
                + quantityAdultFc
                + quantityConcessionaryFc;

        final int concessionaryTicketCount = quantityConcessionaryFc
                                            + quantityConcessionary;
        
        final boolean hasFirstClass = quantityAdultFc > 0 || quantityConcessionaryFc > 0;
        final boolean isEmpty = quantityAdultFc == 0
                && quantityConcessionaryFc == 0
                && quantityAdult == 0
                && quantityConcessionary == 0;
        
        boolean isStandardMinusEnabled = !(quantityConcessionary == 0 || (!isEmpty && hasFirstClass));
        boolean isFirstClassMinusEnabled = !(quantityConcessionaryFc == 0 || (!isEmpty && !hasFirstClass));
        
        boolean isStandardAddEnable = !(ticketCount == maxTicketNumber
                                        || concessionaryTicketCount == maxConTicket
                                        || (!isEmpty && hasFirstClass));
        
        boolean isFsAddEnable = ticketCount != maxTicketNumber
                    && concessionaryTicketCount != maxConTicket
                    && (isEmpty || hasFirstClass);
        
        binding.ticketPanel.concessionaryMinusButton.setAlpha(isStandardMinusEnabled ? 1.0F : 0.5f);
        binding.ticketPanel.concessionaryFirstClassMinusButton.setAlpha(isFirstClassMinusEnabled ? 1.0F : 0.5f);
        
        binding.ticketPanel.concessionaryMinusButton.setEnabled(intQuantityConcessionary != 0 && (isEmpty || !hasFirstClass));
        
        binding.ticketPanel.concessionaryAddButton.setImageDrawable(getResources().getDrawable(isStandardAddEnable ? R.drawable.icon_others_number_picker_add : R.drawable.btn_quantily_add));
        binding.ticketPanel.concessionaryAddButton.setTag(String.valueOf(isStandardAddEnable));
        binding.ticketPanel.concessionaryAddButton.setAlpha(isStandardAddEnable ? 1.0f : 0.5f);
        binding.ticketPanel.concessionaryFirstClassMinusButton.setEnabled(intQuantityConcessionaryFirstClass != 0 && (isEmpty || hasFirstClass));
        
        binding.ticketPanel.concessionaryFirstClassAddButton.setImageDrawable(getResources().getDrawable(isFsAddEnable ? R.drawable.icon_others_number_picker_add : R.drawable.btn_quantily_add));
        binding.ticketPanel.concessionaryFirstClassAddButton.setTag(String.valueOf(isFsAddEnable));
        binding.ticketPanel.concessionaryFirstClassAddButton.setAlpha(!isFsAddEnable ? 0.5f : 1.0f);
    }

    /**
     * Clearing both view model ends makes the route observers reset the fares, hide first class
     * and collapse the sheet.
     */
    private void resetSelected() {
        mViewModel.setOrigin(null);
        mViewModel.setDestination(null);

        setSlideCollapsed();
    }

    /**
     * The sheet can be dragged and the bottom bar is shown only with both ends chosen; otherwise
     * the sheet is also collapsed.
     */
    private void checkSelectedOD() {
        boolean isSelected = fromStation != null && toStation != null;

        setBottomSheetEnable(isSelected);
        setBottomBarVisible(isSelected);
        if (!isSelected) {
            setSlideCollapsed();
        }
    }

    /**
     * With an empty end, or the same ID at both ends, all fares and counts are reset. Otherwise
     * only the standard unit prices are zeroed and checkFareIsOK is set false while the new fare
     * loads; the counts are kept.
     */
    private void updateFarePrice() {
        if (fromStation == null || toStation == null) {
            resetFare();
        } else {
            setFromStationId(fromStation.getID());
            setToStationId(toStation.getID());
            if (fromStationId.equals(toStationId)) {
                resetFare();
            } else {
                floatAdultPrice = 0;
                floatConcessionaryPrice = 0;
                
                mViewModel.checkFareIsOK.setValue(false);
    
                loadSuggestRoute();
            }
        }
    }


    /**
     * Shows the loading indicator and loads the fare for the current pair. The IDs are captured so
     * that a late result for an older pair is dropped; the indicator is dismissed before that
     * check, so it does not stay up. A route whose last train has gone shows a popup and stops.
     * Otherwise the response is kept for the buy button, the suitable route drives the journey
     * path, and its fares set both classes' prices. A load error is passed to
     * MtrUtils.showErrorAndFinish.
     */
    private void loadSuggestRoute() {
        ((baseActivity) getActivity()).showLoading(getString(R.string.loading));
        final String loadFromId = fromStationId;
        final String loadToId = toStationId;
        HRFare hrFare = Repository.getHRFare(fromStationId, toStationId);
        hrFare.load(true);
        hrFare.isLoaded.observe(getViewLifecycleOwner(), (isLoaded) -> {
            if (isLoaded != null && isLoaded) {
                ((baseActivity) getActivity()).dismissLoading();

                // A result for a pair that is no longer selected is ignored.
                if (!Objects.equals(loadFromId, fromStationId) || !Objects.equals(loadToId, toStationId)) {
                    return;
                }

                if (checkLastTrainDepartureTime(hrFare.getRoutesResponse())) {
                    return;
                }

                lastRouteRepos = hrFare.getRoutesResponse();


                List<CyraNia> routes = hrFare.getRoutesResponse().routes;
                CyraNia route = hrFare.getRoutesResponse().findSJQRSuitableRoute();

                // Show Journey path container
                showJourneyPathContainer(route, routes);

                Fare fare = route != null ? route.fares : null;

                if (fare != null && !fromStationId.equals(toStationId)) {
                    // Prices are parsed from strings. If a parse throws, including on a null
                    // string, the stack trace is printed and any prices already set are kept.
                    // Example: standard adult "10.5" and concessionary "5.5" give 10.5f and 5.5f;
                    // a class absent from the fare gives 0 and 0.
                    try {
                        if (fare.getFirstClass() != null) {
                            updateFirstClassPrice(Float.parseFloat(fare.getFirstClass().getSjAdult()), Float.parseFloat(fare.getFirstClass().getSjConcessionChild()));
                        } else {
                            updateFirstClassPrice(0, 0);
                        }

                        if (fare.getStandardClass() != null) {
                            updateStandardClassPrice(Float.parseFloat(fare.getStandardClass().getSjAdult()), Float.parseFloat(fare.getStandardClass().getSjConcessionChild()));
                        } else {
                            updateStandardClassPrice(0, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    updateSubtotal();

                    // Buy is enabled when either standard unit price is above 0; first-class
                    // prices alone do not enable it.
                    if (floatAdultPrice > 0 || floatConcessionaryPrice > 0) {
                        binding.bottomBar.footer.setFooterButtonEnabled(true);
                    } else {
                        binding.bottomBar.footer.setFooterButtonEnabled(false);
                    }
                }
            }
        });

        hrFare.isError.observe(getViewLifecycleOwner(), value -> {
            if (value != null && value) {
                ((baseActivity) getActivity()).dismissLoading();
                MtrUtils.showErrorAndFinish(getContext(), R.string.ls_error_msg_session_invalid, null);
            }
        });
    }

    /**
     * Writes the standard prices to the fields, the activity view model and the panel texts. The
     * panel shows the float's default string, so 10.5f reads "10.5" and 12f reads "12.0".
     */
    private void updateStandardClassPrice(float adultFare, float conFare) {
        floatAdultPrice = adultFare;
        floatConcessionaryPrice = conFare;

        activityViewModel.adultTicketPrice.setValue(Float.toString(floatAdultPrice));
        activityViewModel.concessionaryTicketPrice.setValue(Float.toString(floatConcessionaryPrice));
        
        binding.ticketPanel.adultPriceText.setText(String.valueOf(floatAdultPrice));
        binding.ticketPanel.concessionaryPriceText.setText(String.valueOf(floatConcessionaryPrice));
    }

    private void updateFirstClassPrice(float adultFare, float conFare) {
        floatAdultPriceFirstClass = adultFare;
        floatConcessionaryPriceFirstClass = conFare;

        binding.ticketPanel.adultFirstClassPriceText.setText(String.valueOf(adultFare));
        binding.ticketPanel.concessionaryFirstClassPriceText.setText(String.valueOf(floatConcessionaryPriceFirstClass));

        activityViewModel.adultFirstClassTicketPrice.setValue(Float.toString(floatAdultPriceFirstClass));
        activityViewModel.concessionaryFirstClassTicketPrice.setValue(Float.toString(floatConcessionaryPriceFirstClass));
    }
    
    /**
     * Example: adult 10.5 × 2 plus concessionary 5.5 × 1, with no first class, gives 26.5, shown
     * as "26.5". The two flags go to the view model: checkTicketNumIsOK needs at least one ticket,
     * and checkFareIsOK needs a positive total.
     */
    private void updateSubtotal() {
        totalPrice = ((floatAdultPrice * intQuantityAdult)
                + (floatAdultPriceFirstClass * intQuantityAdultFirstClass)
                + (floatAdultPriceFirstClass * 0)
                + ((floatConcessionaryPrice * intQuantityConcessionary)
                        + (floatConcessionaryPriceFirstClass * intQuantityConcessionaryFirstClass)));
    
        binding.bottomBar.totalPriceText.setText(String.valueOf(totalPrice));
        
        final int ticketCount = intQuantityAdult
                + intQuantityConcessionary
                + intQuantityAdultFirstClass
                + intQuantityConcessionaryFirstClass;
        
        mViewModel.checkTicketNumIsOK.setValue(ticketCount > 0);
        mViewModel.checkFareIsOK.setValue(totalPrice > 0);
    }

    /**
     * Clears the origin field back to its hint with the shared fade, marks the button inactive and
     * bolds the label; updateFromLayout sets the label back to normal when a station is shown.
     */
    private void updateEmptyFromLayout() {
        binding.ticketPanel.fromStationText.setText("");
        binding.ticketPanel.fromStationText.setHint(R.string.hr_ticket_purchase_search_hint);
        binding.ticketPanel.fromStationText.startAnimation(fadeIn);
        binding.ticketPanel.fromStationButton.setActivated(false);

        binding.ticketPanel.fromStationLabel.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Skipped while the mask is shown, so the field keeps its text even though doSelectedStation
     * still goes on to update the map and the view model.
     */
    private void updateFromLayout(LandmarkItem landmarkItem) {
        if (isPageDisable()) {
            return;
        }
        if (landmarkItem != null) {
            // Has Station
            binding.ticketPanel.fromStationText.setText(landmarkItem.getDisplayName());
            binding.ticketPanel.fromStationText.startAnimation(fadeIn);

            binding.ticketPanel.fromStationLabel.setTypeface(null, Typeface.NORMAL);
            binding.ticketPanel.fromStationButton.setActivated(true);
        } else {
            updateEmptyFromLayout();
        }
    }

    /**
     * Destination counterpart of updateEmptyFromLayout.
     */
    private void updateEmptyToLayout() {
        binding.ticketPanel.toStationText.setText("");
        binding.ticketPanel.toStationText.setHint(R.string.hr_ticket_purchase_search_hint);
        binding.ticketPanel.toStationText.startAnimation(fadeIn);
        binding.ticketPanel.toStationButton.setActivated(false);

        binding.ticketPanel.toStationLabel.setTypeface(null, Typeface.BOLD);
    }
    
    private void updateToLayout(LandmarkItem landmarkItem) {
        if (isPageDisable()) {
            return;
        }

        if (landmarkItem != null) {
            // Has Station
            binding.ticketPanel.toStationText.setText(landmarkItem.getDisplayName());
            binding.ticketPanel.toStationText.startAnimation(fadeIn);
            binding.ticketPanel.toStationButton.setActivated(true);
            
            binding.ticketPanel.toStationLabel.setTypeface(null, Typeface.NORMAL);
        } else {
            updateEmptyToLayout();
        }
    }

    /**
     * Shows or hides every first-class row and divider, with the standard-only view shown in the
     * opposite case. Hiding also clears the first-class prices and counts.
     */
    private void updateFirstClass(boolean show) {
        ViewUtils.setVisible(binding.ticketPanel.firstClassHeader, show);
        ViewUtils.setVisible(binding.ticketPanel.firstClassNote, show);
        ViewUtils.setVisible(binding.ticketPanel.firstClassAdultLayout, show);
        ViewUtils.setVisible(binding.ticketPanel.firstClassConcessionaryLayout, show);
        ViewUtils.setVisible(binding.ticketPanel.firstClassAdultDivider, show);
        ViewUtils.setVisible(binding.ticketPanel.firstClassConcessionaryDivider, show);
        ViewUtils.setVisible(binding.ticketPanel.firstClassBottomDivider, show);

        ViewUtils.setVisible(binding.ticketPanel.standardClassOnlyView, !show);

        if (!show) {
            resetFirstClassFare();
        }
    }

    /**
     * Serves both ends: aIsDestion false sets the origin and true the destination. An ID not in
     * the station list, or any ID before the list is loaded, is ignored. A found station is
     * wrapped as a LandmarkItem and goes through doSelectedStation.
     */
    public void setToStation(String stationID, boolean aIsDestion) {
        if (hrStationsResponse == null) {
            return;
        }
        HRStation station = hrStationsResponse.getStation(stationID);
        if (station == null) {
            return;
        }
        LandmarkItem lm = LandmarkItem.fromHRStation(station);
        doSelectedStation(lm, aIsDestion);
    }
    
    /**
     * Entry for a search result. A non-null item is marked selected, and the map helper is
     * refreshed one second later on the handler; a null item clears that end through
     * doSelectedStation.
     */
    public void setToStationFromSearch(LandmarkItem landmarkItem, boolean aIsDestion) {
        if (landmarkItem != null) {
            landmarkItem.markSelected();
            
            handler.postDelayed(() -> binding.systemMapSection.systemMapView.refreshMapHelper(), 1000);
        }

        this.doSelectedStation(landmarkItem, aIsDestion);
    }

    /**
     * The order matters. The same-station check runs first and, on a match, leaves everything
     * unchanged. The field and the map are updated next, before the availability and pair checks,
     * so a rejected station stays visible until the popup's action clears that end in the view
     * model. Only an accepted item, or null, reaches the view model, and the history write
     * follows.
     */
    private void doSelectedStation(LandmarkItem landmarkItem, boolean aIsDestion) {
        String stationId = null;
        if (landmarkItem != null) {
            stationId = landmarkItem.getStationId();

            if (checkSelectSameStation(landmarkItem.getStationId(), aIsDestion)) {
                return;
            }
        }

        if (aIsDestion) {
            updateToLayout(landmarkItem);
            binding.systemMapSection.systemMapView.setToStation(stationId);
        } else {
            updateFromLayout(landmarkItem);
            binding.systemMapSection.systemMapView.setFromStation(stationId);
        }

        if (stationId != null) {
            binding.systemMapSection.systemMapView.setStationCenter(stationId);
        }

        if (landmarkItem != null && checkCannotSelectStation(stationId, aIsDestion)) {
            return;
        }

        if (aIsDestion) {
            mViewModel.setDestination(landmarkItem);
        } else {
            mViewModel.setOrigin(landmarkItem);
        }
        mViewModel.setZone(null);

        setToStationHistory();
    }

    /**
     * Returns true, after showing a popup, when the station must not be taken. The checks run in
     * this order: typhoon availability, ad hoc disabling, the IDs isAELStation accepts (these
     * always show the route popup), and the RAC check for ID "70". Pairs are then checked against
     * the other end's ID: fromStationId for a destination, toStationId for an origin. Example:
     * with origin "3", picking destination "80" puts both in isTSTOrETSStation, assuming the
     * earlier checks pass, so the popup shows and its confirm clears both ends.
     */
    private boolean checkCannotSelectStation(String stationId, boolean aIsDestion) {
        if (stationId == null) {
            return false;
        }

        if (!checkTyphoonStationsAvailable(stationId, aIsDestion)) {
            return true;
        }

        if (!checkAdHoc(stationId, aIsDestion)) {
            return true;
        }

        if (isAELStation(stationId)) {
            showPopupWithRouteInAEL(aIsDestion);
            return true;
        }

        // check RAC
        if ("70".equals(stationId)) {
            if (!checkRACStationsAvailable(aIsDestion)) {
                return true;
            }
        }

        String fromId = aIsDestion ? fromStationId : toStationId;
        if (TextUtils.isEmpty(fromId)) {
            return false;
        }
        if (isTSTOrETSStation(fromId) && isTSTOrETSStation(stationId)) {
            showPopupMsgDialog(getString(R.string.ls_ticket_purchase_cannot_select_tst_ets_station_msg),
                    () -> resetSelected());
            return true;
        }
        if (isHKOrCenStation(fromId) && isHKOrCenStation(stationId)) {
            showPopupMsgDialog(getString(R.string.ls_ticket_purchase_cannot_select_hk_cent_station_msg),
                    () -> resetSelected());
            return true;
        }
        return false;
    }

    private boolean isAELStation(String stationId) {
        return "47".equals(stationId) || "56".equals(stationId);
    }

    /**
     * Returns true when the view model reports the station available. Otherwise it shows the view
     * model's message, or the default text when that is empty, and the confirm clears only this
     * end.
     */
    private boolean checkTyphoonStationsAvailable(String stationId, boolean isDestination) {
        if (mViewModel.checkTyphoonStationsAvailable(stationId)) {
            return true;
        } else {
            String msg = mViewModel.getTyphoonStationsDisableMsg();
            showClearOOrDDialog(TextUtils.isEmpty(msg) ?
                    getString(R.string.ls_ticket_purchase_typhoon_station_not_available) : msg, isDestination);
            return false;
        }
    }

    /**
     * Returns true when the station is not disabled, the opposite sense of
     * mViewModel.checkStationIsDisable. The popup message comes from lrSettingResponse when it is
     * present and not empty; otherwise the default typhoon text is used.
     */
    private boolean checkAdHoc(String stationId, boolean isDestination) {
        if (mViewModel.checkStationIsDisable(stationId)) {
            String msg = "";
            if (mViewModel.lrSettingResponse != null) {
                msg = mViewModel.lrSettingResponse.stationDisablePopupMsg;
            }
            showClearOOrDDialog(TextUtils.isEmpty(msg) ?
                    getString(R.string.ls_ticket_purchase_typhoon_station_not_available) : msg, isDestination);
            return false;
        } else {
            return true;
        }
    }

    private boolean isHKOrCenStation(String stationId) {
        return "39".equals(stationId) || "1".equals(stationId);
    }

    private boolean isTSTOrETSStation(String stationId) {
        return "3".equals(stationId) || "80".equals(stationId);
    }

    /**
     * Same pattern as checkTyphoonStationsAvailable, with a fixed message.
     */
    private boolean checkRACStationsAvailable(boolean isDestination) {
        if (mViewModel.checkRACStationsAvailable()) {
            return true;
        } else {
            showClearOOrDDialog(getString(R.string.ticket_purchase_rac_station_not_available), isDestination);

            return false;
        }
    }

    /**
     * Compares against the other end's value in the view model, not against the fields. On a match
     * it shows a dialog with no action and returns true; an empty ID never matches.
     */
    private boolean checkSelectSameStation(String stationId, boolean isDestination) {
        if (TextUtils.isEmpty(stationId)) {
            return false;
        }

        boolean flag = false;

        if (isDestination) {
            LandmarkItem origin = mViewModel.getOrigin().getValue();
            if (origin != null) {
                String originId = origin.getStationId();
                if (stationId.equals(originId)) {
                    flag = true;
                }
            }
        } else {
            LandmarkItem destination = mViewModel.getDestination().getValue();
            if (destination != null) {
                String destinationId = destination.getStationId();
                if (stationId.equals(destinationId)) {
                    flag = true;
                }
            }
        }

        if (flag) {
            new DialogHelper.AlertDialogBuilder(getActivity()).setCancelable(false)
                    .setMessage(getString(R.string.Alert_Same_Station))
                    .setPositiveButton(getString(R.string.Button_SelectAgain), null)
                    .show();
        }

        return flag;
    }

    /**
     * The confirm clears only the given end; the other end stays selected.
     */
    private void showClearOOrDDialog(String msg, boolean isDestination) {
        showPopupMsgDialog(msg, () -> {
            if (isDestination) {
                mViewModel.setDestination(null);
            } else {
                mViewModel.setOrigin(null);
            }
        });
    }

    /**
     * Called only after checkShowDisablePopup returned true. Sets the mask, its message and the
     * details label, limits the message to two lines, and shows the action button only when the
     * setting has a URL.
     */
    private void showDisablePopup() {
        HRMobileTicketingContent.DisableSetting setting = mViewModel.getDisablePopupSetting();

        mViewModel.showMaskPop.setValue(true);
        mViewModel.maskPopMsg.setValue(setting.message);

        mViewModel.maskPopBtnMsg.setValue(getString(R.string.ls_str_details));

        binding.maskPop.messageText.setMaxLines(2);

        ViewUtils.setVisible(binding.maskPop.actionButton, !TextUtils.isEmpty(setting.url));
    }

    /**
     * Both banner places pass always as true, so the indicator shows even for a single banner.
     */
    private void setupJourneyPathAlertBanner(List<AlertBanner> banners) {
        JourneyPathBinding target = binding.ticketPanel.journeyPath;
        setupAlertBanner(target.alertBannerContainer,  target.alertBannerPager, target.alertBannerIndicator, banners, true);
    }

    private void setupSystemMapAlertBanner(List<AlertBanner> banners) {
        SystemMapSectionBinding target = binding.systemMapSection;
        setupAlertBanner(target.alertMsgContainer, target.alertBannerPager, target.alertBannerIndicator, banners, true);
    }

    /**
     * A null or empty list hides the container. Otherwise a new adapter is set on each call, and a
     * tap on a banner opens its detail. The mediator kept in the tab layout's tag is detached
     * first, so repeated calls do not leave two mediators on one tab layout. With always false,
     * the dots show only for more than one banner. A new auto-scroll helper is started on every
     * non-empty call.
     */
    private void setupAlertBanner(View msgView, ViewPager2 pager, TabLayout tabLayout, List<AlertBanner> banners, boolean always) {
        if (banners == null || banners.isEmpty()) {
            ViewUtils.setVisible(msgView, false);
        } else {
            ViewUtils.setVisible(msgView, true);
            BaseQuickAdapter adapter = new LSTicketAlertBannerAdapter();
            pager.setAdapter(adapter);
            adapter.setNewData(banners);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                toAlertDetail(banners.get(position));
            });

            Object oldMediator = tabLayout.getTag();
            if (oldMediator instanceof TabLayoutMediator) {
                ((TabLayoutMediator) oldMediator).detach();
                tabLayout.setTag(null);
            }

            if (always) {
                TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, true, (tab, position) -> {
                });
                mediator.attach();
                tabLayout.setTag(mediator);
                ViewUtils.setVisible(tabLayout, true);
            } else {
                if (banners.size() > 1) {
                    TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, true, (tab, position) -> {
                    });
                    mediator.attach();
                    tabLayout.setTag(mediator);

                    ViewUtils.setVisible(tabLayout, true);
                } else {
                    // Gone the scroll pointer dot if banners size <= 1
                    ViewUtils.setVisible(tabLayout, false);
                }
            }

            new AutoScrollHelper(pager).start();
        }
    }

    /**
     * 0 while the alert container is hidden, so the layout math ignores it.
     */
    private int getAlertMsgHeight() {
        return ViewUtils.isVisible(getAlertMsgView()) ? getAlertMsgView().getHeight() : 0;
    }

    private View getAlertMsgView() {
        return binding.systemMapSection.alertMsgContainer;
    }

    /**
     * Top padding of the bar's shadow layout, taken as the height of the shadow.
     */
    private int getBottomBarShadowOffset() {
        return binding.bottomBar.shadowLayout.getPaddingTop();
    }

    private List<String> getDisableClickingStations() {
        return new ArrayList<>();
    }

    /**
     * A null response, as before any fare has loaded, counts as not departed. Otherwise a departed
     * last train shows a popup whose confirm clears both ends, and true is returned so that the
     * caller stops.
     */
    private boolean checkLastTrainDepartureTime(HRRoutesResponse response) {
        if (response == null) {
            return false;
        }

        if (mViewModel.isLastTrainDeparted(response)) {
            showPopupMsgDialog(getString(R.string.ls_ticket_purchase_last_train_departed_popup),
                    () -> resetSelected());

            return true;
        }

        return false;
    }

    /**
     * Same as checkLastTrainDepartureTime, for the five-minute window before the last train.
     */
    private boolean checkBeforeLastTrainDepartureTime(HRRoutesResponse response) {
        if (response == null) {
            return false;
        }

        if (mViewModel.isBeforeLastTrainFiveMinutes(response)) {
            showPopupMsgDialog(getString(R.string.ls_ticket_purchase_last_train_before_five_mins_popup),
                    () -> resetSelected());

            return true;
        }

        return false;
    }

    /**
     * If the last train of every line has gone, the page is covered by the mask background and a
     * banner, and setupPage stops.
     */
    private boolean checkLastTrainOfAllLineDeparted() {
        if (mViewModel.checkLastTrainOfAllLineDeparted()) {
            showLastTrainOfAllLineDepartedBanner();
            return true;
        }
        return false;
    }

    private void showPopupMsgDialog(String msg, Runnable action) {
        showPopupMsgDialog(msg, action, false);
    }

    /**
     * If a popup is already up, this request becomes the single deferred popup, replacing any
     * earlier one, and shows when releasePopupSlot runs. Otherwise it takes the slot: the dismiss
     * listener frees the slot, and the confirm button runs the action when there is one.
     */
    private void showPopupMsgDialog(String msg, Runnable action, boolean cancelable) {
        if (showingCustomizedPopup) {
            // Show it after the current popup is dismissed
            Runnable target = new Runnable() {
                @Override
                public void run() {
                    showPopupMsgDialog(msg, action, cancelable);
                }
            };
            delayPopupRunnable = target;
            return;
        }
        showingCustomizedPopup = true;

        new DialogHelper.AlertDialogBuilder(getActivity()).setCancelable(cancelable).setMessage(msg)
                .setOnDismissListener(dialog -> releasePopupSlot())
                .setPositiveButton(getString(R.string.Button_Confirm), (dialog, which) -> {
                    if (action != null) {
                        action.run();
                    }
                })
                .show();
    }

    public void showPopupWithRouteInAEL(boolean isDestination) {
        // Queues behind an open popup in the same single slot as showPopupMsgDialog. The button
        // handler clears this end, whichever choice is made.
        if (showingCustomizedPopup) {
            Runnable target = new Runnable() {
                @Override
                public void run() {
                    showPopupWithRouteInAEL(isDestination);
                }
            };
            delayPopupRunnable = target;
            return;
        }

        showingCustomizedPopup = true;
        Dialog aelDialog = AELAlertDialog.crate(getActivity(), (dialog, which) -> {
            dialog.dismiss();
            if (which == 0) {
                // Only choice 0 starts the other purchase activity, with the intent built by that
                // activity's createModeIntent.
                Intent intent = com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity.createModeIntent(getContext(), 1, true);
                startActivity(intent);
            }

            if (isDestination) {
                mViewModel.setDestination(null);
            } else {
                mViewModel.setOrigin(null);
            }
        });
        // The back key can close it too, so the flag is cleared, and a deferred popup shown, once
        // it is dismissed.
        aelDialog.setOnDismissListener(dialog -> releasePopupSlot());
        aelDialog.show();
    }

    /** Frees the single popup slot and shows the popup deferred behind it, if any. */
    private void releasePopupSlot() {
        showingCustomizedPopup = false;
        // The deferred popup is taken and cleared before it runs, because running it takes the
        // slot again and may store a new deferred popup.
        Runnable next = delayPopupRunnable;
        delayPopupRunnable = null;
        if (next != null) {
            next.run();
        }
    }

    /**
     * Empty URLs are ignored. "external_browser" and "in_app_web_view" go through a LinkConfig,
     * "in_app_function" opens the function with the URL, and any other type, including null, is
     * parsed as a URI.
     */
    private void openLink(MobileFunction function, String url, String type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if ("external_browser" .equals(type) || "in_app_web_view" .equals(type)) {
            LinkConfig config = new LinkConfig();
            config.link_type = type;
            config.url = url;

            DeepLinkHandler.getInstance().openLinkConfig(getActivity(), config);
        } else if ("in_app_function" .equals(type)) {
            DeepLinkHandler.openInAppFunction(getActivity(),function,url);
        } else {
            Uri uri = Uri.parse(url);
            DeepLinkHandler.getInstance().openUri(getActivity(), uri);
        }
    }


    private void setBottomSheetEnable(boolean isSelected) {
        bottomSheetBehavior.setDraggable(isSelected);
    }

    /**
     * Does nothing when the bar already has the wanted visibility. Showing it sets the map frame's
     * bottom margin to the bar height minus its shadow padding, so the map ends where the visible
     * bar begins; for example, a 180px bar with 16px padding gives 164px. Hiding resets the margin
     * to 0. An unmeasured bar (height 0) defers the change until after layout.
     */
    private void setBottomBarVisible(boolean visible) {
        final ShadowLayout layout = binding.bottomBar.shadowLayout;

        if (ViewUtils.isVisible(layout) == visible) {
            return;
        }

        final Runnable updater = () -> {
            if (visible) {
                ViewUtils.setVisible(layout, true);
                int margin = layout.getHeight() - getBottomBarShadowOffset();
                ViewUtils.setBottomMargin(binding.mapFrame, margin);
            } else {
                ViewUtils.setVisible(layout, false);
                ViewUtils.setBottomMargin(binding.mapFrame, 0);
            }
        };

        if (layout.getHeight() == 0) {
            layout.post(updater);
        } else {
            updater.run();
        }
    }

    /**
     * Shows loading and asks the view model for active tickets; a null value means no answer yet.
     * The observer is not removed, so every later value runs this again: true shows the
     * unused-ticket mask and false runs the action.
     */
    private void checkTicketState(Runnable action) {
        ((baseActivity) getActivity()).showLoading(getString(R.string.loading));
        mViewModel.checkActiveTicket();

        mViewModel.hasActiveTickets.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    return;
                }
                ((baseActivity) getActivity()).dismissLoading();
                if (value) {
                    // Has active tickets: show the unused ticket popup.
                    showUnusedTicketPopup();
                } else {
                    action.run();
                }
            }
        });
    }

    /**
     * When the disable setting applies, the mask is shown, the location button is hidden, and true
     * stops setupPage.
     */
    private boolean checkDisablePopupSetting() {
        if (mViewModel.checkShowDisablePopup()) {
            showDisablePopup();

            ViewUtils.setVisible(binding.systemMapSection.locationButton, false);
            return true;
        }

        return false;
    }

    /**
     * Registers the view-lifecycle observers for ticket content, both banner lists and the
     * selected route.
     */
    private void setObserver() {
        // Fills the about and terms texts when they are present, and takes the limits from
        // lrContentResponse: maxTicketNumber from total_maximum_of_purchase, then the per-type
        // maximums for "Adult" and "Concessionary"; other type names are ignored. Example: total
        // 4, Adult 4 and Concessionary 2 allow at most 4 tickets, of which at most 2 are
        // concessionary.
        mViewModel.ticketContent.observe(getViewLifecycleOwner(), (response) -> {
            if (response != null) {
                HRMobileTicketingContent content = (HRMobileTicketingContent) response;
                if (!TextUtils.isEmpty(content.about_single_journey_ticket)) {
                    binding.ticketPanel.aboutTicketText.setText(content.about_single_journey_ticket);
                }

                if (!TextUtils.isEmpty(content.purchase_t_c)) {
                    binding.ticketPanel.termsText.setText(content.purchase_t_c);
                }

                maxTicketNumber = mViewModel.lrContentResponse.total_maximum_of_purchase;
                for (HRMobileTicketingContent.TicketType item : mViewModel.lrContentResponse.ticket_type) {
                    if ("Adult".equals(item.ticket_type_name)) {
                        maxAdultTicketNumber = item.max_of_purchase;
                    } else if ("Concessionary".equals(item.ticket_type_name)) {
                        maxConTicket = item.max_of_purchase;
                    }
                }
                mViewModel.ticketContent.removeObservers(this);
            }
        });


        mViewModel.alertBanners.observe(getViewLifecycleOwner(), banners -> {
            setupSystemMapAlertBanner((List<AlertBanner>) banners);
        });

        mViewModel.jPathAlertBanners.observe(getViewLifecycleOwner(), banners -> {
            setupJourneyPathAlertBanner((List<AlertBanner>) banners);
        });

        // A non-null route expands the sheet and draws its path; null, as set by resetFare, hides
        // the path.
        mViewModel.selectedRoute.observe(getViewLifecycleOwner(), route -> {
            if (route != null && this.hrStationsResponse != null) {
                this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                this.binding.ticketPanel.journeyPath.journeyPath.setRoutePaths(((CyraNia) route).pickupFirstLastStationWithRoutes(), this.hrStationsResponse);
                ViewUtils.setVisible(binding.ticketPanel.journeyPath.getRoot(), true);
            } else {
                ViewUtils.setVisible(binding.ticketPanel.journeyPath.getRoot(), false);
            }
        });
    }

    /**
     * Acts only before the first nearby result. It waits 1.3 seconds after posting to the root,
     * then skips if the view model reports the function disabled; otherwise it marks the result
     * for focus and requests a location.
     */
    private void onFirstAutoLocation() {
        if (!isFirstTime) {
            return;
        }

        binding.getRoot().postDelayed(() -> {
            if (mViewModel.checkIsDisableFunction()) {
                return;
            }

            needFocusNearby = true;
            requestLocation();
        }, 1300L);
    }

    private void setFromStationId(String fromStationId) {
        this.fromStationId = fromStationId;
    }

    private void setToStationId(String toStationId) {
        this.toStationId = toStationId;
    }

    public void setOnClickController(View.OnClickListener mMapViewOnClickController) {
        this.mMapViewOnClickController = mMapViewOnClickController;
    }

    /**
     * Saves the destination to recent places when it is set, otherwise the origin; nothing is
     * saved when both are empty.
     */
    private void setToStationHistory() {
        BookmarkDAO bookmarkDAO;
        bookmarkDAO = new BookmarkDAO(appContext);

        if (mViewModel.getDestination().getValue() == null) {
            if (mViewModel.getOrigin().getValue() != null) {
                bookmarkDAO.addRecentPlace(new StationOrPoiWrapper(mViewModel.getOrigin().getValue().getItem()));
            }
        } else {
            bookmarkDAO.addRecentPlace(new StationOrPoiWrapper(mViewModel.getDestination().getValue().getItem()));
        }
    }

    /**
     * The message and failure callbacks keep the base behaviour; on success,
     * mViewModel.setNearbyStation is called instead of the base method.
     */
    @Override
    public LocationProvider.LocationProviderCallback getLocationProviderCallback() {
        return new P2PJP_BaseLocationFragment.LocationProviderCallback() {
            @Override
            public void onGPSHandlerHandleMsg(int what) {
                super.onGPSHandlerHandleMsg(what);
            }

            @Override
            public void onGetLocationFail(int errorCode) {
                super.onGetLocationFail(errorCode);
            }

            @Override
            public void onGetLocationSuccess() {
                mViewModel.setNearbyStation();
            }
        };
    }

    /**
     * Builds the bottom sheet from the slide container, ignores the bottom gesture inset, restores
     * the location button's last offset, and starts non-draggable until both ends are chosen. The
     * library's slide offset is 0 when collapsed, rises toward 1 while expanding and falls below 0
     * toward hidden. Above 0 the collapse area shows and the location button moves; below 0 the
     * map is resized instead; at 0 both are reset.
     */
    private void initBottomSheetBehavior() {
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.binding.ticketPanel.slideContainer);
        setBottomSheetPeekHeight();
        bottomSheetBehavior.setGestureInsetBottomIgnored(true);
        binding.systemMapSection.locationButton.setTranslationY(-lastLocationBtnOffset);

        setBottomSheetEnable(false);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ViewUtils.setVisible(binding.ticketPanel.collapseArea, false);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (slideOffset == 0) {
                    setLocationBtnOffset(slideOffset);
                    resizeSystemMap(slideOffset);
                } else if (slideOffset > 0.0f) {

                    ViewUtils.setVisible(binding.ticketPanel.collapseArea, true);

                    setLocationBtnOffset(slideOffset);
                } else {
                    ViewUtils.setVisible(binding.ticketPanel.collapseArea, false);

                    resizeSystemMap(slideOffset);
                }
            }
        });
    }

    /**
     * Posted so that peekAnchor has been laid out. The peek height is its top plus the scroll
     * content's top margin plus the container's shadow padding; for example, 300 + 24 + 16 gives
     * 340px. The map is resized once the new peek height is set.
     */
    private void setBottomSheetPeekHeight() {
        binding.ticketPanel.peekAnchor.post(() -> {
            int peekHeight = binding.ticketPanel.peekAnchor.getTop()
                      + getScrollContentOffset()
                      + getSlideContainerShadowOffset();

            bottomSheetBehavior.setPeekHeight(peekHeight);
            resizeSystemMap(0f);
        });
    }


    /**
     * Map height is the frame height, minus the peek height, minus the header, plus the shadow
     * padding, minus any visible alert, minus peek × slide offset. Example: frame 1800, peek 340,
     * header 120, shadow 16, no alert and offset 0 give 1356px. At −0.5 the last term adds 170,
     * giving 1526px, so the map grows as the sheet slides toward hidden.
     */
    private void resizeSystemMap(float slideOffset) {
        int alertMsgHeight = getAlertMsgHeight();

        int mapViewHeight = binding.mapFrame.getHeight() // 1. Get frame layout height
                                   - (bottomSheetBehavior.getPeekHeight())  // 2. Minus bottom sheet peek height
                                   - (binding.systemMapSection.mapHeader.getHeight())  // 3. Minus map header height
                                   + getSlideContainerShadowOffset()
                                   - alertMsgHeight
                                   - (int) ((bottomSheetBehavior.getPeekHeight() * slideOffset));  // 4. Minus body height from slide offset
        ViewGroup.LayoutParams layoutParams = binding.systemMapSection.mapContainer.getLayoutParams();
        layoutParams.height = mapViewHeight;
        binding.systemMapSection.mapContainer.setLayoutParams(layoutParams);
    }

    /**
     * Example: frame 1800 and peek 340 give 1460, so at slide 0.5 the button moves up 730px; the
     * value is stored for restoring later.
     */
    private void setLocationBtnOffset(float slideOffset) {
        // Final offset is calculated from slide offset and bottom sheet expand height
        int totalHeight = binding.mapFrame.getHeight();
        int expandHeight = bottomSheetBehavior.getPeekHeight();
        int offset = totalHeight - expandHeight;

        float offsetFinal = offset * slideOffset;
        lastLocationBtnOffset = offsetFinal;

        // Move the map location btn along with the slide container while sliding
        binding.systemMapSection.locationButton.setTranslationY(-offsetFinal);
    }

    /**
     * Top margin of the scroll content, one part of the peek height.
     */
    private int getScrollContentOffset() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.ticketPanel.scrollContent.getLayoutParams();
        return layoutParams.topMargin;
    }

    private int getSlideContainerShadowOffset() {
        return binding.ticketPanel.slideContainer.getPaddingTop();
    }

    @Override
    public void enableAccessibility() {
        super.enableAccessibility();
        setupMapViewContentDescription();
    }

    @Override
    public void disableAccessibility() {
        super.disableAccessibility();
        setupMapViewContentDescription();
    }

    private void setupMapViewContentDescription() {
    }

    /**
     * A null route does nothing, so the previous path stays. Otherwise the path is shown, the
     * route becomes the selected one (which the selectedRoute observer draws), and path banners
     * are requested for it among all routes.
     */
    private void showJourneyPathContainer(CyraNia route, List<CyraNia> allRoutes) {
        if (route != null) {
            this.mViewModel.showJourneyPath.setValue(true);
            this.mViewModel.setSelectedRoute(route);

            this.mViewModel.showJourneyPathBanners(route, allRoutes);
        }
    }

    /**
     * Scrolling past 4dp turns the header shadow off, and scrolling back below turns it on. The
     * field tracks which side was last seen, so each crossing calls setShadowVisible once; a
     * scrollY exactly at the threshold changes nothing.
     */
    private void listenScrollShadowChangeStatus() {
        binding.ticketPanel.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            boolean isShowShadow = false;
            private final int threshold = AppUtils.dpToPx(4);

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > threshold && !isShowShadow) {
                    isShowShadow = true;
                    binding.ticketPanel.panelHeader.setShadowVisible(false);
                }
                if (scrollY < threshold && isShowShadow) {
                    isShowShadow = false;
                    binding.ticketPanel.panelHeader.setShadowVisible(true);
                }
            }
        });
    }

    /**
     * The frame listener resizes the map whenever the frame's height changes. The section listener
     * watches the alert container's visibility, starting from its state when the listener is
     * added, and on each change moves the mask popup and resizes the map, since both depend on
     * getAlertMsgHeight.
     */
    private void listenLayoutChange() {
        binding.mapFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int newH = bottom - top;
                int oldH = oldBottom - oldTop;

                if (oldH != newH) {
                    resizeSystemMap(0f);
                }
            }
        });

        binding.systemMapSection.mapSectionLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            boolean curVisible = ViewUtils.isVisible(getAlertMsgView());

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                boolean isVisible = ViewUtils.isVisible(getAlertMsgView());

                if (curVisible != isVisible) {
                    curVisible = isVisible;
                    setChangeMaskPopOffset();
                    resizeSystemMap(0f);
                }
            }
        });
    }

    /**
     * Shown for every tap on an add button whose tag is "false", whichever rule turned it off.
     */
    private void showTicketDialog() {
        new DialogHelper.AlertDialogBuilder(getActivity())
                .setMessage(getString(R.string.ticket_purchase_has_max_tickets))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.error_dialog_confirm), (dialog, which) -> {
                }).show();
    }

    /**
     * URLs are routed by form. A first/last-train deep link opens that page for the chosen pair,
     * or does nothing if an end is empty. For the oblalio and web prefixes, the prefix is stripped
     * and the rest is passed to their screens. Anything else goes to openLink with the banner's
     * function and link type. An empty URL does nothing.
     */
    private void toAlertDetail(AlertBanner banner) {
        String url =  banner.getUrl();

        if (!TextUtils.isEmpty(url)) {
            final String oblalio_prefix = "oblalio://";
            final String web_prefix = "web://";

            if (url.startsWith("mtrmobile://") && url.contains("train_trip_planner")
                    && url.contains("&action=first_last")) {
                // open first last train page
                Bundle bundle = getFirstLastTrainPageBundle();
                if (bundle == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), P2PJP_HRFirstLastTrainPage.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (url.startsWith(oblalio_prefix)) {
                Intent intent = new Intent(getActivity(), MTROblaLioMainPage.class);
                intent.putExtra("config", OblaLioManager.getInstance().getConfig());
                intent.putExtra("oblaLioMsgURL", url.replace(oblalio_prefix, ""));
                startActivity(intent);
            } else if (url.startsWith(web_prefix)) {
                Intent intent = new Intent(getActivity(), InAppWebBrowser.class);
                intent.putExtra("key_webURL", url.replace(web_prefix, ""));
                startActivity(intent);
            } else {
                openLink(banner.getMobileFunction(), banner.getUrl(), banner.getLinkType());
            }
        }
    }

    /**
     * Null unless both ends are set; otherwise the bundle is built from both stations.
     */
    private Bundle getFirstLastTrainPageBundle() {
        LandmarkItem origin = mViewModel.getOrigin().getValue();
        LandmarkItem destination = mViewModel.getDestination().getValue();
        if (origin == null || destination == null) {
            return null;
        }

        return TransportTypeResources.stationPairBundle(origin.getHrStation(), destination.getHrStation());
    }

    /**
     * The customised popup is cancelable and has no action. It takes the popup slot, so popups
     * raised while it is up wait behind it.
     */
    private void tryShowCustomisedPopup() {
        HRMobileTicketingContent.CustomisedPopup popup = this.mViewModel.getCustomisedPopup();
        if (popup != null) {
            this.showPopupMsgDialog(popup.message, null, true);
        }
    }

    /**
     * Shows the mask with its content hidden, leaving only the background.
     */
    private void showMaskBg() {
        mViewModel.showMaskPop.setValue(true);
        mViewModel.hideMaskPopContent.setValue(true);
    }

    private void showLastTrainOfAllLineDepartedBanner() {
        showMaskBg();
        mViewModel.showLastTrainOfAllLineDepartedBanner();
    }

    /**
     * Logs only when both ends are set; the logger gets the station names, and the tracker only
     * the event name.
     */
    private void logBuyNowEvent() {
        LandmarkItem origin = mViewModel.getOrigin().getValue();
        LandmarkItem destination = mViewModel.getDestination().getValue();
        if (origin == null || destination == null) {
            return;
        }
        HockeyAppLogger.getInstance().trackHrsjtBuyNow(origin.getStationName(), destination.getStationName());
        AnalyticsTracker.getInstance().logEvent("MTRHRSJT_BuyNow", null);
    }

    /**
     * With the mask's action button shown and hasActiveTickets true, a tap on that button opens my
     * tickets.
     */
    private void showUnusedTicketPopup() {
        mViewModel.showMaskPop.setValue(true);
        mViewModel.maskPopMsg.setValue(getString(R.string.ls_unused_sjqr_ticket_banner_msg));

        mViewModel.maskPopBtnMsg.setValue(getString(R.string.ls_my_ticket));

        ViewUtils.setVisible(binding.maskPop.actionButton, true);
    }

    /**
     * Maps "44" to "39", "45" to "40" and "46" to "42" through replaceStationId; other IDs pass
     * through. The original ID is read once at the start, so at most one mapping applies, and the
     * same reference is returned. The callers pass only non-null stations.
     */
    private HRStation replaceAelStation(HRStation aStation) {
        String sid = aStation.getStationId();

        if (sid.equals("44"))  {
            aStation.replaceStationId("39");
        }
        if (sid.equals("45")) {
            aStation.replaceStationId("40");
        }
        if (sid.equals("46")) {
            aStation.replaceStationId("42");
        }

        return aStation;
    }

    private void setSlideCollapsed() {
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

}
