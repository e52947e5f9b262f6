/*
 * Shared base for the check-in and check-out responses, exposing the inherited status and message
 * through getters.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

public class LSDigitalRewardCheckInOutResponse extends LSDCResponse {

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}
}
