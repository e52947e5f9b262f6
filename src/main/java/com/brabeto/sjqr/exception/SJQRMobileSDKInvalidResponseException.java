/*
 * Checked exception wrapping only a caller-supplied message string.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKInvalidResponseException extends Exception {
    public SJQRMobileSDKInvalidResponseException(String message) {
        super(message);
    }
}
