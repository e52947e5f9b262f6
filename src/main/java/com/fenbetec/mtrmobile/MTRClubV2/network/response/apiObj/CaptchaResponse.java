/*
 * Carries a captcha session value and a captcha image string, each with a getter and a setter.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

public class CaptchaResponse extends MCBaseResponse {

    String captcha_session;
    /**
     * Held as a string, so any image decoding is left to the caller; it stays null if unset.
     */
    String captcha_image;

    public String getCaptcha_session() {
        return captcha_session;
    }

    public void setCaptcha_session(String captcha_session) {
        this.captcha_session = captcha_session;
    }

    public String getCaptcha_image() {
        return captcha_image;
    }

    public void setCaptcha_image(String captcha_image) {
        this.captcha_image = captcha_image;
    }
}
