/*
 * Shows a stamp card's points screen by binding LSRewardsStampShowPointsViewModel into its layout,
 * and does nothing else.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;

import databinding.LSRewardStampCardShowPointsBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampShowPointsViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

public class LSRewardStampCardShowPointsActivity extends LifeStyleBaseActivity {

    private LSRewardStampCardShowPointsBinding binding;
    private LSRewardsStampShowPointsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsreward_stamp_card_show_points);
        viewModel = new ViewModelProvider(this).get(LSRewardsStampShowPointsViewModel.class);
        binding.setViewModel(viewModel);
        // Setting this activity as lifecycle owner lets any LiveData the layout reads refresh the
        // bound views.
        binding.setLifecycleOwner(this);
    }
}
