/*
 * Extends LSCRMBaseResponse with verificationSession and verifyCodePrefix string fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMRegisterMemberResponse  extends LSCRMBaseResponse
{
	public String verificationSession;
	public String verifyCodePrefix;
}
