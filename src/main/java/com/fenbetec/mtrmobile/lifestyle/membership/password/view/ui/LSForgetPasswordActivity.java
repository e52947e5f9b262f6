/*
 * Forgot-password screen that takes an email address and starts verification. The email comes from
 * the launching intent's EMAIL_ADDRESS extra and, after recreation, from the field text saved in
 * onSaveInstanceState. titleText submits through EmailViewModel.submit. A successful result opens
 * V3MobileVerificationActivity for a result, passing the phone and verification details. A return
 * with request code 1 and result code 1 forwards those details, plus the email, to
 * LSResetPasswordActivity. Each result is marked consumed once it is handled, and the observer
 * skips consumed ones.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMForgetPasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.form.InputFieldBindingBase;
import utilV2.AccessibilityUtils;
import app.viewmodel2.EmailViewModel;

public class LSForgetPasswordActivity extends LifeStyleBaseActivity {

    private EmailViewModel viewModel;
    private InputFieldBindingBase binding;

    /**
     * Unlike the password screens, this hides the keyboard and clears focus from the input field
     * on every touch event, not only ACTION_DOWN, before passing the event to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touch any item will dismiss keyboard
        if (ev != null) {
            MtrUtils.hideKeyboardActivity(this);
            binding.inputField.clearFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Forgot Password Page", null);
        // init view model
        viewModel = ViewModelProviders.of(this).get(EmailViewModel.class);

        // setup bindings
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_forget_password);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        bindListeners();

        setUpContentDescription();
        // getExtras() is used directly, so the activity must be launched with extras, or this line
        // throws. A missing EMAIL_ADDRESS key leaves the view model's email as it was.
        String email = getIntent().getExtras().getString("EMAIL_ADDRESS");
        if (email != null) {
            viewModel.email.setValue(email);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so the saved field text overrides the email set from
        // the intent. If the user edited the field before a rotation, the edited text is kept
        // rather than the original extra.
        if(savedInstanceState.getString("EMAIL_ADDRESS") != null) {
            binding.inputField.setText(savedInstanceState.getString("EMAIL_ADDRESS"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The text is saved under the same key that the intent uses, which is where
        // onRestoreInstanceState looks for it.
        if(binding.inputField.getText()!=null) {
            outState.putString("EMAIL_ADDRESS", binding.inputField.getText().toString());
        }
    }

    private void bindListeners() {
        // In this screen, titleText acts as the submit control and iconView as the back control.
        binding.titleText.setOnClickListener(this::onSubmitClick);
        binding.iconView.setOnClickListener(this::onBackClick);

        getProgressDialogManager().observeWithDefaultKey(viewModel.submitter, this);
        viewModel.submitter.observe(this, result -> {
            ErrorResource resource = (ErrorResource) result;
            // A result already handled, kept by the view model across a recreation, is not handled again.
            if (!resource.isConsumed()) {
                handleVerifyResult(resource);
            }
        });
    }

    private void onSubmitClick(View view) {
        UserTracker.getInstance().logEvent("Forgot Password > Click Submit", null);
        viewModel.submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setUpContentDescription() {
        // Returns without setting any description when the application's current activity is null
        // or finishing.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibilityInfo(binding.errorText, getString(R.string.for_forgot_password_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setAccessibilityInfo(binding.iconView, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
    }

    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void dismissErrorDialog(ErrorResource resource, DialogInterface dialog) {
        resource.markConsumed();
    }

    private void handleVerifyResult(ErrorResource result) {
        Resource2.Status status = result.status;
        // Each of the four verification fields is read by casting result.data to LSCRMResponse and
        // its data to LSCRMForgetPasswordResponse. USER_FLOW carries this class's simple name.
        if (status == Resource2.Status.SUCCESS) {
            Intent intent = new Intent(getApplicationContext(), V3MobileVerificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("AREA_CODE", ((LSCRMForgetPasswordResponse) ((LSCRMResponse) result.data).data).countryCode);
            bundle.putString("TELEPHONE_NUMBER", ((LSCRMForgetPasswordResponse) ((LSCRMResponse) result.data).data).mobileNo);
            bundle.putString("VERIFY_CODE_PREFIX", ((LSCRMForgetPasswordResponse) ((LSCRMResponse) result.data).data).verifyCodePrefix);
            bundle.putString("VERIFICATION_SESSION", ((LSCRMForgetPasswordResponse) ((LSCRMResponse) result.data).data).verificationSession);
            bundle.putString("USER_FLOW", LSForgetPasswordActivity.class.getSimpleName());
            bundle.putString("EMAIL_ADDRESS", (String) viewModel.email.getValue());
            intent.putExtras(bundle);
            // Request code 1 is the value that onActivityResult matches. The result is marked
            // consumed right after the screen starts, so a recreation that redelivers it does not
            // open verification twice.
            startActivityForResult(intent, 1);
            result.markConsumed();
        } else if (status == Resource2.Status.ERROR) {
            // An error is marked consumed only when its dialog is dismissed, so a recreation
            // before then shows the dialog again.
            ApiErrorDialogs.showErrorOnDismiss(this, result, dialog -> dismissErrorDialog(result, dialog));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the mobile verification screen with a verified code
        if(requestCode == 1 && resultCode == 1) {
            if(data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Intent intent = new Intent(this, LSResetPasswordActivity.class);
                    // Starts from a copy of every returned extra, then sets the three verification
                    // keys from that same bundle. The email from this screen's view model replaces
                    // any email in the returned extras. This screen is not finished, so it stays
                    // beneath the reset screen.
                    Bundle resetExtras = new Bundle(bundle);
                    resetExtras.putString("VERIFY_CODE_PREFIX", bundle.getString("VERIFY_CODE_PREFIX"));
                    resetExtras.putString("VERIFICATION_SESSION", bundle.getString("VERIFICATION_SESSION"));
                    resetExtras.putString("VERIFICATION_CODE", bundle.getString("VERIFICATION_CODE"));
                    resetExtras.putString("EMAIL_ADDRESS", (String) viewModel.email.getValue());
                    intent.putExtras(resetExtras);
                    startActivity(intent);
                }
            }
        }
    }
}
