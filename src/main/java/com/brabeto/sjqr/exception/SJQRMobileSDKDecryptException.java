/*
 * Checked exception holding just a caller-supplied message; callers must catch or declare it.
 */
package com.brabeto.sjqr.exception;

public class SJQRMobileSDKDecryptException extends  Exception {
    public SJQRMobileSDKDecryptException(String message) {
        super(message);
    }
}
