/*
 * Shows the edit-profile form and saves it through ProfileEditViewModel. onCreateView binds the
 * layout to the view model, then wires listeners and accessibility labels. The view model's
 * profileLoader and saver each drive the shared progress dialog under their own key and report
 * results back here. A profile-load error shows a dialog that navigates back once dismissed. A
 * save error shows a dialog that marks the result consumed, and a save success shows a toast and
 * re-initialises the view model. Focus changes on the two inputs and the submit button control a
 * shared validation hint.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ViewModelBinding;

import app.viewmodel4.ProfileEditViewModel;

import utilV2.AccessibilityUtils;

public class LSEditProfileFormFragment extends LifeStyleBaseFragment {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it is kept across
     * configuration changes for as long as the fragment lives.
     */
    private ProfileEditViewModel viewModel;
    private ViewModelBinding binding;

    public LSEditProfileFormFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        UserTracker.getInstance().logEvent("Personal Settings Page", null);

        viewModel = ViewModelProviders.of(this).get(ProfileEditViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_edit_profile_form, container, false);
        binding.setViewModel(viewModel);
        // The lifecycle owner is the activity, not the fragment, so bound data updates follow the
        // activity's lifecycle.
        binding.setLifecycleOwner(getActivity());

        // Listeners read both binding and viewModel, so they are wired only after both are
        // assigned.
        setListener();
        setUpContentDescription();

        return binding.getRoot();
    }

    private void setListener() {
        binding.footerButton.setFooterButtonOnClickListener(view -> onSubmitClicked(view));
        binding.secondPersonForm.firstInput.setOnFocusChangeListener((view, b) -> onFirstFieldFocusChanged(view, b));
        binding.secondPersonForm.secondInput.setOnFocusChangeListener((view, b) -> onSecondFieldFocusChanged(view, b));
        binding.appBar.backButton.setOnClickListener(view -> onBackClicked(view));

        // The two distinct keys let the progress dialog track profile loading and saving
        // separately.
        getProgressDialogManager().observeWithKey(viewModel.profileLoader, this, "profile");
        getProgressDialogManager().observeWithKey(viewModel.saver, this,"apiResultObservable");

        // These casts assume profileLoader delivers Resource2 values and saver delivers
        // ErrorResource values.
        viewModel.profileLoader.observeResource(this, value -> showUpdateError((Resource2) value));
        viewModel.saver.observeResource(this, value -> handleSaveResult((ErrorResource) value));
    }

    private void showUpdateError(Resource2 resource) {
        if (resource.status == Resource2.Status.ERROR) {
            // Only ERROR is acted on. When the dialog is dismissed, the activity's back dispatcher
            // runs and leaves the form.
            ApiErrorDialogs.showErrorOnDismiss(getLifeStyleBaseActivity(), resource, dialogInterface -> goBackAfterError(dialogInterface));
        }
    }

    private void goBackAfterError(DialogInterface dialogInterface) {
        getLifeStyleBaseActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private void handleSaveResult(ErrorResource errorResource) {
        // ERROR and SUCCESS are checked separately, so any other status does nothing here.
        if (errorResource.status == Resource2.Status.ERROR)
            ApiErrorDialogs.showErrorOnDismiss(getLifeStyleBaseActivity(), errorResource, dialogInterface -> retryAfterError(errorResource, dialogInterface));

        if (errorResource.status == Resource2.Status.SUCCESS) {
            ToastUtils.showToast(getActivity(), getString(R.string.v3_pro_name_update_success));
            viewModel.init();
        }
    }

    /**
     * When the error dialog is dismissed, the resource is marked consumed and nothing else runs.
     */
    private static void retryAfterError(ErrorResource errorResource, DialogInterface dialogInterface) {
        errorResource.markConsumed();
    }

    private void setUpContentDescription() {
        // Labels are skipped when there is no current activity or it is finishing.
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }

        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.pro_profile_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.footerButton, getString(R.string.pro_save_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * Both inputs are validated, second before first. The hint's visibility then follows only the
     * first input's validationMessage.first: GONE when false, VISIBLE when true.
     */
    private void updateValidationMessage() {
        binding.secondPersonForm.secondInput.applyValidationState();
        binding.secondPersonForm.firstInput.applyValidationState();
        if (!binding.secondPersonForm.firstInput.validationMessage.first) {
            binding.secondPersonForm.validationHint.setVisibility(View.GONE);
        } else {
            binding.secondPersonForm.validationHint.setVisibility(View.VISIBLE);
        }
    }

    private void onSubmitClicked(View view) {
        MtrUtils.hideKeyboardView(view);
        // Clearing focus fires the focus listener of whichever input held focus, which re-applies
        // validation before the first input's flag is read below.
        binding.secondPersonForm.secondInput.clearFocus();
        binding.secondPersonForm.firstInput.clearFocus();

        // When hasChanges holds, only the hint visibility is set from the first input's flag,
        // without re-validating. Otherwise the submission is logged and save() starts, with its
        // result arriving through the saver observer.
        if (viewModel.hasChanges.get()) {
            if (!binding.secondPersonForm.firstInput.validationMessage.first) {
                binding.secondPersonForm.validationHint.setVisibility(View.GONE);
            } else {
                binding.secondPersonForm.validationHint.setVisibility(View.VISIBLE);
            }
        } else {
            UserTracker.getInstance().logEvent("Click Submit Personal Profile Update", null);
            viewModel.save();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFirstFieldFocusChanged(View v, boolean hasFocus) {
        // Gaining focus always shows the hint. Losing it re-validates both inputs and sets the
        // hint from the first input.
        if (hasFocus) {
            binding.secondPersonForm.validationHint.setVisibility(View.VISIBLE);
        } else {
            updateValidationMessage();
        }
    }

    private void onSecondFieldFocusChanged(View v, boolean hasFocus) {
        // The second input acts only on losing focus; gaining focus leaves the hint as it is.
        if (!hasFocus) {
            updateValidationMessage();
        }
    }

    private void onBackClicked(View view) {
        // The keyboard is hidden before back is dispatched so it does not stay open over the
        // previous screen.
        MtrUtils.hideKeyboardActivity(getActivity());
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
