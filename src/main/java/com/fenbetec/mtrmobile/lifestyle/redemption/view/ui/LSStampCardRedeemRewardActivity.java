/*
 * Shows a stamp card reward passed in the intent and opens the confirmation screen when the
 * adapter reports a chosen location. init reads the reward type, campaign entry, stamp card and
 * reward from the intent and hands the reward to the view model, which the bound adapter displays.
 * setListener then forwards all of these to the confirm activity, along with the chosen location
 * and its first redemption location code. init runs before setListener, so the fields the callback
 * reads are already set.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCard;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.binding8.RewardsStampRedeemBinding;

public class LSStampCardRedeemRewardActivity extends LifeStyleBaseActivity {
    private RewardsStampRedeemBinding binding;
    private LSRewardsStampRedeemRewardModel viewModel;
    private LSRewardsStampRedeemRewardAdapter adapter;
    /**
     * Reward type from the intent; it is 0 when the extra is absent and is passed on to the
     * confirm screen unchanged.
     */
    private int type;
    private String name;
    /**
     * Display period derived from the campaign entry in init.
     */
    private String period;
    private CampaignReward reward;
    private StampCardCampaignEntry campaignEntry;
    private StampCard stampCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSRewardsStampRedeemRewardModel.class);
        adapter = new LSRewardsStampRedeemRewardAdapter();
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_stamp_card_redeem_reward);
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLifecycleOwner(this);
        init();
        setListener();
    }

    private void init() {
        type = getIntent().getIntExtra("type", 0);
        campaignEntry = getIntent().getParcelableExtra("stampCardCampaignEntry");
        // The campaign entry extra is required, since showPeriod is called on it directly; a
        // missing extra throws a NullPointerException here.
        period = campaignEntry.showPeriod();
        stampCard = getIntent().getParcelableExtra("stampCardItem");
        reward = getIntent().getParcelableExtra("rewardItem");
        // The reward is given to the view model, which supplies the data the bound adapter shows.
        viewModel.setData(reward);

    }

    private void setListener() {
        adapter.setAdapterListener(location -> {
            Intent intent = new Intent(this, LSRewardsStampRewardConfirmActivity.class);
            intent.putExtra("type", type);
            // Takes the name of the reward's first master entry, so the reward must have at least
            // one.
            intent.putExtra("rewardName", reward.reward_master.get(0).name);
            intent.putExtra("stampCardCampaignEntry", campaignEntry);
            intent.putExtra("locationItem",location);
            intent.putExtra("rewardItem",reward);
            // Stays an empty string when the location or its redemption location list is null or
            // empty; otherwise it is the first entry's code, so locations A1 and B2 give A1.
            String locationId = "";
            if(location != null && location.redemption_locations != null && location.redemption_locations.size() >0){
                locationId = location.redemption_locations.get(0).code;
            }
            intent.putExtra("locationId",locationId);
            intent.putExtra("stampCardItem",stampCard);
            startActivity(intent);
        });
    }

    /**
     * Builds a vertical divider that draws the given drawable resource between RecyclerView items.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(int resId) {
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(resId));
        return divider;
    }
}
