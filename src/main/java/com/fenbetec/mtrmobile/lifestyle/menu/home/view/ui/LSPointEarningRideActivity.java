/*
 * Shows the ride point-earning page: a list from PointEarningViewModel preceded by a separately
 * inflated header bound to the same view model. Tapping the header title opens
 * LSPointEarningOfferAllActivity in its about mode. Error results from rideDescription are shown
 * as an error dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;

import databinding.PointEarningRideBinding;
import databinding.PointEarningItemBinding;

import app.search.binding.PointEarningRecyclerAdapter;

import app.lifestyle.viewmodel2.PointEarningViewModel;

public class LSPointEarningRideActivity extends LifeStyleBaseActivity {

    private PointEarningViewModel viewModel;
    private PointEarningRideBinding binding;
    /**
     * Inflated on its own and handed to the adapter as the list header rather than placed in the
     * activity layout.
     */
    private PointEarningItemBinding headerBinding;
    /**
     * Created in initUI, so it is null until onCreate has run.
     */
    public PointEarningRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PointEarningViewModel.class);
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_point_earning_ride);
        binding.setLifecycleOwner(this);
        binding.setPageViewModel(viewModel);


        // initUI must come first: setListener and setUpContentDescription both use headerBinding,
        // which it creates.
        initUI();
        setListener();
        setUpContentDescription();

    }

    private void initUI() {
        // No parent is given and nothing is attached, leaving placement of the header view to the
        // adapter.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(LSPointEarningRideActivity.this), R.layout.view_ls_point_earning_ride_header, null, false);
        // The header needs its own lifecycle owner, or its LiveData bindings would not refresh.
        headerBinding.setLifecycleOwner(this);
        headerBinding.setPageViewModel(viewModel);

        // Passes true in the argument that LSPointEarningOfferAllActivity fills with its
        // isFromAbout value.
        adapter = new PointEarningRecyclerAdapter(this, true);
        adapter.setHeader(headerBinding);

        binding.setViewModel(adapter);

    }

    private void setListener() {
        headerBinding.titleView.setOnClickListener(view -> {

            Intent intent = new Intent(LSPointEarningRideActivity.this, LSPointEarningOfferAllActivity.class);
            // With "isFromAbout" true, the opened list hides its bottom view and passes true to
            // its adapter.
            intent.putExtra("isFromAbout", true);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        // Only ERROR results raise a dialog; loading and success results are ignored here.
        viewModel.rideDescription.observeResult(this, r -> {
            if (r.status == Resource2.Status.ERROR) {
                ErrorDialogs.showError(LSPointEarningRideActivity.this, r);
            }
        });
    }

    /**
     * Describes the title, the close button and the header's see-all title, but only while the
     * current activity exists and is not finishing.
     */
    private void setUpContentDescription() {
        if(MTRMobileApplication.getCurrentActivity()!=null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.mweride_ride_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.closeButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(headerBinding.titleView, getString(R.string.MWERIDE_SEE_ALL_BUTTON_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
}
