/*
 * Permission-denied exception whose default message says the SDK is not initialized; a custom
 * message may replace it.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKPermissionDenyException extends Exception {

    public TPQRMobileSDKPermissionDenyException() {
        super("Permission Denied, TPQR Mobile SDK Not Initialized.");
    }

    public TPQRMobileSDKPermissionDenyException(String message) {
        super(message);
    }

}
