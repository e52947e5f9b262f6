/*
 * Extends the ticket record with a QR code string, public and also behind accessors.
 */
package com.brabeto.tpqr.model.response.ticket;

public class TPQRMobileSDKTicketDetail extends TPQRMobileSDKTicket {

	public String QRCode;

	public String getQRCode() {
		return QRCode;
	}

	public void setQRCode(String QRCode) {
		this.QRCode = QRCode;
	}

	public TPQRMobileSDKTicketDetail() {
		super();
	}
}
