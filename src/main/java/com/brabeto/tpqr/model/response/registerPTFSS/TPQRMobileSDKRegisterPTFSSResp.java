/*
 * Base return code and message plus a nested registration details object, null unless assigned.
 */
package com.brabeto.tpqr.model.response.registerPTFSS;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

public class TPQRMobileSDKRegisterPTFSSResp extends TPQRMobileSDKBaseResp {

	public TPQRMobileSDKPTFSSRegistrationDetails ptfssRegistrationDetails;

	public TPQRMobileSDKRegisterPTFSSResp() { }
}
