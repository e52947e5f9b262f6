/*
 * Exception for a missing network connection, with a fixed default message or a caller-supplied
 * one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKNetworkException extends Exception {

    public TPQRMobileSDKNetworkException() {
        super("No Network Connection.");
    }

    public TPQRMobileSDKNetworkException(String message) {
        super(message);
    }

}
