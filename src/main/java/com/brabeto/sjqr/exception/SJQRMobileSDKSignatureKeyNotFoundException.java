/*
 * Checked exception with a default missing-keys message or a custom one; it carries no other
 * state.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKSignatureKeyNotFoundException extends Exception {

    public SJQRMobileSDKSignatureKeyNotFoundException() {
        super("Signature Keys Not Found Error.");
    }

    public SJQRMobileSDKSignatureKeyNotFoundException(String message) {
        super(message);
    }
}
