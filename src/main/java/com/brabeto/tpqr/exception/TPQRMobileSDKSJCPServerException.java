/*
 * Exception for a generic SJCP server error, with a fixed default message or a caller-supplied
 * one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKSJCPServerException extends Exception {

    public TPQRMobileSDKSJCPServerException() {
        super("SJCP Server Error.");
    }

    public TPQRMobileSDKSJCPServerException(String message) {
        super(message);
    }

}
