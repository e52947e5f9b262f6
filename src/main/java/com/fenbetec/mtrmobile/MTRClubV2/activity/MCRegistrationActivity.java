/*
 * Hosts the MTR Club registration flow as steps shown in one fragment container: terms, form,
 * marketing, then success. Each fragment drives the flow through the RegistrationListener methods:
 * nextStep swaps the fragment, saveParams and getParams_2 share the entered values, and
 * registration submits them. currentStep records which step is showing and is saved across
 * activity recreation. popBackStack steps back by decrementing it, which relies on the step
 * constants being consecutive. Submit results either advance to the success step, stay on the
 * marketing step for a captcha error, or return to the form with the server's message.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;

import com.fenbetec.mtrmobile.MTRClubV2.Interface.RegistrationListener;
import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCBaseFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCRegistrationFormFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCRegistrationMarketFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCRegistrationSuccessFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCRegistrationTNCFragment;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CheckUserNameResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;

public class MCRegistrationActivity extends MCBaseActivity implements RegistrationListener {
    /**
     * Consecutive values let popBackStack move back one step by subtracting one, for example from
     * 1003 to 1002.
     */
    public static final int REGISTRATION_STEP_TNC = 1001;
    public static final int REGISTRATION_STEP_FORM = 1002;
    public static final int REGISTRATION_STEP_MARKETING = 1003;
    public static final int REGISTRATION_STEP_SUCCESS = 1004;

    private static final String STATE_CURRENT_STEP = "STATE_CURRENT_STEP";
    private static final String STATE_SUCCESS_MESSAGE = "STATE_SUCCESS_MESSAGE";

    private int currentStep = REGISTRATION_STEP_TNC;
    private String messageForSuccess = "";
    /**
     * Form values shared between the step fragments and sent by registration; null until
     * saveParams or getParams_2 sets it.
     */
    private HashMap<String, String> params;
    private View.OnClickListener fragmentBackOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            popBackStack();
        }
    };

    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * * Life Cycle
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the view
        setTitle(R.string.mtrclub_registration);
        // On a fresh start the flow begins at terms. On recreation the fragment manager restores
        // the fragments itself, so only the step and the success message are read back.
        if (savedInstanceState == null) {
            nextStep(REGISTRATION_STEP_TNC);
        } else {
            currentStep = savedInstanceState.getInt(STATE_CURRENT_STEP, REGISTRATION_STEP_TNC);
            messageForSuccess = savedInstanceState.getString(STATE_SUCCESS_MESSAGE, "");
            updateNavBarButton();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_STEP, currentStep);
        outState.putString(STATE_SUCCESS_MESSAGE, messageForSuccess);
    }

    @Override
    public void onBackPressed() {
        // The success step is never on the back stack, so back leaves the flow for the club home
        // instead of returning to the marketing step.
        if (currentStep == REGISTRATION_STEP_SUCCESS) {
            showMCHome();
        } else {
            if (currentStep == REGISTRATION_STEP_FORM) {
                // clear the editText text and error text when click back
                MCRegistrationFormFragment fragment = (MCRegistrationFormFragment) getSupportFragmentManager().findFragmentByTag(MCRegistrationFormFragment.class.toString());
                fragment.clearParams();
            }
            super.onBackPressed();
            updateNavBarButton();
        }
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        // Keyboard show and hide events are forwarded to whichever step fragment currently fills
        // the container.
        MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment != null) {
            fragment.onShowKeyboard(keyboardHeight);
        }
    }

    @Override
    protected void onHideKeyboard() {
        MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment != null) {
            fragment.onHideKeyboard();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_registration;
    }

    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * * UI
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    private void updateNavBarButton() {
        // Every case calls enableCloseBtn, so the navigation bar shows the close button at each
        // step.
        switch (currentStep) {
            case REGISTRATION_STEP_TNC:
            case REGISTRATION_STEP_FORM:
            case REGISTRATION_STEP_MARKETING:
                enableCloseBtn();
                break;
            case REGISTRATION_STEP_SUCCESS:
            default:
                enableCloseBtn();
                break;
        }
    }

    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * * MVP
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    @Override
    public void nextStep(int nextStep) {
        Fragment fragment;
        boolean addToStack;
        // Form and marketing are added to the back stack so back returns to the previous step.
        // Terms and success are not added, and an unknown step value falls back to terms.
        switch (nextStep) {
            case REGISTRATION_STEP_FORM:
                fragment = new MCRegistrationFormFragment();
                addToStack = true;
                break;
            case REGISTRATION_STEP_MARKETING:
                fragment = new MCRegistrationMarketFragment();
                addToStack = true;
                break;
            case REGISTRATION_STEP_SUCCESS:
                Bundle b = new Bundle();
                b.putString("SUCCESS_MESSAGE", messageForSuccess);

                fragment = new MCRegistrationSuccessFragment();
                fragment.setArguments(b);
                addToStack = false;
                break;
            case REGISTRATION_STEP_TNC:
            default:
                fragment = new MCRegistrationTNCFragment();
                addToStack = false;
                break;
        }
        currentStep = nextStep;
        // The tag is the class's toString value, which is exactly the string that later
        // findFragmentByTag lookups build from X.class.toString().
        showFragment(R.id.fragmentContainer, fragment, addToStack, fragment.getClass().toString());
        updateNavBarButton();
    }

    @Override
    public int getCurrentStep() {
        return currentStep;
    }

    @Override
    public void setCurrentStep(int step) {
        currentStep = step;
    }

    @Override
    public void saveParams(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public HashMap<String, String> getParams_2() {
        // Created on demand so callers always receive a map, even before saveParams has been
        // called.
        if (null == params) {
            params = new HashMap<>();
        }
        return params;
    }

    @Override
    public void registration() {
        // Without a network connection only the no-network dialog is shown and no request is sent.
        if (!Tools.isNetworkAvailable(this)) {
            Tools.getOblaLioNoNetworkDialogBuilder(this).show();
        } else {
            showAppCompatLoading();
            MCAPIManager.getInstance().registration(params, new MCAPIManager.Callback<CheckUserNameResponse>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                public void onSuccess(String statusCode, CheckUserNameResponse response) {
                    dismissLoading();
                    // Status "1" counts as success; the response's message text becomes the
                    // success fragment's SUCCESS_MESSAGE argument.
                    if (statusCode.equals("1")) {
                        messageForSuccess = response.getError_message().getValue();
                        nextStep(REGISTRATION_STEP_SUCCESS);
                    } else {
                        // Any other status shows the server message in a dialog and leaves the
                        // user on the current step.
                        Tools.showAppCompatDialog(MCRegistrationActivity.this, R.style.alert_dialog, response.getError_message().getValue(), getResources().getString(R.string.Button_OK), null, null, null);
                    }
                }

                @Override
                public void onCustomError(String statusCode, CheckUserNameResponse response) {
                    dismissLoading();
                }

                @Override
                public void onError(String errCode, LangResponse errMsg) {
                    dismissLoading();
                    Log.e("================", "Registration Error - Code: " + errCode + " | " + errMsg.toString());
                    // A wrong captcha keeps the user on the marketing step, shows the error and
                    // fetches a new captcha. Any other error pops back to the form, for example
                    // from step 1003 to 1002, and shows the message there.
                    if (StandardErrorCode.GENERAL_ERR_INCORRECT_CAPTCHA.getErrorCode().equals(errCode)) {
                        MCRegistrationMarketFragment fragment = (MCRegistrationMarketFragment) getSupportFragmentManager().findFragmentByTag(MCRegistrationMarketFragment.class.toString());
                        if (fragment != null) {
                            fragment.showServerErrorView(errMsg.getValue());
                            fragment.getCaptcha();
                        }
                    } else {
                        popBackStack();
                        MCRegistrationFormFragment fragment = (MCRegistrationFormFragment) getSupportFragmentManager().findFragmentByTag(MCRegistrationFormFragment.class.toString());
                        if (fragment != null) {
                            fragment.showServerErrorView(errMsg.getValue());
                        }
                    }

                }
            });
        }
    }

    private void popBackStack() {
        // The step counter is decremented in step with the fragment pop, so the two stay aligned
        // only when the previous step's value is one less.
        currentStep--;
        fragmentManager.popBackStack();
        updateNavBarButton();
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        // Focus moves to the title for screen readers, and the left icon is described as the close
        // button.
        AccessibilityTool.focuseView(titleView);
        AccessibilityTool.setContentDescription(leftIcon,  getString(R.string.talkback_mtrclub_close_button), AccessibilityTool.DescriptionType.NORMAL, this);

    }
}
