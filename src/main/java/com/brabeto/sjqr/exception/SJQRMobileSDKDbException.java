/*
 * Checked exception that carries only the message supplied by the caller, passed unchanged to
 * Exception.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKDbException extends Exception {
    public SJQRMobileSDKDbException(String message) {
        super(message);
    }
}
