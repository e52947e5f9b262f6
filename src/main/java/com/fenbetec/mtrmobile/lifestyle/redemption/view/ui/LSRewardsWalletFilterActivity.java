/*
 * Shows a checklist of wallet filter types and returns the chosen ones to the caller. The view
 * model supplies the available filter strings and the selected list. Each change of the available
 * list rebuilds every row, and each row observes the selection to show or hide its tick. Row
 * clicks toggle a filter in the view model and Reset clears the selection. Done, the app bar back
 * button and system back all leave through onBackPressed, which puts the selection into the result
 * intent.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsWalletFilterBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletFilterViewModel;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LSRewardsWalletFilterActivity extends LifeStyleBaseActivity {
    /**
     * Filter identifiers expected in the available list. Each one sets the label of its row, and a
     * row is ticked when the selected list holds the same string.
     */
    public static final String WALLET_FILTER_TYPE_RIDE = "wallet_filter_ride";
    public static final String WALLET_FILTER_TYPE_REWARDS = "wallet_filter_rewards";
    public static final String WALLET_FILTER_TYPE_EVOUCHER = "wallet_filter_evoucher";
    private LSRewardsWalletFilterViewModel viewModel;
    private LSRewardsWalletFilterBinding binding;

    /**
     * Rebuilds the list from scratch, adding a 56dp row and a 0.5dp divider for each filter
     * string.
     */
    private void generateContent(ArrayList<String> filterContentList) {
        binding.rlDataFilter.removeAllViews();
        // The old rows' observers go with them; this screen's only observers of the selection.
        viewModel.selectedFilters.removeObservers(this);
        for(int i=0; i<filterContentList.size(); i++) {
            TextView row = new TextView(this);
            int sideMargin = AppUtils.dpToPx(16);
            row.setPadding(sideMargin,0,sideMargin,0);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(Color.BLACK);
            // A string that matches none of the three constants leaves its row without text, but
            // the row is still added and clickable.
            if (filterContentList.get(i).equals(WALLET_FILTER_TYPE_RIDE)) {
                row.setText(getString(R.string.rewards_wallet_filter_free_ride));
            }

            if (filterContentList.get(i).equals(WALLET_FILTER_TYPE_REWARDS)) {
                row.setText(getString(R.string.rewards_wallet_filter_rewards));
            }

            if (filterContentList.get(i).equals(WALLET_FILTER_TYPE_EVOUCHER)) {
                row.setText(getString(R.string.rewards_wallet_filter_evoucher));
            }
            row.setTextSize(16);
            row.setTypeface(null, Typeface.BOLD);
            binding.rlDataFilter.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(56)));

            View divideLine = new View(this);
            // An alpha of 160 out of 255 gives a semi-opaque black line.
            divideLine.setBackgroundColor(Color.argb(160,0,0,0));
            binding.rlDataFilter.addView(divideLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpFloatToPx(0.5f)));
            // Copied into a final local so the lambdas below capture this row's index.
            final int position = i;
            // Runs with the current selection when the observer becomes active and again on every
            // change, setting a tick on this row when its filter string is in the list. Example:
            // with available [ride, rewards] and selected [rewards], row 0 stays plain and row 1
            // is ticked.
            viewModel.selectedFilters.observe(this, given0 -> {
                List<String> selectList = given0;
                boolean isSelected = false;
                for( int j=0; j<selectList.size(); j++) {
                    if (selectList.get(j).equals(filterContentList.get(position))) {
                        isSelected = true;
                    }
                }
                row.setCompoundDrawablesWithIntrinsicBounds(0,0, isSelected? R.drawable.mtr_tnc_checkbox_tick : 0 ,0);
            });

            row.setOnClickListener(arg -> {
                // Only the view model changes here; the tick is updated by the row's selection
                // observer.
                viewModel.toggleFilter(filterContentList.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(arg);
            });
        }
    }

    private void setListener() {
        // A null list is ignored, and the current rows stay as they are.
        viewModel.availableFilters.observe(this, given0 -> {
            ArrayList<String> filterContentList = given0;
            if(filterContentList != null)
                generateContent(filterContentList);
        });


        binding.tvDone.setOnClickListener(arg -> {
            this.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });
        binding.tvReset.setOnClickListener(arg -> {
            viewModel.resetSelected();
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });
        binding.appBar.backButton.setOnClickListener(arg -> {
            this.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(arg);
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Sends the current selection back as a string list under the key "result".
        intent.putStringArrayListExtra("result", (ArrayList) viewModel.selectedFilters.getValue());
        // The result must be set before super.onBackPressed finishes the
        // activity.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = ViewModelProviders.of(this).get(LSRewardsWalletFilterViewModel.class);
        // The view model is initialised from the launching extras before the layout is bound, so
        // the binding starts from that state.
        this.viewModel.init(this.getIntent().getExtras());
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_rewards_wallet_filter);
        this.binding.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        this.setListener();
    }
}
