/*
 * Shows a ride page of point-earning content inside a fragment, with its own app bar hidden.
 * onCreateView builds a fragment-scoped view model from the host activity's intent extras and
 * inflates the main layout. It then creates a separate header binding that is handed to a recycler
 * adapter. The listeners and content descriptions both use that header, so initUI has to run
 * before setListener and setUpContentDescription.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferAllActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;

import databinding.PointEarningRideBinding;
import databinding.PointEarningItemBinding;

import app.search.binding.PointEarningRecyclerAdapter;

import app.lifestyle.viewmodel2.PointEarningViewModel;

public class LSMallAboutUsFragment extends LifeStyleBaseFragment {

    private PointEarningRideBinding binding;
    private PointEarningViewModel viewModel;

    /**
     * Inflated on its own in initUI and passed to headerAdapter through setHeader, rather than
     * attached to this fragment's layout.
     */
    private PointEarningItemBinding headerBinding;
    public PointEarningRecyclerAdapter headerAdapter;

    private void initUI(){

        LayoutInflater inflater = LayoutInflater.from(getLifeStyleBaseActivity());
        // Inflated with a null parent and attachToRoot false, so the view gets no container layout
        // parameters until the adapter places it.
        headerBinding = DataBindingUtil.inflate(inflater, R.layout.view_ls_point_earning_ride_header, null, false);

        headerBinding.setLifecycleOwner(this);
        // The header binds to the same view model instance as the main layout, so both read the
        // same data.
        headerBinding.setPageViewModel(viewModel);

        headerAdapter = new PointEarningRecyclerAdapter(this, true);
        headerAdapter.setHeader(headerBinding);

        // The adapter is stored in the main binding's viewModel variable, and the layout's
        // bindings reach it from there.
        binding.setViewModel(headerAdapter);
    }

    private void setListener(){

        // Opens the offers-all activity and flags the launch with the isFromAbout extra set to
        // true.
        headerBinding.titleView.setOnClickListener(view->{
            Intent intent = new Intent(getLifeStyleBaseActivity(), LSPointEarningOfferAllActivity.class);
            intent.putExtra("isFromAbout", true);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Only ERROR results raise a dialog; other statuses are ignored here. Because the observer
        // uses the view lifecycle owner, it is dropped when the view is destroyed, so a re-created
        // view does not add a second one.
        viewModel.rideDescription.observeResult(getViewLifecycleOwner(), resource -> {
            if (resource.status == Resource2.Status.ERROR) {
                ErrorDialogs.showError(getLifeStyleBaseActivity(), resource);
            }
        });
    }



    // Sets the content descriptions of the screen title, the back button and the see-all button for the screen reader
    private void setUpContentDescription() {
        // The check looks at the application's tracked current activity, which need not be this
        // fragment's host.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.mweride_ride_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getLifeStyleBaseActivity());
            AccessibilityUtils.setContentDescription(binding.appBar.closeButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getLifeStyleBaseActivity());
            AccessibilityUtils.setContentDescription(headerBinding.titleView, getString(R.string.MWERIDE_SEE_ALL_BUTTON_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getLifeStyleBaseActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = ViewModelProviders.of(this).get(PointEarningViewModel.class);
        // If the host intent has no extras, getExtras returns null, and that null is what init
        // receives.
        viewModel.init(getLifeStyleBaseActivity().getIntent().getExtras());

        // Inflates the layout into the fragment's container, and its root is what this method
        // returns.
        binding = (PointEarningRideBinding) DataBindingUtil.inflate(inflater, R.layout.activity_ls_point_earning_ride, container, false);
        binding.setLifecycleOwner(this);
        binding.setPageViewModel(viewModel);

        // The app bar is hidden, yet setUpContentDescription still sets descriptions on its title
        // and close button.
        binding.appBar.setVisibility(View.GONE);
        initUI();
        setListener();
        setUpContentDescription();
        return binding.getRoot();
    }
}
