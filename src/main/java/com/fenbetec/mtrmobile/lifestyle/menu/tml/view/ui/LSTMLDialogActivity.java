/*
 * Shows a check-in or check-out result dialog whose content comes from CheckInOutResultViewModel,
 * which is initialised from the launching intent's extras. The single action button either passes
 * the view model's redeem chance and message on to LSTMLRewardUnlockedDialogActivity and closes,
 * or simply closes.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import bindings.LSTMLDialogBinding;
import app.reward.CheckInOutResultViewModel;

public class LSTMLDialogActivity extends LifeStyleBaseActivity {
    private CheckInOutResultViewModel viewModel;
    private LSTMLDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(CheckInOutResultViewModel.class);
        // If init returns false, the screen finishes before any layout or binding exists. The
        // return after finish stops setContentView and setListener from running against an
        // unusable view model.
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_dialog);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setListener();
    }

    private void setListener() {
        binding.actionButton.setOnClickListener(v -> {
            // canRedeem picks the branch. Both branches finish this dialog, so after a redeemable
            // result only the unlocked dialog stays open.
            if (viewModel.canRedeem) {
                Intent intent = new Intent(this, LSTMLRewardUnlockedDialogActivity.class);
                intent.putExtra("canRedeemChance", viewModel.canRedeemChance);
                intent.putExtra("canRedeemMessage", viewModel.canRedeemMessage);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
