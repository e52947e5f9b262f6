package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import utilV2.AccessibilityUtils;

import bindings.ActivityLsPointEarningRideBinding;

import adapters.PointEarningHeaderAdapter;

import viewmodels.PointEarningRideViewModel;

public class LSPointEarningOfferAllActivity extends LifeStyleBaseActivity {

    private ActivityLsPointEarningRideBinding binding;
    private PointEarningRideViewModel viewModel;
    private PointEarningHeaderAdapter adapter;
    private boolean fromAbout = false;

    /**
     * Labels are set only while the app's current activity exists and is not finishing. Otherwise
     * the toolbar keeps its default descriptions.
     */
    private void setUpContentDescription(){
        if(MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.setContentDescription(binding.toolbar.title, getString(R.string.mwedine_promotion_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PointEarningRideViewModel.class);
        viewModel.init(getIntent().getExtras());
        // isFromAbout defaults to false when absent. It must be read before the adapter is built,
        // because the adapter takes it at construction.
        if (getIntent() != null) {
            fromAbout = getIntent().getBooleanExtra("isFromAbout", false);
        }
        adapter = new PointEarningHeaderAdapter(this, fromAbout);

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_ls_point_earning_ride);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.setAdapter(adapter);
        // The ride screen's "see all" button opens this with isFromAbout true, which hides the top
        // section.
        if (fromAbout) {
            binding.topSection.setVisibility(View.GONE);
        }

        setUpContentDescription();


    }

}
