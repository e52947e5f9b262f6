/*
 * Carries two strings: a verification session and a verify code prefix.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMMemberEditProfileResponse extends LSCRMBaseResponse {

    public String verificationSession;
    public String verifyCodePrefix;

}
