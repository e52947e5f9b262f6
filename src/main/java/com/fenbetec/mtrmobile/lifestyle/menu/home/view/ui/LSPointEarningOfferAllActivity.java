/*
 * Lists all point-earning offers through the PointEarningViewModel and
 * PointEarningRecyclerAdapter. The "isFromAbout" intent extra configures both the adapter and the
 * visibility of the bottom view.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import utilV2.AccessibilityUtils;

import databinding.PointEarningRideBinding;

import app.search.binding.PointEarningRecyclerAdapter;

import app.lifestyle.viewmodel2.PointEarningViewModel;

public class LSPointEarningOfferAllActivity extends LifeStyleBaseActivity {

    private PointEarningRideBinding binding;
    private PointEarningViewModel viewModel;
    private PointEarningRecyclerAdapter adapter;
    /**
     * Defaults to false and is set only from the "isFromAbout" intent extra.
     */
    private boolean fromAbout = false;

    /**
     * Content descriptions are applied only while the application's current activity exists and is
     * not finishing; otherwise the views keep their defaults.
     */
    private void setUpContentDescription(){
        if(MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.mwedine_promotion_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.closeButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PointEarningViewModel.class);
        viewModel.init(getIntent().getExtras());
        if (getIntent() != null) {
            fromAbout = getIntent().getBooleanExtra("isFromAbout", false);
        }
        // The adapter is built before the layout because it is passed to the binding as its view
        // model below.
        adapter = new PointEarningRecyclerAdapter(this, fromAbout);

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_ls_point_earning_ride);

        binding.setPageViewModel(viewModel);
        // With the activity as lifecycle owner, LiveData bound from the page view model refreshes
        // the layout.
        binding.setLifecycleOwner(this);
        binding.setViewModel(adapter);
        // When opened from the about path, the bottom view is removed from the layout entirely.
        if (fromAbout) {
            binding.bottomView.setVisibility(View.GONE);
        }

        setUpContentDescription();


    }

}
