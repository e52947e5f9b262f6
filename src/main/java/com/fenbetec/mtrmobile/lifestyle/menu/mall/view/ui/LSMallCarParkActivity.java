/*
 * Shows a mall's car park information as tabbed pages, and the set of pages depends on loaded
 * data. After the car park request succeeds, the redemption and EV charger results decide whether
 * those tabs exist. The pager adapter, the tabs and the tab positions are then rebuilt together.
 * Tab selection moves the pager, sends analytics and toggles the station car park strip. A
 * pull-to-refresh frame hands refreshing to the current page through BaseFragmentRefresh's
 * callback. A refresh is completed either by that callback or by carparkStatuses leaving LOADING.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallParkingRedemptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallEvChargerSettingResponse;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSStationCarparkDetailActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.v3.utils.DebugLog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.mall.CarparkViewModel;

import layoutbinding.ActivityLsMallCarParkBinding;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import utilV2.AccessibilityUtils;

public class LSMallCarParkActivity extends LifeStyleBaseActivity {

    /**
     * Read from the code extra and given to the view model as the mall id; mallTitle is sent as
     * mall_name with the analytics events.
     */
    public String mallCode;
    public String mallTitle;

    CarParkPagerAdapter pagerAdapter;
    private CarparkViewModel viewModel;
    ActivityLsMallCarParkBinding binding;

    /**
     * Position last selected in the tab layout; checkCanDoRefresh compares it with
     * promotionTabIndex to block pulls.
     */
    private int selectedTab = 0;
    /**
     * Set only when redemption data exists: 2 when promotions exist, otherwise 1. It stays -1
     * before then.
     */
    private int promotionTabIndex = -1;
    int evTabIndex = -1;
    private PullToRefreshHeader refreshHeader;
    private boolean hasRedemption = false;
    boolean hasEvCharger = false;

    /**
     * Becomes true once a station car park with at least one station arrives and is never reset;
     * it controls the station strip on tab 0.
     */
    private boolean hasStations = false;

    boolean fromDeeplink = false;
    boolean fromDeeplinkPromotion = false;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before setMallId, so a missing code extra reaches the view model as
        // null.
        mallCode = getIntent().getStringExtra("code");
        mallTitle = getIntent().getStringExtra("mall_title");
        fromDeeplink = getIntent().getBooleanExtra("key_from_deeplink", false);
        fromDeeplinkPromotion = getIntent().getBooleanExtra("key_from_deeplink_promotion", false);
        // init ViewModel
        viewModel = ViewModelProviders.of(this).get(CarparkViewModel.class);
        viewModel.setMallId(mallCode);
        // init Databinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_car_park);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // initUI registers the observers and the refresh header before setListener attaches the
        // tab, pager and pull handlers.
        initUI();
        setListener();
        setUpContentDescription();
    }

    private void initUI() {
        // Each SUCCESS registers a fresh redemption/EV observer, so the tabs are rebuilt from the
        // car park entry captured in that result.
        viewModel.carparkRequest.observe(this, it -> {
            Resource2<?> resource = (Resource2<?>) it;
            if (resource == null) return;
            if (resource.status == Resource2.Status.SUCCESS) {
                LSCMSMTRMallCarParkResponse response = (LSCMSMTRMallCarParkResponse) resource.data;
                MTRMallCarpark carpark = response.getEntry();

                // Removing the old observer first keeps only one alive; otherwise each successful
                // car park result would add another observer that rebuilds the pager again.
                viewModel.redemptionAndEvCharger.removeObservers(this);
                viewModel.redemptionAndEvCharger.observe(this, new Observer<Pair<?, ?>>() {
                    @Override
                    public void onChanged(Pair<?, ?> dataPair) {
                        // Nothing is built until redemption data is present. The EV charger result
                        // in second is optional and may be null.
                        if (dataPair == null || dataPair.first == null) return;
                        hasRedemption = false;
                        hasEvCharger = false;

                        boolean hasPromotion = carpark != null && carpark.getCarparkPromotions().size() > 0;
                        LSCMSMTRMallParkingRedemptionResponse redemptionResponse = (LSCMSMTRMallParkingRedemptionResponse) dataPair.first;
                        if (redemptionResponse.getEntry() != null) {
                            hasRedemption = true;
                        }
                        LSCMSMallEvChargerSettingResponse evChargerResponse = (LSCMSMallEvChargerSettingResponse) dataPair.second;
                        if (evChargerResponse != null && evChargerResponse.getEntry() != null) {
                            hasEvCharger = true;
                        }
                        // A new adapter is made on every emission, so its page count matches the
                        // current flags.
                        pagerAdapter = new CarParkPagerAdapter(getSupportFragmentManager(), hasPromotion, hasRedemption, hasEvCharger);

                        // Positions count the info tab as 0, plus one more when a promotion tab
                        // exists. Example: with promotions, redemption and EV data,
                        // promotionTabIndex is 2 and evTabIndex is 3. With EV data only,
                        // evTabIndex is 1.
                        if (hasRedemption) {
                            promotionTabIndex = hasPromotion ? 2 : 1;
                            if (hasEvCharger) {
                                evTabIndex = hasPromotion ? 3 : 2;
                            }
                        } else {
                            if (hasEvCharger) {
                                evTabIndex = hasPromotion ? 2 : 1;
                            }
                        }

                        // Tabs are added one by one from the adapter's title resources. Tabs and
                        // pager stay in step only through the tab listener and the explicit select
                        // and setCurrentItem pairs below.
                        binding.tabLayout.removeAllTabs();
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            TabLayout.Tab tab = binding.tabLayout.newTab();
                            tab.setText(getString(pagerAdapter.getPageTitleRes(i)));
                            binding.tabLayout.addTab(tab);
                        }

                        binding.viewPager.setAdapter(pagerAdapter);

                        // A promotion deep link opens position 1, the first tab after info when
                        // promotions exist. Other deep links go to the promotionTabIndex position,
                        // or else to the EV tab. With neither, position 0 stays selected.
                        if (fromDeeplinkPromotion && hasPromotion) {
                            binding.tabLayout.getTabAt(1).select();
                            binding.viewPager.setCurrentItem(1);
                        } else if (fromDeeplink) {
                            if (hasRedemption) {
                                binding.tabLayout.getTabAt(promotionTabIndex).select();
                                binding.viewPager.setCurrentItem(promotionTabIndex);
                            } else if (hasEvCharger) {
                                binding.tabLayout.getTabAt(evTabIndex).select();
                                binding.viewPager.setCurrentItem(evTabIndex);
                            }
                        }
                    }
                });
                viewModel.availabilityRequest.observe(this, extra -> {
                    Resource2.Status status = extra != null ? ((Resource2<?>) extra).status : null;
                });
            }
            if (resource.status == Resource2.Status.ERROR) {
                ErrorDialogs.showError(this, resource, dialogInterface -> {
                    // Dismissing the dialog clears carparkRequest to null, which the null check at
                    // the top of this observer then ignores.
                    viewModel.carparkRequest.setValue(null);
                });
            }
        });

        viewModel.carparkStatuses.observe(this, state -> {
            // The header is stopped for every finished status; a failed reload shows its error
            // through the car park observer above.
            if (state != null && state.status != Resource2.Status.LOADING) {
                finishRefreshing();
            }
        });
        viewModel.stationCarpark.observe(this, stationCarpark -> {
            // A null value or an empty station list leaves hasStations unchanged.
            if (stationCarpark != null) {
                MTRMallCarpark.StationCarpark carpark = stationCarpark;
                if (carpark.station != null && carpark.station.size() > 0) {
                    hasStations = true;
                }
            }
        });

        // The header is set up after the observers, and its update time is stamped now and again
        // on each finishRefreshing.
        refreshHeader = new PullToRefreshHeader(this);
        refreshHeader.refreshLastUpdateTime();
        binding.ptrFrame.setHeaderView(refreshHeader);

    }

    public void setListener() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Position 0 is always logged as the info page. Position 1 is logged as the
                // promotion page only when neither the redemption position nor the EV position is
                // 1.
                if (tab.getPosition() == 0) {
                    Map<String, String> param = new HashMap<>();
                    param.put("mall_name", mallTitle);
                    AnalyticsTracker.getInstance().trackEvent("Car Park Info Page", param);
                } else if (tab.getPosition() == 1 && !(hasRedemption && promotionTabIndex == 1) && !(hasEvCharger && evTabIndex == 1)) {
                    Map<String, String> param = new HashMap<>();
                    param.put("mall_name", mallTitle);
                    AnalyticsTracker.getInstance().trackEvent("Parking Promotion Page", param);
                }
                // The station strip shows only on tab 0, and only after stations were found.
                binding.stationCarparkLayout.setVisibility(tab.getPosition() != 0 ? View.GONE : hasStations ? View.VISIBLE : View.GONE);
                binding.viewPager.setCurrentItem(tab.getPosition());
                // Stored for checkCanDoRefresh, which reads it when a pull starts.
                selectedTab = tab.getPosition();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });
        binding.viewPager.setOnTouchListener(this::onViewPagerTouch);

        // A horizontal drag does not start a pull, so swiping between pages is not taken as a
        // refresh.
        binding.ptrFrame.disableWhenHorizontalMove(true);
        binding.ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                int position = binding.viewPager.getCurrentItem();
                BaseFragmentRefresh frag = pagerAdapter.getItem(position);
                // The callback is set just before onRefresh, so when the page reports completion
                // the frame finishes and the header animation hidden below becomes visible again.
                frag.setRefreshCallback(() -> {
                    finishRefreshing();
                    refreshHeader.getBinding().animationView.setVisibility(View.VISIBLE);
                });
                DebugLog.INSTANCE.info("onRefreshBegin");
                refreshHeader.getBinding().animationView.setVisibility(View.GONE);
                frag.onRefresh();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                int position = binding.viewPager.getCurrentItem();
                // The adapter exists only after redemption data arrives, so pulls are refused
                // before the tabs are built.
                if (pagerAdapter == null) return false;
                BaseFragmentRefresh frag = pagerAdapter.getItem(position);
                if (hasRedemption && selectedTab == promotionTabIndex) {
                    // Disable swipe on the redemption page
                    return false;
                }
                // both the current page and the content have to allow the pull
                return frag.checkCanDoRefresh(frame, content, header) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        binding.stationCarparkButton.setOnClickListener(v -> {
            // Opens the detail screen only when station car park data is loaded, passing its uid;
            // the click is tracked either way.
            if (viewModel.stationCarpark.getValue() != null) {
                Intent intent = new Intent(LSMallCarParkActivity.this, LSStationCarparkDetailActivity.class);
                intent.putExtra("carpark_uid", viewModel.stationCarpark.getValue().uid);
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    // Pull-to-refresh is disabled while the pager is touched and enabled again when the touch ends
    private boolean onViewPagerTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                binding.ptrFrame.setEnabled(false);
                // Returning false leaves the event to the pager, so swiping still works while the
                // refresh frame is disabled.
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                binding.ptrFrame.setEnabled(true);
                return false;
        }
        return false;
    }

    private void finishRefreshing() {
        // Called both by the carparkStatuses observer and by a page's refresh callback. It stamps
        // the header's last update time, then ends the frame's refresh.
        if (binding.ptrFrame != null) {
            refreshHeader.refreshLastUpdateTime();
            binding.ptrFrame.refreshComplete();
        }
    }

    // Sets the content descriptions of the screen title and the back button for the screen reader
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            // The accessibility helper gets mContext from the base activity.
            AccessibilityUtils.setContentDescription(binding.toolbar.title, getString(R.string.cr1_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
}
