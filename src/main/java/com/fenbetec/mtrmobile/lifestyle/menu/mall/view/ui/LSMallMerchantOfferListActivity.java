/*
 * Lists a mall's merchant offers in a two-column grid. onCreate initialises MallOfferListViewModel
 * from the intent extras and finishes if that fails. It then creates a MallSectionBinder titled
 * with the mall, binds the layout and asks LSCMSContentTypeManager to fetch merchant offers.
 * Finally it hands the adapter and view model to the binding and logs a page view with the mall
 * name.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallSectionBinder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.tools.UserTracker;

import app.binding.mall.MallListBaseBinding;
import app.mall.MallOfferListViewModel;

import utilV2.AccessibilityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LSMallMerchantOfferListActivity extends LifeStyleBaseActivity {

    private MallOfferListViewModel viewModel;
    private MallListBaseBinding binding;

    private MallSectionBinder adapter;

    private void setUpRecyclerView() {
        // Span count 2 places two offers per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    private void setUpContentDescription() {
        // The back button is labelled only while the application's current activity exists and is
        // not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null &&
                !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(MallOfferListViewModel.class);
        // requireNonNull throws NullPointerException when the intent has no extras, instead of
        // reaching the finish branch.
        if (!viewModel.init(Objects.requireNonNull(getIntent().getExtras()))) {
            finish();
            return;
        }

        // The adapter is created before the binding so that setAdapter below receives a ready
        // instance tied to this lifecycle.
        adapter = new MallSectionBinder(viewModel.mallTitle);
        adapter.setLifecycleOwner(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_merchant_offer_list);
        setUpRecyclerView();
        LSCMSContentTypeManager.getInstance().FetchMerchantOffer();

        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        Map<String, String> param = new HashMap<>();
        param.put("mall_name", viewModel.mallTitle);
        UserTracker.getInstance().logEvent("Merchant Offer Page", param);

        // Content Description
        setUpContentDescription();
    }

}
