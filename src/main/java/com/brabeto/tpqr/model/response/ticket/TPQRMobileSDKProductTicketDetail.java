/*
 * Adds a QR code string to the product ticket, exposed both as a public field and through
 * accessors.
 */
package com.brabeto.tpqr.model.response.ticket;

public class TPQRMobileSDKProductTicketDetail extends TPQRMobileSDKProductTicket {

	public String QRCode;

	public String getQRCode() {
		return QRCode;
	}

	public void setQRCode(String QRCode) {
		this.QRCode = QRCode;
	}

	public TPQRMobileSDKProductTicketDetail() {
		super();
	}
}
