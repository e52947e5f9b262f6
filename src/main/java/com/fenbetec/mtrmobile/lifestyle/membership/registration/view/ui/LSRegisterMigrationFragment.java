/*
 * Shows the data-migration step, where the user either continues with an existing account or
 * chooses not to join. Each choice writes a Boolean to the activity-scoped
 * ExitInfoViewModel.result before the host either submits user info or shows the registration
 * form. The "decryptionSuccess" argument, read in onCreateView, decides whether continuing
 * proceeds or shows a decrypt-failed dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding11.MigrationBinding;

import app.exitinfo.viewmodel.ExitInfoViewModel;

import app.settings.UserSettingManager;

public class LSRegisterMigrationFragment extends LSRegistrationJoinNowBaseFragment {

    private MigrationBinding binding;
    private ExitInfoViewModel viewModel;
    /**
     * Defaults to true, so missing arguments or a missing key behave as a successful decryption.
     */
    private boolean decryptionSucceeded = true;

    private void onTermsRequested() {
        openDataMigrationTerms();
    }

    /**
     * Declining records false and goes straight to the registration form.
     */
    private void onNotJoinClicked(View view) {
        viewModel.result.setValue(false);
        activity.showRegistrationForm();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With a session, result becomes true and the host submits user info. Without one, result ends
     * as false and the registration form is shown. When decryption failed, result is left
     * unchanged and a non-cancelable dialog blocks the step.
     */
    private void onContinueClicked(View view) {
        if(decryptionSucceeded){
            viewModel.result.setValue(true);
            if (UserSettingManager.getInstance().hasSession()) {
                activity.submitUserInfo();
            } else {
                viewModel.result.setValue(false);
                activity.showRegistrationForm();
            }
        }else{
            new ApiErrorDialogs.DialogBuilder(MTRMobileApplication.getCurrentActivity())
                .setTitle(getResources().getText(R.string.FTI_CLUB_ACCOUNT_DECRYPT_FAILED_MESSAGE)).setCancelable(false)
                .setPositiveButton(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Button_OK),
                    null).show2();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openDataMigrationTerms() {
        Intent intent = new Intent(getContext(), LSProfileTermsAndConditionsActivity.class);
        intent.putExtra("KEY_TNC_TYPE", "datamigration");
        startActivity(intent);
    }

    private void setListener() {
        binding.backButton.setOnClickListener(view -> {
            // The keyboard is hidden before back is dispatched so it does not stay open over the
            // previous screen.
            MtrUtils.hideKeyboardActivity(activity);
            activity.getOnBackPressedDispatcher().onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.notJoinButton.setOnClickListener(this::onNotJoinClicked);
        binding.continueButton.setOnClickListener(this::onContinueClicked);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = ViewModelProviders.of(activity).get(ExitInfoViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_register_migration, container, false);
        // Binding observers follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Missing arguments keep the field's default of true.
            this.decryptionSucceeded = bundle.getBoolean("decryptionSuccess", true);
        }

        // The underlined terms text calls onTermsRequested, which opens the "datamigration" terms
        // page.
        MtrUtils.setUnderlinedLink(binding.termsText, getString(R.string.fti_tnc_description), getString(R.string.ls_terms_and_conditions), this::onTermsRequested);

        setListener();

        return binding.getRoot();
    }
}
