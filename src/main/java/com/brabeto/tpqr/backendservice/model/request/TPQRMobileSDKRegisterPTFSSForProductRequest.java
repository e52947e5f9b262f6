/*
 * Groups the auth block, the card and a ticket id for a registration call; the getters hand back
 * the stored objects themselves, so changes made through them show in the request.
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKRegisterPTFSSForProductRequest {

	private TPQRMobileSDKAuth auth;
	private TPQRMobileSDKOctopusCard octopusCard;
	private String ticketId;
	
	public TPQRMobileSDKAuth getAuth() {
		return auth;
	}
	public TPQRMobileSDKOctopusCard getOctopusCard() {
		return octopusCard;
	}
	public String getTicketId() {
		return ticketId;
	}
	public void setAuth(TPQRMobileSDKAuth auth) {
		this.auth = auth;
	}
	public void setOctopusCard(TPQRMobileSDKOctopusCard octopusCard) {
		this.octopusCard = octopusCard;
	}
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

}
