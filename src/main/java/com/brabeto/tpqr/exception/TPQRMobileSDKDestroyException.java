/*
 * Checked exception for SDK shutdown failures, carrying either a fixed default message or one the
 * caller passes.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKDestroyException extends Exception {

    public TPQRMobileSDKDestroyException() {
        super("SDK Destroy Error.");
    }

    public TPQRMobileSDKDestroyException(String message) {
        super(message);
    }
}
