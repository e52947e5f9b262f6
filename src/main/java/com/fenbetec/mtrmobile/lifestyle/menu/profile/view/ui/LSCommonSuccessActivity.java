/*
 * Shows a result screen whose header, status line, detail text and optional close button come from
 * intent extras, then lets an Octopus update result overwrite that content. onCreate initialises
 * the view model from the extras, binds it to the layout and applies the extras. It then calls
 * setListener, which sets updateSuccess to true and observes octopusUpdate. Last, for the
 * free-ride flow only, showRewardStatus may replace the status line. A status of ERROR from the
 * observer, or a failed reward status, sets updateSuccess to false.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.binding10.SuccessBinding;
import app.profile.viewmodel.OctopusUpdateViewModel;
import utilV2.AccessibilityUtils;

import java.util.HashMap;
import java.util.Map;

public class LSCommonSuccessActivity extends LifeStyleBaseActivity {

    private SuccessBinding binding;
    private OctopusUpdateViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model gets the same extras bundle that the rest of onCreate reads, and is
        // initialised before the binding receives it.
        viewModel = ViewModelProviders.of(this).get(OctopusUpdateViewModel.class);
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_common_success);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // When an authorization code is passed, the status line starts hidden. The octopusUpdate
        // observer makes it visible again once a SUCCESS or ERROR result arrives.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_AUTHORIZATION_CODE"))) {
            binding.statusText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_HEADER_TITLE"))) {
            binding.appBar.titleTextView.setText(getIntent().getStringExtra("KEY_HEADER_TITLE"));
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getIntent().getStringExtra("KEY_HEADER_TITLE"), AccessibilityUtils.AccessibilityRole.HEADING, MTRMobileApplication.getInstance());
        }

        // Each extra only replaces layout text when it is non-empty. Later steps can overwrite
        // these texts: showRewardStatus and the octopusUpdate observer.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_SUCCESS_MSG"))) {
            binding.statusText.setText(getIntent().getStringExtra("KEY_SUCCESS_MSG"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_SUCCESS_DETAIL"))) {
            binding.titleText.setText(getIntent().getStringExtra("KEY_SUCCESS_DETAIL"));
        }

        // The button is shown only when KEY_SHOW_BUTTON is true. A missing or empty
        // KEY_BUTTON_TITLE keeps the layout's own button text.
        if (getIntent().getBooleanExtra("KEY_SHOW_BUTTON", false)) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_BUTTON_TITLE"))) {
                binding.submitButton.setText(getIntent().getStringExtra("KEY_BUTTON_TITLE"));
            }
        } else {
            binding.submitButton.setVisibility(View.GONE);
        }

        // Order matters here. setListener sets updateSuccess to true, so showRewardStatus must run
        // after it. Otherwise the false set for a failed reward would be overwritten.
        setListener();
        setUpContentDescription();

        if (getIntent().getBooleanExtra("KEY_FROM_OCTOPUS_FREE_RIDE", false)) {
            showRewardStatus();
        }

    }

    public void setListener() {
        binding.submitButton.setFooterButtonOnClickListener(view -> {
            finish();

            /* Sensors Analytics */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Resets the flag to true. Only the ERROR branch below or a failed reward status sets it
        // to false.
        viewModel.updateSuccess.setValue(true);
        // The observer is bound to this activity's lifecycle. Only SUCCESS and ERROR are handled,
        // and any other status leaves the screen unchanged.
        viewModel.octopusUpdate.observeResult(this, (Resource2<?> resource) -> {
            if (resource.status == Resource2.Status.SUCCESS) {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.appBar.titleTextView.setText(getText(R.string.e1_earn_point_transportation_page_octopus_card_reward_title));
                binding.statusText.setText(getText(R.string.pro_update_octopus_complete_title));
                binding.titleText.setText(getText(R.string.pro_update_octopus_complete_dec));
                AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.e1_earn_point_transportation_page_octopus_card_reward_title), AccessibilityUtils.AccessibilityRole.HEADING, MTRMobileApplication.getInstance());

                // Parameters are written into the map the logger hands out, and logEvent is then
                // called with only the event name. linkStatus "1" marks a successful link here,
                // against "0" in the error branch.
                HashMap<String, Object> analyticsEvent = HockeyAppLogger.getInstance().getEventParams();
                analyticsEvent.put("trigger", "LoadReturnPage");
                analyticsEvent.put("source", "OctopusApp");
                analyticsEvent.put("linkOption", "App");
                analyticsEvent.put("linkProceed", null);
                // Reported as "1" when the NFC reader app is installed and "0" when it is not.
                analyticsEvent.put("octopusAppInstalled", MTRMobileApplication.getInstance().isNfcReaderInstalled() ? "1" : "0");
                analyticsEvent.put("linkStatus", "1");
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.OCTOPUS_LINK_UP);

                Map<String, String> analyticsProps = new HashMap();
                analyticsProps.put("LinkStatus", "1");
                AnalyticsTracker.getInstance().trackEvent("Personal Settings > Octopus Page > Return from Octopus App", analyticsProps);


            } else if (resource.status == Resource2.Status.ERROR) {
                // Same title and analytics as the success branch, but with failure texts,
                // linkStatus "0", and updateSuccess set to false.
                binding.statusText.setVisibility(View.VISIBLE);
                binding.appBar.titleTextView.setText(getText(R.string.e1_earn_point_transportation_page_octopus_card_reward_title));
                binding.statusText.setText(getText(R.string.pro_update_octopus_failed_title));
                binding.titleText.setText(getText(R.string.pro_update_octopus_failed_dec));
                viewModel.updateSuccess.setValue(false);
                AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.e1_earn_point_transportation_page_octopus_card_reward_title), AccessibilityUtils.AccessibilityRole.HEADING, MTRMobileApplication.getInstance());
                HashMap<String, Object> analyticsEvent = HockeyAppLogger.getInstance().getEventParams();
                analyticsEvent.put("trigger", "LoadReturnPage");
                analyticsEvent.put("source", "OctopusApp");
                analyticsEvent.put("linkOption", "App");
                analyticsEvent.put("linkProceed", null);
                analyticsEvent.put("octopusAppInstalled", MTRMobileApplication.getInstance().isNfcReaderInstalled() ? "1" : "0");
                analyticsEvent.put("linkStatus", "0");
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.OCTOPUS_LINK_UP);

                Map<String, String> analyticsProps = new HashMap();
                analyticsProps.put("LinkStatus", "0");
                AnalyticsTracker.getInstance().trackEvent("Personal Settings > Octopus Page > Return from Octopus App", analyticsProps);

            }
        });
    }

    /**
     * Gives the back button a spoken label with a normal role.
     */
    private void setUpContentDescription() {

        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
    }

    /**
     * Acts only when KEY_MEM_REWARD_STATUS is non-empty. "1" shows the complete title. Any other
     * value, such as "0", shows the failed title and sets updateSuccess to false. A missing or
     * empty value leaves the status line as it was.
     */
    private void showRewardStatus() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_MEM_REWARD_STATUS"))) {
            if (getIntent().getStringExtra("KEY_MEM_REWARD_STATUS").equals("1")) {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(getText(R.string.pro_update_octopus_complete_title));
            } else {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(getText(R.string.pro_update_octopus_failed_title));
                viewModel.updateSuccess.setValue(false);
            }
        }
    }
}
