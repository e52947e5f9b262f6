/*
 * Checked exception that takes only a message string.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKTicketIdNotFoundException extends Exception {
    public SJQRMobileSDKTicketIdNotFoundException(String message) {
        super(message);
    }
}
