/*
 * Exception for a ticket ID that cannot be found, with a fixed default message or a custom one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKTicketIdNotFoundException extends Exception {

    public TPQRMobileSDKTicketIdNotFoundException() {
        super("Ticket ID Not Found Error.");
    }

    public TPQRMobileSDKTicketIdNotFoundException(String message) {
        super(message);
    }

}
