/*
 * CRM response for a password reset, with a verification session and the target phone details.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMForgetPasswordResponse extends LSCRMBaseResponse {

	public String verificationSession;
	public String mobileNo;
	public String countryCode;
	public String verifyCodePrefix;
}
