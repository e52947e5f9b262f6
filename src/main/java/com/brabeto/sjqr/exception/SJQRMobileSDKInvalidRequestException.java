/*
 * Checked exception; the no-argument constructor fills in a default invalid-argument message, and
 * the other uses the caller's.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKInvalidRequestException extends Exception {

    public SJQRMobileSDKInvalidRequestException() {
        super("Invalid Request Argument.");
    }

    public SJQRMobileSDKInvalidRequestException(String message) {
        super(message);
    }
}
