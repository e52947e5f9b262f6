/*
 * A mutable holder for a bonus points card code plus a captcha session and the value typed for it,
 * filled one field at a time through setters.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj;

public class MCPushBonusPointsCardRegister {
    /**
     * These fields are package-private, so code in the same package can also read them directly,
     * and each stays null until its setter is called.
     */
    String bp_card_code, captcha_session, captcha_value;
    public MCPushBonusPointsCardRegister () {}

    public String getBp_card_code() {
        return bp_card_code;
    }

    public void setBp_card_code(String bp_card_code) {
        this.bp_card_code = bp_card_code;
    }

    public String getCaptcha_session() {
        return captcha_session;
    }

    public void setCaptcha_session(String captcha_session) {
        this.captcha_session = captcha_session;
    }

    public String getCaptcha_value() {
        return captcha_value;
    }

    public void setCaptcha_value(String captcha_value) {
        this.captcha_value = captcha_value;
    }
}
