/*
 * Acts as a one-shot observer of a TouchIDLoginResult's integer state for LSLoyaltyDialogFragment.
 * It ignores null and loading, then on the first other state removes itself and ends the
 * fragment's "touchIDLogin" progress. A verified login fetches the member settings and then leaves
 * for the menu or finishes the flow. A required OTP hands the result back to the fragment and
 * starts mobile verification, which returns through the fragment's onActivityResult. An error
 * shows a dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.membership.onboard.view.ui.LSOnboardActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.BaseLoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.TouchIDLoginResult;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;

import app.deeplink.DeepLinkHandler;

import app.settings.UserSettingManager;

import app.cache2.PreferenceStore;

class LoginObserver implements Observer<Integer> {
    final LSLoyaltyDialogFragment fragment;
    final TouchIDLoginResult loginResult;

    LoginObserver(LSLoyaltyDialogFragment fragment, TouchIDLoginResult loginResult) {
        this.fragment = fragment;
        this.loginResult = loginResult;
    }

    @Override
    public void onChanged(Integer state) {
        if (state == null) return;
        if (state == BaseLoginResult.STATE_LOADING) return;

        // Removing the observer before acting stops later emissions from repeating the navigation
        // or dialogs.
        loginResult.removeObserver(this);

        fragment.getProgressDialogManager().finishRequest("touchIDLogin");

        if (state == BaseLoginResult.STATE_VERIFIED) {
            // On verification, HockeyAppLogManager logging is enabled and cached news is cleared
            // before the settings request is observed on the fragment's view lifecycle.
            HockeyAppLogManager.enabled = true;

            // reset data
            PreferenceStore.getInstance().clearNewsData();

            CrmApi.getInstance().getMemberSetting().observe(fragment.getViewLifecycleOwner(), result -> handleLoginResult((Resource2) result));
        }
        if (state == BaseLoginResult.STATE_OTP_REQUIRED) {

            // keep the result for onActivityResult
            fragment.setLoginResult(loginResult);

            // startActivitiForResult to verify otp
            final Intent intent = new Intent(fragment.getContext(), V3MobileVerificationActivity.class);
            intent.putExtra("USER_FLOW", LSOnboardActivity.class.getSimpleName());
            intent.putExtra("VERIFY_CODE_PREFIX", loginResult.getVerifyCodePrefix());
            intent.putExtra("VERIFICATION_SESSION", loginResult.getVerificationSession());
            // Uses request code 1; the fragment's onActivityResult reacts to any code whose extras
            // carry a device session id.
            fragment.startActivityForResult(intent, 1);
        } else if (state == BaseLoginResult.STATE_ERROR) {
            ApiErrorDialogs.showError(fragment.getContext(), loginResult.getErrorResource());
        }
    }

    /**
     * Stores the preferred mall by the same rule as the fragment: null clears it, and empty or
     * null sets needReselectedMall. On SUCCESS or ERROR the chatbot flag is reset and the flow
     * leaves this screen. A launching intent with "finish_flow" makes the activity return result
     * code 555 and finish. Otherwise MenuActivity is opened with CLEAR_TOP before this activity
     * finishes. Other statuses wait for the next emission.
     */
    private void handleLoginResult(Resource2 result) {
        if (result != null) {
            if (result.status == Resource2.Status.SUCCESS) {
                UserSettingManager.getInstance().setPushFlag(true);
                if (result.data != null){
                    PreferenceStore preferenceStore = PreferenceStore.getInstance();

                    LSCRMMemberSettingResponse setting = (LSCRMMemberSettingResponse) ((LSCRMResponse) result.data).data;
                    if (setting.preferredMall != null) {
                        if (preferenceStore != null) {
                            preferenceStore.putString("selectedMall", setting.preferredMall);
                            preferenceStore.putBoolean("needReselectedMall", TextUtils.isEmpty(setting.preferredMall));
                        }
                    } else {
                        if (preferenceStore != null) {
                            preferenceStore.putString("selectedMall", null);
                            preferenceStore.putBoolean("needReselectedMall", true);
                        }
                    }
                }
            }
            if (result.status == Resource2.Status.SUCCESS || result.status == Resource2.Status.ERROR) {
                DeepLinkHandler.getInstance().chatBotLaunched = false;

                if (fragment.getActivity().getIntent().hasExtra("finish_flow")) {
                    fragment.getActivity().setResult(555);
                    fragment.getActivity().finish();
                } else {
                    Intent intent = new Intent(fragment.getContext(), MenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                }
            }

        }
    }
}
