/*
 * Reset-password screen reached after verification. onCreate hands the intent's extras to
 * ResetPasswordViewModel.init before it binds the layout. A footer click runs onUpdateClick, which
 * stops silently if length or strength is invalid, shows field errors if the form is invalid, and
 * otherwise submits. handleResetResult turns the submitter's result into an error dialog, or a
 * success dialog whose LoginRedirectListener leads to goToLogin. The password and validity
 * observers keep the error icons and the strength label current.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.form.ConfirmPasswordFormBindingBase;
import ui.dialog.CommonDialog;
import app.ptn.binding.OffsetBitmapDrawable;
import app.binding.checkbox.DrawableUtils;
import utilV2.AccessibilityUtils;
import app.viewmodel2.ResetPasswordViewModel;

import java.util.Objects;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public class LSResetPasswordActivity extends LifeStyleBaseActivity {

    private ResetPasswordViewModel viewModel;
    private ConfirmPasswordFormBindingBase binding;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touch any item will dismiss keyboard
        if (ev != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                MtrUtils.hideKeyboardActivity(this);
                binding.passwordField.clearFocus();
                binding.confirmPasswordField.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // init view model
        viewModel = ViewModelProviders.of(this).get(ResetPasswordViewModel.class);
        // requireNonNull throws at once if there are no extras. LSForgetPasswordActivity supplies
        // the verification prefix, session, code and email.
        viewModel.init(Objects.requireNonNull(getIntent().getExtras()));

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_reset_password);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // setup bindings
        bindObservers();

        setUpContentDescription();
    }

    private void bindObservers() {
        binding.footerButton.setFooterButtonOnClickListener(this::onUpdateClick);
        binding.footerButton.setFooterButtonBlockedSubmitOnClickListener(this::onBlockedSubmitClick);

        // The progress dialog manager and the result observer share the submitter; each result is
        // cast to ErrorResource and passed to handleResetResult.
        getProgressDialogManager().observeWithDefaultKey(viewModel.submitter, this);
        viewModel.submitter.observeEvent(this, result -> {
            ErrorResource resource = (ErrorResource) result;
            handleResetResult(resource);
        });
        viewModel.passwordValidity.observe(this, pair -> {
            updatePasswordStrength((Pair) pair);
        });
        viewModel.password.observe(this, text -> {
            onPasswordTextChanged((String) text);
        });
    }

    private void onPasswordTextChanged(String password) {
        applyPasswordErrorIcons(password);
    }

    private void setUpContentDescription() {
        // Returns without setting any description when the application's current activity is null
        // or finishing. Note that the back-button description is set on titleText.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibilityInfo(binding.appBar.titleTextView, getString(R.string.for_change_password_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibilityInfo(binding.titleText, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibilityInfo(binding.footerButton, getString(R.string.for_change_password_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    private void applyPasswordErrorIcons(String password) {
        // Only null or empty text draws anything. The wrong-password icon is sized to a square of
        // MtrUtils.dpToPx(12), turned into a bitmap and set as the left drawable of the hint and
        // rule texts. Non-empty text leaves the current icons unchanged.
        if (password == null || password.length() <= 0) {
            Drawable originDrawable = getDrawable(R.drawable.v3_icon_password_wrong);
            originDrawable.setBounds(0, 0, MtrUtils.dpToPx(12), MtrUtils.dpToPx(12));
            Bitmap bitmap = DrawableUtils.toBitmap((VectorDrawable) originDrawable);
            OffsetBitmapDrawable drawable = new OffsetBitmapDrawable(getResources(), bitmap);
            binding.passwordHintText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            binding.passwordRuleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Runs when the error dialog is dismissed and marks the result consumed.
     */
    private static void dismissErrorDialog(ErrorResource resource, DialogInterface dialog) {
        resource.markConsumed();
    }
    /**
     * A result has one status, so at most one of the two dialogs shows; other statuses do nothing
     * here.
     */
    private void handleResetResult(ErrorResource result) {
        if (result.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, result, dismissedDialog -> dismissErrorDialog(result, dismissedDialog));
        }

        if (result.status == Resource2.Status.SUCCESS) {
            // show update successful message
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setImageResId(R.drawable.v3_icon_tick);
            builder.setConfirmText(getString(R.string.Button_Confirm));
            builder.setCanceledOnTouchOutside2(false);
            builder.setTitle(getString(R.string.v3_pro_change_password_update_success));
            builder.setOnActionListener(new LoginRedirectListener(this));
            builder.build().show();
        }
    }

    /**
     * Package-level entry so LoginRedirectListener and DismissListener can reach the private goToLogin().
     */
    static void returnToLogin(LSResetPasswordActivity activity) {
        activity.goToLogin();
    }

    private void goToLogin() {
        // CLEAR_TOP closes anything stacked above an existing LSLoginActivity in the task. The
        // view model's email travels as the EMAIL_ADDRESS extra, and finish removes this screen.
        Intent intent = new Intent(this, LSLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EMAIL_ADDRESS", viewModel.getEmailAddress());
        startActivity(intent);
        finish();
    }

    private void onUpdateClick(View view) {
        MtrUtils.hideKeyboardActivity(this);
        // A length or strength value that is explicitly FALSE returns with no field feedback, and
        // null values pass this check. A FALSE form validator then shows both fields' validation
        // state and the empty-password icons. Submit runs only when neither check blocks, and the
        // click is tracked on every path.
        if (Boolean.FALSE.equals(viewModel.passwordLengthValid.getValue()) || Boolean.FALSE.equals(viewModel.passwordStrengthValid.getValue())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (Boolean.FALSE.equals(viewModel.formValidator.getValue())) {
            binding.confirmPasswordField.applyValidationState();
            binding.passwordField.applyValidationState();
            applyPasswordErrorIcons((String) viewModel.password.getValue());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        viewModel.submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBlockedSubmitClick(View view) {
        // Called when the footer reports a blocked submit; it shows a dialog with a fixed English
        // title.
        new ApiErrorDialogs.DialogBuilder(this).setTitle("Please check data").show2();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updatePasswordStrength(Pair pair) {
        // A first element equal to Boolean.TRUE gives the strong label and the first colour. A
        // null pair, or a first element of false or null, gives the weak label and the second
        // colour.
        if (pair != null && Boolean.TRUE.equals(pair.first)) {
            binding.passwordStrengthText.setText(getString(R.string.ls_password_strength_strong));
            binding.passwordStrengthText.setTextColor(Color.parseColor("#0ba949"));
        } else {
            binding.passwordStrengthText.setText(getString(R.string.ls_password_strength_Week));
            binding.passwordStrengthText.setTextColor(Color.parseColor("#e8001c"));
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // When viewModel.success holds true, back goes to login just as the dialog button does,
        // and returns true. Otherwise it returns false and leaves back handling to the base class.
        if (viewModel.success.get()) {
            goToLogin();
            return true;
        }
        return false;
    }
}
