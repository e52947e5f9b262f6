/*
 * Checked exception signalling that the offline QR code limit was reached. It can carry the
 * affected ticket so a handler can inspect that ticket.
 */
package com.brabeto.tpqr.exception;

import com.brabeto.tpqr.database.model.TPQRTickets;

public class TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException extends Exception {
    public TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException(TPQRTickets ticket){
        super("Exceed limit for offline QR code generation.");
        this.ticket = ticket;
    }
    public TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException(String message){
        super(message);
    }
    public TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException(){
        super("Exceed limit for offline QR code generation.");
    }
    /**
     * Set only by the ticket constructor; the other two constructors leave it null.
     */
    public TPQRTickets ticket;
}
