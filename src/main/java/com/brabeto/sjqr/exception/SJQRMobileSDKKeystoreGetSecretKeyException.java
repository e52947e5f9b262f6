/*
 * Checked exception that stores nothing beyond the message it is given.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKKeystoreGetSecretKeyException extends Exception {
    public SJQRMobileSDKKeystoreGetSecretKeyException(String message) {
        super(message);
    }
}
