/*
 * Shows the acknowledgement screen after a self-earn submission and lets the user either finish or
 * go back to edit. onCreate logs an analytics event and shows a built-in default description. It
 * then observes the CMS shopping-description LiveData, and onSubmissionResult replaces the text
 * and its accessibility label only when a SUCCESS result carries a non-null
 * mellaViaSubmissionCompleted string. It also clears the saved form stored under
 * LSMellaViaSavedForm. The confirm button closes the screen, while the underlined edit link logs
 * an event, opens the form activity and closes this one.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.completed.view.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui.LSMellaViaFormActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import completedbinding.ActivityLsSelfEarnCompletedBinding;

import util.ViewUtils;

import app.cache2.PreferenceStore;

import utilV2.AccessibilityUtils;

public class LSMellaViaCompletedActivity extends LifeStyleBaseActivity {

    private ActivityLsSelfEarnCompletedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackEvent("Earn > Self-Earn > Acknowlegement Page", null);
        // The binding is assigned before any view is touched below.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_self_earn_completed);

        //Set Default Text
        binding.descriptionText.setText(R.string.e1_self_earn_submission_complete_page_default_description);
        // The label matches the default text, so it stays correct while the CMS call is pending or
        // if it fails.
        AccessibilityUtils.setAccessibility(binding.descriptionText, getString(R.string.e1_self_earn_submission_complete_page_default_description), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        // The observer is tied to this activity's lifecycle, so it stops on destroy; every
        // emission, including non-success ones, goes through onSubmissionResult.
        LifestyleCmsService.getInstance().getEarnPointShoppingDescription().observe(this, submitResource -> {
            onSubmissionResult(submitResource);
        });

        this.setUpClickListeners();
        this.setUpContentDescription();

        // Writing null under this key clears the saved form data once the submission has reached
        // this page.
        PreferenceStore.getInstance().putString("LSMellaViaSavedForm", null);
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibility(binding.header.titleText, getString(R.string.e1_submission_completed_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibility(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibility(binding.confirmButton, getString(R.string.e1_confirm_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    /**
     * Any status other than SUCCESS, or a SUCCESS with null data or entry, leaves the current text
     * and label unchanged; for example, a SUCCESS whose entry is null keeps the default
     * description.
     */
    private void onSubmissionResult(Resource<LSCMSEarnPointShoppingDescriptionResponse> resource) {
        if (resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.getEntry() != null) {
            // On SUCCESS, data and its entry must be present; the text itself is then also
            // checked.
            String descriptionText = resource.data.getEntry().mellaViaSubmissionCompleted;
            if (descriptionText != null) {
                binding.descriptionText.setText(descriptionText);
            }
            if(descriptionText != null){
                AccessibilityUtils.setAccessibility(binding.descriptionText, descriptionText, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            }
        }
    }

    private void setUpClickListeners() {
        // OR-ing the flag keeps the existing paint flags and adds only the underline.
        binding.editLink.setPaintFlags(binding.editLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        ViewUtils.setClickListener(binding.editLink, this::onEditClick);
        binding.confirmButton.setFooterButtonOnClickListener(this::onDoneClick);
    }

    private void onDoneClick(View v) {
        finish();
    }

    private void onEditClick(View v) {
        AnalyticsTracker.getInstance().trackEvent("Earn > Self-Earn > Click Completed", null);
        startActivity(new Intent(this, LSMellaViaFormActivity.class));
        // Finishing after the form starts removes this page from the back stack, so going back
        // from the form does not return here.
        finish();
    }
}
