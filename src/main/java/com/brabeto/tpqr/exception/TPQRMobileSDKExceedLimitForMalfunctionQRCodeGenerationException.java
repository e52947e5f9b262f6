/*
 * Checked exception signalling that the malfunction QR code limit was reached. It can carry the
 * affected ticket so a handler can inspect that ticket.
 */
package com.brabeto.tpqr.exception;

import com.brabeto.tpqr.database.model.TPQRTickets;

public class TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException extends Exception {

    public TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException(TPQRTickets ticket){
        super("Exceed limit for malfunction QR code generation.");
        this.ticket = ticket;
    }
    public TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException(String message){
        super(message);
    }
    public TPQRMobileSDKExceedLimitForMalfunctionQRCodeGenerationException(){
        super("Exceed limit for malfunction QR code generation.");
    }
    /**
     * Set only by the ticket constructor; the other two constructors leave it null.
     */
    public TPQRTickets ticket;
}
