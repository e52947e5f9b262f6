/*
 * Drives a screen where a code is typed one digit per box into four EditText fields, then
 * submitted through VerificationCodeViewModel and routed onward by the caller's user flow.
 * onCreate reads the intent extras, initialises the view model, requests a code at once, binds the
 * layout, wires the per-field listeners in initUI and subscribes in observeViewModel. Text
 * watchers and key listeners move focus along digitFields and submit when the last box fills. The
 * submit result arrives through submitCall into handleVerificationResult, which either shows
 * dialogs or calls navigateAfterVerify; that method either returns a result to the caller, opens
 * the completion screen, or starts the cancel-member call whose result reaches handleResource.
 */
package com.fenbetec.mtrmobile.v3.ui.mobile_verification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.verification.PhoneVerifyBaseBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog;
import com.fenbetec.mtrmobile.lifestyle.membership.onboard.view.ui.LSOnboardActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSForgetPasswordActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSAccountCancellationActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditMobileFormFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberMobileVerificationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AnalyticsTracker;
import verification.VerificationCodeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout binding and view model are assigned in onCreate before initUI and observeViewModel
 * run, so every handler below assumes both are non-null.
 */
public class V3MobileVerificationActivity extends LifeStyleBaseActivity {

    private VerificationCodeViewModel viewModel;
    private PhoneVerifyBaseBinding binding;

    /**
     * Holds the four digit boxes in navigation order, filled once by initUI; list index i is the
     * same index captured by that field's watcher and key listener.
     */
    private final List<EditText> digitFields = new ArrayList<>(4);
    /**
     * Read from the NeedSaveVersion extra and only passed on to the registration-completed screen.
     */
    private boolean needSaveVersion = false;
    /**
     * Defaults to true and stays true unless the NoAllowBack extra is present and false.
     */
    private boolean backBlocked = true;

    /**
     * Creates the key listener for a digit field.
     * Handles DEL/backspace to move focus backward.
     */
    private View.OnKeyListener createKeyListener(final EditText field, final int index) {
        // Each field gets its own listener bound to its own index, so one shared method can tell
        // which box raised the key event.
        return (view, keyCode, keyEvent) ->
                onDigitKeyPressed(index, field, view, keyCode, keyEvent);
    }

    /**
     * Creates a TextWatcher for a single digit field.
     * When the user inputs a digit, automatically moves focus to the next field.
     * When the last field is filled and all fields are full, submits the code.
     *
     * @param index the index of this field in digitFields
     */
    private TextWatcher createTextWatcher(final int index) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                int nextIndex = index + 1;

                // Only text that is exactly one digit advances focus, so clearing a box or pasting
                // "12" leaves focus where it is. Example: index 1 receives "7", nextIndex is 2, so
                // the third box gets focus; index 3 receiving "5" gives nextIndex 4, which is not
                // below the size of 4, so the fill check runs instead.
                if (s.toString().matches("[0-9]")) {
                    if (nextIndex < digitFields.size()) {
                        // move to next field
                        digitFields.get(nextIndex).requestFocus();
                    } else if (viewModel.isFilled()) {
                        // last field filled and all 4 are full = submit
                        MtrUtils.hideKeyboardActivity(V3MobileVerificationActivity.this);
                        submitIfFilled();
                    }
                }
            }
        };
    }

    /**
     * Observes the cancel-member API result (used by account cancellation flow).
     * On success, logs out and closes the activity.
     */
    private void observeVerificationResult() {
        // Starts the cancel-member request and routes each emitted state, including loading, to
        // handleResource with this activity as lifecycle owner.
        CrmApi.getInstance().cancelMember().observe(this, r -> handleResource((Resource2) r));
    }

    /**
     * Handles successful completion of the account cancellation flow.
     * Logs out the user and signals the caller.
     */
    private void onVerificationSucceeded() {
        // Ends the progress request that navigateAfterVerify started under the same "DEFAULT" key,
        // then returns result code 1 to the caller.
        AuthSession.getInstance().logoutWithOptions(true, true);
        getProgressDialogManager().finishRequest("DEFAULT");
        setResult(1);
        finish();
    }

    /**
     * Handles DEL key presses to navigate focus backward.
     */
    private boolean onDigitKeyPressed(int index, EditText field, View view, int keyCode, KeyEvent keyEvent) {
        // Returning false in every case lets the key event continue to the field, so DEL still
        // deletes normally. Focus moves back only when the box is already empty: DEL in an empty
        // box at index 2 focuses index 1, while index 0 has no earlier box and stays.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            int prevIndex = index - 1;
            if (field.getText().toString().isEmpty() && prevIndex >= 0) {
                digitFields.get(prevIndex).requestFocus();
            }
        }
        return false;
    }

    /**
     * Handles the account cancellation verification result.
     */
    private void handleResource(Resource2 resource) {
        // Loading states are ignored so the progress dialog started earlier stays visible until a
        // final state arrives.
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }
        if (resource.status == Resource2.Status.SUCCESS) {
            onVerificationSucceeded();
            return;
        }
        // Any non-loading, non-success state closes the progress dialog before showing the API
        // error dialog.
        getProgressDialogManager().finishRequest("DEFAULT");
        ApiErrorDialogs.showError(this, resource);
    }

    /**
     * Resends the verification code.
     */
    private void onResendClicked(View view) {
        // The click is passed to the analytics helper on both paths; a new code is requested only
        // when the view model says resending is allowed.
        if (viewModel.resendState.getValue() != VerificationCodeViewModel.SmsState.SMS_CAN_RESEND) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        UserTracker.getInstance().logEvent("Click resend OTP", null);
        viewModel.resendCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Routes onward from the OK button of the dialog shown for error 103202806.
     */
    private void onErrorDialogConfirmed(ErrorResource errorResource, DialogInterface dialog, int which) {
        navigateAfterVerify(errorResource);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Clears and refocuses the digit input for another attempt.
     */
    private void onRetryClicked(ErrorResource errorResource, DialogInterface dialog) {
        // Clears the digits through the view model, then focuses the first box and reopens the
        // keyboard so entry can restart; markConsumed keeps the same result from being handled
        // again.
        viewModel.clearDigits();
        binding.phoneInput.requestFocus();
        MtrUtils.showSoftKeyboard(this);
        errorResource.markConsumed();
    }

    /**
     * Handles the verification submit result from the ViewModel.
     * Navigates onward on success, or offers a retry on error.
     */
    private void handleVerificationResult(ErrorResource errorResource) {
        // Return code 103202806 is checked first and gets a non-cancelable dialog whose only
        // button continues through navigateAfterVerify, so that case never reaches the success or
        // retry checks below.
        if (errorResource.data != null
                && "103202806".equals(((LSCRMResponse) errorResource.data).returnCode)) {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setCancelable(false)
                    .setTitle(getString(R.string.register_octopus_error_msg_linked))
                    .setPositiveButtonRes(R.string.Button_OK,
                            (dialog, which) -> onErrorDialogConfirmed(errorResource, dialog, which))
                    .show2();
            return;
        }

        // Return code 103202805 is treated like a success even when the status is not SUCCESS.
        boolean verified = errorResource.status == Resource2.Status.SUCCESS
                || (errorResource.data != null
                        && "103202805".equals(((LSCRMResponse) errorResource.data).returnCode));
        if (verified) {
            navigateAfterVerify(errorResource);
            return;
        }

        // Results that are neither verified nor ERROR, such as loading, do nothing here; the
        // progress dialog for submitCall is driven separately in observeViewModel.
        if (errorResource.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorWithButtonText(this, errorResource,
                    getString(R.string.v3_btn_retry),
                    dialog -> onRetryClicked(errorResource, dialog),
                    false);
        }
    }

    /**
     * Observes the ViewModel's countdown and updates the subtitle text.
     */
    private void onCountdownChanged(Integer seconds) {
        // At zero the subtitle switches to the expiry text and resending is unlocked by writing
        // SMS_CAN_RESEND into the view model's resendState.
        if (seconds == 0) {
            binding.subtitleLabel.setText(getString(R.string.v3_pro_mobile_verification_expire));
            viewModel.resendState.setValue(VerificationCodeViewModel.SmsState.SMS_CAN_RESEND);
            return;
        }

        // Otherwise the remaining seconds fill the format string: 45 becomes "45" in the message.
        String remainSeconds = String.valueOf(seconds);
        String expiredMsg = getString(R.string.fti_verification_expire_message);
        String msg = String.format(expiredMsg, remainSeconds);

        binding.subtitleLabel.setText(msg);
    }

    // --- LiveData observation ---

    private void observeViewModel() {
        // The progress dialog and the result handler both observe submitCall, so one submission
        // both shows progress and delivers its outcome here.
        getProgressDialogManager().observeWithDefaultKey(viewModel.submitCall, this);
        viewModel.submitCall.observe(this, value -> handleVerificationResult((ErrorResource) value));

        viewModel.countdownSeconds.observe(this, this::onCountdownChanged);
    }

    /**
     * Submits the verification code if all digit fields are filled.
     */
    private void submitIfFilled() {
        // The fill state is checked again, so a submit is attempted only when the view model
        // reports every digit present.
        if (viewModel.isFilled()) {
            viewModel.submitCode();
        }
    }

    /**
     * Navigates to the appropriate screen after successful verification.
     * Routes to registration completed or closes with a result based on user flow.
     */
    private void navigateAfterVerify(ErrorResource errorResource) {
        // Marks the result consumed before routing so it is not acted on twice. The returned
        // intent carries deviceSessionID from the response payload, so this path expects
        // errorResource.data to hold an LSCRMResponse wrapping an
        // LSCRMMemberMobileVerificationResponse.
        errorResource.markConsumed();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("deviceSessionID",
                ((LSCRMMemberMobileVerificationResponse) ((LSCRMResponse) errorResource.data).data).deviceSessionID);

        // The flow string from the view model is compared with each caller's simple class name to
        // choose where to go next.
        if (LSAccountCancellationActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            // Cancel API call, need verification session ID
            getProgressDialogManager().startRequest("DEFAULT");
            AuthSession.getInstance().saveVerificationSession(
                    (LSCRMMemberMobileVerificationResponse) ((LSCRMResponse) errorResource.data).data);
            observeVerificationResult();

        } else if (LSLoginActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            setResult(1, resultIntent);
            finish();

        } else if (LSOnboardActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            setResult(1, resultIntent);
            finish();

        } else if (LSLoyaltyDialog.class.getSimpleName().equals(viewModel.getUserFlow())) {
            setResult(1, resultIntent);
            finish();

        } else if (LSEditMobileFormFragment.class.getSimpleName().equals(viewModel.getUserFlow())) {
            setResult(1, resultIntent);
            finish();

        } else if (LSForgetPasswordActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            // Password reset returns the code prefix, session and entered code instead of
            // deviceSessionID.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("VERIFY_CODE_PREFIX", viewModel.verifyCodePrefix.getValue());
            bundle.putString("VERIFICATION_SESSION", viewModel.getVerificationSession());
            bundle.putString("VERIFICATION_CODE", viewModel.getCode());
            intent.putExtras(bundle);
            setResult(1, intent);
            finish();

        } else {
            // Any other flow continues only with a non-empty deviceSessionID; when it is empty
            // nothing happens and the activity stays open.
            if (!TextUtils.isEmpty(
                    ((LSCRMMemberMobileVerificationResponse) ((LSCRMResponse) errorResource.data).data).deviceSessionID)) {
                AuthSession.getInstance().saveVerificationSession(
                        (LSCRMMemberMobileVerificationResponse) ((LSCRMResponse) errorResource.data).data);

                Intent intent = new Intent(this, LSRegistrationCompletedActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("EMAIL_ADDRESS", viewModel.getEmail());
                bundle.putBoolean("NeedSaveVersion", needSaveVersion);
                // opening_flow is forwarded as 0 when the incoming intent lacks it.
                bundle.putInt("opening_flow", getIntent().getIntExtra("opening_flow", 0));

                boolean isLoginFlowFinish = getIntent() != null
                        && getIntent().getIntExtra("finish_flow", -1) == 1;
                if (isLoginFlowFinish) {
                    bundle.putInt("finish_flow", 1);
                }

                intent.putExtras(bundle);
                // With finish_flow equal to 1 this screen stays open and waits under request code
                // 722 so onActivityResult can pass result 555 back; otherwise it closes once the
                // completion screen starts.
                if (isLoginFlowFinish) {
                    startActivityForResult(intent, 722);
                } else {
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Initializes UI components, sets up the keyboard, listeners, and TextWatchers.
     */
    private void initUI() {
        // The leftPanel view acts as the resend control.
        binding.leftPanel.setOnClickListener(this::onResendClicked);

        // Collect digit fields for multi-field navigation
        digitFields.add(binding.phoneInput);
        // Insertion order fixes the navigation order: phoneInput is index 0 and nicknameInput is
        // index 3.
        digitFields.add(binding.emailInput);
        digitFields.add(binding.passwordInput);
        digitFields.add(binding.nicknameInput);

        // Focus first digit field so the keyboard appears
        binding.phoneInput.requestFocus();
        // The first box gets the focused tint at once, since the focus listener is attached only
        // later in the loop.
        binding.phoneInput.setBackgroundTintList(getColorStateList(R.color.v3_color_2D70AD));
        MtrUtils.showSoftKeyboard(this);

        for (int i = 0; i < digitFields.size(); i++) {
            EditText digitField = digitFields.get(i);
            digitField.addTextChangedListener(createTextWatcher(i));
            digitField.setOnKeyListener(createKeyListener(digitField, i));
            // Focus selects the box's content so a new digit replaces the old one, and swaps the
            // tint between the focused and unfocused colours.
            digitField.setOnFocusChangeListener((v, hasFocus) ->
                    onDigitFocusChanged(digitField, v, hasFocus));
            digitField.setOnTouchListener((view, event) -> onDigitTouched(view, event));
        }
    }

    private void onDigitFocusChanged(EditText digitField, View view, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) view).selectAll();
            digitField.setBackgroundTintList(
                    getColorStateList(R.color.v3_color_2D70AD));
            return;
        }

        digitField.setBackgroundTintList(
                getColorStateList(R.color.v3_color_C5CFD6));
    }

    /**
     * Touch selects the content too; returning false lets the field handle the touch as usual.
     */
    private static boolean onDigitTouched(View view, MotionEvent event) {
        ((EditText) view).selectAll();
        return false;
    }

    /**
     * Focuses the first digit field.
     */
    private void focusFirstDigit() {
        binding.phoneInput.requestFocus();
    }

    @Override
    protected boolean handleBackPressed() {
        // While back is blocked the method returns true at once and does nothing else; what that
        // return value means is decided by LifeStyleBaseActivity.
        if (backBlocked) {
            return true;
        }

        MtrUtils.hideKeyboardActivity(this);
        AnalyticsTracker.trackSignupLogin("others");

        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, LSRegistrationJoinNowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // member_flow is copied from the extras; Bundle.getInt gives 0 when the key is missing.
        intent.putExtra("member_flow", bundle.getInt("member_flow"));
        startActivity(intent);

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a 555 result from the completion screen opened with request code 722 closes this
        // screen, passing 555 up to its own caller.
        if (requestCode == 722 && resultCode == 555) {
            setResult(555);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserTracker.getInstance().logEvent("Registration > OTP page", null);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // NoAllowBack defaults to true, so a caller has to pass false explicitly to allow back
            // navigation.
            needSaveVersion = getIntent().getExtras().getBoolean("NeedSaveVersion", false);
            backBlocked = getIntent().getExtras().getBoolean("NoAllowBack", true);
        }

        viewModel = ViewModelProviders.of(this).get(VerificationCodeViewModel.class);
        // The view model is initialised from the same extras before the first code request, so
        // resendCode sees the caller's data.
        viewModel.init(getIntent().getExtras());
        // Auto-send verification code on screen open
        viewModel.resendCode();

        // The view model is attached to the binding and the binding gets a lifecycle owner before
        // initUI and observeViewModel use the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_mobile_verification_card);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus on the first box is requested again 200 ms after each resume through a Handler on
        // the main thread.
        new Handler().postDelayed(this::focusFirstDigit, 200);
    }
}
