package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

/**
 * The member's registration details, as the server sends them and as the edit form sends them
 * back (field names are the registration form parameters).
 */
public class UserInfoResponse {
    /** An Octopus card number has 8 digits (the check digit is entered separately). */
    private static final int OCTOPUS_CARD_LENGTH = 8;

    String username, password, retype_password, salutation, first_name, last_name, email, mobile, octopus,
            language, bdate_day, bdate_month, education, income, occupation, email_optin, mobile_optin;

    public boolean checkOctopusCardLengthValid() {
        return octopus != null && octopus.length() == OCTOPUS_CARD_LENGTH;
    }

    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getRetype_password() { return retype_password; }
    public void setRetype_password(String retype_password) { this.retype_password = retype_password; }
    public String getSalutation() { return salutation; }
    public void setSalutation(String salutation) { this.salutation = salutation; }
    public String getFirst_name() { return first_name; }
    public void setFirst_name(String first_name) { this.first_name = first_name; }
    public String getLast_name() { return last_name; }
    public void setLast_name(String last_name) { this.last_name = last_name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getOctopus() { return octopus; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getBdate_Day() { return bdate_day; }
    public void setBdate_Day(String bdate_day) { this.bdate_day = bdate_day; }
    public String getBdate_Month() { return bdate_month; }
    public void setBdate_Month(String bdate_month) { this.bdate_month = bdate_month; }
    public String getEducation() { return education; }
    public void setEducation(String education) { this.education = education; }
    public String getIncome() { return income; }
    public void setIncome(String income) { this.income = income; }
    public String getOccupation() { return occupation; }
    public void setOccupation(String occupation) { this.occupation = occupation; }
    public String getEmail_optin() { return email_optin; }
    public void setEmail_optin(String email_optin) { this.email_optin = email_optin; }
    public String getMobile_optin() { return mobile_optin; }
    public void setMobile_optin(String mobile_optin) { this.mobile_optin = mobile_optin; }
}
