/*
 * Tutorial screen whose pages follow the step held in TutorialViewModel, bound through
 * LsMellaViaTutorialBinding. Next moves the step forward by one. Skip and close both end in
 * completeTutorial, which records that the tutorial was shown. An optional "page-index" intent
 * extra chooses the starting step.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.tutorial.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui.LSMellaViaFormActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import bindings.LsMellaViaTutorialBinding;

import app.lifestyle.tutorial.TutorialViewModel;

import utilV2.AccessibilityUtils;

import app.cache2.PreferenceStore;

/**
 * Tutorial screen. Ending it by skip or close records "LSMellaViaTutorialShown" and may open the
 * self-earn form.
 */
public class LSMellaViaTutorialActivity extends LifeStyleBaseActivity {

    private TutorialViewModel viewModel;
    private LsMellaViaTutorialBinding binding;

    private void setUpContentDescription() {
        // The content description is set only while a current activity exists and is not
        // finishing.
        if(MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(TutorialViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_self_earn_tutorial);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // reset system UI flags
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The status bar colour is set after the system UI flags are reset.
        getWindow().setStatusBarColor(getColor(R.color.gray_a4));

        // Click listeners are bound before the "page-index" step is applied.
        bindClickListeners();

        setUpContentDescription();

        if(getIntent().hasExtra("page-index")) {
            int startPage = getIntent().getIntExtra("page-index", 0);
            // Only values above 5 are capped: 8 becomes 5, while 3 stays 3. Without the extra, the
            // view model keeps its own starting step.
            startPage = startPage > 5 ? 5 : startPage;
            viewModel.setStep(startPage);
        }
    }

    /**
     * The preference is written before leaving, whichever button ends the tutorial. The form opens
     * only when the tutorial was still pending when the view model was built (its first showing).
     */
    private void completeTutorial() {
        // The preference is written before the form is started and before finish.
        PreferenceStore.getInstance().putBoolean("LSMellaViaTutorialShown", true);

        if(viewModel.mellaViaTutorialPending) {
            startActivity(new Intent(getApplicationContext(), LSMellaViaFormActivity.class));
        }
        finish();
    }

    private void onNextClicked(View v) {
        // Moves forward by exactly one step per click.
        viewModel.setStep(viewModel.getStep() + 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSkipClicked(View v) {
        completeTutorial();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onStartClicked(View v) {
        completeTutorial();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindClickListeners() {
        binding.nextButton.setOnClickListener(this::onNextClicked);
        binding.skipButton.setOnClickListener(this::onSkipClicked);
        // The close button uses the same path as skip, so both end the tutorial in the same way.
        binding.closeButton.setOnClickListener(this::onStartClicked);
    }
}
