/*
 * Builds the offer list screen entirely in onCreate. It fetches an activity-scoped
 * TaxiOfferListViewModel, sets the layout through data binding, and hands the binding both the
 * adapter and the view model. It then colours the app bar and labels its back button for screen
 * readers.
 */
package com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import adapters.TaxiOfferListAdapter;
import app.databinding6.TaxiOfferListBinding;
import taxi.TaxiOfferListViewModel;
import utilV2.AccessibilityUtils;

/**
 * Lists taxi offers. Items come from TaxiOfferListViewModel and are rendered through
 * TaxiOfferListAdapter.
 */
public class LSTaxiOfferListActivity extends LifeStyleBaseActivity {
    private TaxiOfferListAdapter adapter;
    private TaxiOfferListBinding binding;
    private TaxiOfferListViewModel viewModel;


    /**
     * Labels the app-bar back button for screen readers. It is skipped when MTRMobileApplication
     * reports no current activity or one that is finishing.
     */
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
        viewModel = ViewModelProviders.of(this).get(TaxiOfferListViewModel.class);
        adapter = new TaxiOfferListAdapter();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_taxi_offer_list);
        // The binding hands the view model's offers to the adapter of the list.
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        // The lifecycle owner lets LiveData used in the layout's binding expressions refresh the
        // list when it changes.
        binding.setLifecycleOwner(this);
        binding.appBar.setBackgroundColor(getColor(R.color.ui_2_title_color));
        // Called last because it reads binding.appBar, which exists only after setContentView.
        setUpContentDescription();
    }
}
