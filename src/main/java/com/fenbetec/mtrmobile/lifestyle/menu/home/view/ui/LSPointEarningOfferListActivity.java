/*
 * Lists point-earning offers. The view model is initialised from the intent extras and bound as
 * the layout's state, while a LifestyleRecyclerAdapter is bound as the page view model.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import utilV2.AccessibilityUtils;

import databinding.AppBarListBinding2;

import app.search.binding.LifestyleRecyclerAdapter;

import app.lifestyle.viewmodel2.PointEarningOffersViewModel;

public class LSPointEarningOfferListActivity extends LifeStyleBaseActivity {
    private PointEarningOffersViewModel viewModel;
    private AppBarListBinding2 binding;
    private LifestyleRecyclerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PointEarningOffersViewModel.class);
        viewModel.init(getIntent().getExtras());

        // The adapter is created before the binding because setPageViewModel receives it rather
        // than the view model.
        adapter = new LifestyleRecyclerAdapter();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_point_earning_offer_list);
        binding.setPageViewModel(adapter);
        binding.setStateViewModel(viewModel);
        // The activity is the lifecycle owner so LiveData in the state view model drives the
        // layout.
        binding.setLifecycleOwner(this);


        setUpContentDescription();
    }
    /**
     * Only the close button gets a description, and only while the current activity exists and is
     * not finishing.
     */
    private void setUpContentDescription(){
        if(MTRMobileApplication.getCurrentActivity()!=null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.setContentDescription(binding.appBar.closeButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
}
