/*
 * Shows the confirmation screen opened after a successful submission. Because LSZalveLorActivity
 * finishes itself when it starts this screen, the footer button's finish() skips the filled-in
 * form and returns to whatever screen was below it. The header and footer also get accessibility
 * labels.
 */
package com.fenbetec.mtrmobile.lifestyle.zalvelor.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import layoutbinding.ActivityZalveLorSuccessBinding;
import utilV2.AccessibilityUtils;

public class LSZalveLorSuccessActivity extends LifeStyleBaseActivity {
    private ActivityZalveLorSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_city_saver_success);

        setListener();
        setUpContentDescription();
    }

    public void setListener() {
        binding.footerView.setFooterButtonOnClickListener(v -> {
            // The tap is tracked after finish() is called; finishing does not end the click
            // handler, so the tracking call still runs.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setUpContentDescription() {
        // Accessibility labels are applied only while a current activity exists and is not
        // finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityLabel(binding.header.titleText,
                    getString(R.string.e1_city_saver_card_submission_complete_page_header_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
            AccessibilityUtils.setAccessibilityLabel(binding.header.backButton, getString(R.string.back_button_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
            // The footer label comes from a string resource, the action-button text, that is
            // separate from the header title.
            AccessibilityUtils.setAccessibilityLabel(binding.footerView, getString(R.string.e1_city_saver_card_submission_complete_page_action_button),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
        }
    }
}
