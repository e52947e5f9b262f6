package com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import app.ui.earnpoints.RideItemBinding;

import earnpoint.EarnPointViewModel;

/**
 * The transportation page (item_earn_point_onboard_ride): its binding shows the MTR ride
 * description and the transport loading, success and flag states of the activity-scoped
 * EarnPointViewModel, shared with the other onboard holders.
 */
public class TransportationViewHolder {

    private final View root;

    public TransportationViewHolder(ViewGroup container, LSEarnPointOnboardActivity activity) {
        EarnPointViewModel viewModel = ViewModelProviders.of(activity).get(EarnPointViewModel.class);
        RideItemBinding binding = RideItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        binding.setListener(activity.clickListener);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(activity);

        root = binding.getRoot();
    }

    public View getRoot() {
        return root;
    }
}
