/*
 * Watches the state of a biometric TouchIDLoginResult on behalf of LSOnboardActivity. A null or
 * loading state is ignored; any other state detaches the observer and ends the "touchIDLogin"
 * progress request. A verified state loads member settings, stores the preferred mall and opens
 * the main menu. An OTP-required state stores the result in the activity and starts mobile
 * verification with request code 1. An error state shows a dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.onboard.view.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.LSMobileVerificationActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.BaseLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.TouchIDLoginResult;

import app.cache2.PreferenceStore;
import app.deeplink.DeepLinkHandler;
import app.settings.UserSettingManager;

/**
 * Implements the raw Observer, so onChanged receives Object and casts it to Integer.
 */
class TouchIDLoginObserver implements Observer {

    final LSOnboardActivity activity;
    final TouchIDLoginResult loginResult;

    TouchIDLoginObserver(LSOnboardActivity activity, TouchIDLoginResult loginResult) {
        this.activity = activity;
        this.loginResult = loginResult;
    }

    /**
     * Uses the same mall-storing rules as the activity's handler, but does not call verifyOtp and
     * adds only FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void handleLoginResult(Resource2 result) {
        if (result != null) {
            if (result.status == Resource2.Status.SUCCESS) {
                UserSettingManager.getInstance().setPushFlag(true);
                if (result.data != null) {
                    final PreferenceStore pref = PreferenceStore.getInstance();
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
            if (result.status == Resource2.Status.SUCCESS || result.status == Resource2.Status.ERROR) {
                DeepLinkHandler.getInstance().chatBotLaunched = false;
                Intent intent = new Intent(activity, LSMainMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    public void onLoginStateChanged(Integer loginState) {

        // Intermediate states return before the observer is removed, so it stays attached until a
        // final state arrives.
        if (loginState == null || loginState == BaseLoginResult.STATE_LOADING) {
            return;
        }

        // Detaching first ensures later emissions cannot repeat the navigation or show dialogs
        // twice.
        loginResult.removeObserver(this);
        activity.getProgressDialogManager().finishRequest("touchIDLogin");

        if (loginState == BaseLoginResult.STATE_VERIFIED) {
            HockeyAppLogManager.enabled = true;
            PreferenceStore.getInstance().clearNewsData();
            CrmApi.getInstance()
                    .getMemberSetting()
                    .observe(activity, result -> handleLoginResult((Resource2) result));
        }

        if (loginState == BaseLoginResult.STATE_OTP_REQUIRED) {
            // Stored so that onActivityResult for request code 1 can call verifyOtp on this same
            // result.
            LSOnboardActivity.setTouchIDLoginResult(activity, loginResult);

            Intent intent = new Intent(activity, LSMobileVerificationActivity.class);
            intent.putExtra("USER_FLOW", LSOnboardActivity.class.getSimpleName());

            intent.putExtra("VERIFICATION_CODE", loginResult.getVerifyCodePrefix());
            intent.putExtra("VERIFICATION_SESSION", loginResult.getVerificationSession());
            // Request code 1 must match the check in LSOnboardActivity.onActivityResult.
            activity.startActivityForResult(intent, 1);
            return;
        }
        // Any state other than verified, OTP-required or error only gets the cleanup done above.
        if (loginState == BaseLoginResult.STATE_ERROR) {
            ApiErrorDialogs.showError(activity, loginResult.getErrorResource());
        }
    }

    @Override
    public void onChanged(Object s) {
        // A posted value that is not an Integer throws ClassCastException here.
        onLoginStateChanged((Integer) s);
    }
}
