/*
 * Checked exception carrying only the message given to it.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKSalesIdNotFoundException extends Exception {
    public SJQRMobileSDKSalesIdNotFoundException(String message) {
        super(message);
    }
}
