/*
 * Checked exception with one constructor that passes its message to Exception.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKKeystoreCreateKeyPairException extends Exception {
    public SJQRMobileSDKKeystoreCreateKeyPairException(String message) {
        super(message);
    }
}
