/*
 * Shows the details of one instant-win campaign. The campaign comes from the "ICampaign"
 * parcelable extra, which init passes to the view model that the bound layout reads. onCreate has
 * to create the view model and binding before calling init, since init uses both. The subtitle
 * appears only when the campaign has no stock left for instant win.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSInstantWinCampaignDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.binding8.InstantWinDetailBinding;

public class LSInstantWinCampaignDetailActivity extends LifeStyleBaseActivity {

    private InstantWinDetailBinding binding;
    private LSInstantWinCampaignDetailViewModel viewModel;
    private ICampaign entry;

    public void init() {
        // The title is fixed at 16sp with an extra 2dp of line spacing and a multiplier of 1.
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.titleText.setLineSpacing(MtrUtils.dpToPx(2), 1);
        // Reads the campaign from the launch intent; the stock check below dereferences it.
        this.entry = getIntent().getParcelableExtra("ICampaign");
        viewModel.setICampaign(entry);
        // Shown only when the instant win campaign is out of stock
        if(!entry.isHas_stock_for_instant_win()){
            binding.subtitleText.setVisibility(View.VISIBLE);
        }else{
            binding.subtitleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSInstantWinCampaignDetailViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsinstant_win_campaign_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Runs last, after the view model has been attached to the binding.
        init();
    }

}
