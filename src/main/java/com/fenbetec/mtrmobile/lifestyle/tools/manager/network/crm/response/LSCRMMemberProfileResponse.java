/*
 * Holds a member profile: a name in three forms, email, mobile and card numbers, an update flag,
 * birth month, language and country code. The birth month and prefix getters look up display text
 * in LocalizedData by numeric code and pass "" as the fallback argument. Three status constants
 * are grouped by an IntDef so lint can check values given as OctopusStatus.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.config2.LocalizedData;

public class LSCRMMemberProfileResponse extends LSCRMBaseEncryptedResponse {

    public static final int OCTOPUS_STATUS_READY = 1;
    public static final int OCTOPUS_STATUS_NOT_READY = 2;
    public static final int OCTOPUS_STATUS_EXPIRED = 3;

    public int prefix;
    public String firstName;
    public String lastName;

    public String firstNameAlt1;
    public String lastNameAlt1;
    public String firstNameAlt2;
    public String lastNameAlt2;

    public String email;
    public String mobileNo;
    public String octopusNo;
    public int isUpdateOctopusNo;
    public int birthMonth;
    public String language;
    public String countryCode;


    public String getBirthMonth() {
        // The result of the lookup is cast to String.
        return (String) LocalizedData.getV3MonthNames ().get(this.birthMonth, "");
    }

    public String getPrefix() {
        return (String) LocalizedData.getPrefixes ().get(this.prefix, "");
    }


    public String getFullName() {
        return String.format("%s %s", this.firstName, this.lastName);
    }


    public String getLanguage() {
        // A null language throws NullPointerException here.
        return this.language.toUpperCase();
    }

    /**
     * SOURCE retention keeps this annotation for compile-time lint checks only, so it is absent at
     * runtime.
     */
    @IntDef(flag = false, value = {OCTOPUS_STATUS_READY, OCTOPUS_STATUS_NOT_READY, OCTOPUS_STATUS_EXPIRED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OctopusStatus {
    }
}
