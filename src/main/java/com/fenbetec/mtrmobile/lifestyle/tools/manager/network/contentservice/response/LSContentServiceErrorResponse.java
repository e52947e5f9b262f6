package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

/**
 * Does not extend LSContentServiceBaseResponse.
 */
public class LSContentServiceErrorResponse {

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
