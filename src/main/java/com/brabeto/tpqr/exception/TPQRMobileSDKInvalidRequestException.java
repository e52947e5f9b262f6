/*
 * Exception for an invalid request argument; the no-argument constructor supplies a fixed default
 * message.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKInvalidRequestException extends Exception {

    public TPQRMobileSDKInvalidRequestException() {
        super("Invalid Request Argument.");
    }

    public TPQRMobileSDKInvalidRequestException(String message) {
        super(message);
    }

}
