/*
 * Shows the outcome screen after an account cancellation. onCreate binds the layout to a
 * BooleanStateViewModel, clears the Tpqr pay key in PayCacheManager and at once shows a tick
 * dialog with the success title and text. The dialog button is the only way out in the code shown,
 * because handleBackPressed takes no action. The button dismisses the dialog and calls
 * backToHomePage.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import app.binding.form.FrameBindingBase;
import app.cache2.PayCacheManager;
import ui.dialog.CommonDialog;
import app.viewmodel2.BooleanStateViewModel;

public class LSAccountCancellationResultActivity extends LifeStyleBaseActivity {

    private BooleanStateViewModel viewModel;
    private FrameBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(BooleanStateViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_account_cancellation_result);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The key is cleared in onCreate, before the dialog shows, so it is gone even if the user
        // never taps the button.
        PayCacheManager.getInstance().clearTpqrPayKey();

        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_icon_tick);
        builder.setConfirmText(getString(R.string.v3_pro_account_cancellation_dialog_btn));
        builder.setCanceledOnTouchOutside2(false);
        builder.setTitle(getString(R.string.v3_pro_account_cancellation_success_dialog_title));
        builder.setMessage(getString(R.string.v3_pro_account_cancellation_success_dialog_desc));
        builder.setOnActionListener((dialog, action) -> {
            dialog.dismiss();
            backToHomePage();
        });
        builder.build().show();
    }

    @Override
    protected boolean handleBackPressed() {
        return true;
    }

    private void backToHomePage() {
        // RESULT_OK is set before finish so that a caller that started this screen for a result
        // receives it. CLEAR_TOP then closes any activities stacked above an existing MenuActivity
        // in the task.
        setResult(Activity.RESULT_OK);
        Intent intent = new Intent(this, MenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
