/*
 * Shows a prompt for logging in, registering or logging in with biometrics, and turns a finished
 * biometric login into a main-menu launch. The login and register handlers each start their screen
 * with a flow extra and close this one. A successful biometric dialog calls onSucceeded, which
 * hands a TouchIDLoginResult to a LoginStateObserver. If that observer reaches an OTP step, it
 * stores the result in touchIDLoginResult and starts verification with request code 1.
 * onActivityResult then fetches member settings, and onLoginResult saves the preferred mall,
 * completes the OTP with the returned session id and opens the main menu.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.TouchIDLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;

import app.loyalty.LoyaltyDialogBaseBinding;
import app.cache2.AuthTokenStore;
import app.cache2.PreferenceStore;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import app.settings.UserSettingManager;
import app.touchid.TouchIdManager;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import utilV2.AnalyticsTracker;

public class LSLoyaltyDialog extends LifeStyleBaseActivity implements TouchIDAuthDialog.CancelListener {
    private LoyaltyDialogBaseBinding binding;
    /**
     * Set only by LoginStateObserver through the static setter below and by state restore.
     * onActivityResult needs it to finish the OTP step and returns early when it is null.
     */
    private TouchIDLoginResult touchIDLoginResult;
    /**
     * Read once from the launching intent in onCreate; switches both the visible subtitle and its
     * spoken description.
     */
    private boolean isAlipayFlow;

    /**
     * Package-private static setter so LoginStateObserver, in the same package, can store the
     * pending result here before it starts the verification screen.
     */
    static void setTouchIDLoginResult(LSLoyaltyDialog dialog, TouchIDLoginResult result) {
        dialog.touchIDLoginResult = result;
    }

    public void finish(View v) {
        finish();
    }

    /**
     * Opens the login screen with finish_flow set to 1 and closes this prompt so it is not left on
     * the back stack.
     */
    public void login(View v) {
        Intent intent = new Intent(this, LSLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("finish_flow", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }

    /**
     * Records the sign-up event, then opens the registration screen with member_flow set to 2 and
     * closes this prompt.
     */
    public void register(View v) {
        AnalyticsTracker.trackSignupLogin("Onboarding flow");
        Intent intent = new Intent(getApplicationContext(), LSRegistrationJoinNowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_flow", 2);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }



    /**
     * Called when the biometric dialog succeeds. The local TouchIDLoginResult hides the field of
     * the same name, so the field stays unset until the observer reaches the OTP step.
     * LoginStateObserver closes the progress request tagged touchIDLogin that is opened here once
     * a non-loading state arrives.
     */
    @Override
    public void onSucceeded() {
        getProgressDialogManager().startRequest("touchIDLogin");
        TouchIDLoginResult touchIDLoginResult = AuthSession.getInstance().createTouchIdLoginResult();
        // With no result, no observer will ever finish the progress request, so loading is
        // dismissed here before the missing refresh token error is shown.
        if (null == touchIDLoginResult) {
            // Show error message
            dismissLoading();
            ApiErrorDialogs.showError(this, Resource2.error(new RuntimeException("No refresh token found.")));
        } else {
            touchIDLoginResult.observe(this, new LoginStateObserver(this, touchIDLoginResult));
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (touchIDLoginResult == null) {
                return;
            }
            // When data is null, the empty default is not null, so the member-setting request
            // still runs with an empty session id. Only an intent lacking the deviceSessionID
            // extra stops here.
            String deviceSessionId = "";
            if (data != null) {
                deviceSessionId = data.getStringExtra("deviceSessionID");
            }
            if (deviceSessionId == null) {
                return;
            }
            HockeyAppLogManager.enabled = true;
            PreferenceStore.getInstance().clearNewsData();

            // Effectively final copy for the lambda to capture, since deviceSessionId is
            // reassigned above.
            String finalDeviceSessionId = deviceSessionId;
            CrmApi.getInstance().getMemberSetting().observe(this, resource -> {
                onLoginResult(finalDeviceSessionId, (Resource2<LSCRMResponse<LSCRMMemberSettingResponse>>) resource);
            });
        } else if (requestCode == 101) {
            // Only result code 831 closes this prompt; any other result for request 101 leaves it
            // open.
            if (resultCode == 831) {
                    finish();
            }
        }
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // finish() only marks the activity to close, so the rest of onCreate still runs and builds
        // the layout.
        super.onCreate(savedInstanceState);
        DeepLinkHandler.getInstance().openRegistration(this);
        finish();
        // A missing intent or extra means the non-Alipay wording.
        if (getIntent() != null) {
            isAlipayFlow = getIntent().getBooleanExtra("isAlipayFlow", false);
        } else {
            isAlipayFlow = false;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_loyalty_dialog);
        binding.setLifecycleOwner(this);
        AuthTokenStore authTokenStore = AuthTokenStore.getInstance();
        // Check touch id availability
        if (authTokenStore.isTouchIdEnabled() && authTokenStore.getRefreshToken() != null && DataUpdateManager.getInstance().isTouchIdEnabled() && TouchIdManager.isTouchIdAvailable(this)) {
            binding.btnFaceIDLogin.setVisibility(View.VISIBLE);
            binding.layout2.setVisibility(View.VISIBLE);
            binding.layout1.setVisibility(View.GONE);
        }

        binding.btnFaceIDLogin.setOnClickListener(view -> {
            // When the key is invalidated, the user is warned and biometric login is turned off in
            // the token store. The next onCreate then fails the check above and keeps the button
            // hidden.
            if (TouchIdManager.getInstance().isKeyInvalidated()) {
                AppUtils.showSimpleWarningDialog(LSLoyaltyDialog.this, getString(R.string.mtrclub_login_fingerprint_modified), getString(R.string.mtrclub_ok), null, null, null);
                AuthTokenStore.getInstance().setTouchIdEnabled(false);
                return;
            }
            UserTracker.getInstance().logEvent("Login Register > Click Login Biometric", null);
            TouchIDAuthDialog dialog = new TouchIDAuthDialog();
            // This activity receives onSucceeded, onError and onCancel from the dialog.
            dialog.setCancelListener(LSLoyaltyDialog.this);
            dialog.show(getSupportFragmentManager(), "touchIDFragment");
        });
        if (isAlipayFlow) {
            binding.lsLoyaltyDialogSubTitle.setText(getText(R.string.pre_reward_prelogin_content_alipay));
        }
        // Relies on isAlipayFlow already being read, so it can pick the matching spoken subtitle.
        setUpContentDescription();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses the same key as onSaveInstanceState. The restored value is null when no OTP step
        // was pending at save time.
        touchIDLoginResult = savedInstanceState.getParcelable(LoginResult.class.getSimpleName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(LoginResult.class.getSimpleName(), touchIDLoginResult);
    }

    /**
     * Acts only once the member-setting request reaches SUCCESS or ERROR; null and other statuses
     * are ignored until a later update. Both outcomes finish the OTP step and open the main menu,
     * but only SUCCESS updates preferences.
     */
    private void onLoginResult(String deviceSessionId, Resource2<LSCRMResponse<LSCRMMemberSettingResponse>> resource) {
        if (resource != null && (resource.status == Resource2.Status.SUCCESS || resource.status == Resource2.Status.ERROR)) {
            if (resource.status == Resource2.Status.SUCCESS) {
                PreferenceStore.getInstance().clearNewsData();
                UserSettingManager.getInstance().setPushFlag(true);
                LSCRMResponse<LSCRMMemberSettingResponse> data = resource.data;
                if (data != null) {
                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    // A non-null mall is stored, and reselection is needed only if it is empty. An
                    // empty string stores "" with needReselectedMall true, while a non-empty value
                    // gives false. A null mall stores null and always asks for reselection.
                    if (data.data.preferredMall != null) {
                        if (preferenceStore != null) {
                            preferenceStore.putString("selectedMall", data.data.preferredMall);
                            preferenceStore.putBoolean("needReselectedMall", TextUtils.isEmpty(resource.data.data.preferredMall));
                        }
                    } else {
                        if (preferenceStore != null) {
                            preferenceStore.putString("selectedMall", null);
                            preferenceStore.putBoolean("needReselectedMall", true);
                        }
                    }
                }
            }
            if (resource.status == Resource2.Status.SUCCESS || resource.status == Resource2.Status.ERROR) {
                touchIDLoginResult.verifyOtp(deviceSessionId);
                Intent intent = new Intent(this, LSMainMenuActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing main menu to the front and removes
                // the activities above it, instead of stacking a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Skipped entirely when the application reports no current activity or that activity is
     * finishing. Each view gets its spoken text from the matching _vi string with the NORMAL role.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.lsLoyaltyDialogBtnClose, getString(R.string.ls_button_close_vi), AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.lsLoyaltyDialogTitle, getString(R.string.pre_reward_prelogin_title_vi), AccessibilityRole.NORMAL, mContext);
            String subtitle;
            // Same Alipay switch as the visible subtitle in onCreate.
            if (isAlipayFlow)
                subtitle = getString(R.string.pre_reward_prelogin_content_alipay_vi);
            else
                subtitle = getString(R.string.pre_reward_prelogin_content_vi);

            AccessibilityUtils.setContentDescription(binding.lsLoyaltyDialogSubTitle, subtitle, AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.lsLoyaltyDialogBtnLogin, getString(R.string.pre_reward_prelogin_login_button_vi), AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.btnLogin, getString(R.string.pre_reward_prelogin_login_button_vi), AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.lsLoyaltyDialogBtnRegister, getString(R.string.pre_reward_prelogin_register_button_vi), AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.btnRegister, getString(R.string.pre_reward_prelogin_register_button_vi), AccessibilityRole.NORMAL, mContext);
            // Unlike the other calls, this one passes the activity itself instead of mContext.
            AccessibilityUtils.setContentDescription(binding.btnFaceIDLogin, getString(R.string.ASK_USER_TO_LOGIN_OR_REGISTER_PROMPT_LOGIN_TOUCH_OR_FACE_ID_BUTTON_vi), AccessibilityRole.NORMAL, this);
        }
    }
}
