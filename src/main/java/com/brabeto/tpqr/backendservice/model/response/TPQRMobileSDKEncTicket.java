package com.brabeto.tpqr.backendservice.model.response;

public class TPQRMobileSDKEncTicket implements Cloneable {

	private String encTicketData;
	/**
	 * Integer rather than int, so an absent key version stays null, not zero. Callers that unbox
	 * it must handle null.
	 */
	private Integer keyVer;

	/**
	 * @return the encTicketData
	 */
	public String getEncTicketData() {
		return encTicketData;
	}

	/**
	 * @return the keyVer
	 */
	public Integer getKeyVer() {
		return keyVer;
	}

	/**
	 * @param encTicketData
	 *            the encTicketData to set
	 */
	public void setEncTicketData(String encTicketData) {
		this.encTicketData = encTicketData;
	}

	/**
	 * @param keyVer
	 *            the keyVer to set
	 */
	public void setKeyVer(Integer keyVer) {
		this.keyVer = keyVer;
	}

}
