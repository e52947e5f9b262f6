/*
 * Manual receipt entry step of the form. It binds the form fields to the shared view model and
 * wires up the tutorial, scroll and submit handlers. It also relays four view model events back
 * into matching view model methods. setListener registers those events with observeForever from
 * onCreateView, and onDestroyView removes the same observer instances, so a recreated view leaves
 * no earlier registrations behind. Submitting with the footer enabled hides the keyboard and
 * resets the activity's step animations; the blocked-submit path shows an alert and refreshes
 * every field's error state.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import bindings.FragmentMellaViaFormReceiptBinding;

import filters.DecimalDigitsInputFilter;

import viewmodel.MellaViaFormViewModel;

import utilV2.AccessibilityUtils;

/**
 * First step of the self-earn form, where the receipt details are entered by hand. The form state
 * lives in the activity-scoped MellaViaFormViewModel.
 */
public class LSMellaViaFormReceiptInfoFragment extends LSMellaViaBaseFragment {
    private FragmentMellaViaFormReceiptBinding binding;
    private MellaViaFormViewModel viewModel;
    /**
     * When true, onStart refreshes the error state of every field each time the fragment starts.
     */
    public boolean needsRefresh = false;
    /**
     * These observers are held as fields so the same instances passed to observeForever can later
     * be removed; a new method reference made at removal time would not match.
     */
    private final Observer<String> refreshObserver = this::onDataRefreshed;
    private final Observer<String> validationObserver = this::onValidationChanged;
    private final Observer<String> submitReadyObserver = this::onSubmitReady;
    private final Observer<String> submitErrorObserver = this::onSubmitError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (FragmentMellaViaFormReceiptBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_form_receipt, container, false);
        // Without an attached activity, the view model, lifecycle owner and listeners are left
        // unset, and onDestroyView then skips observer removal.
        if (getActivity() != null) {
            this.viewModel = (MellaViaFormViewModel) ViewModelProviders.of(getActivity()).get(MellaViaFormViewModel.class);
            this.binding.setViewModel(this.viewModel);
            // The fragment view is the lifecycle owner, so the bound fields keep updating for as long
            // as this view is alive.
            this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
            setListener();

        }
        setUpContentDescription();
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(needsRefresh){
            clearFieldErrors();
        }
    }

    @Override
    public void onDestroyView() {
        // observeForever observers are not tied to any lifecycle. Without this removal they would
        // keep calling into this fragment after its view is destroyed.
        if (viewModel != null) {
            viewModel.refreshEvent.removeObserver(refreshObserver);
            viewModel.validationEvent.removeObserver(validationObserver);
            viewModel.submitReadyEvent.removeObserver(submitReadyObserver);
            viewModel.submitErrorEvent.removeObserver(submitErrorObserver);
        }
        super.onDestroyView();
    }

    /**
     * Same elevation ramp as the confirm step: 0 dp at the top, rising to 4 dp at 12 pixels of
     * scroll.
     */
    private void updateToolbarElevation() {
        final int scrollY = binding.scrollView.getScrollY();
        if (scrollY >= 0) {
            final float t = Math.min(scrollY, 12) / 12f;
            binding.titleBarLayout.setElevation(AppUtils.dpFloatToPx(4 * t));
        }
    }

    /**
     * The event payloads are ignored; each of these four handlers only forwards to the matching
     * view model method.
     */
    private void onDataRefreshed(String refresh) {
        viewModel.refreshData();
    }

    private void onValidationChanged(String validationChanged) {
        viewModel.updateValidation();
    }

    private void onSubmitReady(String submitReady) {
        viewModel.checkSubmitReady();
    }

    private void onSubmitError(String submitError){
        viewModel.handleSubmitError();
    }

    /**
     * Runs only from the footer's normal click listener and does no validation of its own before
     * resetting the step animations.
     */
    private void onSubmitClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Earn > Self-Earn > Click Step 1 Submission", null);
        AppUtils.hideKeyboard(activity);
        activity.resetStepAnimations();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called from the footer's blocked-submit listener. It shows the missing-items alert, then
     * refreshes each field's error state.
     */
    private void onBlockedSubmitClick(View view){
        new DialogHelper.AlertDialogBuilder(activity).setMessage(getResources().getString(R.string.ls_please_fill_all_missing_item)).showAlert();
        clearFieldErrors();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Refreshes the error state of all nine fields, including those for mall and station whatever
     * the receipt type.
     */
    private void clearFieldErrors(){
        binding.receiptTypeField.refreshErrorState();
        binding.mallField.refreshErrorState();
        binding.stationField.refreshErrorState();
        binding.shopField.refreshErrorState();
        binding.dateField.refreshErrorState();
        binding.timeField.refreshErrorState();
        binding.invoiceNumberField.refreshErrorState();
        binding.referenceNumberField.refreshErrorState();
        binding.amountField.refreshErrorState();
    }

    private void setListener(){
        binding.titleBar.tutorialButton.setOnClickListener((view) -> {
            activity.openTutorial();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateToolbarElevation);

        // Only these six fields are given the activity; the invoice, reference and amount fields
        // are not.
        binding.receiptTypeField.setActivity(activity);
        binding.mallField.setActivity(activity);
        binding.stationField.setActivity(activity);

        binding.shopField.setActivity(activity);
        binding.dateField.setActivity(activity);
        binding.timeField.setActivity(activity);

        // The receipt type observation is registered only while receiptType has no observers, so
        // recreating the view does not add another one.
        if(!viewModel.receiptType.hasObservers()) {
            viewModel.observeReceiptType();
        }

        // These registrations outlive lifecycle changes and are undone only in onDestroyView.
        viewModel.refreshEvent.observeForever(refreshObserver);
        viewModel.validationEvent.observeForever(validationObserver);
        viewModel.submitReadyEvent.observeForever(submitReadyObserver);
        viewModel.submitErrorEvent.observeForever(submitErrorObserver);

        binding.submitFooter.setFooterButtonOnClickListener(view -> onSubmitClick(view));
        binding.submitFooter.setFooterButtonBlockedSubmitOnClickListener(view -> onBlockedSubmitClick(view));

        // The amount field gets a DecimalDigitsInputFilter built with 8 and 2, replacing any
        // filters set earlier on that field.
        binding.amountField.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8,2)});
    }

    private void setUpContentDescription() {

        // Accessibility labels are set only while the current activity exists and is not
        // finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.titleBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

            AccessibilityUtils.setContentDescription(binding.titleBar.tutorialButton, this.getString(R.string.ls_button_tutorial_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
            AccessibilityUtils.setContentDescription(binding.titleBar.titleText, this.getString(R.string.e1_self_earn_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.setImportantForAccessibility(binding.titleBarLayout, true);
        }


    }
}
