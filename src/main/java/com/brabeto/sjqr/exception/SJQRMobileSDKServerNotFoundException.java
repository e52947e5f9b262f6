/*
 * Checked exception whose no-argument constructor uses a fixed not-found message; the other takes
 * the caller's message.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKServerNotFoundException extends Exception {

    public SJQRMobileSDKServerNotFoundException() {
        super("Sever Not Found.");
    }

    public SJQRMobileSDKServerNotFoundException(String message) {
        super(message);
    }
}
