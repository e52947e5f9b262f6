package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;

import bindings.ActivityLsPointEarningRideBinding;
import bindings.PointEarningHeaderBinding;

import adapters.PointEarningHeaderAdapter;

import viewmodels.PointEarningRideViewModel;

/**
 * Ride screen. The list's header is a separate binding handed to the adapter, with a "see all"
 * button that opens the all-offers screen.
 */
public class LSPointEarningRideActivity extends LifeStyleBaseActivity {

    private PointEarningRideViewModel viewModel;
    private ActivityLsPointEarningRideBinding binding;
    private PointEarningHeaderBinding headerBinding;
    public PointEarningHeaderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PointEarningRideViewModel.class);
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_point_earning_ride);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);


        // initUI must come first, because setListener and setUpContentDescription both use
        // headerBinding, which it creates.
        initUI();
        setListener();
        setUpContentDescription();

    }

    private void initUI() {
        // Inflated without a parent so the adapter can place it. Because it is not part of the
        // activity binding, it needs its own lifecycle owner and view model for LiveData bindings
        // to update.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(LSPointEarningRideActivity.this), R.layout.view_ls_point_earning_ride_header, null, false);
        headerBinding.setLifecycleOwner(this);
        headerBinding.setViewModel(viewModel);

        adapter = new PointEarningHeaderAdapter(this, true);
        adapter.setHeader(headerBinding);

        binding.setAdapter(adapter);

    }

    private void setListener() {
        headerBinding.seeAllButton.setOnClickListener(view -> {

            Intent intent = new Intent(LSPointEarningRideActivity.this, LSPointEarningOfferAllActivity.class);
            // LSPointEarningOfferAllActivity reads this flag to hide its top section and to build
            // its adapter.
            intent.putExtra("isFromAbout", true);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        // Only ERROR results show a dialog. LOADING and success are left to the bound layout.
        viewModel.resource.observe(this, r -> {
            if (r.status == Resource3.ResourceStatus.ERROR) {
                DialogHelper.showError(LSPointEarningRideActivity.this, r);
            }
        });
    }

    private void setUpContentDescription() {
        if(MTRMobileApplication.getCurrentActivity()!=null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.setContentDescription(binding.toolbar.title, getString(R.string.mweride_ride_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(headerBinding.seeAllButton, getString(R.string.MWERIDE_SEE_ALL_BUTTON_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
}
