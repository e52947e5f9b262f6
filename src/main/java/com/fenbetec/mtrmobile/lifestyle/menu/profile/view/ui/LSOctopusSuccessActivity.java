/*
 * Shows a confirmation screen after an Octopus card update. By default it keeps the layout's text,
 * and its footer button closes the screen. When the intent carries appInputSuccess set to true,
 * the button is hidden and the title, message and detail are replaced with the reward and
 * update-complete strings.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.AppBarFooterBinding;

public class LSOctopusSuccessActivity extends LifeStyleBaseActivity {

    private AppBarFooterBinding binding;
    /**
     * Defaults to false, which covers both a missing intent and a missing extra.
     */
    private boolean inputSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_ls_octopus_success);

        // The listener is attached before the extra is read, so it is in place even when the
        // button is later hidden.
        setListener();

        if (getIntent() != null) {
            inputSuccess = getIntent().getBooleanExtra("appInputSuccess", false);
        }

        if (inputSuccess) {
            binding.submitBtn.setVisibility(View.GONE);
            binding.appBar.titleTextView.setText(getText(R.string.e1_earn_point_transportation_page_octopus_card_reward_title));
            binding.successMsg.setText(getText(R.string.pro_update_octopus_complete_title));
            binding.successDetail.setText(getText(R.string.pro_update_octopus_complete_dec));
        }
    }

    public void setListener() {
        binding.submitBtn.setFooterButtonOnClickListener(view -> {
            this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
