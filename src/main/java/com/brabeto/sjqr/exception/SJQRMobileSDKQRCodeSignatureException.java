/*
 * Checked exception that forwards its message unchanged to Exception.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKQRCodeSignatureException extends Exception {
    public SJQRMobileSDKQRCodeSignatureException(String message) {
        super(message);
    }
}
