/*
 * Shows the station car park screen: a tab pager of car park information, a promotional banner and
 * an entry to the mall car park list. onCreate reads an optional starting tab, binds the layout to
 * CarparkSettingViewModel, attaches observers in init and then asks the view model to refresh.
 * Each non-null carparkEntries list rebuilds the pager and tabs through setupTabs, and a posted
 * task then applies the starting tab once. Tab selection controls the first tab fragment's refresh
 * schedule and the visibility of the mall car park entry. The settingLive observer can also hide
 * that entry.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;
import binding.StationCarparkBinding;
import app.carpark.CarparkSettingViewModel;
import app.cyrania.LineInfoPopup;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkPagerAdapter;
import com.fenbetec.mtrmobile.v3.utils.MainThread;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

public class LSStationCarparkActivity extends LifeStyleBaseActivity {

    private StationCarparkBinding binding;
    private StationCarparkPagerAdapter pagerAdapter;
    private CarparkSettingViewModel viewModel;

    /**
     * Tab index requested through key_selected_tab. A value of -1 means none, and the field is
     * reset to -1 after its first use.
     */
    private int selectedTab;

    private void init() {
        binding.appBar.titleView.setText(R.string.station_carpark_list_title);
        binding.appBar.titleView.setTypeface(null, Typeface.BOLD);
        binding.appBar.leftIcon.setVisibility(View.GONE);

        viewModel.carparkEntries.observe(this, list -> {
            if (list != null) {
                setupTabs(list);
                // This is posted to the main thread, so the pending tab is selected after this
                // observer call and the tab setup it triggered have finished.
                MainThread.Companion.post(() -> selectPendingTab());
            }
        });

        setListener();
    }

    private void setListener() {
        binding.appBar.backLayout.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.appBar.rightIcon.setOnClickListener(v -> {
            LineInfoPopup linePopup = new LineInfoPopup(LSStationCarparkActivity.this, LineInfoPopup.DisplayMode.HR);
            linePopup.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.offerBanner.setOnClickListener(v -> {
            // LSCopiesActivity opens only when the settings carry at least one top-message T&C.
            // The first one is passed as the KEY_OFFER_TNC parcel, which sends that screen down
            // its T&C path instead of filling its copy-type list. Tracking runs either way.
            if (viewModel.settingLive.getValue() != null && viewModel.settingLive.getValue().top_message != null &&
                    viewModel.settingLive.getValue().top_message.tnc != null && viewModel.settingLive.getValue().top_message.tnc.size() > 0) {
                Intent intent = new Intent(LSStationCarparkActivity.this, LSCopiesActivity.class);
                intent.putExtra("KEY_TITLE",  getString(R.string.v3_carpark_banner_title));
                intent.putExtra("KEY_OFFER_TNC", viewModel.settingLive.getValue().top_message.tnc.get(0));
                startActivity(intent);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.mallCarparkButton.setOnClickListener(v -> {
            Intent intent = new Intent(LSStationCarparkActivity.this, LSMallCarparkListActivity.class);
            // This slide-in pairs with the slide-out that LSMallCarparkListActivity plays in its
            // finish.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewModel.settingLive.observe(this, new Observer<StationCarparkSetting>() {
            @Override
            public void onChanged(StationCarparkSetting value) {
                if (value != null && value.mall_carpark_entry_message != null) {
                    // This observer only hides the entry. Showing it again happens only when the
                    // first tab is selected.
                    if (value.mall_carpark_entry_message.is_hidden) {
                        binding.mallCarparkEntry.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void selectPendingTab() {
        int temp = selectedTab;
        // Example: an intent with key_selected_tab 1 selects the second tab after the first
        // non-null list, and selectedTab then becomes -1, so later list updates keep the user's
        // current tab. An index with no tab selects nothing but is still cleared.
        if (temp != -1) {
            if (binding.tabLayout.getTabAt(temp) != null) {
                binding.tabLayout.getTabAt(selectedTab).select();
            }
            selectedTab = -1;
        }
    }

    private void setupTabs(List entries) {
        // A new adapter is built for every list emission, and it is told only whether any entries
        // exist.
        pagerAdapter = new StationCarparkPagerAdapter(getSupportFragmentManager(), !entries.isEmpty());
        binding.setPagerAdapter(pagerAdapter);

        // Clearing first keeps repeated rebuilds from piling up copies of the selection listener
        // added below.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 records the real-time-info event, restarts the first fragment's
                // refresh and shows the mall entry unless the settings mark it hidden; a null
                // setting keeps its current visibility. Position 1 cancels that refresh and always
                // hides the entry. Any other position only reaches the tracking call.
                if (tab.getPosition() == 0) {
                    HashMap map = HockeyAppLogManager.getInstance().buildProperties();
                    map.put("trigger", "ClickRealTimeInfo");
                    map.put("source", "StationCarPark");
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_CARPARK);

                    // auto refresh RealTime info
                    LSStationCarparkTabFragment fragment = (LSStationCarparkTabFragment) pagerAdapter.getItem(0);
                    // The fragment comes from pagerAdapter.getItem(0) and is cast, so the
                    // adapter's first item must be an LSStationCarparkTabFragment.
                    fragment.scheduleRefresh();

                    // set show mallCarpark button
                    if (viewModel.settingLive.getValue() != null
                            && viewModel.settingLive.getValue().mall_carpark_entry_message != null
                            && !viewModel.settingLive.getValue().mall_carpark_entry_message.is_hidden) {
                        binding.mallCarparkEntry.setVisibility(View.VISIBLE);
                    }

                } else if (tab.getPosition() == 1) {
                    HashMap map = HockeyAppLogManager.getInstance().buildProperties();
                    map.put("trigger", "ClickPromotionScheme");
                    map.put("source", "StationCarPark");
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_CARPARK);

                    // cancel RealTime info job
                    LSStationCarparkTabFragment fragment = (LSStationCarparkTabFragment) pagerAdapter.getItem(0);
                    fragment.cancelRefresh();

                    // set hidden mallCarpark button
                    binding.mallCarparkEntry.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // An empty list shows the empty state and hides the content. The tab strip's visibility is
        // set only in the non-empty branch.
        if (entries.isEmpty()) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.carparkContent.setVisibility(View.GONE);
        } else {
            binding.emptyState.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.carparkContent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(CarparkSettingViewModel.class);
        // This is read before the binding and observers exist, so selectPendingTab can use it on
        // the first list.
        selectedTab = getIntent().getIntExtra("key_selected_tab", -1);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstation_car_park1);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        init();

        // The refresh runs after init has attached the observers, so its results reach setupTabs
        // and the settings observer.
        loadSettings();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void loadSettings() {
        viewModel.refresh();
    }

}
