package com.fenbetec.mtrmobile.lifestyle.redemption.network;

/**
 * Error body of the content service (the same fields as LSContentServiceErrorResponse).
 */
public class ErrorResponse {

    /**
     * The HTTP status code.
     */
    public int statusCode;

    /**
     * The message related to associated operation.
     */
    public String message;

    /**
     * The return code of error.
     */
    public String returnCode;
}
