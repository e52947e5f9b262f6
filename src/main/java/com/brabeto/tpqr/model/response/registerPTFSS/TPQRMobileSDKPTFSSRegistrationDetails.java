/*
 * Plain data holder: card number and registration time as strings, status as an int.
 */
package com.brabeto.tpqr.model.response.registerPTFSS;

public class TPQRMobileSDKPTFSSRegistrationDetails {

	public String octopusCardNum;
	public String ptfssRegDateTime;
	public int ptfssStatus;

	public TPQRMobileSDKPTFSSRegistrationDetails() { }
}
