/*
 * Exception for an unusable SJCP response, with a fixed default message or a caller-supplied one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKInvalidResponseException extends Exception {

    public TPQRMobileSDKInvalidResponseException() {
        super("Invalid Response from SJCP");
    }

    public TPQRMobileSDKInvalidResponseException(String message) {
        super(message);
    }

}
