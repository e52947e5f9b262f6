/*
 * Shows the detail screen for one station car park and keeps its free-space count current. init
 * reads a carpark uid, and optionally a refresh interval, from the intent and asks the view model
 * for the detail. bindDetail fills the screen from that detail, stores its carpark code and
 * requests availability. Each availability result updates the space and EV counts, ends any
 * pull-to-refresh and schedules the next reload. The reload is a Handler post of refreshRunnable
 * after autoRefreshTime ms, cancelled in onPause and re-posted in onResume. Fee and promotion
 * fragments share one container and are swapped by the tab bar.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallInAppWebBrowser;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.PullToRefreshHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.GoogleMapInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Offer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ui.dialog.AlertDialogs;

import app.binding8.ActivityStationCarparkDetailBinding;

import app.cyrania.CallPhoneDialog;
import app.cyrania.CarparkServiceDialog;

import kotlin.Unit;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrHandler;

import utilV2.AppLogger;

import viewmodel.StationCarparkViewModel;

public class LSStationCarparkDetailActivity extends LifeStyleBaseActivity {

    private static final String TAG = "LSStationCarparkDetailActivity";

    private ActivityStationCarparkDetailBinding binding;
    private StationCarparkViewModel viewModel;
    private PullToRefreshHeader refreshHeader;
    private V3CarParkDetailPromotionFragment promotionFragment;
    private V3CarParkDetailFeeFragment feeFragment;
    private String carparkCode;
    private String carparkUid;
    /**
     * False while a pull-to-refresh is running. finishRefresh sets it back to true, so a second
     * pull cannot start until an availability result has arrived.
     */
    private boolean refreshEnabled = true;

    /**
     * -1 means the interval is not known yet. scheduleAutoRefresh posts nothing for any value of 0
     * or below, so both -1 and 0 leave automatic refresh off.
     */
    private long autoRefreshTime = -1L; /* in msec*/

    private final Handler handler = new Handler();
    /**
     * Kept as one instance so that handler.removeCallbacks in cancelAutoRefresh can match and
     * remove the posts made by scheduleAutoRefresh and the settings observer.
     */
    private final Runnable refreshRunnable = this::reloadData;

    /**
     * Starts at -1 so the first tab selection never equals it, and switchTab always runs for that
     * first selection.
     */
    private int currentTab = -1;

    /**
     * A pull is allowed only when the scroll view is at its top and no refresh is already running.
     */
    private boolean canPullToRefresh() {
        if (binding.scrollView.getScrollY() > 0) {
            return false;
        } else {
            return refreshEnabled;
        }
    }

    /**
     * When the detail has no google_map_info, no map opens, but the click is still tracked.
     */
    private void openGoogleMap(StationCarparkDetail detail, View v) {
        GoogleMapInfo mapInfo = detail.google_map_info;
        if (mapInfo != null) {
            MtrUtils.openGoogleMapsDriving(LSStationCarparkDetailActivity.this, mapInfo.getLatLongForGMap());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void callHotline(StationCarparkDetail detail) {
        // Reached only through the dialog that showServiceOptions opens, and that method has
        // already checked service_counter and its hotline.
        checkPermissionCallPhone(detail.service_counter.hotline);
    }

    private void showCallDialog(StationCarparkDetail detail) {
        CallPhoneDialog dialog = new CallPhoneDialog(LSStationCarparkDetailActivity.this,
                getString(R.string.v3_call_title), detail.service_counter.hotline, () -> callHotline(detail));

        dialog.applyTheme();
        dialog.showDialog();
    }

    /**
     * The dialog opens only when a hotline exists. Choosing to call from it leads to
     * CallPhoneDialog, and confirming that dialog leads to callHotline.
     */
    private void showServiceOptions(StationCarparkDetail detail, View v) {
        if (detail.service_counter != null && !TextUtils.isEmpty(detail.service_counter.hotline)) {
            List locations = (detail.service_counter != null ? detail.service_counter.locations : null);
            CarparkServiceDialog dialog = new CarparkServiceDialog(this, detail.service_counter.hotline, locations, () -> showCallDialog(detail));
            dialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses only the first redemption entry. bindDetail sets this listener only when smart_carpark
     * is non-empty, so get(0) always finds an entry. The redemption, its URL, its title and the
     * function-bar flag go to the in-app browser as extras.
     */
    private void openSmartParking(StationCarparkDetail detail, View v) {
        MTRSmartParkingRedemption redemption = detail.smart_carpark.get(0);
        Intent intent = new Intent(LSStationCarparkDetailActivity.this, LSMallInAppWebBrowser.class);
        Bundle b = new Bundle();
        String url = redemption.getWebsiteUrl();
        b.putParcelable("key_smart_parking_redemption_function", redemption);
        b.putString("key_webURL", url);
        b.putBoolean("key_isGotoRedemption", true);
        b.putString("key_title", redemption.function_name);
        b.putBoolean("key_disableWebviewFunctionBar", redemption.disable_website_function_bar);
        intent.putExtras(b);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns Unit.INSTANCE so that the method reference can be passed to showConfirmDialog as a
     * Kotlin callback.
     */
    private Unit closeOnNotFound() {
        finish();

        return Unit.INSTANCE;
    }

    /**
     * A null detail is ignored. An empty detail shows a not-found dialog whose confirm closes the
     * screen. Every non-empty detail sets up the tabs, which creates the fragments only once.
     */
    private void bindDetail(StationCarparkDetail detail) {
        if (detail == null) {
            return;
        }

        if (!detail.isEmpty()) {
            List<Offer> specialOffers = detail.special_offer != null ? detail.special_offer : null;
            boolean hasSpecialOffer = specialOffers != null && !specialOffers.isEmpty();
            setupTabs(hasSpecialOffer);
            // The list hands its row's title on as station_name; a link by id gives only the uid
            binding.actionBar.titleText.setText(detail.title);

            // The total is shown as soon as the detail arrives. The free-space count waits for the
            // availability request.
            binding.carparkTotalText.setText(String.valueOf(detail.carpark_total));
            binding.carparkTotalText.setVisibility(View.VISIBLE);

            binding.googleMapButton.setOnClickListener(v -> openGoogleMap(detail, v));

            binding.actionBar.footerButton.setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            binding.actionBar.image.setOnClickListener(v -> showServiceOptions(detail, v));

            /* EV total */
            String evChargingTotal = detail.ev_charging_total;
            // Until availability arrives, only the EV total is shown. The availability observer
            // later fills in the free EV count and changes the title.
            if (evChargingTotal != null && !evChargingTotal.isEmpty()) {
                binding.evChargingLayout.setVisibility(View.VISIBLE);
                binding.evChargingIcon.setVisibility(View.VISIBLE);
                binding.evChargingTotalText.setText(evChargingTotal);

                binding.evChargingAvailabilityText.setVisibility(View.GONE);
                binding.evChargingUnitText.setVisibility(View.GONE);
                binding.evChargingTitleText.setText(R.string.v3_station_carpark_ev_total);
            } else {
                binding.evChargingLayout.setVisibility(View.GONE);
                binding.evChargingIcon.setVisibility(View.GONE);
            }

            List<MTRSmartParkingRedemption> smartCarpark = detail.smart_carpark;
            if (smartCarpark == null || smartCarpark.isEmpty()) {
                binding.smartParkingButton.setShown(false);
            } else {
                binding.smartParkingButton.setShown(true);
                binding.smartParkingButton.setTitle(getString(R.string.v3_MTR_mall_smart_car_pack_title));
                binding.smartParkingButton.setOnClickListener(v -> openSmartParking(detail, v));
            }

            // The code is stored so that reloadData can repeat the request later. Availability can
            // only be asked for after the detail arrives, because the code comes from the detail.
            carparkCode = detail.carpark_code;
            viewModel.loadAvailability(carparkCode);
        } else {
            String message = getString(R.string.ls_content_not_found);
            AlertDialogs.showConfirmDialog(this, message, "", this::closeOnNotFound);
        }
    }

    /**
     * Runs for every availability emission, LOADING included, so each emission ends the refresh
     * animation and schedules another automatic reload.
     */
    private void onDetailResult(Resource2 finished) {
        finishRefresh();
    }

    /**
     * Re-enables pulling, stamps the header with the update time, ends the PtrFrameLayout
     * animation and queues the next automatic reload.
     */
    private void finishRefresh() {
        refreshEnabled = true;
        if (binding.refreshLayout != null) {
            refreshHeader.refreshLastUpdateTime();
            binding.refreshLayout.refreshComplete();
        }
        scheduleAutoRefresh();
    }

    /**
     * The tab bar is hidden when there is no special offer. Both fragments and the tab listener are
     * set up once and share R.id.container.
     */
    private void setupTabs(boolean hasSpecialOffer) {
        // Nothing here makes the tab bar visible again once it has been hidden.
        if (!hasSpecialOffer) {
            binding.tabLayout.setVisibility(View.GONE);
        }

        // A non-null feeFragment means setup already ran in this instance. Returning here keeps a
        // second tab listener from being added.
        if (feeFragment != null) {
            return;
        }
        // After the activity is recreated, the FragmentManager restores fragments under their
        // tags. They are reused so that duplicates are not added.
        promotionFragment = (V3CarParkDetailPromotionFragment) getSupportFragmentManager().findFragmentByTag("promotion");
        feeFragment = (V3CarParkDetailFeeFragment) getSupportFragmentManager().findFragmentByTag("fee");
        // If either fragment is missing, both are created. The fee fragment is added visible and
        // the promotion fragment hidden, which matches tab position 0 being the fee tab.
        if (feeFragment == null || promotionFragment == null) {
            promotionFragment = new V3CarParkDetailPromotionFragment();
            feeFragment = new V3CarParkDetailFeeFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, feeFragment, "fee").show(feeFragment)
                    .add(R.id.container, promotionFragment, "promotion").hide(promotionFragment)
                    .commit();
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // switchTab runs before currentTab is updated, because it compares the new
                // position against the previous one.
                switchTab(tab.getPosition());
                currentTab = tab.getPosition();

                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Position 0 shows the fee fragment and hides the promotion fragment, and any other position
     * does the reverse. Example: from currentTab -1, selecting position 1 shows the promotion
     * fragment and hides the fee fragment. Selecting 1 again does nothing.
     */
    private void switchTab(int tabPosition) {
        if (tabPosition == currentTab) {
            return;
        }

        getSupportFragmentManager().beginTransaction().show(tabPosition == 0 ? feeFragment : promotionFragment)
                .hide(tabPosition == 0 ? promotionFragment : feeFragment)
                .commit();
    }

    /**
     * Any pending automatic run is removed first so that a manual pull and the timer do not both
     * reload. finishRefresh queues the next run when the result comes back.
     */
    private void reloadData() {
        cancelAutoRefresh();
        viewModel.loadAvailability(carparkCode);
    }

    /**
     * Must run after onCreate has set viewModel and binding, because both are used here.
     */
    private void init() {
        carparkUid = getIntent().getStringExtra("carpark_uid");
        // An interval passed in the intent takes priority, and the settings are then never loaded.
        // getLongExtra only falls back to 0 if the extra's value cannot be read as a long, and 0
        // turns auto refresh off.
        if (getIntent().hasExtra("auto_refresh_time")) {
            autoRefreshTime = getIntent().getLongExtra("auto_refresh_time", 0L);
        } else {
            viewModel.loadSettings();
        }

        // The station name is a provisional title. bindDetail replaces it with detail.title once
        // the detail arrives.
        String stationName = getIntent().getStringExtra("station_name");
        binding.actionBar.titleText.setText(stationName);
        binding.actionBar.exitInfoActionbar.setVisibility(View.GONE);

        binding.actionBar.image.setBackgroundResource(R.drawable.v3_service_icon);
        binding.actionBar.image.setContentDescription(getString(R.string.station_carpark_detail_service));

        refreshHeader = new PullToRefreshHeader(this);
        refreshHeader.refreshLastUpdateTime();
        binding.refreshLayout.setHeaderView(refreshHeader);
        binding.refreshLayout.disableWhenHorizontalMove(true);
        binding.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Blocks further pulls until finishRefresh runs on the next availability result.
                refreshEnabled = false;
                reloadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canPullToRefresh();
            }
        });

        // Observers are registered before loadDetail is called, so the detail result has a
        // listener waiting for it.
        setListener();

        /* Load carpark information */
        viewModel.loadDetail(carparkUid);
    }

    private void setListener() {
        /* Settings provide the auto refresh time */
        viewModel.settingLive.observeResult(this, r -> {
            // Stays 0 when the settings have no entries, which switches auto refresh off.
            long refreshTime = 0L;

            if (r.data != null && r.data.getEntries() != null && r.data.getEntries().size() > 0) {
                StationCarparkSetting setting = r.data.getEntries().get(0);
                // refresh_time is multiplied by 1000, and the 1000L makes the product a long.
                // Example: 30 becomes 30000 ms.
                refreshTime = setting.refresh_time * 1000L;
            }

            // A run is posted only when the interval changes. Example: the first result of 30
            // changes -1 to 30000 and posts one run, while a later result of 30 posts nothing.
            if (autoRefreshTime != refreshTime) {
                autoRefreshTime = refreshTime;
                if (autoRefreshTime > 0) {
                    handler.postDelayed(refreshRunnable, autoRefreshTime);
                }
            }
        });

        viewModel.detailLive.observe(this, this::bindDetail);
        viewModel.availabilityLive.observeResult(this, result -> {
            onDetailResult(result);
            // LOADING is treated like no data: the count and the loading indicator are hidden, the
            // unavailable text is shown, and the EV update below is skipped.
            if (result == null || result.status == Resource2.Status.LOADING) {
                binding.availabilityText.setVisibility(View.GONE);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.unavailableText.setVisibility(View.VISIBLE);
                return;

            } else if (result.status == Resource2.Status.SUCCESS) {
                LSCMSMTRMallCarParkAvailabilityResponse.Entries availability = result.data != null && result.data.getEntries() != null && !result.data.getEntries().isEmpty() ?
                        result.data.getEntries().get(0) : null;
                if (availability != null) {
                    String availabilityText = availability.getCarparkAvailabilityString(this);
                    // When the formatted string equals the carpark_empty text, the unavailable
                    // text is shown instead of a number.
                    if (availabilityText.contentEquals(getText(R.string.carpark_empty))) {
                        binding.availabilityText.setVisibility(View.GONE);
                        binding.unavailableText.setVisibility(View.VISIBLE);
                    } else {
                        int value = Integer.parseInt(availability.carpark_availability);
                        // Zero is shown in red and any other count in green.
                        if (value == 0) {
                            binding.availabilityText.setTextColor(getColor(R.color.red_b1));
                            binding.availabilityText.setText(String.valueOf(0));
                        } else {
                            binding.availabilityText.setTextColor(getColor(R.color.v3_color_00773D));
                            binding.availabilityText.setText(String.valueOf(value));
                        }

                        binding.availabilityText.setVisibility(View.VISIBLE);
                        binding.unavailableText.setVisibility(View.GONE);
                    }
                } else {
                    binding.availabilityText.setVisibility(View.GONE);
                    binding.unavailableText.setVisibility(View.VISIBLE);
                }
            } else {
                binding.availabilityText.setVisibility(View.GONE);
                binding.unavailableText.setVisibility(View.VISIBLE);
            }

            /* update EV charging */
            StationCarparkDetail detail = viewModel.detailLive.getValue();
            String evChargingTotal = detail != null ? detail.ev_charging_total : null;
            if (evChargingTotal != null && !evChargingTotal.isEmpty()) {
                binding.evChargingLayout.setVisibility(View.VISIBLE);
                binding.evChargingIcon.setVisibility(View.VISIBLE);
                binding.evChargingTotalText.setText(evChargingTotal);

                LSCMSMTRMallCarParkAvailabilityResponse.Entries availability = result.status.equals(Resource2.Status.SUCCESS) &&
                        result.data != null && result.data.getEntries() != null && !result.data.getEntries().isEmpty() ? result.data.getEntries().get(0) : null;
                // -1 stands for no successful entry. Any negative value shows only the total, with
                // the title for the total.
                int evChargingAvailable = availability != null ? availability.getEvChargingAvailability() : -1;
                if (evChargingAvailable < 0) {
                    binding.evChargingAvailabilityText.setVisibility(View.GONE);
                    binding.evChargingUnitText.setVisibility(View.GONE);
                    binding.evChargingTitleText.setText(R.string.v3_station_carpark_ev_total);
                } else {
                    binding.evChargingAvailabilityText.setVisibility(View.VISIBLE);
                    binding.evChargingUnitText.setVisibility(View.VISIBLE);
                    binding.evChargingAvailabilityText.setText(String.valueOf(evChargingAvailable));
                    // Zero free EV spaces and a non-zero count use different colors.
                    int color = evChargingAvailable == 0 ? getColor(R.color.v3_color_D5004E) : getColor(R.color.v3_color_00773D);
                    binding.evChargingAvailabilityText.setTextColor(color);
                    binding.evChargingTitleText.setText(R.string.v3_ipd_vacancy_evc);
                }

            }
        });
    }

    /**
     * Returns the latest detail emitted, or null before the first one arrives.
     */
    public StationCarparkDetail getCarparkDetail() {
        return viewModel.detailLive.getValue();
    }

    /**
     * Posts nothing when the interval is 0 or below, so -1 and 0 both leave auto refresh off.
     */
    public void scheduleAutoRefresh() {
        if (autoRefreshTime > 0) {
            try {
                handler.postDelayed(refreshRunnable, autoRefreshTime);
            } catch (Exception ex) {
                AppLogger.logException(TAG, "Error: ", ex);
            }
        }
    }

    /**
     * Removes every pending post of refreshRunnable.
     */
    public void cancelAutoRefresh() {
        try {
            handler.removeCallbacks(refreshRunnable);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "Error: ", ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel belongs to this activity, so it survives recreation.
        viewModel = ViewModelProviders.of(this).get(StationCarparkViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstation_carpark_detail1);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // init needs both the ViewModel and the binding, so it runs after they are set up.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the timer while the screen is not in the foreground. onResume posts it again.
        cancelAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posts nothing while the interval is still -1 or is 0.
        scheduleAutoRefresh();
    }
}
