/*
 * Checked exception; the no-argument form uses a fixed no-connection message, the other a custom
 * one.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKNetworkException extends Exception {

    public SJQRMobileSDKNetworkException() {
        super("No Network Connection.");
    }

    public SJQRMobileSDKNetworkException(String message) {
        super(message);
    }
}
