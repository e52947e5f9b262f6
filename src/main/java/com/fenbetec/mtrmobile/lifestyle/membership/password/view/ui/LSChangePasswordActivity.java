/*
 * Change-password screen: a ChangePasswordViewModel holds the password text, a validity pair, a
 * form validator and a submitter, and the activity turns their changes into UI. A footer click
 * runs onUpdateClick, which either shows validation errors or calls viewModel.submit. The
 * submitter's result reaches handleUpdateResult, which shows an error dialog, or a success dialog
 * that closes the screen through FinishOnDismissListener. Observers on the password and the
 * validity pair keep the error icons and the strength label current. bindObservers uses the
 * binding created in onCreate, so it must run after setContentView.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import android.content.DialogInterface;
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

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.form.PasswordFormBindingBase;
import ui.dialog.CommonDialog;
import app.ptn.binding.OffsetBitmapDrawable;
import app.binding.checkbox.DrawableUtils;
import utilV2.AccessibilityUtils;
import app.viewmodel2.ChangePasswordViewModel;

public class LSChangePasswordActivity extends LifeStyleBaseActivity {

    private ChangePasswordViewModel viewModel;
    private PasswordFormBindingBase binding;

    /**
     * Acts only on ACTION_DOWN, so moves and lifts do not repeat the work. The event always goes
     * on to super, so the touched view still receives it, and a null event skips straight to
     * super.
     */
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
        String page = "Personal Settings > Edit Password page";

        UserTracker.getInstance().logEvent(page, null);
        viewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_change_password);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        bindObservers();

        // This runs after setContentView because it sets accessibility text on the app bar title,
        // the back button and the footer button of the binding.
        setUpContentDescription();
    }

    private void bindObservers() {
        binding.footerButton.setFooterButtonOnClickListener(this::onUpdateClick);
        binding.footerButton.setFooterButtonBlockedSubmitOnClickListener(this::onBlockedSubmitClick);

        // Two observers share viewModel.submitter: the progress dialog manager, under its default
        // key, and the event observer, which casts each result to ErrorResource and passes it to
        // handleUpdateResult.
        getProgressDialogManager().observeWithDefaultKey(viewModel.submitter, this);
        viewModel.submitter.observeEvent(this, result -> {
            ErrorResource resource = (ErrorResource) result;
            handleUpdateResult(resource);
        });
        viewModel.passwordValidity.observe(this, pair -> {
            updatePasswordStrength((Pair) pair);
        });
        viewModel.password.observe(this, text -> {
            showPasswordWarning((String) text);
        });
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setAccessibilityInfo(binding.appBar.titleTextView, getString(R.string.for_change_password_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibilityInfo(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibilityInfo(binding.footerButton, getString(R.string.for_change_password_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    /**
     * Only a null or empty password changes anything. The wrong-password icon is bounded to a
     * square of MtrUtils.dpToPx(12) on each side, drawn to a bitmap, wrapped in an
     * OffsetBitmapDrawable and set as the left drawable of both the hint and rule texts. Non-empty
     * text leaves whatever icons are already shown.
     */
    private void applyPasswordErrorIcons(String password) {
        if (password == null || password.length() <= 0) {
            Drawable originDrawable = getDrawable(R.drawable.v3_icon_password_wrong);
            originDrawable.setBounds(0, 0, MtrUtils.dpToPx(12), MtrUtils.dpToPx(12));
            Bitmap bitmap = DrawableUtils.toBitmap((VectorDrawable) originDrawable);
            OffsetBitmapDrawable drawable = new OffsetBitmapDrawable(getResources(), bitmap);
            binding.passwordHintText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            binding.passwordRuleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void showPasswordWarning(String password) {
        applyPasswordErrorIcons(password);
    }

    /**
     * Runs when the error dialog is dismissed and marks the result consumed; the dialog argument
     * is not read.
     */
    private static void dismissAndRefresh(ErrorResource resource, DialogInterface unused) {
        resource.markConsumed();
    }

    /**
     * The two checks are independent, but a result has one status, so at most one dialog shows;
     * any other status does nothing here. On success, the tick dialog's button dismisses it and
     * finishes this activity.
     */
    private void handleUpdateResult(ErrorResource result) {
        if (result.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, result, dismissedDialog -> dismissAndRefresh(result, dismissedDialog));
        }
        if (result.status == Resource2.Status.SUCCESS) {
            // show update successful message
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setImageResId(R.drawable.v3_icon_tick);
            builder.setConfirmText(getString(R.string.Button_Confirm));
            builder.setCanceledOnTouchOutside2(false);
            builder.setTitle(getString(R.string.v3_pro_change_password_update_success));
            builder.setOnActionListener(new FinishOnDismissListener(this));
            builder.build().show();
        }
    }

    private void onUpdateClick(View view) {
        MtrUtils.hideKeyboardActivity(this);
        // Only an explicit FALSE blocks submission; a null validator value, as before any value is
        // posted, falls through to submit. When blocked, both fields show their validation state
        // and the empty-password icons are applied again. The click is tracked on both paths.
        if (Boolean.FALSE.equals(viewModel.formValidator.getValue())) {
            binding.confirmPasswordField.applyValidationState();
            binding.passwordField.applyValidationState();
            applyPasswordErrorIcons((String) viewModel.password.getValue());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        UserTracker.getInstance().logEvent("Click Update password", null);
        viewModel.submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBlockedSubmitClick(View view) {
        // Called when the footer reports a click while submission is blocked; it shows a dialog
        // with a fixed English title.
        new ApiErrorDialogs.DialogBuilder(this).setTitle("Please check data").show2();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updatePasswordStrength(Pair pair) {
        // Only a first element equal to Boolean.TRUE gives the strong label and the first colour.
        // A null pair, or a first element of false or null, for example a pair of (false,
        // anything), gives the weak label and the second colour.
        if (pair != null && Boolean.TRUE.equals(pair.first)) {
            binding.passwordStrengthText.setText(getString(R.string.ls_password_strength_strong));
            binding.passwordStrengthText.setTextColor(Color.parseColor("#0ba949"));
        } else {
            binding.passwordStrengthText.setText(getString(R.string.ls_password_strength_Week));
            binding.passwordStrengthText.setTextColor(Color.parseColor("#e8001c"));
        }
    }
}
