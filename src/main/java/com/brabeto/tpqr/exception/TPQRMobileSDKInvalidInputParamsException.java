/*
 * Validation exception that wraps the given field name as "Field <name> validation error.".
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKInvalidInputParamsException extends Exception {

    public TPQRMobileSDKInvalidInputParamsException(String message) {
        super("Field " + message + " validation error.");
    }

}
