/*
 * Holds a member header: name, contact details, point balances kept as strings, inbox and wallet
 * counters, and point dates. The getters turn the string balances into display forms, fill in
 * defaults for missing referral values, map the numeric prefix to a title, and format the point
 * expiry into a pattern the caller supplies. The balance getters write a "0.00" default back into
 * the field when it is null, so later direct reads of that field see "0.00".
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import app.binding.checkbox.DateFormatUtils;

import java.util.Date;

import utilV2.AppLogger;

public class LSCRMMemberHeaderResponse extends LSCRMBaseEncryptedResponse{

	/**
	 * isMobileRevoked reports this flag as it is.
	 */
	public boolean isUpdateMobileNo;
    public int memberStatus;
	public String memberNo;
	public int prefix;
	public String firstName;
	public String lastName;
	public String mobileNumber;
	public String emailAddress;
	public String pointBalance;
    public String totalPointBalance;
    public String nextPointBalance;
	public int unreadInboxItem;
	public int totalInboxItem;
    public int unreadWalletItem;
    public int totalWalletItem;
    public String thirdPartyID;
    public Date pointSince;
    public Date pointExpiry;
    public Date burnPointExpiry;
    public int isUpdateOctopusNo;
    public String referralNo;
    public String refereeCount;
    public Date nextPointSince;
    public Date nextPointExpiry;
    public Date nextBurnPointExpiry;

    // Keeps the integer part and the first character after it
    public String getPointBalance () {
        if (this.pointBalance == null) {
            this.pointBalance = "0.00";
        }
        int index = this.pointBalance.indexOf(".");
        String result = this.pointBalance;
        if (index >= 0) {
            result = this.pointBalance.substring(0, index + 2);
        }

        return result;
    }

    /**
     * Truncates rather than rounds, so "99.99" gives "99" and a null balance gives "0".
     */
    public String getPointBalanceInteger () {
        if (this.pointBalance == null) {
            this.pointBalance = "0.00";
        }
        String result = this.pointBalance;
        int index = result.indexOf(".");
        if (index >= 0) {
            result = result.substring(0, index);
        }
        return result;
    }

    public String getTotalPointBalanceInteger () {
        if (this.totalPointBalance == null) {
            this.totalPointBalance = "0.00";
        }
        String result = this.totalPointBalance;
        int index = result.indexOf(".");
        if (index >= 0) {
            result = result.substring(0, index);
        }
        return result;
    }

    /**
     * Returns the raw totalPointBalance, not pointBalance; it may be null and is not formatted.
     */
    public String getPointBalanceAPIValue () {
        return this.totalPointBalance;
    }


	public String getFirstName () {
		return firstName;
	}


	public String getLastName () {
		return lastName;
	}

	/**
	 * String.format writes a null name as the text "null".
	 */
	public String getFullName () {
		String retVal = String.format ("%s %s", firstName, lastName);
		return retVal;
	}


	public boolean isMobileRevoked () {

		if (this.isUpdateMobileNo == true) {
			return true;
		}

		return false;
	}


    /**
     * Code 1 gives "Mr." and 2 gives "Ms."; any other code gives "". The titles are fixed English
     * text.
     */
    public String getPrefix () {

        String result = "";
        switch (this.prefix) {
            case 1:
                result = "Mr.";
                break;
            case 2:
                result = "Ms.";
                break;
        }
        return result;
    }

    public String getReferralNumber () {
        return (this.referralNo == null ? "" : this.referralNo);
    }


    public String getRefereeCount () {
        return (this.refereeCount == null ? "0" : this.refereeCount);
    }

    /**
     * format must contain one %s for the slash-formatted date. Any exception during formatting is
     * logged and "N/A" is returned.
     */
    public String getPointExpiry (String format) {
        String result = "N/A";
        try {
            String value = DateFormatUtils.SLASH_DATE_FORMAT.format(this.pointExpiry);
            result = String.format(format, value);
        }
        catch (Exception ex) {
            AppLogger.logException("DateParseError", "Error:", ex);
        }
        return result;
    }
}
