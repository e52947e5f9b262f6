/*
 * Hosts the instant-win pager and owns the view model that its tab pages share. onCreateView
 * creates the model, inflates the bound layout and builds the pager adapter from the child
 * fragment manager. The tab listener records which tab is showing, and onItemClick uses that to
 * pick a detail screen after storing the clicked position and sending analytics. onResume reloads
 * the data on every resume, but it selects the active tab only on the first one.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.databinding6.ViewPagerBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinViewPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import utilV2.AnalyticsTracker;
import utilV2.Logger;

public class LSRewardsInstantWinListFragment extends LifeStyleBaseFragment implements LSRewardsInstantWinAdapter.InstantWinItemBinder.OnItemClickListener {
    private ViewPagerBinding binding;
    private LSRewardsInstantWinViewModel viewModel;
    private LSRewardsInstantWinViewPagerAdapter adapter;

    /**
     * These values are tab positions: onTabSelected compares them with tab.getPosition(), and
     * onResume passes STATUS_ACTIVE to getTabAt.
     */
    public static final int STATUS_CAMPAIGN = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_REDEEMED = 2;

    /**
     * Only the active and redeemed tabs set this field, so selecting the campaign tab keeps the
     * value from before.
     */
    int status = STATUS_ACTIVE;
    /**
     * onItemClick reads this to choose a screen: STATUS_CAMPAIGN opens the campaign detail, and
     * every other value opens the instant-win detail.
     */
    int currentTab = STATUS_ACTIVE;
    /**
     * Stays true until the first onResume has selected the active tab. Later resumes then keep
     * whatever tab the user last chose.
     */
    boolean isFirstEnter = true;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Creates the model on first call, scoped to this fragment. Child pages call this from their
     * onCreate, so every page uses the same instance and the same lists, selectIndex and
     * currentTab.
     */
    public LSRewardsInstantWinViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(LSRewardsInstantWinViewModel.class);
        }
        return viewModel;
    }

    /**
     * Needs viewModel and binding to be set before it runs, because setUpAdapter writes to the
     * binding.
     */
    public void init() {
        viewModel.activeList.observe(this, instantWinCampaignList -> {

        });

        viewModel.redeemedList.observe(this, instantWinCampaignList -> {

        });

        setUpAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The model is created before inflating so that setViewModel gets a non-null value.
        viewModel = getViewModel();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_rewards_instant_win, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        init();
        return binding.getRoot();
    }

    @Override
    public void onItemClick(InstantWinCampaign instantWinCampaign, int position) {
        // Stores the clicked position so that a tab page can scroll back to it when its view is
        // rebuilt.
        viewModel.selectIndex.setValue(position);
        if (instantWinCampaign != null && instantWinCampaign.getICampaign() != null) {
            // The id comes from ICampaign when the item is only a campaign, and from its
            // instant-win record otherwise. Both tracking calls need a non-null ICampaign.
            String campaign_id = "";
            if (instantWinCampaign.isOnlyCampaign()) {
                campaign_id = instantWinCampaign.getICampaign().getCampaign_id();
            } else {
                campaign_id = instantWinCampaign.getInstantWin().getInstWinCampaignID();
            }
            HockeyAppLogger.getInstance().trackCampaignEvent("ViewInstantWinCampaign", "InstantWinListPage", instantWinCampaign.getICampaign().getUid(), campaign_id);
            AnalyticsTracker.trackCampaignView(instantWinCampaign.getICampaign().getUid(), campaign_id);

        }

        // Navigation runs even if the item is null. The campaign path then adds no extra, and the
        // detail path puts a null extra.
        if (currentTab == STATUS_CAMPAIGN) {
            toCampaignDetailPage(instantWinCampaign);
        } else {
            toDetailPage(instantWinCampaign);
        }
    }

    private void setUpAdapter() {
        // The child fragment manager makes the pages children of this fragment, which
        // LSRewardsInstantWinTabFragment.onCreate requires.
        adapter = new LSRewardsInstantWinViewPagerAdapter(getChildFragmentManager());

        binding.setAdapter(adapter);
        // This creates the tabs from the pager adapter, so the listener below is added after they
        // exist.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // A position outside 0–2 changes no state, but it is still logged to the debug log
                // and analytics.
                if (tab.getPosition() == STATUS_CAMPAIGN) {
                    currentTab = STATUS_CAMPAIGN;
                    HockeyAppLogger.getInstance().logInstantWinClick("ClickCampaignButton", "InstantWinListPage");
                } else if (tab.getPosition() == STATUS_ACTIVE) {
                    currentTab = STATUS_ACTIVE;
                    status = STATUS_ACTIVE;
                    HockeyAppLogger.getInstance().logInstantWinClick("ClickActiveButton", "InstantWinListPage");
                } else if (tab.getPosition() == STATUS_REDEEMED) {
                    currentTab = STATUS_REDEEMED;
                    status = STATUS_REDEEMED;
                    HockeyAppLogger.getInstance().logInstantWinClick("ClickRedeemedButton", "InstantWinListPage");
                }
                Logger.debug("TestH", "position  : " + tab.getPosition());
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
     * 轉到 campaign detail頁
     */
    private void toCampaignDetailPage(InstantWinCampaign instantWinCampaign) {
        Intent intent = new Intent(getContext(), LSInstantWinCampaignDetailActivity.class);
        if (instantWinCampaign != null) {
            intent.putExtra("ICampaign", instantWinCampaign.getICampaign());
        }

        startActivity(intent);
    }

    private void toDetailPage(InstantWinCampaign instantWinCampaign) {
        Intent intent = new Intent(getContext(), LSRewardsInstantWinDetailActivity.class);
        intent.putExtra("InstantWinCampaign", instantWinCampaign);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getData();
        if (isFirstEnter) {
            // Selecting tab 1 runs the listener above, which sets currentTab and status to
            // STATUS_ACTIVE and logs ClickActiveButton.
            binding.tabLayout.getTabAt(STATUS_ACTIVE).select();
            isFirstEnter = false;
        }

    }
}
