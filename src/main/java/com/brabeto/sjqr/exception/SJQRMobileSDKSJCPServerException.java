/*
 * Checked exception with a fixed default server-error message or a caller-supplied one.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKSJCPServerException extends Exception {

    public SJQRMobileSDKSJCPServerException() {
        super("SJCP Server Error.");
    }

    public SJQRMobileSDKSJCPServerException(String message) {
        super(message);
    }
}
