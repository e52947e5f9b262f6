/*
 * Shows more detail for a stamp card campaign passed in the intent: it binds the entry into its
 * view model and shows the empty stock view when the entry reports no stock.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import databinding.ActivityLsstampCardDetailMoreBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSStampCardDetailMoreViewModel;

public class LSStampCardDetailMoreActivity extends LifeStyleBaseActivity {
    private ActivityLsstampCardDetailMoreBinding binding;
    private LSStampCardDetailMoreViewModel viewModel;
    private StampCardCampaignEntry entry;

    /**
     * Reads the entry from the "StampCardCampaignEntry" extra; the empty stock view is shown only
     * for a non-null entry without stock, and a missing entry hides it. It needs viewModel and
     * binding to be set first.
     */
    public void init() {
        entry = getIntent().getParcelableExtra("StampCardCampaignEntry");
        viewModel.setEntry(entry);
        if (entry != null && !entry.getHasStock()) {
            binding.emptyStockView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyStockView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and binding are created before init, because init uses both.
        viewModel = ViewModelProviders.of(this).get(LSStampCardDetailMoreViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstamp_card_detail_more);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        init();
    }
}
