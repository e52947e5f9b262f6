/*
 * Collects a number in et_octopus and a username to request a password reset. Gaining focus on
 * et_octopus shows a remark, and losing it validates the number into inputMap. The confirm button
 * validates both fields again and sends them through callAPI only when MCTools.isAllInputOK
 * accepts inputMap and no request is pending. A successful reply moves to a message fragment built
 * from the reply's message text. Failures stay on this screen and show a dialog.
 * isSentForgetPwdReq and a one-second button disable together keep repeated taps from sending
 * duplicate requests.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBaseActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCSlideUpActivity;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.helper.RegistrationFormValidationManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;

public class MCForgetPWFragment extends MCBaseFragment implements View.OnFocusChangeListener, TextView.OnEditorActionListener{

    Button btn_confirm;
    EditText et_octopus, et_username;

    TextView tv_optopus_remark;
    /**
     * Assigned in onActivityCreated and used by clearFocus, so clearFocus must not run before that
     * point.
     */
    View view;
    public Context mContext;

    /**
     * Blocks a second request while one is in flight. It is reset when there is no network, and in
     * onSuccess, onError and onCustomError.
     */
    boolean isSentForgetPwdReq = false;

    /**
     * Both fields start as false, so nothing can be sent until checkAllInput has run on the
     * current text.
     */
    HashMap<Integer, Boolean> inputMap = new HashMap<Integer, Boolean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mc_fragment_forget_pw, container, false);

        AccessibilityTool.setAppNameAccessibility(getActivity(), getString(R.string.talkback_mtrclub_login_page_forgot_pw));
        initUI(view);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        setContentDescription();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view = getView();

    }

    public void initUI(View view){
        ((MCBaseActivity) getActivity()).setTitle(R.string.mtrclub_forgot_password_nav_title);
        et_octopus = (EditText) view.findViewById(R.id.et_octopus);
        et_username = (EditText) view.findViewById(R.id.et_username);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);

        tv_optopus_remark = (TextView) view.findViewById(R.id.tv_octopus_remark);

        // The remark stays hidden until et_octopus gains focus.
        tv_optopus_remark.setVisibility(View.GONE);

        et_octopus.setOnEditorActionListener(this);
        et_octopus.setOnFocusChangeListener(this);

        et_username.setOnEditorActionListener(this);
        et_username.setOnFocusChangeListener(this);

        btn_confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                UserTracker.getInstance().trackUserAction("MTR Club Login - Forget Password > Confirm",null);
                // The button is disabled and then re-enabled 1000 ms later by a runnable posted on
                // the view's UI thread, which absorbs double taps.
                btn_confirm.setEnabled(false);
                v.postDelayed(new Runnable() {
                    public void run(){
                        btn_confirm.setEnabled(true);
                    }
                }, 1000);

                Tools.hideKeyboard(getActivity());
                // Validation runs here, before the isAllInputOK test, so the map reflects the
                // current text even when a field never lost focus.
                checkAllInput();
                clearFocus();
                if (MCTools.isAllInputOK(inputMap) && !isSentForgetPwdReq){
                    callAPI();
                }
            }
        });

        initInputMap();

        setContentDescription();
    }

    public void callAPI(){

        // The flag is set before the network check. It is cleared again straight away when there
        // is no network, so a later tap can retry.
        isSentForgetPwdReq = true;
        if (!Tools.isNetworkAvailable(getActivity())) {
            isSentForgetPwdReq = false;
            Tools.getOblaLioNoNetworkDialogBuilder(getActivity()).show();
        } else {

            showLoading(getResources().getString(R.string.Loading));

            // Leading and trailing whitespace is removed from both values before they are sent.
            String octopus = et_octopus.getText().toString().trim();
            String username = et_username.getText().toString().trim();

            MCAPIManager.getInstance().getForgotPassword(octopus, username ,new MCAPIManager.Callback<MCBaseResponse>() {
                @Override
                public void onSuccess(String statusCode, MCBaseResponse response) {
                    // Cleared first in every callback, so the user can send again after any
                    // outcome.
                    isSentForgetPwdReq = false;
                    dismissLoading();

                    ((MCSlideUpActivity) getActivity()).showFragment(MCMessageFragment.newInstance(response.getError_message().getValue(), true), false);
                }

                @Override
                public void onError(String errCode, LangResponse errMsg) {
                    isSentForgetPwdReq = false;
                    dismissLoading();
                    // Error codes that checkIsKickedByServer accepts get the kick dialog; all
                    // others get a plain OK dialog.
                    if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
                        Tools.showKickByServerDialog(getActivity(), errMsg.getValue());
                    }else{
                        Tools.showDialog(getActivity(), errMsg.getValue(), getResources().getString(R.string.Button_OK), null, null, null);
                    }
                }

                @Override
                public void onCustomError(String statusCode, MCBaseResponse response) {
                    // Custom errors show the response's own message directly, without the kick
                    // check that onError applies.
                    isSentForgetPwdReq = false;
                    dismissLoading();
                    Tools.showDialog(getActivity(), response.getError_message().getValue(), getResources().getString(R.string.Button_OK), null, null, null);
                }
            });
        }
    }


    public void initInputMap() {
        inputMap.put(et_octopus.getId(), false);
        inputMap.put(et_username.getId(), false);
    }

    public void checkAllInput() {
        checkOctopus();
        checkUsername();
    }

    public void checkOctopus() {
        String data = et_octopus.getText().toString();
        final String type = "octopus";
        // The result of validating with type "octopus" is stored under the field id for the
        // confirm check.
        boolean validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, et_octopus);
        inputMap.put(et_octopus.getId(), validation);
    }

    public void checkUsername() {
        String data = et_username.getText().toString();
        // The username always counts as valid, so any text, including an empty field, passes.
        boolean validation = true;
        inputMap.put(et_username.getId(), validation);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast is safe only because this listener is registered on the two EditTexts alone.
        final String data = ((EditText)v).getText().toString();
        int viewId = v.getId();

        // Focus changes on et_username do nothing here. Only et_octopus shows the remark on focus
        // gain, and hides it and validates on focus loss.
        if (hasFocus) {
            switch (viewId) {
                case R.id.et_octopus:
                    tv_optopus_remark.setVisibility(View.VISIBLE);
                    break;
            }
        }
        if (!hasFocus) {
            switch (viewId) {
                case R.id.et_octopus:
                    tv_optopus_remark.setVisibility(View.GONE);
                    checkOctopus();
                    break;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled. Clearing focus fires onFocusChange with false, so
        // pressing Done on et_octopus validates it. Returning false leaves the default editor
        // handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
                Tools.hideKeyboard(getActivity());
                v.clearFocus();
        }

        return false;
    }

    @Override
    public void onShowKeyboard(int keyboardHeight) {

    }

    @Override
    public void onHideKeyboard() {
        // Hiding the keyboard moves focus to the root layout, which runs the same focus-loss
        // validation.
        clearFocus();
    }

    protected void clearFocus() {
        // Requesting focus on rootLayout pulls focus off whichever field held it, which triggers
        // that field's onFocusChange.
        view.findViewById(R.id.rootLayout).requestFocus();
    }

    @Override
    public void setContentDescription(){
        super.setContentDescription();
        // Each input and the button gets its spoken description after the base class sets its own.
        AccessibilityTool.setContentDescription(et_octopus, getString(R.string.mtrclub_forgot_password_octopus_number), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(et_username, getString(R.string.mtrclub_forgot_password_username), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(btn_confirm, getString(R.string.mtrclub_forgot_password_confirm), AccessibilityTool.DescriptionType.NORMAL, getActivity());
    }
}
