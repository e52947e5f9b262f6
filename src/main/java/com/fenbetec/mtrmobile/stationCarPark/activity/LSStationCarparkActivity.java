/*
 * Shows station car park information as tabs backed by StationCarparkViewModel. onCreate remembers
 * an optional requested tab, binds the layout, observes the view model's setting LiveData and
 * wires the buttons, then asks the view model to load data. Each non-null setting that arrives
 * rebuilds the pager adapter and tabs from it, and the remembered tab is selected on a later
 * main-thread pass. Selecting tab 0 calls scheduleRefresh on the first tab fragment and shows the
 * real-time container; tab 1 calls cancelRefresh and hides it, and both log analytics events.
 */
package com.fenbetec.mtrmobile.stationCarPark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import databinding.ActivityLsstationCarParkBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarparkListActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSCopiesActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPagerAdapter;
import com.fenbetec.mtrmobile.stationCarPark.fragment.LSStationCarparkTabFragment;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import app.analytics2.AnalyticsEvent;
import lifestyle.viewmodel.StationCarparkViewModel;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

public class LSStationCarparkActivity extends LifeStyleBaseActivity {

    private ActivityLsstationCarParkBinding binding;
    private StationCarparkPagerAdapter pagerAdapter;
    private StationCarparkViewModel viewModel;
    /**
     * A value of -1 means no tab was requested. It is reset to -1 after one attempt, so later
     * setting updates do not force the selection again.
     */
    private int pendingTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getExtras();
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(StationCarparkViewModel.class);
        pendingTabIndex = getIntent().getIntExtra("key_selected_tab", -1);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstation_car_park);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);


        // The observer and listeners are set up before fetchData starts loading.
        init();
        fetchData();
    }

    private void init() {
        viewModel.setting.observe(this, this::onSettingLoaded);
        setListener();
        setupContentDescription();
    }

    /**
     * An index with no matching tab, for example 5 when only two tabs exist, selects nothing but
     * still clears the request.
     */
    private void selectPendingTab() {
        if (pendingTabIndex != -1) {
            if (binding.tabLayout.getTabAt(pendingTabIndex) != null) {
                binding.tabLayout.getTabAt(pendingTabIndex).select();
            }

            pendingTabIndex = -1;
        }
    }

    private void setListener() {
        binding.infoButton.setOnInfoButtonClickListener(v -> {
            startActivity(new Intent(this, MTRLineInfoPage.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.termsButton.setOnClickListener(v -> {
            // Only the first terms entry is opened. When the setting, its top message or its tnc
            // list is null or empty, nothing opens but the click is still tracked.
            if (viewModel.setting.getValue() != null && viewModel.setting.getValue().top_message != null && viewModel.setting.getValue().top_message.tnc != null && viewModel.setting.getValue().top_message.tnc.size() > 0) {
                Intent intent = new Intent(this, LSCopiesActivity.class);
                intent.putExtra("KEY_TITLE", getString(R.string.ls_details));
                intent.putExtra("KEY_OFFER_TNC", viewModel.setting.getValue().top_message.tnc.get(0));
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.mallButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, LSMallCarparkListActivity.class);
            // CLEAR_TOP brings back an existing mall car park list activity in the task, closing
            // anything above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Null settings are ignored; each non-null one rebuilds the tabs.
     */
    private void onSettingLoaded(StationCarparkSetting response) {
        if (response != null) {
            setupTabs();
            // select the pending tab once the tabs have been set up
            new Handler().post(this::selectPendingTab);
        }
    }

    private void setupTabs() {
        // The adapter is built from the current setting value, so setupTabs is only called after a
        // non-null value arrives.
        pagerAdapter = new StationCarparkPagerAdapter(getSupportFragmentManager(), viewModel.setting.getValue());
        binding.setPagerAdapter(pagerAdapter);
        // Old listeners are cleared first, so repeated rebuilds do not stack analytics listeners;
        // setupWithViewPager then attaches its own.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    AnalyticsTracker.getInstance().trackEvent("StationCarPark > RealTimeInfo", null);
                    // The trigger and source entries are put into the logger's shared properties
                    // map before logEvent is called.
                    HashMap<String, Object> eventProperties = HockeyAppLogger.getInstance().getEventProperties();
                    eventProperties.put("trigger", "ClickRealTimeInfo");
                    eventProperties.put("source", "StationCarPark");
                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.STATION_CARPARK);
                    ((LSStationCarparkTabFragment) pagerAdapter.getItem(0)).scheduleRefresh();
                    binding.realTimeContainer.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == 1) {
                    AnalyticsTracker.getInstance().trackEvent("StationCarPark > PromotionScheme", null);
                    HashMap<String, Object> eventProperties = HockeyAppLogger.getInstance().getEventProperties();
                    eventProperties.put("trigger", "ClickPromotionScheme");
                    eventProperties.put("source", "StationCarPark");
                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.STATION_CARPARK);
                    ((LSStationCarparkTabFragment) pagerAdapter.getItem(0)).cancelRefresh();
                    binding.realTimeContainer.setVisibility(View.GONE);
                }
                // This refers to the anonymous listener, which is passed to the tracking helper
                // along with the tab.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When the promotion scheme is hidden, the hidden-promotion view is shown and the tab
        // strip keeps its layout visibility; otherwise the tab strip is shown.
        if (viewModel.setting.getValue() != null && viewModel.setting.getValue().promotion_scheme != null && viewModel.setting.getValue().promotion_scheme.is_hidden) {
            binding.hiddenPromotionView.setVisibility(View.VISIBLE);
        } else {
            binding.tabLayout.setVisibility(View.VISIBLE);
        }

    }

    private void setupContentDescription() {
        // Gives the info button its spoken label.
        AccessibilityUtils.setAccessibilityText(binding.infoButton.infoButton, getString(R.string.talkback_bffd_info_button), AccessibilityRole.NORMAL, mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * The result is not returned; it reaches the screen through the setting observer registered in
     * init.
     */
    public void fetchData() {
        viewModel.getData();
    }
}
