/*
 * A ticket record plus its QR code string, with a plain getter and setter.
 */
package com.brabeto.sjqr.model.response.ticket;

public class SJQRMobileSDKTicketDetail extends SJQRMobileSDKTicket {
    public String QRCode;

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }
}
