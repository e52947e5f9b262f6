/*
 * Checked exception built only from a caller-supplied message.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKKeystoreInitException extends Exception {
    public SJQRMobileSDKKeystoreInitException(String message) {
        super(message);
    }
}
