/*
 * Collects the last registration step's inputs (two marketing opt-out checkboxes, a mobile number
 * and a captcha) into the inherited dataParams map. When a field loses focus,
 * RegistrationFormValidationManager checks it, its entry is stored or removed, and the params are
 * saved. The confirm button re-checks both fields in areAllFieldsValid before asking the listener
 * to register. A captcha is fetched once the views are bound, and its session id is stored on
 * success and again at each captcha check. The mobile number becomes optional only while the
 * mobile opt-out box is ticked.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.helper.RegistrationFormValidationManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CaptchaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

/**
 * The base fragment supplies view, listener, dataParams and saveParams, and the focus and
 * editor-action hooks that the inputs register with `this`.
 */
public class MCRegistrationMarketFragment extends MCRegistrationBaseFragment {

    //Views
    private LinearLayout serverErrorView;
    private TextView serverErrorTextView;
    private CheckBox marketingCheckBox1;
    private CheckBox marketingCheckBox2;
    private EditText mobileEditText;
    private EditText captchaEditText;
    private ImageView captchaImageView;
    private ProgressBar captchaLoadingView;
    private LinearLayout inputErrorView;
    private TextView inputErrorTextView;
    private ScrollView scrollView;

    private TextView registrationButton;

    //Variables
    private String marketingEmailValue = "Y";
    /**
     * Both values default to "Y", which matches an unticked box in the checkbox listener's
     * mapping. marketingMobileValue decides whether an empty mobile number is accepted.
     */
    private String marketingMobileValue = "Y";
    /**
     * This is created at the end of onActivityCreated and reset on every areAllFieldsValid call,
     * and it gets one message per failed field.
     */
    private StringBuilder inputErrors = null;
    private String serverErrorMsg = "";
    private boolean needShowServerError = false;

    //API Response Objects
    private CaptchaResponse captcha;

    private static final String TAG = "================";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is told the step before the base class inflates the layout; with no
        // listener attached this is skipped.
        if (listener != null) listener.setCurrentStep(1003);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One listener serves both checkboxes and tells them apart by view id.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearFocus();

                // A checked box means the user opts out
                String value = isChecked ? "N" : "Y";

                if (buttonView.getId() == R.id.marketingCheckBox1) {
                    marketingEmailValue = value;
                    dataParams.put("email_optin", marketingEmailValue);
                } else if (buttonView.getId() == R.id.marketingCheckBox2) {
                    marketingMobileValue = value;
                    dataParams.put("mobile_optin", marketingMobileValue);

                    // Opting out of mobile marketing can make an empty number acceptable, so its
                    // error view is cleared and its stale entry dropped.
                    updateMobileErrorView();
                }

                Tools.hideKeyboard(getActivity());
            }
        };

        //Server Error
        serverErrorView = (LinearLayout) view.findViewById(R.id.serverErrorView);
        serverErrorTextView = (TextView) view.findViewById(R.id.serverErrorTextView);

        marketingCheckBox1 = (CheckBox) view.findViewById(R.id.marketingCheckBox1);
        marketingCheckBox1.setOnCheckedChangeListener(onCheckedChangeListener);
        marketingCheckBox2 = (CheckBox) view.findViewById(R.id.marketingCheckBox2);
        marketingCheckBox2.setOnCheckedChangeListener(onCheckedChangeListener);

        mobileEditText = (EditText) view.findViewById(R.id.mobileEditText);
        // The fragment itself handles focus loss (onFocusChange) and editor actions for both
        // inputs.
        mobileEditText.setOnFocusChangeListener(this);
        mobileEditText.setOnEditorActionListener(this);

        captchaEditText = (EditText) view.findViewById(R.id.captchaEditText);
        captchaEditText.setOnFocusChangeListener(this);
        captchaEditText.setOnEditorActionListener(this);
        captchaImageView = (ImageView) view.findViewById(R.id.captchaImageView);
        captchaLoadingView = (ProgressBar) view.findViewById(R.id.captchaLoadingView);

        inputErrorView = (LinearLayout) view.findViewById(R.id.serverErrorView);
        inputErrorTextView = (TextView) view.findViewById(R.id.serverErrorTextView);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        registrationButton = (TextView) view.findViewById(R.id.registrationButton);
        // A null transformation removes any text transform, so the label shows exactly as its
        // string is written.
        registrationButton.setTransformationMethod(null);
        registrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Registration > Confirm Step 3", null);

                // Earlier errors are cleared first so only this attempt's results are shown.
                hideErrorMessages();
                hideServerErrorView();

                // Validation also writes passing values into dataParams, so registration() sees
                // the current field contents even if a field never lost focus.
                if (!areAllFieldsValid()) {
                    showErrorMessages(inputErrors.toString());
                } else if (listener != null) {
                    Tools.hideKeyboard(getActivity());
                    listener.registration();
                }
            }
        });

        // The spinner is shown now and is hidden only by a successful response.
        getCaptcha();

        setContentDescription();

        inputErrors = new StringBuilder();
    }

    @Override
    public void onHideKeyboard() {
        super.onHideKeyboard();
        clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc_fragment_mcregistration_market;
    }

    @Override
    protected void clearParams() {
        // The base class clears its keys first, then every key this fragment writes is removed.
        super.clearParams();
        dataParams.remove("mobile");
        dataParams.remove("captcha_value");
        dataParams.remove("captcha_session");
        dataParams.remove("mobile_optin");
        dataParams.remove("email_optin");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String type = "";
        String data = "";
        // This defaults to true, so a skipped check (opted-out user, empty mobile) counts as
        // passing.
        boolean validation = true;

        int viewId = v.getId();

        if (!hasFocus) {
            switch (viewId) {
                case R.id.mobileEditText:
                    type = "mobile";
                    data = mobileEditText.getText().toString();

                    // The mobile number may be left empty only when the user opted out of mobile marketing
                    if (marketingMobileValue.equals("Y") || !data.isEmpty()) {
                        validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, v);

                        if (validation) {
                            // A valid number also has its field error view removed here; the
                            // common step below stores it again.
                            dataParams.put(type, data);
                            RegistrationFormValidationManager.removeErrorView(getActivity(), "mobile", mobileEditText);
                        }
                    } else if (marketingMobileValue.equals("N") && data.isEmpty()) {
                        updateMobileErrorView();
                    }
                    break;
                case R.id.captchaEditText:
                    type = "captcha_value";
                    data = captchaEditText.getText().toString();
                    validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, v);
                    Log.d(TAG, "captchaEditText - validation: " + validation);
                    // The session id is stored with the typed value so the two can be matched.
                    // captcha stays null until a fetch succeeds.
                    if(captcha != null) {
                        dataParams.put("captcha_session", captcha.getCaptcha_session());
                    }
                    break;
            }

            // A failed value is removed so an earlier valid entry for the same key is not
            // submitted.
            if (validation) {
                dataParams.put(type, data);
            } else {
                dataParams.remove(type);
            }

            // This runs after the put above. For an opted-out user with an empty mobile field, it
            // deletes the empty "mobile" entry just stored.
            updateMobileErrorView();

            Log.d(TAG, "Params - " + dataParams);

            // dataParams is persisted through the base class each time a field leaves focus.
            saveParams();
        }
    }

    /**
     * This acts only when mobile marketing is opted out and the field is empty. It then removes
     * the field's error view and drops any "mobile" entry.
     */
    private void updateMobileErrorView() {
        if (marketingMobileValue.equals("N") && mobileEditText.getText().toString().isEmpty()) {
            RegistrationFormValidationManager.removeErrorView(getActivity(), "mobile", mobileEditText);
            dataParams.remove("mobile");
        }
    }

    public void getCaptcha() {
        captchaLoadingView.setVisibility(View.VISIBLE);
        MCAPIManager.getInstance().getCaptcha(new MCAPIManager.Callback<CaptchaResponse>() {
            @Override
            public void onSuccess(String statusCode, CaptchaResponse response) {
                captchaLoadingView.setVisibility(View.GONE);

                // The response is kept so later captcha checks can re-attach its session id. The
                // image and the session come from the same response.
                captcha = response;
                setCaptchaImage(captcha.getCaptcha_image());
                dataParams.put("captcha_session", captcha.getCaptcha_session());
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                Log.d("Wun", "onError - " + errCode);
            }

            @Override
            public void onCustomError(String statusCode, CaptchaResponse response) {
            }
        });
    }

    /**
     * Expects a data URI such as "data:image/png;base64,<data>". With no comma nothing is shown,
     * and if the bytes don't decode to an image the view is left as it was.
     */
    private void setCaptchaImage(String captchaImageString) {
        // Data URI: the Base64 image data follows the first comma
        String[] array = captchaImageString.split(",");

        if(array.length >= 2) {
            String base64Str = array[1];
            byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if (bitmap != null) {
                captchaImageView.setVisibility(View.VISIBLE);
                captchaImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Re-validates both fields at submit time and writes each passing value into dataParams.
     * Returns true only when no error message was appended.
     */
    private boolean areAllFieldsValid() {
        //Reset
        inputErrors.setLength(0);

        String type = "";
        String data = "";

        boolean validation = true;

        type = "mobile";
        data = mobileEditText.getText().toString();
        // Same rule as in onFocusChange: an opted-out user may leave the mobile number blank.
        if (marketingMobileValue.equals("Y") || !data.isEmpty()) {
            validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, mobileEditText);

            // The mobile message ends with a newline so a following captcha message starts on its
            // own line.
            inputErrors.append(validation ? "" : "- [Please provide your mobile #]\n");
            if (validation) {
                dataParams.put(type, data);
            }

        } else if (marketingMobileValue.equals("N") && data.isEmpty()) {
            updateMobileErrorView();
        }

        type = "captcha_value";
        data = captchaEditText.getText().toString();
        validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, captchaEditText);

        inputErrors.append(validation ? "" : "- [Verification Code is not matched]");
        if(captcha != null) {
            dataParams.put("captcha_session", captcha.getCaptcha_session());
        }
        if (validation) {
            dataParams.put("captcha_value", data);
        }

        // Example: an opted-out user with a blank mobile and a wrong code gets only the captcha
        // message, so the length is greater than 0 and the result is false.
        return inputErrors.length() == 0;
    }

    public void showErrorMessages(String errorMsg) {
        // Posting defers the scroll until queued layout work has run, so it reaches the updated
        // bottom of the content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public void hideErrorMessages() {
    }

    public void showServerErrorView(String errorMsg) {
        // The flag and the message are recorded in fields before the view is updated.
        needShowServerError = true;
        serverErrorMsg = errorMsg;

        // The title container is hidden while the error is shown, and the view scrolls back to the
        // top.
        view.findViewById(R.id.titleContainer).setVisibility(View.GONE);
        serverErrorView.setVisibility(View.VISIBLE);
        serverErrorTextView.setText(errorMsg);

        scrollView.smoothScrollTo(0, 0);
    }

    public void hideServerErrorView() {
        // The click handler calls this before each submit attempt; it restores the title and hides
        // the error.
        needShowServerError = false;

        view.findViewById(R.id.titleContainer).setVisibility(View.VISIBLE);
        serverErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        // The checkboxes and inputs get NORMAL-type descriptions from string resources, and only
        // the registration button uses the BUTTON type.
        AccessibilityTool.setContentDescription(marketingCheckBox1, getString(R.string.mtrclub_registration_use_of_data_in_direct_marketing_option_1), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(marketingCheckBox2, getString(R.string.mtrclub_registration_use_of_data_in_direct_marketing_option_2), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(mobileEditText, getString(R.string.talkback_mtrclub_registration_mobilephone), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(captchaEditText, getString(R.string.talkback_mtrclub_registration_verification_code), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(registrationButton, getString(R.string.talkback_mtrclub_registration_botton), AccessibilityTool.DescriptionType.BUTTON, getActivity());
    }
}
