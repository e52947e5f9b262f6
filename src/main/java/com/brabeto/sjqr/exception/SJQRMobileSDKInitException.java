/*
 * Checked exception whose no-argument constructor supplies a fixed init-error message.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKInitException extends Exception {

    public SJQRMobileSDKInitException() {
        super("SDK Init Error.");
    }

    public SJQRMobileSDKInitException(String message) {
        super(message);
    }
}
