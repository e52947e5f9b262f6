/*
 * Checked exception whose only constructor requires a message.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKRequestTimeoutException extends Exception {
    public SJQRMobileSDKRequestTimeoutException(String message) {
        super(message);
    }
}
