/*
 * Edits the member's two direct-marketing opt-out choices and mobile number, working on a
 * UserInfoResponse that the caller hands in through setGetMemberResponse. initUI fills the widgets
 * from that object and then writes each change straight back into it. Checkbox toggles set the
 * opt-in flags, and losing focus on the mobile field validates it and stores its text. inputMap
 * records, per field id, whether the input currently passes validation. The mobile number is
 * validated only while the phone opt-out box is unchecked.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.fenbetec.mtrmobile.MTRClubV2.helper.RegistrationFormValidationManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;

public class MCEditProfileUseOfDataFragment extends MCBaseEditProfileFragment implements View.OnFocusChangeListener {

    EditText ed_mobile;
    CheckBox cb_mkt, cb_phone;

    /**
     * Must be set before onCreateView, because initUI reads it at once. The fragment changes this
     * object in place instead of copying it.
     */
    UserInfoResponse userInfoResponse;
    /**
     * Maps a view id to whether that field's current input passed validation.
     */
    HashMap<Integer, Boolean> inputMap = new HashMap<Integer, Boolean>();

    public void setGetMemberResponse(UserInfoResponse userInfoResponse) {
        this.userInfoResponse = userInfoResponse;
    }

    public UserInfoResponse getGetMemberResponse() {
        return userInfoResponse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mc_fragment_edit_profile_use_of_data, container, false);

        AccessibilityTool.setAppNameAccessibility(getActivity(), getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_heading));
        initUI(view);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Descriptions are applied again on every resume, after the base class has set its own.
        setContentDescription();
    }

    public void initUI(View view) {

        cb_mkt = (CheckBox) view.findViewById(R.id.cb_mkt);
        cb_phone = (CheckBox) view.findViewById(R.id.cb_phone);
        ed_mobile = (EditText) view.findViewById(R.id.ed_mobile);

        ed_mobile.setText(userInfoResponse.getMobile());

        // The boxes mean opting out, so they are inverted: a stored "N" gives a checked box. Any
        // other value, such as "Y", leaves the box unchecked.
        if (userInfoResponse.getEmail_optin().equals("N")) {
            cb_mkt.setChecked(true);
        } else {
            cb_mkt.setChecked(false);
        }

        if (userInfoResponse.getMobile_optin().equals("N")) {
            cb_phone.setChecked(true);
        } else {
            cb_phone.setChecked(false);
        }

        // Listeners are attached only after the initial setChecked calls, so loading the stored
        // state does not rewrite the flags.
        cb_mkt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearFocus();
                Tools.hideKeyboard(getActivity());
                if (isChecked) {
                    userInfoResponse.setEmail_optin("N");
                } else {
                    userInfoResponse.setEmail_optin("Y");
                }
            }
        });

        cb_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearFocus();
                Tools.hideKeyboard(getActivity());
                String type = "mobile";
                if (isChecked) {
                    userInfoResponse.setMobile_optin("N");
                    // Once the member opts out of phone contact the number is no longer checked,
                    // so any error shown on the mobile field is removed.
                    RegistrationFormValidationManager.removeErrorView(getActivity(), type, ed_mobile);
                } else {
                    userInfoResponse.setMobile_optin("Y");
                }
            }
        });

        ed_mobile.setOnEditorActionListener(this);
        ed_mobile.setOnFocusChangeListener(this);

        // initInputMap first marks the mobile entry valid, then checkAllInput overwrites it with
        // the real result for the loaded number.
        initInputMap();
        checkAllInput();
    }


    @Override
    public void checkAllInput() {
        checkMobile();
    }

    @Override
    public void initInputMap() {
        inputMap.put(ed_mobile.getId(), true);
    }

    public void checkMobile() {
        String data = ed_mobile.getText().toString();
        boolean validation = true;
        final String type = "mobile";
        // With the box checked, validation stays true even for an empty field. With it unchecked,
        // the text goes through checkDataValidation and that result is stored.
        if (!cb_phone.isChecked()) {
            validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, ed_mobile);
        }

        inputMap.put(ed_mobile.getId(), validation);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        int viewId = v.getId();
        // The cast assumes this listener is only registered on EditTexts, which here is ed_mobile
        // alone.
        final String data = ((EditText) v).getText().toString();

        // Only focus loss acts: the field is validated, and its text is then written into
        // userInfoResponse whatever the result. Validity is kept separately in inputMap.
        if (!hasFocus) {
            switch (viewId) {
                case R.id.ed_mobile:
                    checkMobile();
                    userInfoResponse.setMobile(data);
                    break;
            }
        }
    }

    @Override
    public void setContentDescription(){
        super.setContentDescription();
        AccessibilityTool.setContentDescription(cb_mkt, getString(R.string.mtrclub_registration_use_of_data_in_direct_marketing_option_1), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(cb_phone, getString(R.string.mtrclub_registration_use_of_data_in_direct_marketing_option_2), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(ed_mobile, getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_enter_phone), AccessibilityTool.DescriptionType.NORMAL, getActivity());
    }
}
