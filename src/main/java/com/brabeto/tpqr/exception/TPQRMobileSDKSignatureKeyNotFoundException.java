/*
 * Exception for missing signature keys, with a fixed default message or caller-supplied message
 * text.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKSignatureKeyNotFoundException extends Exception {

    public TPQRMobileSDKSignatureKeyNotFoundException() {
        super("Signature Keys Not Found Error.");
    }

    public TPQRMobileSDKSignatureKeyNotFoundException(String message) {
        super(message);
    }

}
