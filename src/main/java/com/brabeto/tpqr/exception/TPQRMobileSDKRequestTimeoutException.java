/*
 * Exception for a timed-out SJCP request, with a fixed default message or a caller-supplied one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKRequestTimeoutException extends Exception {

    public TPQRMobileSDKRequestTimeoutException() {
        super("SJCP Request Timeout.");
    }

    public TPQRMobileSDKRequestTimeoutException(String message) {
        super(message);
    }

}
