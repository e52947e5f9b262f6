/*
 * Checked exception whose default constructor gives a combined permission and not-initialised
 * message; the other takes any message.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKPermissionDenyException extends Exception {

    public SJQRMobileSDKPermissionDenyException() {
        super("Permission Denied, SJQR Mobile SDK Not Initialized.");
    }

    public SJQRMobileSDKPermissionDenyException(String message) {
        super(message);
    }
}
