/*
 * Follows the state of one TouchIDLoginResult for LSLoyaltyDialog and turns its first settled
 * state into the next step. Null and loading values are ignored. Any other value detaches the
 * observer and ends the touchIDLogin progress request that onSucceeded opened. A verified state
 * fetches member settings, stores the preferred mall and opens the main menu. An OTP-required
 * state hands the result back to the dialog and starts verification with request code 1, which the
 * dialog's onActivityResult completes. An error state shows the error resource.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog;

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
import app.settings.UserSettingManager;

class LoginStateObserver implements Observer<Integer> {
    final LSLoyaltyDialog dialog;
    final TouchIDLoginResult touchIDLoginResult;


    LoginStateObserver(LSLoyaltyDialog dialog, TouchIDLoginResult touchIDLoginResult) {
        this.dialog = dialog;
        this.touchIDLoginResult = touchIDLoginResult;
    }


    public void handleLoginState(Integer state) {
        // Loading is an intermediate state, so returning here keeps the observer attached until a
        // settled state arrives.
        if (state == null || state == BaseLoginResult.STATE_LOADING) {
            return;
        }

        // Removing itself first means only one settled state is handled. The progress tag must
        // match the one started in onSucceeded.
        touchIDLoginResult.removeObserver(this);
        dialog.getProgressDialogManager().finishRequest("touchIDLogin");

        if (state == BaseLoginResult.STATE_VERIFIED) {
            HockeyAppLogManager.enabled = true;
            PreferenceStore.getInstance().clearNewsData();
            // Observed against the dialog as lifecycle owner; the response goes to handleResource.
            CrmApi.getInstance().getMemberSetting().observe(dialog, resource -> {
                handleResource((Resource2<LSCRMResponse<LSCRMMemberSettingResponse>>) resource);
            });
        }

        if (state == BaseLoginResult.STATE_OTP_REQUIRED) {
            // The dialog must hold this result before verification returns, or its
            // onActivityResult exits without completing the OTP.
            LSLoyaltyDialog.setTouchIDLoginResult(dialog, touchIDLoginResult);
            PreferenceStore.getInstance().clearNewsData();
            Intent intent = new Intent(dialog, LSMobileVerificationActivity.class);
            intent.putExtra("USER_FLOW", LSLoyaltyDialog.class.getSimpleName());
            // The verification screen gets the code prefix and session from the pending login.
            intent.putExtra("VERIFICATION_CODE", touchIDLoginResult.getVerifyCodePrefix());
            intent.putExtra("VERIFICATION_SESSION", touchIDLoginResult.getVerificationSession());
            dialog.startActivityForResult(intent, 1);
            return;
        }

        if (state == BaseLoginResult.STATE_ERROR) {
            // Show the error message
            ApiErrorDialogs.showError(dialog, touchIDLoginResult.getErrorResource());
        }
    }

    /**
     * Same mall handling as LSLoyaltyDialog.onLoginResult, but with no OTP call since the state
     * was already verified, and the main menu opens with CLEAR_TOP only. SUCCESS and ERROR both
     * lead to the main menu; only SUCCESS writes preferences.
     */
    private void handleResource(Resource2<LSCRMResponse<LSCRMMemberSettingResponse>> resource) {
        if (resource != null && (resource.status == Resource2.Status.SUCCESS || resource.status == Resource2.Status.ERROR)) {
            if (resource.status == Resource2.Status.SUCCESS) {
                UserSettingManager.getInstance().setPushFlag(true);
                LSCRMResponse<LSCRMMemberSettingResponse> data = resource.data;
                if (data != null) {
                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    // An empty mall string is stored with needReselectedMall true. A null mall
                    // stores null and also sets it true.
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
                Intent intent = new Intent(dialog, LSMainMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dialog.startActivity(intent);
                dialog.finish();
            }
        }
    }

    /**
     * Observer callback; all handling is in handleLoginState.
     */
    @Override
    public void onChanged(Integer loginState) {
        handleLoginState(loginState);
    }
}
