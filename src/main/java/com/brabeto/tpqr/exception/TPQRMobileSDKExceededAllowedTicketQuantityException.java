/*
 * Checked exception for a request above the allowed ticket quantity, with a fixed default message
 * or one the caller supplies.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKExceededAllowedTicketQuantityException extends Exception {
    public TPQRMobileSDKExceededAllowedTicketQuantityException(){
        super("Exceeded allowed ticket quantity.");
    }
    public TPQRMobileSDKExceededAllowedTicketQuantityException(String message){
        super(message);
    }
}
