/*
 * Hosts the EV charger page of the car park pager. It has to be attached to LSMallCarParkActivity
 * and binds the CarparkViewModel instance owned by that activity, so it shows the same data the
 * activity loads. Pull-to-refresh behaviour comes from BaseFragmentRefresh, and with
 * refreshEnabled left true the page accepts pulls.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

import app.binding.main.FooterActionBinding;

import app.mall.CarparkViewModel;

public class LSMallCarParkEvChargerFragment extends BaseFragmentRefresh{

    private CarparkViewModel viewModel;
    private FooterActionBinding binding;
    private LSMallCarParkActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked in onCreate, so a wrong host fails at once, before onCreateView uses the
        // activity field.
        if (!(getActivity() instanceof LSMallCarParkActivity)) {
            throw new AssertionError("Parent must be LSMallCarParkActivity");
        }
        activity = (LSMallCarParkActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity rather than the fragment, so this returns the instance the
        // activity already gave the mall id.
        viewModel = ViewModelProviders.of(activity).get(CarparkViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_mall_car_park_ev_charger, container, false);
        binding.setViewModel(viewModel);
        // The binding's lifecycle owner is the fragment, not its view lifecycle.
        binding.setLifecycleOwner(this);

        setUpContentDescription();
        setupActionListener();

        return binding.getRoot();
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
        }
    }

    private void setupActionListener() {
        binding.footerButton.setOnActionListener((callToAction, linkConfig) -> {
        });
    }
}
