/*
 * Exception for an invalid sales status, with either a fixed default message or a caller-supplied
 * one.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKInvalidSalesStatusException extends Exception {

    public TPQRMobileSDKInvalidSalesStatusException() {
        super("Invalid Sales Status.");
    }

    public TPQRMobileSDKInvalidSalesStatusException(String message) {
        super(message);
    }

}
