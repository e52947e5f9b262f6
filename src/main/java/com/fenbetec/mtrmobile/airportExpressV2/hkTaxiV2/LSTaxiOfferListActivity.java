package com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import adapter.LSTaxiOfferAdapter;
import app.stickers2.AppBarRecyclerBinding;
import taxi.TaxiOffersViewModel;
import utilV2.AccessibilityUtils;

/**
 * Lists taxi offers. Items come from TaxiOffersViewModel and are rendered through
 * LSTaxiOfferAdapter.
 */
public class LSTaxiOfferListActivity extends LifeStyleBaseActivity {
    private LSTaxiOfferAdapter adapter;
    private AppBarRecyclerBinding binding;
    private TaxiOffersViewModel viewModel;


    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            //add back button at appbar content description
            AccessibilityUtils.setAccessibleRole(this.binding.appBar.backButton, getString(R.string.back_button_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(TaxiOffersViewModel.class);
        adapter = new LSTaxiOfferAdapter();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_taxi_offer_list);
        // The binding's viewModel variable takes the adapter, while the list data goes in through
        // listModel.
        binding.setViewModel(adapter);
        binding.setListModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.appBar.setBackgroundColor(getColor(R.color.ui_2_title_color));
        // Only the back button gets a description, and only when a current activity exists and is
        // not finishing.
        setUpContentDescription();
    }
}
