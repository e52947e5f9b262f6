/*
 * Exception for a failure to get a secret key from the keystore, with a default or custom message.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKKeystoreGetSecretKeyException extends Exception {

    public TPQRMobileSDKKeystoreGetSecretKeyException() {
        super("Keystore Get Secret Key Error.");
    }

    public TPQRMobileSDKKeystoreGetSecretKeyException(String message) {
        super(message);
    }

}
