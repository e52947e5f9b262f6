/*
 * Exception for an SDK initialization failure, with a fixed default message or a caller-supplied
 * one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKInitException extends Exception {

    public TPQRMobileSDKInitException() {
        super("SDK Init Error.");
    }

    public TPQRMobileSDKInitException(String message) {
        super(message);
    }

}
