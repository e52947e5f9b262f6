/*
 * Shows the stamp transaction history for one stamp card programme. onCreate gets the view model
 * and adapter before binding the layout. init then reads the programme ID from the intent, gives
 * it to the adapter and asks the view model to load history. Three view model streams drive the
 * screen: a loading observable tied to the progress dialog, a response whose redeem dates fill the
 * earning period text, and the list that is bound for the adapter.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampHistoryAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryModel;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import androidx.databinding.DataBindingUtil;

import java.util.Date;

import app.binding8.RewardsStampHistoryBindingBase;

public class LSStampCardHistoryActivity extends LifeStyleBaseActivity {
    private RewardsStampHistoryBindingBase binding;
    private LSRewardsStampHistoryModel viewModel;
    private LSRewardsStampHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from the provider, so it is kept across configuration changes; it
        // must exist before the binding and init use it.
        viewModel = ViewModelProviders.of(this).get(LSRewardsStampHistoryModel.class);
        adapter = new LSRewardsStampHistoryAdapter();
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_stamp_card_history);
        binding.setModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLifecycleOwner(this);
        init();
    }

    private void init() {
        String campaignId = getIntent().getStringExtra("memStampCardProgramID");
        adapter.setCampaign_id(campaignId);
        viewModel.getHistory(campaignId);

        // Ties the default progress dialog to the history observable, so loading is shown while
        // the request runs.
        getProgressDialogManager().observeWithDefaultKey(viewModel.historyListObservable ,this);

        viewModel.historyListResponse.observe(this, stampCardHistoryListResponse -> {
            // The earning date line is hidden unless the response and both dates are present. Once
            // hidden, this observer never makes it visible again.
            if ((stampCardHistoryListResponse != null) && (stampCardHistoryListResponse.getRedeemFrom() != null) && (stampCardHistoryListResponse.getRedeemTo() != null) ) {
                Date redeemFrom = stampCardHistoryListResponse.getRedeemFrom();
                Date redeemTo = stampCardHistoryListResponse.getRedeemTo();
                // The dash defaults stay in place only if a date is missing, but the outer check
                // has already required both dates.
                String redeemFromString = "-";
                String redeemToString = "-";

                if (redeemFrom != null) {
                    redeemFromString = DateFormats.getDateFormat().format(redeemFrom);
                }

                if (redeemTo != null) {
                    redeemToString = DateFormats.getDateFormat().format(redeemTo);
                }

                // The two formatted dates fill the earning-date string's placeholders in order:
                // the from date first, then the to date.
                binding.earningDate.setText(String.format(getString(R.string.v3_stamp_earning_date), redeemFromString, redeemToString));

            } else {
                binding.earningDate.setVisibility(View.GONE);
            }
        });

        // A null list is bound as null; any other list, including an empty one, is bound
        // unchanged.
        viewModel.historyList.observe(this, stampCardHistoryList -> binding.setHistoryList((stampCardHistoryList == null || stampCardHistoryList.size() < 0)? null : stampCardHistoryList));
    }
}
