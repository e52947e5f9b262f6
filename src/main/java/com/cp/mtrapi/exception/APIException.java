/*
 * Checked exception for API failures that mirrors the standard Exception constructors and adds a
 * public errorCode field. No constructor sets errorCode, so callers assign it directly.
 */
package com.cp.mtrapi.exception;

public class APIException extends Exception {

    public String errorCode;

    public APIException(){}

    public APIException(String message) {
        super(message);
    }

    public APIException(String message, Throwable cause) {
        super(message, cause);
    }

    public APIException(Throwable cause) {
        super(cause);
    }

    protected APIException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
