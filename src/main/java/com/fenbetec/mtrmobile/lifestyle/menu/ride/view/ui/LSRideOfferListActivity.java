/*
 * Builds the ride offer list screen by wiring objects into a data-bound layout. onCreate gets a
 * RideOfferListViewModel and makes a fresh SimpleBinderAdapter. It hands both to the layout, whose
 * binding expressions take over from there. The lifecycle owner lets LiveData in those expressions
 * update the views. Last, the back button gets its spoken label.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import lifestyle.ride.menu.SimpleBinderAdapter;
import app.databinding.rideoffer.RideOfferListBinding;
import viewmodel2.RideOfferListViewModel;
import utilV2.AccessibilityUtils;

public class LSRideOfferListActivity extends LifeStyleBaseActivity {
    private SimpleBinderAdapter adapter;
    private RideOfferListViewModel viewModel;
    private RideOfferListBinding binding;

    private void setUpContentDescription() {
        // This is skipped when the application's current activity is missing or finishing.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibility(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(RideOfferListViewModel.class);

        adapter = new SimpleBinderAdapter();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_ride_offer_list);
        // The names cross over: the adapter goes into the listViewModel variable and the view
        // model into detailViewModel. This follows the layout's own variable names.
        binding.setListViewModel(adapter);
        binding.setDetailViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // This call reads binding.appBar, so it must come after setContentView.
        setUpContentDescription();
    }
}
