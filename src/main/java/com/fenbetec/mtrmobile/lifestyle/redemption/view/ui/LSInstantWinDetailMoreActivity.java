/*
 * Shows more detail for an instant-win campaign. It obtains the view model, binds it to the layout
 * with this activity as lifecycle owner, then hands it the ICampaign parcelable from the launching
 * intent; the layout reads what it shows from the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import instantwin.LSInstantWinDetailMoreBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSInstantWinDetailMoreViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;

public class LSInstantWinDetailMoreActivity extends LifeStyleBaseActivity {

    private ICampaign entry;
    private LSInstantWinDetailMoreViewModel viewModel;
    private LSInstantWinDetailMoreBinding binding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSInstantWinDetailMoreViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsinstant_win_detail_more);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        init();
    }

    public void init() {
        // If the launching intent has no "ICampaign" extra, null is passed to the view model.
        entry = getIntent().getParcelableExtra("ICampaign");
        viewModel.setICampaign(entry);
    }



}
