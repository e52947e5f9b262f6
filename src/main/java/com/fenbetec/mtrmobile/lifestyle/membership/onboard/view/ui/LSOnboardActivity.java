/*
 * Runs the onboarding screen, which offers registration, password login and biometric login.
 * onCreate binds the layout to a SessionViewModel, attaches the three click handlers and sets
 * accessibility labels. A successful biometric dialog calls onSucceeded, which creates a
 * TouchIDLoginResult and hands it to TouchIDLoginObserver. When a one-time code is needed, that
 * observer stores the result here and starts mobile verification with request code 1.
 * onActivityResult then fetches member settings, stores the preferred mall, passes the code to the
 * stored result and opens the main menu.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.onboard.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.TouchIDLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.cache2.AuthTokenStore;
import app.cache2.PreferenceStore;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import app.settings.UserSettingManager;
import app.touchid.TouchIdManager;
import login2.LoginViewBinding;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import viewmodel.SessionViewModel;

public class LSOnboardActivity extends LifeStyleBaseActivity implements TouchIDAuthDialog.CancelListener {

    private LoginViewBinding binding;
    private SessionViewModel viewModel;

    /**
     * Pending biometric login kept while the verification screen is open. TouchIDLoginObserver
     * sets it, onActivityResult reads it, and it is saved and restored through instance state so
     * it survives activity recreation.
     */
    private TouchIDLoginResult touchIDLoginResult;


    /**
     * Static package-level setter so TouchIDLoginObserver can assign the private field before
     * launching verification.
     */
    static void setTouchIDLoginResult(LSOnboardActivity activity, TouchIDLoginResult touchIDLoginResult) {
        activity.touchIDLoginResult = touchIDLoginResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Login Register Page", null);
        // The ViewModel is obtained before inflation so it can be handed to the binding right
        // after.
        viewModel = ViewModelProviders.of(this).get(SessionViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_onboard);

        binding.setViewModel(viewModel);
        // Setting the lifecycle owner lets LiveData used in the layout bindings refresh the views.
        binding.setLifecycleOwner(this);

        setUpClickListeners();
        setUpContentDescription();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key must match the one written in onSaveInstanceState; the field stays null when
        // nothing was saved under it.
        touchIDLoginResult = savedInstanceState.getParcelable(LoginResult.class.getSimpleName());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(LoginResult.class.getSimpleName(), touchIDLoginResult);
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.registerButton, getString(R.string.nml_register_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, LSOnboardActivity.this);
        AccessibilityUtils.setContentDescription(binding.loginButton, getString(R.string.nml_login_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, LSOnboardActivity.this);
        AccessibilityUtils.setContentDescription(binding.faceIdLoginContainer, getString(R.string.ASK_USER_TO_LOGIN_OR_REGISTER_PROMPT_LOGIN_TOUCH_OR_FACE_ID_BUTTON_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, LSOnboardActivity.this);

    }

    /**
     * Runs for each member-settings emission after verification. On SUCCESS it enables the push
     * flag and copies the preferred mall, so a null or empty mall sets needReselectedMall to true
     * (for example "" stores "" and true). On SUCCESS or ERROR it calls verifyOtp and leaves for
     * the main menu; any other status does nothing. It relies on touchIDLoginResult being
     * non-null, which onActivityResult checks before observing.
     */
    private void handleLoginResult(final String otp, Resource2 result) {
        if (result != null) {
            if (result.status == Resource2.Status.SUCCESS) {
                UserSettingManager.getInstance().setPushFlag(true);
                if (result.data != null) {
                    final PreferenceStore pref = PreferenceStore.getInstance();
                    // Assumes the payload is an LSCRMResponse wrapping an
                    // LSCRMMemberSettingResponse; any other type throws ClassCastException.
                    if (((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).preferredMall != null) {
                        if (pref != null) {
                            pref.putString("selectedMall", ((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).preferredMall);
                            pref.putBoolean("needReselectedMall", TextUtils.isEmpty(((LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data).preferredMall));
                        }
                    } else {
                        if (pref != null) {
                            pref.putString("selectedMall", null);
                            pref.putBoolean("needReselectedMall", true);
                        }
                    }

                }
            }
            // ERROR also proceeds, so a failed settings fetch does not stop the user from reaching
            // the main menu.
            if (result.status == Resource2.Status.SUCCESS || result.status == Resource2.Status.ERROR) {
                touchIDLoginResult.verifyOtp(otp);
                DeepLinkHandler.getInstance().chatBotLaunched = false;
                Intent intent = new Intent(this, LSMainMenuActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing main menu instance on the stack
                // instead of creating a new one; finish then removes onboarding.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1: returning from mobile verification after touch ID login
        if (requestCode == 1) {
            if (touchIDLoginResult != null) {
                // A null result intent yields an empty code and the flow continues. A result
                // intent without the extra yields null, and nothing happens.
                String otp = data != null ? data.getStringExtra("deviceSessionID") : "";
                if (otp != null) {
                    HockeyAppLogManager.enabled = true;
                    // Cached news data is cleared before the member settings load for the newly
                    // logged-in user.
                    PreferenceStore.getInstance().clearNewsData();
                    CrmApi.getInstance()
                            .getMemberSetting()
                            .observe(LSOnboardActivity.this,
                                    result -> handleLoginResult(otp, (Resource2) result));
                }
            }
        } else if (requestCode == 101) {
            // Only result code 831 from the registration screen closes onboarding; any other
            // result leaves it open.
            if (resultCode == 831) {
                finish();
            }
        }
    }

    private void onRegisterClick(View view) {
        // In restriction mode both the register and login buttons show the logout prompt instead
        // of navigating. The click is still tracked afterwards.
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            ApiErrorDialogs.showLogoutPrompt(LSOnboardActivity.this, false);
        } else {
            UserTracker.getInstance().logEvent("Login Register > Click Register", null);
            AnalyticsTracker.trackSignupLogin("Onboarding flow");
            Intent intent = new Intent(getApplicationContext(), LSRegistrationJoinNowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("member_flow", 22);
            bundle.putInt("opening_flow", 0);
            intent.putExtras(bundle);
            // Request code 101 lets onActivityResult react when registration returns.
            startActivityForResult(intent,
                    101);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLoginClick(View view) {
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            ApiErrorDialogs.showLogoutPrompt(LSOnboardActivity.this, false);
        } else {
            UserTracker.getInstance().logEvent("Login Register > Click Login", null);
            Intent intent = new Intent(getApplicationContext(), LSLoginActivity.class);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBiometricLoginClick(View view) {
        // An invalidated key shows a warning and turns biometric login off in the token store, so
        // the next setup keeps the container hidden. The handler returns early but still records
        // the click.
        if (TouchIdManager.getInstance().isKeyInvalidated()) {
            MtrUtils.showSimpleWarningDialog(LSOnboardActivity.this,
                    getString(R.string.mtrclub_login_fingerprint_modified),
                    getString(R.string.mtrclub_ok), null, null, null);
            AuthTokenStore.getInstance().setTouchIdEnabled(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        UserTracker.getInstance().logEvent("Login Register > Click Login Biometric", null);
        TouchIDAuthDialog dialog = new TouchIDAuthDialog();
        // This activity receives the dialog callbacks, and onSucceeded starts the actual login.
        dialog.setCancelListener(this);
        dialog.show(getSupportFragmentManager(), "touchIDFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setUpClickListeners() {
        binding.registerButton.setOnClickListener(this::onRegisterClick);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        AuthTokenStore store = AuthTokenStore.getInstance();
        // All four conditions must hold for the biometric entry to appear.
        boolean shouldShow = store.isTouchIdEnabled()
                && store.getDeviceSessionId() != null
                && DataUpdateManager.getInstance().isTouchIdEnabled()
                && TouchIdManager.isTouchIdAvailable(this);
        // Visibility is only ever set to VISIBLE here, so otherwise the layout's default applies,
        // while the click listener is attached in both cases.
        if (shouldShow) binding.faceIdLoginContainer.setVisibility(View.VISIBLE);
        binding.faceIdLoginContainer
                .setOnClickListener(this::onBiometricLoginClick);
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    @Override
    public void onSucceeded() {
        // The "touchIDLogin" request is finished by TouchIDLoginObserver once a final state
        // arrives, so the two keys must match.
        getProgressDialogManager().startRequest("touchIDLogin");
        TouchIDLoginResult loginResult = AuthSession.getInstance().createTouchIdLoginResult();
        // A null result means no stored refresh token, so the loading indicator is dismissed and
        // an error is shown instead.
        if (loginResult == null) {
            dismissLoading();
            ApiErrorDialogs.showError(LSOnboardActivity.this, Resource2.error(new RuntimeException("No refresh token found.")));
            return;
        }
        loginResult.observe(LSOnboardActivity.this, new TouchIDLoginObserver(LSOnboardActivity.this, loginResult));
    }

    /**
     * Cancelling or failing the dialog leaves the screen unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError() {

    }
}
