/*
 * Takes a four-digit SMS code and passes the verification outcome back to whichever flow opened
 * this screen. Each digit box moves focus forward when a single digit is typed and back when
 * delete is pressed on an empty box. A full code is submitted through the view model from the last
 * box or from the confirm button. handleVerifyError routes the result: it returns a result to the
 * caller, cancels the membership in the account-cancellation flow, or opens the
 * registration-completed screen. A countdown from the view model drives the expiry label and
 * re-enables resend when it reaches zero.
 */
package com.fenbetec.mtrmobile.lifestyle.mobile_verification.view;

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

import app.verification.CodeVerifyBaseBinding;
import verification.VerificationCodeViewModel;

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
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class LSMobileVerificationActivity extends LifeStyleBaseActivity {

    private CodeVerifyBaseBinding binding;
    private VerificationCodeViewModel viewModel;

    /**
     * The boxes are stored in screen order, and each TextWatcher and key listener is built with
     * its box's index, so focus moves by position in this list.
     */
    private final List<EditText> otpFields = new ArrayList<>(4);

    /**
     * These defaults apply when the intent has no extras: back navigation is blocked and
     * NeedSaveVersion is false.
     */
    private boolean needSaveVersion = false;
    private boolean noAllowBack = true;
    private boolean isAccountCancellation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Registration > OTP page", null);
        if(getIntent() != null && getIntent().getExtras() != null) {
            needSaveVersion = getIntent().getExtras().getBoolean("NeedSaveVersion", false);
            noAllowBack = getIntent().getExtras().getBoolean("NoAllowBack", true);
        }

        viewModel = ViewModelProviders.of(this).get(VerificationCodeViewModel.class);
        viewModel.init(getIntent().getExtras());
        // A code is requested as soon as the screen is created, before the layout is bound.
        viewModel.resendCode();

        binding = (CodeVerifyBaseBinding) DataBindingUtil.setContentView(this, R.layout.v3_activity_mobile_verification);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        initUI();
        observeViewModel();
    }

    @Override
    protected boolean handleBackPressed() {
        // While back is disallowed the method returns without navigating. Otherwise it hides the
        // keyboard and goes back to the join-now screen with CLEAR_TOP, carrying member_flow from
        // this screen's extras.
        if (noAllowBack) {
            return true;
        }
        MtrUtils.hideKeyboardActivity(this);
        AnalyticsTracker.trackSignupLogin("others");
        Bundle data = getIntent().getExtras();
        Intent intent = new Intent(this, LSRegistrationJoinNowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("member_flow", data.getInt("member_flow"));
        startActivity(intent);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus returns to the first box 200 ms after every resume, including a return from
        // another screen, not only on first start.
        new Handler().postDelayed(this::requestFirstFocus, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the completed screen, started with request code 722, reports 555, this screen
        // passes the same code to its own caller and closes.
        if (requestCode == 722 && resultCode == 555) {
            setResult(555);
            finish();
        }
    }

    private TextWatcher createTextWatcher(int index) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                int nextIndex = index + 1;
                // The pattern matches exactly one digit, so clearing a box or typing a non-digit
                // leaves focus where it is. Typing in box 1 moves focus to box 2; typing in box 3,
                // the last, checks isFilled instead.
                if (editable.toString().matches("[0-9]")) { // Only accept numbers
                    if (nextIndex < otpFields.size()) {
                        otpFields.get(nextIndex).requestFocus();
                    } else if (viewModel.isFilled()){
                        MtrUtils.hideKeyboardActivity(LSMobileVerificationActivity.this);
                        // In the account-cancellation flow the last digit only hides the keyboard,
                        // and submission waits for the confirm button.
                        if(!isAccountCancellation) {
                            verifyIfFilled();
                        }
                    }
                }
            }
        };
    }

    private void observeVerificationResult() {
        // The cancel request is observed with this activity as lifecycle owner, and every emission
        // is handed to handleVerificationResult.
        CrmApi.getInstance().cancelMember().observe(this, resource -> handleVerificationResult((Resource2) resource));
    }

    private void finishWithSuccess() {
        // After a successful cancellation the session is logged out and the progress started in
        // finishWithResult is ended before result 1 is returned.
        AuthSession.getInstance().logoutWithOptions(true, true);
        getProgressDialogManager().finishRequest("DEFAULT");
        setResult(1);
        finish();
    }

    private boolean handleKeyDown(int index, EditText editText, View view, int keyCode, KeyEvent event) {

        // Delete on an empty box moves focus to the previous one, except at index 0. Because false
        // is returned, the key still reaches the EditText, so delete on a filled box clears its
        // digit normally.
        if (keyCode == KeyEvent.KEYCODE_DEL) { // Press Delete button
            int previousIndex = index - 1;

            if (editText.getText().toString().isEmpty() && previousIndex >= 0) {
                otpFields.get(previousIndex).requestFocus();
            }
        }
        return false;
    }

    /**
     * Selecting all lets the next typed digit replace the current one. Returning false leaves the
     * touch to the default handling, so the cursor and keyboard still respond.
     */
    private static boolean onTouchSelectAll(View view, MotionEvent motionEvent) {
        ((EditText) view).selectAll();
        return false;
    }

    private void handleVerificationResult(Resource2 resource) {
        // Loading emissions are ignored. For an error, the progress indicator is dismissed before
        // the error dialog is shown.
        if (resource.status == Resource2.Status.LOADING) return;
        if (resource.status == Resource2.Status.SUCCESS) {
            finishWithSuccess();
        } else {
            getProgressDialogManager().finishRequest("DEFAULT");
            ApiErrorDialogs.showError(this, resource);
        }
    }

    private View.OnKeyListener createKeyListener(EditText editText, int index) {
        return (view, keyCode, event) -> handleKeyDown(index, editText, view, keyCode, event);
    }

    private void onResendClick(View v) {
        // A tap while resend is unavailable is only reported for analytics, and no code is
        // requested.
        if(viewModel.resendState.getValue() != VerificationCodeViewModel.SmsState.SMS_CAN_RESEND) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        UserTracker.getInstance().logEvent("Click resend OTP", null);
        viewModel.resendCode();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onFocusChanged(EditText editText, View view, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) view).selectAll();
            editText.setBackgroundTintList(getColorStateList(R.color.v3_color_2D70AD));
        } else {
            editText.setBackgroundTintList(getColorStateList(R.color.v3_color_C5CFD6));
        }
    }

    private void onConfirmClick(View v) {
        verifyIfFilled();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestFirstFocus() {
        binding.firstInput.requestFocus();
    }

    private void verifyIfFilled() {
        // This guard keeps a partial code from being submitted, whether the trigger is the last
        // box or the confirm button.
        if (viewModel.isFilled()) {
            viewModel.submitCode();
        }
    }

    private void initUI() {
        WindowInsetsUtils.applyTopInsetPadding(binding.actionBarContainer);
        // The account-cancellation flow is detected by comparing the flow string with that
        // activity's simple name. It shows the bottom section and turns off auto-submit from the
        // last box.
        if(LSAccountCancellationActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            binding.bottomSection.setVisibility(View.VISIBLE);
            isAccountCancellation = true;
        }

        binding.resendContainer.setOnClickListener(this::onResendClick);
        otpFields.add(binding.firstInput);
        otpFields.add(binding.secondInput);
        otpFields.add(binding.thirdInput);
        otpFields.add(binding.fourthInput);

        // The first box is tinted here directly, because focus listeners are only attached in the
        // loop below and would not see this focus change.
        binding.firstInput.requestFocus();
        binding.firstInput.setBackgroundTintList(getColorStateList(R.color.v3_color_2D70AD));
        MtrUtils.showSoftKeyboard(this);

        for (int i = 0; i < otpFields.size(); i++) {
            EditText editText = otpFields.get(i);
            editText.addTextChangedListener(createTextWatcher(i));
            editText.setOnKeyListener(createKeyListener(editText, i));
            editText.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(editText, view, hasFocus));
            editText.setOnTouchListener(LSMobileVerificationActivity::onTouchSelectAll);
        }

        binding.footerButton.setFooterButtonOnClickListener(this::onConfirmClick);
    }

    private void observeViewModel() {
        getProgressDialogManager().observeWithDefaultKey(viewModel.submitCall, this);
        // Every submit event reaches handleVerifyError, including successful ones, which that
        // method routes to finishWithResult.
        viewModel.submitCall.observeEvent(this, this::handleVerifyError);

        // Bind countdown label
        viewModel.countdownSeconds.observe(this, this::updateExpireCountdown);
    }

    private void updateExpireCountdown(Integer countdown) {
        // At zero the expiry text replaces the countdown and resend becomes allowed. Any other
        // value is formatted into the message, so 45 shows the message with "45".
        if (countdown == 0) { // Countdown reached zero
            binding.expireLabel.setText(getString(R.string.v3_pro_mobile_verification_expire));
            viewModel.resendState.setValue(VerificationCodeViewModel.SmsState.SMS_CAN_RESEND);
        } else {
            final String text = getString(R.string.fti_verification_expire_message);
            binding.expireLabel.setText(String.format(text, String.valueOf(countdown)));
        }
    }

    private void handleVerifyError(ErrorResource<LSCRMResponse<LSCRMMemberMobileVerificationResponse>> errorResource) {
        // Handle Octopus linked error
        if (errorResource.data != null && "103202806".equals(errorResource.data.returnCode)) {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setCancelable(false)
                    .setTitle(getString(R.string.register_octopus_error_msg_linked))
                    .setPositiveButtonRes(R.string.Button_OK, (d, i) -> {
                        onOctopusLinkedConfirmed(errorResource, d, i);
                    })
                    .show();
            return;
        }

        // Handle success or return code 103202805
        if (errorResource.status == Resource2.Status.SUCCESS || (errorResource.data != null && "103202805".equals(errorResource.data.returnCode))) {
            finishWithResult(errorResource);
            return;
        }

        // Handle generic error
        if (errorResource.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, errorResource, d -> {
               onRetryAfterError(errorResource, d);
            });
        }
    }

    private void onOctopusLinkedConfirmed(ErrorResource<LSCRMResponse<LSCRMMemberMobileVerificationResponse>> errorResource, DialogInterface d, int i) {
        finishWithResult(errorResource);
        SensorsDataAutoTrackHelper.trackDialog(d, i);
    }

    private void onRetryAfterError(ErrorResource<LSCRMResponse<LSCRMMemberMobileVerificationResponse>> errorResource, DialogInterface d) {
        // When the error dialog is dismissed, the digits are cleared, focus and the keyboard
        // return to the first box for a new attempt, and the event is marked consumed.
        viewModel.clearDigits();
        binding.firstInput.requestFocus();
        MtrUtils.showSoftKeyboard(this);
        errorResource.markConsumed();
    }

    private void finishWithResult(ErrorResource<LSCRMResponse<LSCRMMemberMobileVerificationResponse>> errorResource) {
        // This reads errorResource.data.data, so it expects a response body to be present whenever
        // it is reached.
        errorResource.markConsumed();
        Intent intent = new Intent();
        intent.putExtra("deviceSessionID", errorResource.data.data.deviceSessionID);

        // The next step is chosen by the calling flow's class name. Account cancellation saves the
        // session and issues the cancel request instead of closing right away.
        if (LSAccountCancellationActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            getProgressDialogManager().startRequest("DEFAULT");
            AuthSession.getInstance().saveVerificationSession(errorResource.data.data);
            observeVerificationResult();
        } else if (LSLoginActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            // The login, onboarding, loyalty-dialog and edit-mobile flows each return result 1
            // with the deviceSessionID extra.
            setResult(1, intent);
            finish();
        } else if (LSOnboardActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            setResult(1, intent);
            finish();
        } else if (LSLoyaltyDialog.class.getSimpleName().equals(viewModel.getUserFlow())) {
            setResult(1, intent);
            finish();
        } else if (LSEditMobileFormFragment.class.getSimpleName().equals(viewModel.getUserFlow())) {
            setResult(1, intent);
            finish();
        } else if (LSForgetPasswordActivity.class.getSimpleName().equals(viewModel.getUserFlow())) {
            // The forgotten-password flow returns the code prefix, the verification session and
            // the entered code in place of the device session id.
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("VERIFY_CODE_PREFIX", viewModel.verifyCodePrefix.getValue());
            bundle.putString("VERIFICATION_SESSION", viewModel.getVerificationSession());
            bundle.putString("VERIFICATION_CODE", viewModel.getCode());
            result.putExtras(bundle);
            setResult(1, result);
            finish();
        } else {
            // Any other flow is treated as registration. It saves the session and opens the
            // completed screen only when a device session id is present.
            if (!TextUtils.isEmpty(errorResource.data.data.deviceSessionID)) {
                AuthSession.getInstance().saveVerificationSession(errorResource.data.data);

                final Intent intentComplete = new Intent(this, LSRegistrationCompletedActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("EMAIL_ADDRESS", viewModel.getEmail());
                bundle.putBoolean("NeedSaveVersion", needSaveVersion);
                // With finish_flow 1, this screen stays open and waits for request 722 (handled in
                // onActivityResult). Otherwise it closes right after starting the completed
                // screen.
                boolean isFlow1 = getIntent() != null && getIntent().getIntExtra("finish_flow", -1) == 1;
                if (isFlow1) {
                    bundle.putInt("finish_flow", 1);
                }
                intentComplete.putExtras(bundle);
                if (isFlow1) {
                    startActivityForResult(intentComplete, 722);
                } else {
                    startActivity(intentComplete);
                    finish();
                }
            }
        }
    }
}
