/*
 * A form for changing the member's mobile number. The view model loads the current profile through
 * countryCodeLoader, and its country code is matched against the localized area code pairs to fill
 * in the area code label. Submitting an unchanged number only shows a warning; otherwise save
 * runs, and a successful saveRequest opens mobile verification with the new number. When
 * verification returns result code 1 for request 1, the form re-initialises. Inside
 * LSEditProfileActivity the session is also refreshed, and back presses are re-enabled once the
 * login result emits.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.LSMobileVerificationActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberEditProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.databinding3.EditMobileFormBinding;
import app.config2.LocalizedData;
import ui.dialog.CommonDialog;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import app.viewmodel4.ProfileMobileViewModel;

public class LSEditMobileFormFragment extends LifeStyleBaseFragment {

    private EditMobileFormBinding binding;
    private ProfileMobileViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.getInstance().logEvent("Personal Settings > Mobile page", null);
        viewModel = ViewModelProviders.of(this).get(ProfileMobileViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_edit_mobile_form, container, false);
        // The binding gets the view model and this lifecycle owner so its LiveData-backed fields
        // update the layout.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Draws the area code text above sibling views that overlap it in the input row.
        binding.mobileInput.areaCodeText.bringToFront();
        setListener();
        setUpContentDescription();
        return binding.getRoot();
    }

    private void requestMobileFocus() {
        binding.mobileInput.mobileEdit.requestFocus();
    }

    private void setListener() {
        // A tap on the area code selector is only tracked here; this listener opens no picker.
        binding.areaCodeSelector.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        viewModel.countryCodeLoader.observeResult(this, response -> handleCountryCodeResponse((Resource) response));
        binding.mobileInput.clearButton.setOnClickListener(this::clearPhoneNumber);
        binding.mobileInput.mobileEdit.setOnFocusChangeListener(this::onPhoneFocusChanged);
        binding.mobileInput.mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only ever shows the clear button: a non-empty trimmed value such as "9"
                // shows it, while whitespace-only text leaves it as it was, and hiding happens in
                // the focus handler.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    binding.mobileInput.clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.footer.setFooterButtonOnClickListener(this::onSubmitClicked);
        binding.footer.setFooterButtonBlockedSubmitOnClickListener(this::onBlockedSubmitClicked);
        binding.header.backButton.setOnClickListener(this::onBackClicked);
        // The progress dialog manager follows saveRequest under its default key, alongside the
        // event observer below.
        getProgressDialogManager().observeWithDefaultKey(viewModel.saveRequest, this);
        viewModel.saveRequest.observeEvent(this, response -> handleEditResponse(response));
    }

    /**
     * Moves focus to the mobile number field when an option is chosen.
     */
    private final V3EditTextWithSelect.OnSelectedListener selectAction = () -> {
        requestMobileFocus();
    };

    private void handleCountryCodeResponse(Resource response) {
        if (response.status == Resource.Status.SUCCESS) {
            // Scans the area code pairs for one whose first value equals the decrypted profile
            // country code and shows that pair's second value; if none matches, the label keeps
            // its current text.
            for (int i = 0; i < LocalizedData.getAreaCodes().size(); i++) {
                Pair zone = (Pair) LocalizedData.getAreaCodes().get(i);
                if (zone.first.toString().equals(
                        ((LSCRMMemberProfileResponse) ((LSCRMEncryptedResponse) response.data).decryptedData).countryCode)) {
                    binding.mobileInput.areaCodeText.setText(zone.second.toString());
                    break;
                }
            }
        }
        // On error, dismissing the dialog triggers a back press on the host activity, so the form
        // is not left open without profile data.
        if (response.status == Resource.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(getLifeStyleBaseActivity(), response, this::popBack);
        }
    }

    private void popBack(DialogInterface dialog) {
        getLifeStyleBaseActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private void handleEditResponse(ErrorResource resource) {
        if (resource.status == Resource.Status.SUCCESS) {

            Intent intent = new Intent(getContext(), LSMobileVerificationActivity.class);
            intent.putExtra("USER_FLOW", LSEditMobileFormFragment.class.getSimpleName());
            // The verification session and prefix come from the save response, while the area code
            // and number sent along are the values currently in the form.
            intent.putExtra("VERIFY_CODE_PREFIX", ((LSCRMMemberEditProfileResponse) ((LSCRMResponse)resource.data).data).verifyCodePrefix);
            intent.putExtra("VERIFICATION_SESSION", ((LSCRMMemberEditProfileResponse) ((LSCRMResponse)resource.data).data).verificationSession);
            intent.putExtra("AREA_CODE", viewModel.countryCodeInput.getValue());
            intent.putExtra("TELEPHONE_NUMBER", viewModel.mobileInput.getValue());
            startActivityForResult(intent, 1);
        } else if (resource.status == Resource.Status.ERROR) {
            // Dismissing the error marks the resource consumed.
            ApiErrorDialogs.showErrorOnDismiss(getContext(), resource, di -> {
                resource.markConsumed();
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1; the toast and the view model reset
        // happen for any host, but the session refresh happens only when the host is
        // LSEditProfileActivity.
        if (requestCode == 1 && resultCode == 1) {
            ToastUtils.showFragmentToast(this, getString(R.string.v3_pro_mobile_verification_update_success));
            viewModel.init();
            if (getActivity() != null && getActivity() instanceof LSEditProfileActivity) {
                LsSessionManager.getInstance().refreshIfLoggedIn(true);
                // Any emission of loginResult, whatever its state, enables back presses on the
                // host, and each verified update registers one more observer.
                LsSessionManager.getInstance().loginResult.observe(this,
                        result -> markProfileChanged((LsSessionManager.SessionState) result));
            }
        }
    }

    private void clearPhoneNumber(View view) {
        // Empties the bound number; the clear button's visibility is not changed here.
        viewModel.mobileInput.setValue("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * The cast relies on the instanceof check made before this observer is registered, and the
     * result value itself is ignored.
     */
    private void markProfileChanged(LsSessionManager.SessionState result) {
        ((LSEditProfileActivity) getActivity()).backPressEnabled = true;
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        // The button is hidden only when the field gains focus while empty; losing focus, even
        // with an empty field, shows it.
        if (hasFocus) {
            if (TextUtils.isEmpty((CharSequence) viewModel.mobileInput.getValue())) {
                binding.mobileInput.clearButton.setVisibility(View.GONE);
                return;
            }
        }
        binding.mobileInput.clearButton.setVisibility(View.VISIBLE);
    }

    private void onSubmitClicked(View view) {
        // An unchanged number never reaches save; only the warning dialog is shown.
        if (viewModel.isMobileUnchanged()) {
            showRemainSameWarning();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AnalyticsTracker.getInstance().logEvent("Click Update Mobile Number", null);
        // The keyboard is hidden before the save request starts.
        MtrUtils.hideKeyboardView(view);
        viewModel.save();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBlockedSubmitClicked(View v) {
        // Shows a plain alert with a fixed English message for a blocked submit.
        new AlertDialog.Builder(getActivity()).setMessage("Please check data").show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClicked(View view) {
        MtrUtils.hideKeyboardActivity(getActivity());
        // Back goes through the activity's dispatcher, so any registered back callbacks run.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showRemainSameWarning() {
        // Skipped when the fragment is not attached to an activity.
        if (getActivity() != null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this.getActivity());
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            builder.setCanceledOnTouchOutside(false);
            builder.setTitle(this.getString(R.string.v3_pro_edit_mobile_remain_same));
            builder.setConfirmText(this.getString(R.string.Button_Confirm_2));
            // Touching outside does not close it; the single confirm button dismisses it.
            builder.setOnActionListener((dialog, action) -> dialog.dismiss());
            CommonDialog dialog = builder.build();
            dialog.show();
        }
    }

    /**
     * Implemented to provide accessibility for Talk back
     */
    private void setUpContentDescription() {
        // Roles are applied only while some activity is current and not finishing, even if that
        // activity is not this fragment's host.
        if (MTRMobileApplication.getCurrentActivity() != null
            && !MTRMobileApplication.getCurrentActivity().isFinishing()) {

            AccessibilityUtils.setAccessibilityRole(binding.header.titleText, getString(R.string.pro_mobile_phone_header_vi), AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.setAccessibilityRole(binding.mobileInput.areaCodeLabel, getString(R.string.rev_area_code_vi), AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.setAccessibilityRole(binding.mobileInput.mobileLabel, getString(R.string.rev_mobile_number__vi), AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.setAccessibilityRole(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityRole.NORMAL, getContext());
        }
    }
}
