/*
 * Checked exception with a single constructor that forwards the given message to Exception.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKEncryptException extends Exception {
    public SJQRMobileSDKEncryptException(String message) {
        super(message);
    }
}
