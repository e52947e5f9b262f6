/*
 * Carries a verify code prefix and a verification session string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMMemberResendVerificationCodeResponse extends LSCRMBaseResponse {

    public String verifyCodePrefix;
    public String verificationSession;

}
