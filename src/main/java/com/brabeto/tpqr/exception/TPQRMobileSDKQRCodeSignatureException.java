/*
 * Exception for a failed QR code signature operation, with a fixed default message or a custom
 * one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKQRCodeSignatureException extends Exception {

    public TPQRMobileSDKQRCodeSignatureException() {
        super("QRCode Signature Operation Error.");
    }

    public TPQRMobileSDKQRCodeSignatureException(String message) {
        super(message);
    }

}
