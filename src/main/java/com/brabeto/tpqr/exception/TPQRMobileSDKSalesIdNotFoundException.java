/*
 * Exception for a sales ID that cannot be found, with a fixed default message or a custom one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKSalesIdNotFoundException extends Exception {

    public TPQRMobileSDKSalesIdNotFoundException() {
        super("Sales ID Not Found Error.");
    }

    public TPQRMobileSDKSalesIdNotFoundException(String message) {
        super(message);
    }

}
