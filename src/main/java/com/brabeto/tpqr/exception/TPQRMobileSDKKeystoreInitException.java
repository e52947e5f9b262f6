/*
 * Keystore initialization exception; its only constructor requires the caller's message.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKKeystoreInitException extends Exception {

    public TPQRMobileSDKKeystoreInitException(String message) {
        super(message);
    }

}
