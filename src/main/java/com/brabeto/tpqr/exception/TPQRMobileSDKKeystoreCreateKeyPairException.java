/*
 * Exception for a failure to create a key pair in the keystore, with a default or custom message.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKKeystoreCreateKeyPairException extends Exception {

    public TPQRMobileSDKKeystoreCreateKeyPairException() {
        super("Keystore Create Key Pair Error.");
    }

    public TPQRMobileSDKKeystoreCreateKeyPairException(String message) {
        super(message);
    }

}
