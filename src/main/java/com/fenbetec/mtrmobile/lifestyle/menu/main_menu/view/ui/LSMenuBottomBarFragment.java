/*
 * Draws the bottom tab bar of the main menu, with home, malls, station shops and my-tickets tabs.
 * Icon states and the top margin follow LiveData in the shared HomeViewModel from the base class.
 * Tab taps log analytics and switch the tab with selectTab and a dataCache refresh when it is not
 * already selected. They then ask the main activity to refresh the current tab. The malls tab may
 * first load member settings to store a preferred mall. The tickets tab initialises SJQRWrapper
 * and then opens the default deep link page on the UI thread.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.analytics2.AnalyticsEvent;
import app.cache2.PreferenceStore;
import app.deeplink.DeepLinkHandler;
import binding2.TabBarBinding;
import push.FcmHelper;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class LSMenuBottomBarFragment extends LSMainMenuBaseFragment {

    private TabBarBinding binding;
    public ProgressDialog progressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = (TabBarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ls_menu_bottom_bar, container, false);
        // menuViewModel is set in the base onCreate, which runs before onCreateView.
        binding.setViewModel(menuViewModel);
        binding.setLifecycleOwner(getActivity());

        observeViewModel();
        setListener();
        AlipayManager.getInstance(MTRMobileApplication.authHandler).initBelvoRiaModule2();

        setUpContentDescription();

        return binding.getRoot();
    }

    private void observeViewModel() {
        // Observers are bound to the fragment view lifecycle.
        menuViewModel.isHomeTabSelected.observe(getViewLifecycleOwner(), this::setHomeActivated);
        menuViewModel.isMallsTabSelected.observe(getViewLifecycleOwner(), this::setMallsActivated);
        menuViewModel.isShopTabSelected.observe(getViewLifecycleOwner(), this::setShopsActivated);

        // The login state drives the bar's top margin through updateBarMargin.
        menuViewModel.isLoginState.observe(getViewLifecycleOwner(), this::updateBarMargin);
    }

    private void setHomeActivated(Boolean isSelected) {
        // Boolean.TRUE.equals treats a null value as not selected.
        binding.homeIcon.setActivated(Boolean.TRUE.equals(isSelected));
    }

    private void setMallsActivated(Boolean isSelected) {
        binding.mallsIcon.setActivated(Boolean.TRUE.equals(isSelected));
    }

    private void setShopsActivated(Boolean isSelected) {
        binding.shopsIcon.setActivated(Boolean.TRUE.equals(isSelected));
    }

    /**
     * Pulls the bar up by 40dp when needLogin is true and resets it to 0 otherwise. The cast
     * assumes a LinearLayout parent, and null params (not yet attached) are skipped.
     */
    private void updateBarMargin(Boolean needLogin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.getRoot().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(0, MtrUtils.dpToPx(Boolean.TRUE.equals(needLogin) ? -40 : 0), 0, 0);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    private void onHomeClick(View v) {
        UserTracker.getInstance().logEvent("Click Home", null);
        HockeyAppLogManager.getInstance().trackBottomTab(AnalyticsEvent.HOME, "ClickHome");
        // Boolean.FALSE.equals means a null tab state counts as neither selected nor unselected.
        // In that case, and when the tab is already selected, only refreshCurrentTab runs.
        if (Boolean.FALSE.equals(menuViewModel.isHomeTabSelected.getValue())) {
            HockeyAppLogManager.getInstance().buildProperties();
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_LANDING);
            menuViewModel.selectTab("homeMenu");
            menuViewModel.dataCache.refresh();
        }
        mainActivity.refreshCurrentTab();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMallClick(View v) {
        openMallsTab();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onStationShopsClick(View v) {
        Map<String, String> property = new HashMap<>();
        property.put("source", "BottomTab");
        UserTracker.getInstance().logEvent("Click Station Shops", property);
        HockeyAppLogManager.getInstance().trackBottomTab(AnalyticsEvent.STATION_SHOPS, "ClickStationShops");
        // The network is checked only when switching to the shops tab. If the tab is already
        // selected, the refresh goes ahead offline.
        if (Boolean.FALSE.equals(menuViewModel.isShopTabSelected.getValue())) {
            if (MtrUtils.isNetworkAvailable(v.getContext())) {
                menuViewModel.selectTab("shopsPage");
                menuViewModel.dataCache.refresh();
            } else {
                ApiErrorDialogs.showNoNetworkError(v.getContext());
                // Tracking is called before the early return so each path reports the tap exactly
                // once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        mainActivity.refreshCurrentTab();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMyTicketClick(View v) {
        UserTracker.getInstance().logEvent("My Ticket", null);

        // Without an attached activity, the tap is tracked but nothing else happens.
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        HockeyAppLogManager.getInstance().trackMyTickets("ClickMyTickets", "BottomNavigationBar");
        AnalyticsTracker.trackMyTickets();

        // The init callback may arrive off the main thread, which is why the result is posted to
        // the UI thread.
        SJQRWrapper.getInstance().forceInitialize(getActivity(), LsSessionManager.getThirdPartyNo(), MtrUtils.getDeviceId(), FcmHelper.getPushToken(), ready -> {
            onTicketInitResult(ready);
        });

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The ready flag is not checked, so the default page opens whether or not initialisation
     * succeeded, as long as the fragment is still attached.
     */
    private void onTicketInitResult(boolean ready) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            onSjqrReady();
        });
    }

    private void onSjqrReady() {
        DeepLinkHandler.getInstance().openDefaultPage(getContext());
    }

    private void setListener() {

        binding.homeTab.setOnClickListener(v -> {
            onHomeClick(v);
        });

        binding.mallsTab.setOnClickListener(v -> {
            onMallClick(v);
        });

        binding.shopsTab.setOnClickListener(v -> {
            onStationShopsClick(v);
        });

        // The my-tickets action is wired to tabContainer, not to a separate tab view.
        binding.tabContainer.setOnClickListener(v -> {
            onMyTicketClick(v);
        });
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.homeTab, getString(R.string.nml_home_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
        AccessibilityUtils.setContentDescription(binding.mallsTab, getString(R.string.nml_mall_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
        AccessibilityUtils.setContentDescription(binding.shopsTab, getString(R.string.nml_station_shop_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
    }

    /**
     * Opens malls from a user tap, so analytics are sent. Other callers can use openMalls(false)
     * to switch without logging.
     */
    public void openMallsTab () {
        openMalls(true);
    }

    public void openMalls(boolean sendAnalytics) {
        if (sendAnalytics) {
            Map<String, String> property = new HashMap<>();
            property.put("source", "BottomTab");
            UserTracker.getInstance().logEvent("Click Malls", property);
            HockeyAppLogManager.getInstance().trackBottomTab(AnalyticsEvent.MALLS, "ClickMalls");
        }
        if (Boolean.FALSE.equals(menuViewModel.isMallsTabSelected.getValue())) {
            if (MtrUtils.isNetworkAvailable(binding.mallsIcon.getContext())) {
                PreferenceStore preferences = PreferenceStore.getInstance();

                // A missing PreferenceStore counts as needing reselection, which sends the flow
                // through the member-settings fetch.
                final boolean needReselectedMall = preferences == null ? true : preferences.getBoolean("needReselectedMall", true);
                if (!needReselectedMall) {
                    menuViewModel.selectTab("mallsPage");
                    menuViewModel.dataCache.refresh();
                } else {
                    // Loading stays visible until the fetch reaches SUCCESS or ERROR, and the
                    // observer follows the activity's lifecycle.
                    mainActivity.showLoading();
                    CrmApi.getInstance().getMemberSetting().observe(getActivity(), (value) -> {
                        Resource2<LSCRMResponse> res = (Resource2<LSCRMResponse>) value;
                        if (res != null && res.status == Resource.Status.SUCCESS && res.data != null) {
                            // Only a non-null preferredMall from a successful response is stored,
                            // as selectedMall.
                            if (((LSCRMMemberSettingResponse) res.data.data).preferredMall != null && preferences != null) {
                                preferences.putString("selectedMall", ((LSCRMMemberSettingResponse) res.data.data).preferredMall);
                            }
                        }
                        if (res != null && (res.status == Resource.Status.SUCCESS || res.status == Resource.Status.ERROR)) {
                            mainActivity.dismissLoading();
                            // The flag is read again after loading. Nothing in this method writes
                            // needReselectedMall, so the tab switches here only if other code has
                            // cleared it by then.
                            final boolean needReselectedMallAfterLoad = preferences == null ? true : preferences.getBoolean("needReselectedMall", true);
                            if (!needReselectedMallAfterLoad) {
                                menuViewModel.selectTab("mallsPage");
                                menuViewModel.dataCache.refresh();
                            }
                        }
                    });
                }
            } else {
                ApiErrorDialogs.showNoNetworkError(binding.mallsIcon.getContext());
                return;
            }
        }
        // Runs right after the fetch starts, before its result arrives. It is skipped on the
        // offline path because of the early return.
        mainActivity.refreshCurrentTab();
    }

}
