/*
 * Runs the form where a member links an Octopus card by typing its number and verification code.
 * Two text watchers and the observed octopusNumberLive value turn the submit button on or off.
 * onSubmitClick checks the input, shows a loading dialog and asks OctopusCardViewModel to load
 * earn points. Results arrive through descriptionResult and go to handleLinkResponse, which opens
 * the success page or shows an error dialog. Button taps and dialog choices are also logged to the
 * analytics helpers.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;
import app.config.DataUpdateManager;
import app.databinding3.OctopusFormFragmentBinding;
import app.deeplink.DeepLinkHandler;
import app.viewmodel4.OctopusCardViewModel;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class LSEditOctopusFormFragment extends LifeStyleBaseFragment {

    /** Preference key of the PKCE code verifier kept while the Octopus app authorises the link. */
    public static final String KEY_CODE_VERIFIER = "code_verifier";
    //page view model
    private OctopusCardViewModel viewModel;
    //page binding
    private OctopusFormFragmentBinding binding;
    //page state
    private boolean clickLocked = false;
    /**
     * Request code that onActivityResult reacts to; results with any other code are ignored.
     */
    private static final int NFC_PURCHASE_INFO_ACTIVITY_REQUEST_CODE = 100;
    public static String octopusUpdateCodeVerifyKey = "OCTOPUS_UPDATE_CODE_VERIFY";

    /**
     * When the launched activity returns a URI, it is handed to DeepLinkHandler. A missing Intent
     * or missing data does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == NFC_PURCHASE_INFO_ACTIVITY_REQUEST_CODE && data != null && data.getData() != null) {
            Uri uri = data.getData();
            DeepLinkHandler.getInstance().handleDeepLink(getActivity(), uri);
        }
    }

    /**
     * View life cycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view model and binding are created here, before setListener and observeLinkResult run,
     * because both read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserTracker.getInstance().logEvent("Personal Settings > Octopus page", null);
        viewModel = ViewModelProviders.of(this).get(OctopusCardViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_edit_octopus_form, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getActivity());
        setListener();
        observeLinkResult();
        setUpContentDescription();
        // The button starts disabled. It becomes enabled only through the text watchers or when
        // octopusNumberLive delivers a non-empty number in onResume.
        binding.octopusForm.submitButton.setFooterButtonEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so a number saved elsewhere shows up when the
        // member comes back to this page.
        viewModel.loadMemberProfile();
        // Each resume adds a new lambda observer, so the old ones are removed first. Without this,
        // observers would pile up and each update would run several times.
        viewModel.octopusNumberLive.removeObservers(this);
        viewModel.octopusNumberLive.observe(this, octopusNum -> {
            //enable the footer button once an octopus number is present
            enableFooterIfNotEmpty(octopusNum);
        });
    }

    @Override
    public void onPause() {
        //hide the keyboard when leaving the page
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the number field is used to close the soft keyboard, which may have
        // been forced open in onOctopusFocusChanged.
        imm.hideSoftInputFromWindow(binding.octopusForm.octopusNumberInput.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Setup observe
     */

    private void observeLinkResult() {
        // The cast is needed because descriptionResult is handled here as a raw Resource2. Every
        // status, including LOADING, is passed on to handleLinkResponse.
        viewModel.descriptionResult.observe(this, response -> {
            handleLinkResponse((Resource2) response);
        });
    }

    /**
     * Setup page button click listener
     */

    private void setListener() {
        binding.octopusForm.tutorialButton.setOnClickListener(view -> {
            String url = MtrUtils.isEnglish() ? DataUpdateManager.getInstance().getMcOctopusInfoEn() : DataUpdateManager.getInstance().getMcOctopusInfoZh();

            if (url != null && !url.isEmpty()) {
                // The page opens in the in-app browser, with the URL passed under the "key_webURL"
                // extra.
                Intent i = new Intent(getActivity(), InAppWebBrowser.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_webURL", url);
                i.putExtras(bundle);
                getActivity().startActivity(i);
                //octopus button tracking
                HashMap linkonMap = HockeyAppLogManager.getInstance().buildProperties();
                linkonMap.put("trigger", "TutorialButton");
                linkonMap.put("source", "OctopusLinkUpPage");
                linkonMap.put("linkOption", null);
                linkonMap.put("linkProceed", null);
                // Sends "1" or "0", depending on whether the application reports the Octopus NFC
                // reader app as installed.
                linkonMap.put("octopusAppInstalled", MTRMobileApplication.getInstance().isNfcReaderInstalled() ? "1" : "0");
                linkonMap.put("linkStatus", null);
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP);
                UserTracker.getInstance().logEvent("Personal Settings > Octopus Page > Tutorial", null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.octopusForm.errorMsgButton.setOnClickListener(view -> {
            onErrorMsgButtonClick(view);
        });
        binding.octopusForm.submitButton.setFooterButtonOnClickListener(view -> {
            onSubmitClick(view);
        });
        binding.backFooterButton.setFooterButtonOnClickListener(view -> {
            onBackClick(view);
        });
        binding.octopusForm.octopusNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String octopusNumber = editable.toString();
                String verifyNumber = binding.octopusForm.verificationCodeInput.getText().toString();
                //automatically move cursor to the next edit box
                if (octopusNumber.length() == 9) {
                    binding.octopusForm.verificationCodeInput.requestFocus();
                }
                // Typing in the number field enables submit as soon as either field holds at least
                // one character. Both fields empty disables it.
                if (octopusNumber.length() >= 1 || verifyNumber.length() >= 1) {
                    binding.octopusForm.submitButton.setFooterButtonEnabled(true);
                } else {
                    binding.octopusForm.submitButton.setFooterButtonEnabled(false);
                }
            }
        });
        binding.octopusForm.verificationCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String verifyNumber = editable.toString();
                String octopusNumber = binding.octopusForm.octopusNumberInput.getText().toString();
                // Typing in the code field uses a stricter rule: the number needs at least 7
                // characters and the code at least 1. For example, "1234567" with "3" enables
                // submit, but "123456" with "3" disables it.
                if (octopusNumber.length() >= 7 && verifyNumber.length() >= 1) {
                    binding.octopusForm.submitButton.setFooterButtonEnabled(true);
                } else {
                    binding.octopusForm.submitButton.setFooterButtonEnabled(false);
                }
            }
        });
        // Focus changes expand or collapse the verification code area; see onOctopusFocusChanged.
        binding.octopusForm.octopusNumberInput.setOnFocusChangeListener((view, focused) -> {
            onOctopusFocusChanged(view, focused);
        });
    }

    //enable the submit button once an octopus number is present
    private void enableFooterIfNotEmpty(String octopusNumber) {
        // This only ever enables the button. An empty or null number leaves the current state
        // unchanged.
        if (!TextUtils.isEmpty(octopusNumber)) {
            binding.octopusForm.submitButton.setFooterButtonEnabled(true);
        }
    }

    /**
     * Logs the error-message button click only when the view model's earnPointDescription already
     * has a value. The Sensors click is tracked in every case.
     */
    private void onErrorMsgButtonClick(View view) {
        //octopus button tracking
        if (viewModel.earnPointDescription != null) {
            LiveData<?> description = viewModel.earnPointDescription;
            if (description.getValue() != null) {
                trackErrorMsgButtonClick(false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSubmitClick(View view) {
        // While locked, a tap is only recorded for click tracking, so quick repeated taps cannot
        // start a second request.
        if (clickLocked) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        else {
            clickLocked = true;
            //resume for next click after 1 sec
            new Handler().postDelayed(() -> clickLocked = false, 1000);

            // Nothing is submitted until earnPointDescription holds a value. When the view model
            // already has an octopus number, the tap is only logged.
            if (viewModel.earnPointDescription != null) {
                LiveData<?> description = viewModel.earnPointDescription;
                if (description.getValue() != null) {
                    if (!TextUtils.isEmpty(viewModel.octopusNumberLive.getValue())) {
                        trackErrorMsgButtonClick(true);
                    } else {
                        String octopusNum = binding.octopusForm.octopusNumberInput.getText().toString();
                        String verificationCode = binding.octopusForm.verificationCodeInput.getText().toString();
                        if (TextUtils.isEmpty(octopusNum) || !isValidOctopusNumber(octopusNum) || TextUtils.isEmpty(verificationCode)) {
                            // Case 1 - empty or invalid input, prompt the "invalid octopus number format" dialog
                            binding.octopusForm.inputUnderline.setBackgroundColor(Color.parseColor("#FF8000"));
                            new ApiErrorDialogs.DialogBuilder(getActivity())
                                    .setTitle(getString(R.string.pro_octopus_format_msg))
                                    .setPositiveButton(getString(R.string.Button_OK), null)
                                    .setCancelable(false)
                                    .show2();
                        } else if (!MtrUtils.isValidLuhn(octopusNum, verificationCode)) {
                            // Case 2 - validate octopus number and verification code by LUHN
                            binding.octopusForm.inputUnderline.setBackgroundColor(Color.parseColor("#FF8000"));
                            new ApiErrorDialogs.DialogBuilder(getActivity())
                                    .setTitle(getString(R.string.pro_octopus_format_msg))
                                    .setPositiveButton(getString(R.string.Button_OK), null)
                                    .setCancelable(false)
                                    .show2();
                        } else if (!MtrUtils.isNetworkAvailable(MTRMobileApplication.getInstance())) {
                            // Case 3 -  no network
                            ApiErrorDialogs.showNoNetworkError(getActivity());
                        } else {
                            // The number is normalised before it is sent; for example, "
                            // 0012345678 " becomes "12345678".
                            String validOctopusNumber = normalizeOctopusNumber(octopusNum);
                            ((baseActivity) getActivity()).showLoading(getString(R.string.Loading));
                            // handleLinkResponse dismisses the loading dialog once
                            // descriptionResult reports any status other than LOADING.
                            viewModel.loadEarnPoints(validOctopusNumber);
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackClick(View view) {
        // Back is routed through the activity's dispatcher, so the host activity's back handling
        // decides where the member goes.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onOctopusFocusChanged(View view, boolean hasFocus) {
        // On focus, the code area appears, the number text grows to 24dp, the hint is cleared and
        // the soft keyboard is forced open.
        if (hasFocus) {
            binding.octopusForm.verificationCodeGroup.setVisibility(View.VISIBLE);
            binding.octopusForm.octopusNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            binding.octopusForm.octopusNumberInput.setHint("");
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            // The field collapses back to 15dp with its hint only when both inputs are empty. This
            // way typed input is never hidden when focus moves to the code field.
            if (TextUtils.isEmpty(binding.octopusForm.octopusNumberInput.getText().toString()) && TextUtils.isEmpty(binding.octopusForm.verificationCodeInput.getText().toString())) {
                binding.octopusForm.verificationCodeGroup.setVisibility(View.GONE);
                binding.octopusForm.octopusNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                binding.octopusForm.octopusNumberInput.setHint(getString(R.string.pro_octopus_input_octopus_hits));
            }
        }
    }

    /**
     * Handle octopus link result
     */

    private void handleLinkResponse(Resource2 response) {
        // LOADING is ignored so that the loading dialog shown by onSubmitClick stays up until a
        // final status arrives.
        if (response.status == Resource2.Status.LOADING) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof baseActivity) {
            ((baseActivity) getActivity()).dismissLoading();
        }
        // On success the success activity opens with the "appInputSuccess" flag set to true, and
        // this form is then backed out of.
        if (response.status == Resource2.Status.SUCCESS) {
            Intent intent = new Intent(getActivity(), LSOctopusSuccessActivity.class);
            intent.putExtra("appInputSuccess", true); //pass success flag
            startActivity(intent);
            onBackPressed();
        } else if (response.status == Resource2.Status.ERROR) {
            // On any error both fields are cleared, so the member has to type the number and code
            // again.
            binding.octopusForm.octopusNumberInput.setText("");  //clear the input field on failure
            binding.octopusForm.verificationCodeInput.setText("");  //clear the input field on failure
            UserTracker.getInstance().logEvent("Personal Settings > Octopus Page > Link Now > Linked by Others Error", null);
            if (response.data != null) {
                // Two specific CRM return codes get a confirm/cancel dialog showing the server's
                // display message, and each choice is logged. Every other error, including a null
                // body, goes to the generic error dialog.
                if ("103227201".equals(((LSCRMResponse) response.data).returnCode) || "103227202".equals(((LSCRMResponse) response.data).returnCode)) {
                    new ApiErrorDialogs.DialogBuilder(getActivity())
                            .setTitle(((LSCRMResponse) response.data).getDisplayMessage())
                            .setPositiveButton(getString(R.string.Button_Confirm), (dialogInterface, i) -> {
                                //octopus button tracking
                                trackLinkConfirm(true);
                                trackErrorMsgButtonClick(false);

                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                            })
                            .setNegativeButton(getString(R.string.Button_Cancel), (dialogInterface, i) -> {
                                //octopus button tracking
                                trackLinkConfirm(false);
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                            })
                            .show2();
                } else {
                    ApiErrorDialogs.showError(getActivity(), response);
                }
            } else {
                ApiErrorDialogs.showError(getActivity(), response);
            }
        }
    }

    /**
     * utils
     */

    private void trackErrorMsgButtonClick(boolean submitOctopus) {
        // An event is sent only when earnPointDescription has a value and the fragment is still
        // attached to an activity.
        LiveData<?> description = viewModel.earnPointDescription;
        if (description.getValue() != null && getActivity() != null) {
            HashMap linkonMap = HockeyAppLogManager.getInstance().buildProperties();
            linkonMap.put("trigger", "ClickErrorMsgButton");
            linkonMap.put("source", "OctopusBeingLinkedByOthersErrorMsg");
            linkonMap.put("confirmStatus", "1");
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP);
        }
    }

    /**
     * Logs the member's choice in the linked-by-others dialog, with confirmStatus set to "1" for
     * confirm and "0" for cancel.
     */
    private void trackLinkConfirm(boolean confirm) {
        //octopus button tracking
        HashMap linkonMap = HockeyAppLogManager.getInstance().buildProperties();
        linkonMap.put("trigger", "ClickErrorMsgButton");
        linkonMap.put("source", "OctopusBeingLinkedByOthersErrorMsg");
        linkonMap.put("confirmStatus", confirm ? "1" : "0");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP);
    }

    /**
     * Null, empty or blank input returns null. Otherwise the trimmed text is parsed as a long and
     * printed back, which drops leading zeros: " 0012345 " becomes "12345". If parsing fails, the
     * exception is logged and "0" is returned.
     */
    private String normalizeOctopusNumber(String octopusNumber) {
        if (TextUtils.isEmpty(octopusNumber) || TextUtils.isEmpty(octopusNumber.trim())) {
            return null;
        }
        long num = 0;

        try {
            octopusNumber = octopusNumber.trim();
            num = Long.parseLong(octopusNumber);
        } catch (Exception e) {
            utilV2.AppLogger.logException("Error", "check octopus num error", e);
        }

        return String.valueOf(num);
    }

    /**
     * A number is valid when its normalised form has at least 7 digits. For example, "0012345"
     * normalises to "12345" and fails, and text that is not numeric normalises to "0" and fails
     * too.
     */
    private boolean isValidOctopusNumber(String octopusNumber) {
        octopusNumber = normalizeOctopusNumber(octopusNumber);
        return octopusNumber != null && !TextUtils.isEmpty(octopusNumber) && octopusNumber.length() >= 7;
    }

    /**
     * Setup page voice over information
     */
    private void setUpContentDescription() {
        // Accessibility labels are set only while the application's current activity exists and is
        // not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            utilV2.AccessibilityUtils.setContentDescription(binding.header.title, getString(R.string.pro_octopus_header_vi), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            utilV2.AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            utilV2.AccessibilityUtils.setContentDescription(binding.octopusForm.tutorialButton, getString(R.string.pro_addoredit_octopus_button_vi), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            utilV2.AccessibilityUtils.setContentDescription(binding.octopusForm.infoTitle, getString(R.string.pro_octopus_info_title), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        }
    }
}
