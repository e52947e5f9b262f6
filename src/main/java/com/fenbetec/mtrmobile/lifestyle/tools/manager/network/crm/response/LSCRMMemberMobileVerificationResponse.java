/*
 * Carries a device session ID, a referral flag and a member number.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMMemberMobileVerificationResponse extends LSCRMBaseResponse {

	public String deviceSessionID;
	public boolean isReferral;
    public String memberno;

}
