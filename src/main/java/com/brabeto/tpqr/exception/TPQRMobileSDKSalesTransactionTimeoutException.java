/*
 * Exception for a sales transaction timeout; only the fixed default message is available.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKSalesTransactionTimeoutException extends Exception {

    public TPQRMobileSDKSalesTransactionTimeoutException() {
        super("Sales Transaction Timeout.");
    }

}
