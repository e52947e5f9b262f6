/*
 * Shows a member's stored profile in editable fields, checks each field as the user edits it,
 * writes accepted values back into the same UserInfoResponse object, and sends that object to the
 * update-member API. setGetMemberResponse must be called before the view is created, because
 * initUI reads the response right away. Per-field validity is kept in the inherited inputMap,
 * keyed by view id, and the submit button is gated by isAllInputOK. On submit, the user confirms
 * with Touch ID or with a password dialog, then callUpdateMemberAPI closes the host activity and
 * opens a message page.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCMessageActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.RegistrationFormValidationManager;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCRegistrationFormFragment.UlTagHandler;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.UpdateMemberResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.MCRegistrationPasswordLevelView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Map;

/**
 * One instance is the shared focus listener, text watcher and checked-change listener for several
 * views. It can be passed to setOnEditorActionListener, so the base type must supply the
 * editor-action interface.
 */
public class MCEditProfileYourInfoFragment extends MCBaseEditProfileFragment
        implements View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    TextView tv_octopus_no;
    TextView tv_username;
    EditText et_pw;
    EditText et_retype_pw;
    LinearLayout ll_pw_remark;
    TextView tv_pw_remark;
    EditText et_email;
    EditText et_surname;
    EditText et_given_name;
    RadioGroup rg_salutation;
    RadioButton rb_mr;
    RadioButton rb_ms;
    RadioGroup rg_lang;
    RadioButton rb_eng;
    RadioButton rb_zh;
    Button btn_day;
    Button btn_month;
    Button btn_edu;
    Button btn_occupation;
    Button btn_income;
    CheckBox cb_mkt;
    CheckBox cb_phone;
    TextView btn_submit;
    LinearLayout ll_birth;
    MCRegistrationPasswordLevelView plv_pw;
    EditText ed_mobile;

    /**
     * Each map links a display label to the value stored in the response. The label arrays are the
     * keys and the matching value arrays are the values, so eduMap.get(label) gives the code to
     * save and MCTools.getKeyByValue(eduMap, code) gives the label back. For days and months, key
     * and value are the same string.
     */
    Map<String, String> dayMap, monthMap, eduMap, occupationMap, incomeMap;



    /**
     * Used both as the source of the initial field values and as the edited model that
     * callUpdateMemberAPI sends. Every listener in this class writes into it.
     */
    UserInfoResponse userInfoResponse;

    public void setGetMemberResponse(UserInfoResponse userInfoResponse){
        this.userInfoResponse = userInfoResponse;
    }

    public UserInfoResponse getGetMemberResponse(){
        return userInfoResponse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc_fragment_edit_profile_your_info, container, false);
        AccessibilityTool.setAppNameAccessibility(getActivity(),getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_heading));
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setContentDescription();
    }

    /**
     * The labels offered by the day, month, education, income and occupation pickers. checkBirth
     * may replace days with a shorter copy, and the next day picker then offers only that copy.
     */
    String[] days;
    String[] months;
    String[] educations;
    String[] incomeLevels;
    String[] occupations;

    /**
     * These run parallel to the label arrays by index and supply the values for eduMap,
     * occupationMap and incomeMap.
     */
    String[] educationValues;
    String[] occupationValues;
    String[] incomeLevelValues;

    /**
     * Loads the arrays, finds the views, fills them from userInfoResponse and attaches listeners.
     * It then validates the loaded data and finally disables submit, so the form starts in an
     * unchanged state.
     */
    public void initUI(View view){


        days = getActivity().getResources().getStringArray(R.array.days);
        months = getActivity().getResources().getStringArray(R.array.months);
        educations = getActivity().getResources().getStringArray(R.array.educations);
        occupations = getActivity().getResources().getStringArray(R.array.occupations);
        incomeLevels = getActivity().getResources().getStringArray(R.array.income_levels);

        educationValues = getActivity().getResources().getStringArray(R.array.educations_values);
        occupationValues = getActivity().getResources().getStringArray(R.array.occupations_values);
        incomeLevelValues = getActivity().getResources().getStringArray(R.array.income_levels_values);

        dayMap = MCTools.buildKeyValueMap(days,days);
        monthMap = MCTools.buildKeyValueMap(months,months);
        eduMap = MCTools.buildKeyValueMap(educations,educationValues);
        occupationMap = MCTools.buildKeyValueMap(occupations,occupationValues);
        incomeMap = MCTools.buildKeyValueMap(incomeLevels,incomeLevelValues);

        tv_octopus_no = (TextView)view.findViewById(R.id.tv_octopus_no);
        tv_username = (TextView)view.findViewById(R.id.tv_username);
        tv_pw_remark = (TextView)view.findViewById(R.id.tv_pw_remark);
        et_email = (EditText)view.findViewById(R.id.et_email);
        et_surname = (EditText)view.findViewById(R.id.et_surname);
        et_given_name = (EditText)view.findViewById(R.id.et_given_name);
        rg_salutation = (RadioGroup)view.findViewById(R.id.rg_salutation);
        et_pw = (EditText)view.findViewById(R.id.et_pw);
        et_retype_pw = (EditText)view.findViewById(R.id.et_retype_pw);
        ll_pw_remark = (LinearLayout)view.findViewById(R.id.passwordRemarkContainer);
        rb_mr = (RadioButton)view.findViewById(R.id.rb_mr);
        rb_ms = (RadioButton)view.findViewById(R.id.rb_ms);
        rg_lang = (RadioGroup)view.findViewById(R.id.rg_lang);
        rb_eng = (RadioButton)view.findViewById(R.id.rb_eng);
        rb_zh = (RadioButton)view.findViewById(R.id.rb_zh);
        btn_day = (Button)view.findViewById(R.id.btn_day);
        btn_month = (Button)view.findViewById(R.id.btn_month);
        btn_edu = (Button)view.findViewById(R.id.btn_edu);
        btn_occupation = (Button)view.findViewById(R.id.btn_occupation);
        btn_income = (Button)view.findViewById(R.id.btn_income);
        btn_submit = (TextView)view.findViewById(R.id.btn_submit);
        plv_pw = (MCRegistrationPasswordLevelView)view.findViewById(R.id.plv_pw);
        ll_birth = (LinearLayout)view.findViewById(R.id.ll_birth);
        cb_mkt = (CheckBox)view.findViewById(R.id.cb_mkt);
        cb_phone = (CheckBox)view.findViewById(R.id.cb_phone);
        ed_mobile = (EditText)view.findViewById(R.id.ed_mobile);

        // These setText calls run before the text watchers are attached, so filling the fields
        // does not count as an edit.
        tv_octopus_no.setText(userInfoResponse.getOctopus());
        tv_username.setText(userInfoResponse.getUsername());
        et_email.setText(userInfoResponse.getEmail());
        et_surname.setText(userInfoResponse.getLast_name());
        et_given_name.setText(userInfoResponse.getFirst_name());
        et_pw.setText(userInfoResponse.getPassword());
        et_retype_pw.setText(userInfoResponse.getRetype_password());
        ed_mobile.setText(userInfoResponse.getMobile());

        // A single watcher serves all six fields: afterTextChanged enables submit for any of them,
        // while onTextChanged only acts when the password field has focus.
        et_given_name.addTextChangedListener(this);
        et_surname.addTextChangedListener(this);
        et_email.addTextChangedListener(this);
        et_pw.addTextChangedListener(this);
        et_retype_pw.addTextChangedListener(this);
        ed_mobile.addTextChangedListener(this);

        // These button-level listeners only enable submit. The salutation and language codes are
        // written by the group listeners set up in setupRadioBtn.
        rb_mr.setOnCheckedChangeListener(this);
        rb_ms.setOnCheckedChangeListener(this);
        rb_eng.setOnCheckedChangeListener(this);
        rb_zh.setOnCheckedChangeListener(this);

        // The box is checked when the stored opt-in flag is "N", so a checked box means opted out.
        // The listener below keeps this inverse mapping (checked sets "N", unchecked sets "Y").
        // Setting the box before the listener is attached keeps the initial state from enabling
        // submit.
        if(userInfoResponse.getEmail_optin().equals("N")) {
            cb_mkt.setChecked(true);
        }else
            cb_mkt.setChecked(false);

        if(userInfoResponse.getMobile_optin().equals("N")) {
            cb_phone.setChecked(true);
        }else
            cb_phone.setChecked(false);


        cb_mkt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                btn_submit.setEnabled(true);
                clearFocus();
                Tools.hideKeyboard(getActivity());
                if (isChecked){
                    userInfoResponse.setEmail_optin("N");
                }else
                    userInfoResponse.setEmail_optin("Y");
            }
        });

        // Checking this box records a mobile opt-out ("N"). If the mobile field is empty, its
        // error view is cleared. If it has text, the text is validated and the error is cleared
        // only when it passes. checkMobile then re-runs the rule and stores the result in
        // inputMap, so an empty number counts as valid only while this box is checked.
        cb_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                btn_submit.setEnabled(true);
                clearFocus();
                Tools.hideKeyboard(getActivity());
                String data = ed_mobile.getText().toString();
                final String type = "mobile";
                if (isChecked){
                    userInfoResponse.setMobile_optin("N");
                    if (!data.isEmpty()) {
                        boolean validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, ed_mobile);
                        if (validation) {
                            RegistrationFormValidationManager.removeErrorView(getActivity(), type, ed_mobile);
                        }
                    }else
						RegistrationFormValidationManager.removeErrorView(getActivity(), type, ed_mobile);
                }else
                    userInfoResponse.setMobile_optin("Y");
                checkMobile();
            }
        });


        // On submit it first checks the network, then the validity of all inputs, and only then
        // asks for confirmation. Touch ID is offered only when the member has enabled it, the
        // update manager allows it and the device supports it; otherwise the password dialog is
        // shown.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(11)
            @RequiresApi(api = 11)
            public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("MTR Club - Edit Personal Profile > Submit",null);
                clearFocus();
                Tools.hideKeyboard(getActivity());
                if (!Tools.isNetworkAvailable(getActivity())) {
                    Tools.getOblaLioNoNetworkDialogBuilder(getActivity()).show();
                } else {
                    boolean canCallAPI = isAllInputOK();
                    if (canCallAPI) {
                        if(MemberManager.getInstance().isEnableTouchIDLogin()
                                && AppUpdateManager.getAppUpdateManager().shouldEnableTouchID()
                                && MCTools.hasTouchID(getActivity()))
                            showTouchIDDialog();
                        else
                            showPasswordDialog();
                    } else
                        Tools.showAppCompatDialog(getActivity(), R.style.alert_dialog, getString(R.string.mtrclub_edit_profile_err_all_field), getResources().getString(R.string.Button_OK),null, null, null);
                }
            }
        });

        // The remark text is HTML. UlTagHandler from the registration form handles its list tags,
        // which Html.fromHtml would not render on its own.
        String remark = getActivity().getString(R.string.mtrclub_registration_password_remark);
        tv_pw_remark.setText(Html.fromHtml(remark, null, new UlTagHandler()));


        // The remark stays hidden until the password field gains focus (see onFocusChange). It is
        // hidden again when that field loses focus.
        ll_pw_remark.setVisibility(View.GONE);
        ll_pw_remark.setFocusable(false);
        plv_pw.setFocusable(false);

        et_pw.setOnEditorActionListener(this);
        et_pw.setOnFocusChangeListener(this);

        et_retype_pw.setOnEditorActionListener(this);
        et_retype_pw.setOnFocusChangeListener(this);

        et_email.setOnEditorActionListener(this);
        et_email.setOnFocusChangeListener(this);

        et_surname.setOnEditorActionListener(this);
        et_surname.setOnFocusChangeListener(this);

        et_given_name.setOnEditorActionListener(this);
        et_given_name.setOnFocusChangeListener(this);

        ed_mobile.setOnEditorActionListener(this);
        ed_mobile.setOnFocusChangeListener(this);


        // The radio buttons are checked inside setupRadioBtn after their listeners are attached,
        // so they can enable submit. The setEnabled(false) at the end of initUI undoes that.
        setupSelectionBtn();
        setupRadioBtn();

        // Every field is first marked valid and then re-checked against its loaded text, so
        // problems in the stored data show their error views at once. The birth-date entry is
        // added to inputMap only by checkBirth.
        initInputMap();
        checkAllInput();

        // Must stay after all setup calls. Any setChecked or text change during setup may have
        // enabled the button through the shared listeners.
        btn_submit.setEnabled(false);
    }

    @Override
    public void checkAllInput(){
    	checkPassword();
    	checkRetypePassword();
    	checkEmail();
    	checkSurname();
    	checkGivenName();
    	checkMobile();
    }

    @Override
    public void initInputMap(){
    	inputMap.put(et_pw.getId(),true);
    	inputMap.put(et_retype_pw.getId(),true);
    	inputMap.put(et_email.getId(),true);
    	inputMap.put(et_surname.getId(),true);
    	inputMap.put(et_given_name.getId(),true);
    	inputMap.put(ed_mobile.getId(),true);
    }

    /**
     * Turns the stored codes back into labels through the maps. If a code has no matching label,
     * the button keeps its layout text. When the label is the first array entry, the text is
     * cleared and that entry becomes the hint: for example, a stored education code that maps to
     * educations[0] leaves btn_edu empty with educations[0] as its hint.
     */
    public void setupSelectionBtn(){

        String bDayValue = userInfoResponse.getBdate_Day();
        String bMonthValue = userInfoResponse.getBdate_Month();
        String eduValue = userInfoResponse.getEducation();
        String occupationValue = userInfoResponse.getOccupation();
        String incomeValue = userInfoResponse.getIncome();

		String selectDay = MCTools.getKeyByValue(dayMap, bDayValue);
        String selectMonth = MCTools.getKeyByValue(monthMap, bMonthValue);
        String selectEdu = MCTools.getKeyByValue(eduMap, eduValue);
        String selectOccpation = MCTools.getKeyByValue(occupationMap, occupationValue);
        String selectIncome = MCTools.getKeyByValue(incomeMap, incomeValue);

        if(selectDay != null)
         	btn_day.setText(selectDay);
        if(selectMonth != null)
         	btn_month.setText(selectMonth);
		if(selectEdu != null){
			if (educations != null && educations.length>0 && educations[0].equals(selectEdu)){
				btn_edu.setText("");
				btn_edu.setHint(educations[0]);
			}else
				btn_edu.setText(selectEdu);
		}
		if(selectOccpation != null){
			if (occupations != null && occupations.length>0 && occupations[0].equals(selectOccpation)){
				btn_occupation.setText("");
				btn_occupation.setHint(occupations[0]);
			}else
				btn_occupation.setText(selectOccpation);
		}
		// This if has no braces. Its body is the whole inner if/else that follows.
		if(selectIncome != null)
			if (incomeLevels != null && incomeLevels.length>0 && incomeLevels[0].equals(selectIncome)){
				btn_income.setText("");
				btn_income.setHint(incomeLevels[0]);
			}else
				btn_income.setText(selectIncome);

        // Each picker enables submit, clears focus and hides the keyboard before showing the list.
        // Picking index 0 shows that entry as a hint instead of as text.
        btn_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_submit.setEnabled(true);
                clearFocus();
                Tools.hideKeyboard(getActivity());
				// Day and month picks update the button only; checkBirth then validates the pair
				// and writes it to the model. This picker and the month picker pass true as the
				// last argument, while the other three pass false.
				showSelectionDialog(days, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if( which == 0) {
							btn_day.setText("");
							btn_day.setHint(days[which]);
						}else
							btn_day.setText(days[which]);
						checkBirth();
					}
				},true);
            }
        });


        btn_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_submit.setEnabled(true);
                clearFocus();
                Tools.hideKeyboard(getActivity());
				showSelectionDialog(months, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if( which == 0) {
							btn_month.setText("");
							btn_month.setHint(months[which]);
						}else
							btn_month.setText(months[which]);
						checkBirth();

					}
				},true);
            }
        });

        btn_edu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_submit.setEnabled(true);
                clearFocus();
                Tools.hideKeyboard(getActivity());
				// Education, occupation and income picks are written straight into the model
				// through the label-to-value map. Index 0 is written too, using whatever value the
				// map holds for that first label.
				showSelectionDialog(educations, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if( which == 0) {
							btn_edu.setText("");
							btn_edu.setHint(educations[which]);
						}else
							btn_edu.setText(educations[which]);
						userInfoResponse.setEducation(eduMap.get(educations[which]));
					}
				},false);
            }
        });

        btn_occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_submit.setEnabled(true);
                clearFocus();
                Tools.hideKeyboard(getActivity());
				showSelectionDialog(occupations, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if( which == 0) {
							btn_occupation.setText("");
							btn_occupation.setHint(occupations[which]);
						}else
							btn_occupation.setText(occupations[which]);
						userInfoResponse.setOccupation(occupationMap.get(occupations[which]));
					}
				},false);
            }
        });


       btn_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_submit.setEnabled(true);
                clearFocus();
                Tools.hideKeyboard(getActivity());
				showSelectionDialog(incomeLevels, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if( which == 0) {
							btn_income.setText("");
							btn_income.setHint(incomeLevels[which]);
						}else
							btn_income.setText(incomeLevels[which]);
						userInfoResponse.setIncome(incomeMap.get(incomeLevels[which]));
					}
				},false);
            }
        });

    }

    /**
     * Checks the radio buttons from the stored codes: "M" or "F" for salutation and "E" or "C" for
     * language. Any other code leaves both buttons in that group unchecked. Group listeners then
     * keep the model in step with later taps.
     */
    public void setupRadioBtn(){

		switch (userInfoResponse.getSalutation()) {
			case "M":
				rb_mr.setChecked(true);
				break;
			case "F":
				rb_ms.setChecked(true);
				break;
		}

		switch (userInfoResponse.getLanguage()) {
			case "E":
				rb_eng.setChecked(true);
				break;
			case "C":
				rb_zh.setChecked(true);
				break;
		}

        // Writes the salutation code only. Enabling submit comes from the per-button listener set
        // in initUI.
        rg_salutation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
 	         @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
					clearFocus();
					Tools.hideKeyboard(getActivity());
                    switch (checkedId){
                        case R.id.rb_mr:
                            userInfoResponse.setSalutation("M");
                            break;
                        case R.id.rb_ms:
 	                      	userInfoResponse.setSalutation("F");
 	                      	break;
                    }
                }
	    });

		rg_lang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				clearFocus();
				Tools.hideKeyboard(getActivity());
				switch (checkedId){
					case R.id.rb_eng:
						userInfoResponse.setLanguage("E");
						break;
					case R.id.rb_zh:
						userInfoResponse.setLanguage("C");
						break;
				}
			}
		});


    }

    /**
     * Registered only on the six EditText fields, which is what makes the cast below hold. Gaining
     * focus on the password field shows its remark. Losing focus on any field validates it and
     * copies its text into the model, so typed text reaches userInfoResponse only on blur.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if(hasFocus){
            switch (viewId) {
                case R.id.et_pw:
                    ll_pw_remark.setVisibility(View.VISIBLE);
                    break;
            }
        }

        String data = ((EditText) v).getText().toString();

        if(!hasFocus){

            switch (viewId) {
                // The retyped password is re-checked as well, since whether the two match depends
                // on both fields.
                case R.id.et_pw:
                    checkPassword();
                    checkRetypePassword();
					userInfoResponse.setPassword(data);
                    ll_pw_remark.setVisibility(View.GONE);
                    break;
                case R.id.ed_mobile:
                    checkMobile(); 
					userInfoResponse.setMobile(data);
                    break;
                case R.id.et_retype_pw:
                    checkRetypePassword();
					userInfoResponse.setRetype_password(data);
                    break;
                case R.id.et_email:
                    checkEmail();
					userInfoResponse.setEmail(data);
                    break;
                case R.id.et_surname:
                    checkSurname();
					userInfoResponse.setLast_name(data);
                    break;
                case R.id.et_given_name:
                    checkGivenName();
					userInfoResponse.setFirst_name(data);
	                break;
            }
        }
    }

    /**
     * Uses the edit-profile password rule, not the general checkDataValidation used by the other
     * fields, and records the result under the password field's id.
     */
    public void checkPassword(){
    	String data = et_pw.getText().toString();
        boolean validation = RegistrationFormValidationManager.checkEditProfilePasswordValidation(getActivity(), "password", data, et_pw);
        inputMap.put(et_pw.getId(),validation);
	}

    /**
     * Passes both texts so the validator can compare them. The result is stored under the retype
     * field's id only.
     */
    public void checkRetypePassword(){
    	String data = et_pw.getText().toString();
    	String retypeData = et_retype_pw.getText().toString();
        boolean validation = RegistrationFormValidationManager.checkEditProfileRetypePasswordValidation(getActivity(), "retype_password", data, retypeData, et_retype_pw);
        inputMap.put(et_retype_pw.getId(),validation);
	}

    public void checkEmail(){
    	String data = et_email.getText().toString();
        final String type = "email";
		boolean validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, et_email);
		inputMap.put(et_email.getId(),validation);
	}

	public void checkSurname(){
		String data = et_surname.getText().toString();
		final String type = "last_name";
		boolean validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, et_surname);
		inputMap.put(et_surname.getId(),validation);
    }

    public void checkGivenName() {
    	String data = et_given_name.getText().toString();
        final String type = "first_name";
        boolean validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, et_given_name);
        inputMap.put(et_given_name.getId(),validation);
    }

    /**
     * A scratch list reused on every checkBirth call; it is cleared before each refill.
     */
    private ArrayList<String> newDayList = new ArrayList<String>();
    /**
     * Validates the chosen day and month as a pair. When the month has fewer than 31 days, it also
     * shortens the list offered by the next day picker. For example, month "2" drops "30" and
     * "31", leaving 29 entries, and month "4" drops only "31". Months 1, 3, 5, 7, 8, 10 and 12
     * reload the full array from resources, so an earlier cut is undone.
     */
    private void checkBirth(){

		String dayStr = "";
		String monthStr = "";

		if (btn_day.getText() != null)
			dayStr = btn_day.getText().toString();
		if (btn_month.getText() != null && !"".equals(btn_month.getText())) {
			monthStr = btn_month.getText().toString();
			int month = Integer.parseInt(btn_month.getText().toString());
			days = getActivity().getResources().getStringArray(R.array.days);
			// drop the days that the selected month does not have
			if (month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12) {
				newDayList.clear();
				for (int i = 0; i < days.length; i++) {
					newDayList.add(days[i]);
				}
				if (month == 2) {
					newDayList.remove("31");
					newDayList.remove("30");
					days = new String[newDayList.size()];
				}else {
					newDayList.remove("31");
					days = new String[newDayList.size()];
				}
				newDayList.toArray(days);
			}
		}
		// The validator gets the text "day-month", for example "15-4". With neither chosen it gets
		// just "-".
		String data = dayStr + '-' + monthStr;
        final String type = "date_of_birth";
        boolean validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, ll_birth);
		if (validation){
			// With both parts empty, the model is set from map lookups of the empty strings, and
			// updateDayMonth is skipped.
			if (dayStr.equals("") && monthStr.equals("")) {
				userInfoResponse.setBdate_Day(MCTools.getKeyByValue(dayMap, dayStr));
				userInfoResponse.setBdate_Month(MCTools.getKeyByValue(monthMap, monthStr));
			} else {
				// Single-element arrays let updateDayMonth replace the day and month in place. The
				// buttons and the model are then set from the values it leaves there.
				String [] dayArr = new String [1];
				dayArr[0] = dayStr;
				String [] monthArr = new String [1];
				monthArr[0] = monthStr;
				RegistrationFormValidationManager.updateDayMonth(dayArr,monthArr);
				btn_day.setText(dayArr[0]);
				btn_month.setText(monthArr[0]);
				userInfoResponse.setBdate_Day(MCTools.getKeyByValue(dayMap, dayArr[0]));
				userInfoResponse.setBdate_Month(MCTools.getKeyByValue(monthMap, monthArr[0]));
			}
			// The error view is cleared only on success. A failed check leaves whatever the
			// validator showed on ll_birth.
			RegistrationFormValidationManager.removeErrorView(getActivity(), type, ll_birth);
		}
		inputMap.put(ll_birth.getId(),validation);
    }

    /**
     * An empty number with the opt-out box checked is accepted without validation and its error is
     * cleared. In every other case the validator decides, for example an empty field with the box
     * unchecked goes through checkDataValidation. The result is recorded under ed_mobile's id.
     */
    public void checkMobile() {
        String data = ed_mobile.getText().toString();
        final String type = "mobile";
        boolean validation = true;
        Log.e(getTag(), "mobile data is "+data);
        if (cb_phone.isChecked() && data.isEmpty()) {
            RegistrationFormValidationManager.removeErrorView(getActivity(), type, ed_mobile);
        } else {
            validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, ed_mobile);
            if (validation) {
                RegistrationFormValidationManager.removeErrorView(getActivity(), type, ed_mobile);
            }
        }
        inputMap.put(ed_mobile.getId(),validation);
    }
	/**
	 * Fixed tag used when adding the Touch ID dialog to the activity's fragment manager.
	 */
	private static final String DIALOG_FRAGMENT_TAG = "myFragment";

	/**
	 * On success, the value MemberManager keeps as the password is sent as the Touch ID session,
	 * with no typed password. Both an error and a cancel fall back to the password dialog; the
	 * error path dismisses the Touch ID dialog first.
	 */
	public void showTouchIDDialog(){
		final TouchIDAuthDialog fragment = new TouchIDAuthDialog();
		fragment.setCancelListener(new TouchIDAuthDialog.CancelListener() {
			@Override
			public void onSucceeded() {
				UserTracker.getInstance().trackUserAction("MTR Club - Edit Personal Profile > OK",null);
				String touchIDSessionID = MemberManager.getInstance().getPassword();
				callUpdateMemberAPI(null, touchIDSessionID);
			}

			@Override
			@TargetApi(11)
			@RequiresApi(api = 11)
			public void onError() {
				fragment.dismiss();
				showPasswordDialog();
			}

			@Override
			@TargetApi(11)
			@RequiresApi(api = 11)
			public void onCancel() {
				UserTracker.getInstance().trackUserAction("MTR Club - Edit Personal Profile > Cancel Touch ID",null);
				showPasswordDialog();
			}
		});
        fragment.show(getActivity().getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);
	}

	/**
	 * A typed password triggers the update call. Cancelling does nothing, so the edits stay on
	 * screen and can be submitted again.
	 */
	@TargetApi(11)
	@RequiresApi(api = 11)
	public void showPasswordDialog() {
		MCTools.showPasswordDialog(getActivity(), new MCTools.OnPasswordDialogListener() {
			@Override
			public void onPasswordInputted(String pw) {
				callUpdateMemberAPI(pw, null);
			}

			@Override
			public void onCancel() {

			}
		});
	}

    /**
     * The shown callers pass exactly one credential, either a typed password or a Touch ID
     * session, with the other null. The whole userInfoResponse goes with it, including the fields
     * the listeners have updated.
     */
    public void callUpdateMemberAPI(String pw, String touchIdSession){
        showAppCompatLoading();
        MCAPIManager.getInstance().updateMember(pw, touchIdSession, userInfoResponse, new MCAPIManager.Callback<UpdateMemberResponse>() {
			@Override
			public void onSuccess(String statusCode, UpdateMemberResponse response) {

				dismissLoading();

                Log.d("=== Status Code ID===", statusCode);

				// Only status "2" saves the session and the Touch ID session from the response and
				// opens the message page with pwChanged set to true. Any other status opens it
				// with false. Both paths finish the host activity and take the message text from
				// the response's error_message field.
				if (statusCode.equals("2")) {

					// save the new sid returned by the backend in the device
					MemberManager.getInstance().saveSession(response.getSession());
					// The Touch ID session from the response is stored through savePassword.
					// showTouchIDDialog later reads it back with getPassword.
					MemberManager.getInstance().savePassword(response.getSession_touch_id());

                    Log.d("================", "updateMember - onSuccess: isEnableTouchIDLogin = " + MemberManager.getInstance().isEnableTouchIDLogin() + " | shouldEnableTouchID = " + AppUpdateManager.getAppUpdateManager().shouldEnableTouchID() + " | hasTouchID = " + MCTools.hasTouchID(getActivity()));

					getActivity().finish();
					goSuccessPage(response.getError_message().getValue(),true);

				} else {

					getActivity().finish();
					goSuccessPage(response.getError_message().getValue(),false);
				}

			}

			@Override
			@TargetApi(11)
			@RequiresApi(api = 11)
			public void onError(String errCode, LangResponse errMsg) {
				dismissLoading();
				// An error code the API manager flags as a server kick gets its own dialog. Any
				// other error shows the message with a single OK button.
				if ( MCAPIManager.getInstance().checkIsKickedByServer(errCode) ) {
					Tools.showKickByServerAppCompatDialog(getActivity(), R.style.alert_dialog, errMsg.getValue());
				} else {
					Tools.showAppCompatDialog(getActivity(), R.style.alert_dialog, errMsg.getValue(), getResources().getString(R.string.Button_OK), null, null, null);
				}
			}

			// Only the loading indicator is removed here; no message is shown and the form stays
			// open.
			@Override
			public void onCustomError(String statusCode, UpdateMemberResponse response) {
				dismissLoading();
			}
		});
    }

    /**
     * The message page receives the server message, a fixed title and the pwChanged flag, which is
     * true only on the status "2" path.
     */
    public void goSuccessPage(String msg, boolean pwChanged){
    	Intent i = new Intent(getActivity(), MCMessageActivity.class);
    	i.putExtra("msg", msg);
    	i.putExtra("title", getString(R.string.mtrclub_edit_personal_profile));
		i.putExtra("pwChanged",pwChanged);
    	startActivity(i);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * The watcher is shared by all six fields, so the focus check keeps typing elsewhere from
     * updating the strength meter. The meter is fed the password combination score for the current
     * password text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(et_pw.isFocused())
            plv_pw.updateLevel(RegistrationFormValidationManager.getInstance().getPasswordCombo(et_pw.getText().toString()));
    }

    /**
     * Any text change in any watched field enables submit. Nothing turns it off again later in
     * this class.
     */
    @Override
    public void afterTextChanged(Editable s) {
        btn_submit.setEnabled(true);
    }

    /**
     * Fires for radio group changes routed to this instance and enables submit.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        btn_submit.setEnabled(true);
    }

    /**
     * Shared by the four radio buttons, so any salutation or language change enables submit.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        btn_submit.setEnabled(true);
    }
    /**
     * Called on every onResume, after the base class's descriptions are applied. It sets the
     * spoken labels for submit, the mobile field and the four radio buttons.
     */
    @Override
    public void setContentDescription() {
        super.setContentDescription();
        AccessibilityTool.setContentDescription(btn_submit,getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_submit_btn),AccessibilityTool.DescriptionType.BUTTON,getActivity());
        AccessibilityTool.setContentDescription(ed_mobile,getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_enter_phone),AccessibilityTool.DescriptionType.NORMAL,getActivity());
        AccessibilityTool.setContentDescription(rb_mr,getString(R.string.mtrclub_registration_salutation_mr),AccessibilityTool.DescriptionType.NORMAL,getActivity());
        AccessibilityTool.setContentDescription(rb_ms,getString(R.string.mtrclub_registration_salutation_ms),AccessibilityTool.DescriptionType.NORMAL,getActivity());
        AccessibilityTool.setContentDescription(rb_eng,getString(R.string.mtrclub_registration_preferred_lang_eng),AccessibilityTool.DescriptionType.NORMAL,getActivity());
        AccessibilityTool.setContentDescription(rb_zh,getString(R.string.mtrclub_registration_preferred_lang_chi),AccessibilityTool.DescriptionType.NORMAL,getActivity());

    }
}
