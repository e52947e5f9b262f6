/*
 * Shows the stamp card campaigns as tabs in a view pager and opens a campaign's detail activity
 * when a row is tapped or when the hosting LSRewardsTabsActivity holds a campaign id to open.
 * onCreateView creates the view model, binds it and calls init. init registers the observers and
 * builds the pager. onResume asks the view model to load stamps again. The child tab fragments
 * share this fragment's view model, so the lists, selectIndex and rewardList they see are the ones
 * used here.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.databinding6.RewardsStampBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampViewPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;

import java.io.Serializable;
import java.util.List;

import utilV2.AnalyticsTracker;

/**
 * Tab fragments hand this fragment to their LSRewardsStampAdapter, so row clicks from either tab
 * arrive in onItemClick.
 */
public class LSRewardsStampListFragment extends LifeStyleBaseFragment implements LSRewardsStampAdapter.StampItemBinder.OnItemClickListener{
    private RewardsStampBinding binding;
    private LSRewardsStampViewModel viewModel;
    private LSRewardsStampViewPagerAdapter adapter;

    public LSRewardsStampListFragment() {

    }

    /**
     * The view model is created lazily and scoped to this fragment, so this fragment and every tab
     * fragment that calls here get the same instance.
     */
    public LSRewardsStampViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(LSRewardsStampViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = getViewModel();
        binding   = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_rewards_stamp, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        viewModel.setContext(getContext());
        // init must run after the inflate because setUpAdapter writes into binding.
        init();
        return binding.getRoot();
    }

    public void init() {
        viewModel.activeList.observe(this, leaveList -> {
        });
        // When the expired list arrives and the activity holds a campaign id, each entry with that
        // id is opened, and the id is cleared so later deliveries do not open it again.
        viewModel.expiredList.observe(this, leaveList -> {
            List<StampCardCampaignEntry>  list = leaveList;
            String StampProgramId = ((LSRewardsTabsActivity)getActivity()).getStampProgramId();
            if(!TextUtils.isEmpty(StampProgramId)){
                for(int i=0;i < list.size();i++){
                    if(list.get(i).getCampaign_id().equals(StampProgramId)){
                        toDetailPage(list.get(i));
                        ((LSRewardsTabsActivity)getActivity()).clearStampProgramId();
                    }
                }
            }
        });
        viewModel.isloadedCampaign.observe(this, exchangeRateResponse -> {

        });
        // Opens the stamp card requested by the activity, or tells the user it cannot be found
        viewModel.isFinishLoading.observe(this, isFinishLoading -> {
            String StampProgramId = ((LSRewardsTabsActivity)getActivity()).getStampProgramId();
            // The id is cleared before searching, so a later emission of isFinishLoading skips
            // this block.
            if(StampProgramId!=null && !TextUtils.isEmpty(StampProgramId)) {

                ((LSRewardsTabsActivity)getActivity()).clearStampProgramId();

                // isExists stays -1 only if neither list holds the id; for example, a match at
                // index 2 of the expired list sets it to 2 and no dialog appears.
                int isExists = -1;
                // Pass 0 scans activeList and pass 1 scans expiredList.
                for(int n = 0;n<2;n++ ) {
                    List<StampCardCampaignEntry> list = null;
                    if(n==0) {
                        list = viewModel.activeList.getValue();
                    }else {
                        list = viewModel.expiredList.getValue();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCampaign_id().equals(StampProgramId)) {
                            toDetailPage(list.get(i));
                            isExists = i;
                        }
                    }
                }
                if(isExists<0){
                    // The alert cannot be cancelled, and its OK button only closes it.
                    new DialogHelper.AlertDialogBuilder(this.getActivity())
                            .setMessage(getString(R.string.ls_content_not_found))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.Button_OK),null)
                            .show();
                }

            }
        });

        setUpAdapter();
    }

    private void setUpAdapter() {
        // The child fragment manager makes each tab a child of this fragment, which
        // LSRewardsStampTabFragment.onCreate requires.
        adapter = new LSRewardsStampViewPagerAdapter(getChildFragmentManager());
        binding.setViewPagerAdapter(adapter);
        // Passing false means the tabs are not rebuilt when the adapter's data changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               // Position 1 is the expired tab, the one tab fragments with tab == 1 show. Only
               // selecting it is logged; reselecting it is not.
               switch (tab.getPosition()) {
                   case 1:
                       HockeyAppLogger.getInstance().logStampClick("ClickExpiredButton", "StampCardListPage");
                       break;
               }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloading on every resume, for example after returning from the detail activity, makes
        // the tab observers re-render and scroll back to selectIndex.
        viewModel.getStamp();
    }


    @Override
    public void onItemClick(StampCardCampaignEntry entry,int position) {
         // The clicked position is stored so the tab lists can scroll back to this row when they
         // are delivered again.
         viewModel.selectIndex.setValue(position);
         toDetailPage(entry);
    }

    private void toDetailPage(StampCardCampaignEntry entry){
        Intent intent = null;
        HockeyAppLogger.getInstance().trackStampCardEvent("ViewStampCardDetails", "StampCardListPage", entry);
        AnalyticsTracker.trackStampCardDetails(entry.getCampaign_id());
        intent = new Intent(getContext(), LSStampCardDetailActivity.class);
        intent.putExtra("StampCardCampaignEntry", entry);
        // The current reward list is sent along with the entry so the detail activity gets both.
        intent.putExtra("rewardList", (Serializable) viewModel.rewardList.getValue());
        startActivity(intent);
    }

}
