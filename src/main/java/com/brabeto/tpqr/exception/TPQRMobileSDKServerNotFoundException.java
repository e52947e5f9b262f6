/*
 * Exception for a server that is not found, with a fixed default message or a caller-supplied one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKServerNotFoundException extends Exception {

    public TPQRMobileSDKServerNotFoundException() {
        super("Sever Not Found.");
    }

    public TPQRMobileSDKServerNotFoundException(String message) {
        super(message);
    }

}
