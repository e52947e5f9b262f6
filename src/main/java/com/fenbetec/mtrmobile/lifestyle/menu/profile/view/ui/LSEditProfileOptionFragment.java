/*
 * Shows the personal-settings menu and routes each row to a method of the hosting
 * LSEditProfileActivity. When the host is any other activity, a tap does at most its analytics
 * calls. The touch ID row appears only when the app config enables touch ID and the device
 * supports it, and its switch starts from the flag in AuthTokenStore. Turning the switch on asks
 * for consent, runs TouchIDAuthDialog and then shows a success or failure dialog; turning it off
 * clears the flag at once. These callbacks keep the stored flag and the switch in step.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.touchid.TouchIdManager;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDResultDialog;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.AccountSettingsBaseBinding;

import app.config.DataUpdateManager;

import app.cache2.AuthTokenStore;

import ui.dialog.CommonDialog;

import utilV2.AccessibilityUtils;

public class LSEditProfileOptionFragment extends BaseFragment {

    /**
     * Assigned in onCreateView. Every listener here reads it, so none may run before then.
     */
    private AccountSettingsBaseBinding binding;

    public LSEditProfileOptionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_edit_profile_option, container, false);
        binding.setLifecycleOwner(getActivity());

        setListener();
        setUpContentDescription();

        return binding.getRoot();
    }

    private void setListener() {
        // The click listener sits on the app bar binding as a whole and dispatches back
        // navigation.
        binding.appBar.setOnClickListener(view -> onBackClicked(view));
        binding.editProfileContainer.setOnClickListener(view -> {
            if (getActivity() instanceof LSEditProfileActivity) {
                UserTracker.getInstance().logEvent("Personal Settings > Click Personal Profile", null);
                ((LSEditProfileActivity)getActivity()).showProfileForm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.editMobileContainer.setOnClickListener(view -> onMobileNumberClicked(view));
        binding.editOctopusContainer.setOnClickListener(view -> onOctopusClicked(view));
        binding.changePasswordContainer.setOnClickListener(view -> onEditPasswordClicked(view));
        // Both the app-config flag and device availability must hold. Otherwise the touch ID row
        // is hidden and its switch gets no listener.
        if (DataUpdateManager.getInstance().isTouchIdEnabled() && TouchIdManager.isTouchIdAvailable(getContext())) {
            if (DataUpdateManager.getInstance().isTouchIdEnabled() && TouchIdManager.isTouchIdAvailable(getContext())){
                AuthTokenStore tokenStore = AuthTokenStore.getInstance();
                // initViews() runs before setChecked. The initial state mirrors the stored flag, not
                // the device state.
                binding.touchIdSwitch.initViews(getContext());
                if (tokenStore.isTouchIdEnabled()) {
                    binding.touchIdSwitch.setChecked(true);
                } else {
                    binding.touchIdSwitch.setChecked(false);
                }

                binding.touchIdSwitch.setOnButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() instanceof LSEditProfileActivity) {
                            // When getCurrectState() is false, the consent dialog is shown. When
                            // it is true, touch ID is disabled without asking.
                            if (!binding.touchIdSwitch.getCurrectState()) {
                                CommonDialog.Builder b = new CommonDialog.Builder(requireActivity());
                                b.setConfirmText(getString(R.string.v3_pro_touch_id_dialog_allow));
                                b.setCancelText(getString(R.string.v3_pro_touch_id_dialog_not_allow));
                                b.setCanceledOnTouchOutside2(false);
                                b.setTitle(getString(R.string.v3_pro_touch_id_dialog_title_local));
                                b.setMessage(getString(R.string.v3_pro_touch_id_dialog_desc_local));
                                b.setOnActionListener(new CommonDialog.ActionListener() {
                                    @Override
                                    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                                        dialog.dismiss();
                                        // Only Confirm goes on to authentication; any other action
                                        // sets the switch back to off.
                                        if (action == CommonDialog.ButtonAction.Confirm) {
                                            showTouchIdAuthDialog();
                                        } else {
                                            binding.touchIdSwitch.setChecked(false);
                                        }
                                    }
                                });
                                b.build().show();
                            } else {
                                disableTouchId();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            binding.touchIdContainer.setVisibility(View.GONE);
        }
        // The account-cancellation row is routed through onInboxClicked, which opens account
        // cancellation on the host.
        binding.accountCancellationContainer.setOnClickListener(view -> onInboxClicked(view));
        binding.savedPaymentTokenContainer.setOnClickListener(view -> onSettingsItemClicked(view));
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.pro_personal_setting_header), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.editProfileLabel, getString(R.string.pro_personal_setting_profile_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.editMobileLabel, getString(R.string.pro_personal_setting_mobile_phone_number_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.editOctopusLabel, getString(R.string.pro_personal_setting_octopus_card_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.changePasswordLabel, getString(R.string.pro_personal_setting_edit_password_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.touchIdSwitch, getString(R.string.pro_personal_setting_touch_id_or_face_id_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    private void onMobileNumberClicked(View view) {
        if (getActivity() instanceof LSEditProfileActivity) {
            UserTracker.getInstance().logEvent("Personal Settings > Click Mobile Number", null);
            ((LSEditProfileActivity)getActivity()).showMobileForm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onOctopusClicked(View view) {
        UserTracker.getInstance().logEvent("Personal Settings > Click Octopus", null);
        if (getActivity() instanceof LSEditProfileActivity) {
            ((LSEditProfileActivity)getActivity()).openOctopusCard();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onEditPasswordClicked(View view) {
        UserTracker.getInstance().logEvent("Personal Settings > Click Edit Password", null);
        if (getActivity() instanceof LSEditProfileActivity) {
            ((LSEditProfileActivity)getActivity()).openChangePassword();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onInboxClicked(View view) {
        if (getActivity() instanceof LSEditProfileActivity) {
            // The cancellation tracking event is sent only when the host is LSEditProfileActivity,
            // just before the screen opens.
            HockeyAppLogManager.getInstance().trackAccountCancellation();
            ((LSEditProfileActivity) getActivity()).openAccountCancellation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSettingsItemClicked(View view) {
        if (getActivity() instanceof LSEditProfileActivity) {
            ((LSEditProfileActivity) getActivity()).openSavedPaymentTokens();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackClicked(View view) {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showTouchIdAuthDialog() {
        // Fetched once and captured by the callbacks below, which write the enabled flag.
        final AuthTokenStore tokenStore = AuthTokenStore.getInstance();

        TouchIDAuthDialog touchIDAuthDialog = new TouchIDAuthDialog();
        TouchIDAuthDialog.CancelListener cancelListener = new TouchIDAuthDialog.CancelListener() {
            private void setSwitchOn() {
                binding.touchIdSwitch.setChecked(true);
            }

            private void setSwitchOff() {
                binding.touchIdSwitch.setChecked(false);
            }

            @Override
            public void onSucceeded() {
                // The flag is stored as enabled only if TouchIdManager holds a key. The success
                // dialog still shows, and the switch still turns on when it is closed, whether or
                // not a key exists.
                if (TouchIdManager.getInstance().hasKey()) {
                    tokenStore.setTouchIdEnabled(true);
                }

                showTouchIdResultDialog(true, () -> {setSwitchOn();});
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the stored flag unchanged and only turns the switch off.
                binding.touchIdSwitch.setChecked(false);
            }

            @Override
            public void onError() {
                // On error, the auth dialog is dismissed and the flag cleared. The switch is set
                // off now and again when the failure dialog is closed.
                touchIDAuthDialog.dismiss();
                tokenStore.setTouchIdEnabled(false);

                showTouchIdResultDialog(false, () -> {setSwitchOff();});
                binding.touchIdSwitch.setChecked(false);
            }
        };
        touchIDAuthDialog.setCancelListener(cancelListener);
        touchIDAuthDialog.show(getActivity().getSupportFragmentManager(), "FINGERPRINT_AUTH");
    }

    /**
     * Builds a single-button dialog whose title and message depend on success. dismissListener
     * runs, when not null, after the Done button closes the dialog.
     */
    private void showTouchIdResultDialog(boolean success, TouchIDResultDialog.DismissListener dismissListener) {
        CommonDialog.Builder b = new CommonDialog.Builder(getActivity());
        b.setConfirmText(getString(R.string.Button_Done));
        b.setCanceledOnTouchOutside2(false);
        b.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                dialog.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }

            }
        });
        if (success) {
            b.setTitle(getString(R.string.v3_enable_touch_id_success_title));
            b.setMessage(getString(R.string.v3_enable_touch_id_success_desc));
        } else {
            b.setTitle(getString(R.string.mc_enable_touch_id_failed_title));
            b.setMessage(getString(R.string.mc_enable_touch_id_failed_desc));
        }
        b.build().show();
    }

    /**
     * Clears the stored flag first and then the switch, without asking the user or running
     * authentication.
     */
    private void disableTouchId() {
        AuthTokenStore tokenStore = AuthTokenStore.getInstance();
        tokenStore.setTouchIdEnabled(false);

        binding.touchIdSwitch.setChecked(false);
    }
}
