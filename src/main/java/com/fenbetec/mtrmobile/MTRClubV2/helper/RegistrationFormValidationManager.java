/*
 * Validates registration and edit-profile form fields and shows the result as an inline message
 * under each field. A static entry point picks a private check from the field's type string. Each
 * check returns a string resource id for the first rule broken, or -1 when the value passes.
 * showErrorView then adds, updates or removes an MCRegistrationErrorView placed right after the
 * field and tagged with that type string. Because the type string is the lookup key for the
 * message view, callers must pass the same type when validating and when removing.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.widget.MCRegistrationErrorView;
import com.fenbetec.mtrmobile.MTRClubV2.widget.MCRegistrationPasswordLevelView;
import com.fenbetec.mtrmobile.R;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationFormValidationManager {
    private static final RegistrationFormValidationManager mInstance = new RegistrationFormValidationManager();

    public static RegistrationFormValidationManager getInstance() {
        return mInstance;
    }

    private RegistrationFormValidationManager() {
    }

    /**
     * Type matching ignores case. An unrecognised type leaves the id at -1, so it counts as valid
     * and clears any message already shown under that type. The method returns true exactly when
     * no error id was produced.
     */
    public static boolean checkDataValidation(Context context, String type, String data, View childView) {
        int errorStringId = -1;
        if (type.equalsIgnoreCase("octopus")){
            errorStringId = mInstance.checkOctopus(data);
        }else if (type.equalsIgnoreCase("username")) {
            errorStringId = mInstance.checkUserName(data);
        } else if (type.equalsIgnoreCase("password")) {
            errorStringId = mInstance.checkPassword(data);
        } else if (type.equalsIgnoreCase("email")) {
            errorStringId = mInstance.checkEmail(data);
        } else if (type.equalsIgnoreCase("last_name")) {
            errorStringId = mInstance.checkSurname(data);
        } else if (type.equalsIgnoreCase("first_name")) {
            errorStringId = mInstance.checkGivenName(data);
        } else if (type.equalsIgnoreCase("date_of_birth")) {
            errorStringId = mInstance.checkBirth(data);
        } else if (type.equalsIgnoreCase("mobile")) {
            errorStringId = mInstance.checkMobileNo(data);
        } else if (type.equalsIgnoreCase("captcha_value")) {
            errorStringId = mInstance.checkCaptcha(data);
        }else if (type.equalsIgnoreCase("language")) {
            errorStringId = mInstance.checkPreferredLang(data);
        }else if (type.equalsIgnoreCase("salutation")) {
            errorStringId = mInstance.checkPreferredSalutation(data);
        }
        mInstance.showErrorView(context, type, errorStringId, childView);
        return errorStringId == -1 ? true : false;
    }



    /**
     * The strength meter is refreshed from the category count before validation, so it changes
     * even when the password is then rejected.
     */
    public static boolean checkPasswordValidation(Context context, String type, String data, View childView, MCRegistrationPasswordLevelView levelView) {
        levelView.updateLevel(mInstance.getPasswordCombo(data));
		return checkDataValidation(context, type, data, childView);
	}

	/**
	 * Only compares the two entries; the length and character-mix rules of checkPassword are not
	 * reapplied here.
	 */
	public static boolean checkRetypePasswordValidation(Context context, String type, String data, String retypeData, View childView) {
		int errorStringId = mInstance.checkRetypePassword(data, retypeData);
		mInstance.showErrorView(context, type, errorStringId, childView);
		return errorStringId == -1 ? true : false;
	}

    /**
     * Edit-profile variant, where a blank password means the password is left unchanged and
     * passes.
     */
    public static boolean checkEditProfilePasswordValidation(Context context, String type, String data, View childView) {
        int errorStringId = mInstance.checkEditProfilePassword(data);
        mInstance.showErrorView(context, type, errorStringId, childView);
        return errorStringId == -1 ? true : false;
    }
    public static boolean checkEditProfileRetypePasswordValidation(Context context, String type, String data, String retypeData, View childView) {
        int errorStringId = mInstance.checkEditProfileRetypePassword(data, retypeData);
        mInstance.showErrorView(context, type, errorStringId, childView);
        return errorStringId == -1 ? true : false;
    }

	/**
	 * Returns true only when a view tagged with this type sat under the field's parent and was
	 * removed; a field with no parent returns false.
	 */
	public static boolean removeErrorView(Context context, String type, View childView) {
		ViewGroup parent = (ViewGroup) childView.getParent();
		if (parent != null) {
			MCRegistrationErrorView errorView = (MCRegistrationErrorView) parent.findViewWithTag(type);
			if (errorView != null) {
				parent.removeView(errorView);
				return true;
			}
		}
		return false;
	}


	/**
	 * A null field view skips all UI work while the caller still returns the check result.
	 * Resource ids are non-negative, which is why errorStringId >= 0 means failure and -1 means
	 * pass.
	 */
	private void showErrorView(Context context, String type, int errorStringId, View childView) {
        if(childView != null) {
            ViewGroup parent = (ViewGroup) childView.getParent();
            // Inserting at the index after the field puts the message directly below it in a
            // vertical parent.
            int index = parent.indexOfChild(childView) + 1;
            MCRegistrationErrorView errorView = (MCRegistrationErrorView) parent.findViewWithTag(type);
            if (errorStringId >= 0) {
                if (errorView == null) {
                    errorView = new MCRegistrationErrorView(context);
                    parent.addView(errorView, index);
                }
                errorView.updateErrorText(errorStringId);
                // The tag lets later calls find and reuse this same view instead of stacking a new
                // one on every failed check.
                errorView.setTag(type);
            } else if (errorView != null && errorStringId < 0) {
                parent.removeView(errorView);
            }
        }
    }

    /**
     * Rules are checked in order: present, 1 to 10 digits, then the check digit. The first failure
     * decides the message.
     */
    private int checkOctopus(String data) {
        Pattern p;
        Matcher m;
        int errorStringId = -1;
        if (data == null || data.isEmpty()) {
            errorStringId = R.string.mtrclub_registration_please_enter_your_octopus_no;
            return errorStringId;
        }
        p = Pattern.compile("^[0-9]{1,10}$");
        m = p.matcher(data);
        if(!m.find()){
            errorStringId = R.string.mtrclub_registration_octopus_is_not_number_error;
            return errorStringId;
        }

        // Only 9-digit numbers get a real check digit test. A 10-digit number passes the pattern
        // but always fails isCheckDigit, and shorter numbers always pass it.
        if(!isCheckDigit(data)){
            errorStringId = R.string.mtrclub_registration_octopus_is_not_valid_error;
            return errorStringId;
        }

        return errorStringId;
    }
	private int checkUserName(String data) {
		int errorStringId = -1;

        Pattern p;
        Matcher m;

        if (data == null || data.isEmpty()) {
            errorStringId = R.string.mtrclub_registration_username_empty_error;
        } else {
            // Java unions the nested classes, so this accepts 6 to 10 characters drawn from
            // digits, lowercase letters, underscore and hyphen; any uppercase letter fails.
            p = Pattern.compile("^[[0-9][a-z]\\_\\-]{6,10}$");

            m = p.matcher(data);
            if(!m.matches()){
                errorStringId = R.string.mtrclub_registration_username_error;
                return errorStringId;
            }
        }
        return errorStringId;
	}

    /**
     * A password passes with length 8 to 10 and at least two character categories from
     * getPasswordCombo. For example, "abc12345" has lowercase letters and digits, scores 2 and
     * passes, while "abcdefgh" scores 1 and fails. Length and mix failures share one message.
     */
    private int checkPassword(String data) {
        int errorStringId = -1;
        int valid = -1;
        if (data == null || data.isEmpty()) {
            errorStringId = R.string.mtrclub_registration_password_error;
        } else {
            if (data.length()>=8 && data.length()<=10 ) {
                valid = getPasswordCombo(data);
                if (valid < 2)
                    errorStringId = R.string.mtrclub_password_not_match_security_error;
            } else {
                errorStringId = R.string.mtrclub_password_not_match_security_error;
            }
        }
        return errorStringId;

    }
    private int checkRetypePassword(String data, String retypeData) {
        int errorStringId = -1;

        if (!(data != null && !data.isEmpty() && retypeData != null && !retypeData.isEmpty() && data.equals(
                retypeData))) {
            errorStringId = R.string.mtrclub_registration_retype_password_security_error;
        }

        return errorStringId;
    }

    /**
     * Rules are checked in order: present, at most 60 characters, then the address pattern.
     */
    private int checkEmail(String data) {
        int errorStringId = -1;

        Pattern p;
        Matcher m;

        if (data == null || data.isEmpty()) {
            errorStringId = R.string.mtrclub_email_empty_error;
        } else if (data.length() > 60) {
            errorStringId = R.string.mtrclub_email_max_length;
        } else {
            // Accepts a dot-separated unquoted local part or a quoted string, then @, then either
            // a bracketed dotted-quad address or dotted labels ending in a top level of two or
            // more letters.
            p = Pattern.compile(
                    "^(([^<>()[\\\\]\\\\.,;:\\s@\\\"]+(\\.[^<>()[\\\\]\\\\.,;:\\s@\\\"]+)*)|(\\\".+\\\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
            m = p.matcher(data);
            if (!m.matches()) {
                errorStringId = R.string.mtrclub_email_not_valid_error;
            }
        }
        return errorStringId;
    }

    /**
     * Length is measured in Big5 bytes, not characters. ASCII letters take one byte and Chinese
     * characters two, so 30 bytes allows 30 Latin or 15 Chinese characters. If the charset is
     * unavailable, the exception is logged and the name passes.
     */
    private int checkSurname(String data) {
        int errorStringId = -1;

        if (data == null || data.isEmpty()) {
            errorStringId = R.string.mtrclub_surname_empty_error;
            return errorStringId;
        }
        if (data.contains("'")) {
            errorStringId = R.string.mtrclub_surname_contain_single_qoute_error;
            return errorStringId;
        }
        try {
            if (data.getBytes("Big5").length > 30) {
                errorStringId = R.string.mtrclub_surname_contain_max_length_error;
                return errorStringId;
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("Error", e.getMessage());

        }
        return errorStringId;
    }

    /**
     * Same rules and limits as checkSurname, reported with the given-name messages.
     */
    private int checkGivenName(String data) {
        int errorStringId = -1;

        if (data == null || data.isEmpty()) {
            errorStringId = R.string.mtrclub_givenname_empty_error;
            return errorStringId;
        }
        if (data.contains("'")) {
            errorStringId = R.string.mtrclub_givenname_contain_single_qoute_error;
            return errorStringId;
        }
        try {
            if (data.getBytes("Big5").length > 30) {
                errorStringId = R.string.mtrclub_givenname_contain_max_length_error;
                return errorStringId;
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("Error", e.getMessage());

        }

        return errorStringId;
    }

    /**
     * Data is a day and a month joined by a hyphen, day first. A lone "-" means neither was picked
     * and passes.
     */
    private int checkBirth(String data) {
        int errorStringId = -1;

        if (data != null && data.equals("-")){
            return errorStringId;
        }

        // split drops trailing empty parts, so "12-" yields one part and fails here. "-5" yields
        // ["", "5"] and fails the one-sided test below. "12-5" passes, because the values are not
        // range-checked.
        if (data == null || data.isEmpty() || data.split("-").length < 2) {
            errorStringId = R.string.mtrclub_registration_date_of_birth_invalid_error;
        }
        else {
            String dayString = data.split("-")[0];
            String monthString = data.split("-")[1];
            if ((dayString.isEmpty() && !monthString.isEmpty()) || (!dayString.isEmpty() && monthString.isEmpty())) {
                errorStringId = R.string.mtrclub_registration_date_of_birth_invalid_error;
            }
        }

        return errorStringId;
    }
    /**
     * Examples: "91234567" passes, while "99912345" and "9123456" fail.
     */
    private int checkMobileNo(String data) {
        int errorStringId;
        Pattern prefix999Pattern;
        Pattern eightDigitsPattern;
        Matcher prefix999Matcher;
        Matcher eightDigitsMatcher;

        if (data != null && !data.isEmpty()) {
            prefix999Pattern = Pattern.compile("^[9]{3}[\\d]+$"); // numbers starting with 999 are rejected
            eightDigitsPattern = Pattern.compile("[\\d]{8}"); // exactly 8 digits
            prefix999Matcher = prefix999Pattern.matcher(data);
            eightDigitsMatcher = eightDigitsPattern.matcher(data);
            if (prefix999Matcher.matches() || !eightDigitsMatcher.matches()){
                errorStringId = R.string.mtrclub_registration_mobile_phone_invalid_error;
            } else{
                errorStringId = -1;
            }
        }else{
            errorStringId = R.string.mtrclub_registration_mobile_phone_empty_error;
        }

        return errorStringId;
    }

    private int checkCaptcha(String data) {
        int errorStringId;
        if (data != null && !data.isEmpty())
            errorStringId = -1;
        else
            errorStringId = R.string.mtrclub_registration_verification_code_empty_error;
        return errorStringId;
    }

    /**
     * Length 9 tests the first eight digits against the ninth. A length under 9 passes. Length 10
     * falls through both branches and fails.
     */
    private boolean isCheckDigit(String p_oyster_no)
	{
		boolean b_result = false;
		String v_first_8_digit = "";
		String v_last_digit = "";
		if (p_oyster_no.length()==9)
		{
			v_first_8_digit = p_oyster_no.substring(0, 8);
			v_last_digit = p_oyster_no.substring(8, 9);
			b_result = checkDigit(v_first_8_digit, v_last_digit);
		}
		else
			if (p_oyster_no.length()<=9)
			{
				b_result = true;
			}
		return b_result;	
	}
	
	/**
	 * Doubles the 1st, 3rd, 5th and 7th digits through cal, adds the other four and the check
	 * digit, and passes when the total is a multiple of 10. For "12345678" the sum is
	 * 2+2+6+4+1+6+5+8 = 34, so only check digit 6 reaches 40 and passes. Input must be digits,
	 * which the pattern in checkOctopus enforces first.
	 */
	private boolean checkDigit(String p_digit, String p_check_digit)
	{
		int v_1st = 0;
		int v_2nd = 0;
		int v_3rd = 0;
		int v_4th = 0;
		int v_5th = 0;
		int v_6th = 0;
		int v_7th = 0;
		int v_8th = 0;
		int v_9 = 0;
		
		int v_1 = 0;
		int v_2 = 0;
		int v_3 = 0;
		int v_4 = 0;
		int v_5 = 0;
		int v_6 = 0;
		int v_7 = 0;
		int v_8 = 0;
		
		int v_calculate = 0;
		
		v_1st = Integer.parseInt(p_digit.substring(0, 1));
		v_2nd = Integer.parseInt(p_digit.substring(1, 2));
		v_3rd = Integer.parseInt(p_digit.substring(2, 3));
		v_4th = Integer.parseInt(p_digit.substring(3, 4));
		v_5th = Integer.parseInt(p_digit.substring(4, 5));
		v_6th = Integer.parseInt(p_digit.substring(5, 6));
		v_7th = Integer.parseInt(p_digit.substring(6, 7));
		v_8th = Integer.parseInt(p_digit.substring(7, 8));
		
		v_1 = cal(v_1st);
		v_2 = v_2nd;
		v_3 = cal(v_3rd);
		v_4 = v_4th;
		v_5 = cal(v_5th);
		v_6 = v_6th;
		v_7 = cal(v_7th);
		v_8 = v_8th;
		
		v_calculate = v_1 + v_2 + v_3 + v_4 + v_5 + v_6 + v_7 + v_8 + Integer.parseInt(p_check_digit);
		
		if (v_calculate % 10 == 0)
		{
			return true;
		}
		else return false;
	}
	
	/**
	 * Doubles a digit and, if the result has two digits, adds them together. For example, 7
	 * becomes 14 and then 1+4 = 5, while 4 just becomes 8. Results stay within 0 to 9.
	 */
	private int cal(int p_digit) {
    	int v_1_add = 0;
    	int v_1st = 0;
        int v_1 = p_digit*2;
        String v_1_str = String.valueOf(v_1);
        if (v_1 > 9)
        {
        	for (int i = 0; i < v_1_str.length(); ++i)
        	{
        		v_1_add = Integer.parseInt(v_1_str.substring(i, i+1));
        		v_1st = v_1st + v_1_add;
        	}
        	v_1 = v_1st;
        }
        return v_1;
    }


	/**
	 * Counts how many of four categories appear: digits, lowercase letters, uppercase letters and
	 * anything else. It returns 0 to 4, or -1 for the empty string; "Ab1!" scores 4. It is public
	 * because the strength meter also reads it.
	 */
	public int getPasswordCombo(String pwd) {
		String regEx = null;
		Pattern pattern = null;
		Matcher matcher = null;
		int counting = 0;

		if ("".equals(pwd)) {
			counting = -1;
		} else {
			regEx = "[0-9]+";
			pattern = Pattern.compile(regEx);
			matcher = pattern.matcher(pwd);
			if (matcher.find()) {
				counting++;
			}
			regEx = "[a-z]+";
			pattern = Pattern.compile(regEx);
			matcher = pattern.matcher(pwd);
			if (matcher.find()) {
				counting++;
			}
			regEx = "[A-Z]+";
			pattern = Pattern.compile(regEx);
			matcher = pattern.matcher(pwd);
			if (matcher.find()) {
				counting++;
			}
			regEx = "[^0-9a-zA-Z]+";
			pattern = Pattern.compile(regEx);
			matcher = pattern.matcher(pwd);
			if (matcher.find()) {
				counting++;
			}
		}
		return counting;
	}

    /**
     * An empty value leaves the password unchanged and passes; anything else must meet the full
     * registration rules.
     */
    private int checkEditProfilePassword(String data) {
        int errorStringId = -1;
        if (data != null && !data.isEmpty()) {
            return checkPassword(data);
        }
        return errorStringId;
    }

    /**
     * Fails only when both values are non-null and differ. Two empty strings, or a null on either
     * side, pass.
     */
    private int checkEditProfileRetypePassword(String data, String retypeData) {
        int errorStringId = -1;
        if (!(data == null || retypeData == null || data.equals(retypeData))) {
            errorStringId = R.string.mtrclub_registration_retype_password_security_error;
        }
        return errorStringId;
    }

    /**
     * oYear[0] holds the day as digits and oMonth[0] the month number. The day is clamped in place
     * to that month's maximum, so day 31 with month 4 becomes 30. February allows 29 in every
     * year. Non-numeric input throws NumberFormatException.
     */
    public static void updateDayMonth(String[] oYear, String[] oMonth){
        int checkDay = Integer.parseInt(oYear[0]);
        int checkMonth = Integer.parseInt(oMonth[0]);
        if (checkMonth == 1 || checkMonth == 3 || checkMonth == 5 || checkMonth == 7 || checkMonth == 8 || checkMonth == 10 || checkMonth == 12){
            oYear[0] = String.valueOf(Math.min(checkDay, 31));
        }else if(checkMonth == 2){
            oYear[0] = String.valueOf(Math.min(checkDay, 29));
        }else{
            oYear[0] = String.valueOf(Math.min(checkDay, 30));
        }
    }

    /**
     * "-1" marks an unselected choice; any other value, including null, passes.
     */
    private int checkPreferredLang(String data) {
        int errorStringId = -1;
        if (("-1").equals(data)) {
            errorStringId = R.string.mtrclub_registration_preferred_language_empty_error;
        }
        return errorStringId;
    }

    /**
     * Same sentinel rule as checkPreferredLang, with the salutation message.
     */
    private int checkPreferredSalutation(String data) {
        int errorStringId = -1;
        if (("-1").equals(data)) {
            errorStringId = R.string.mtrclub_salutation_empty_error;
        }
        return errorStringId;
    }
}
