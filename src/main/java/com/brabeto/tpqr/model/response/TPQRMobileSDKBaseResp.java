/*
 * Carries a return code and message that response types extend.
 */
package com.brabeto.tpqr.model.response;

public class TPQRMobileSDKBaseResp {

	public int returnCode;
	public String returnMessage;

	public TPQRMobileSDKBaseResp() { }
}
