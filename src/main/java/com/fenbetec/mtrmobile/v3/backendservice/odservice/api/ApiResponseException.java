/*
 * Unchecked exception that keeps the failed ODServiceResponse and uses its MSG as the exception
 * message.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

public class ApiResponseException extends RuntimeException {

    public final ODServiceResponse response;

    ApiResponseException(ODServiceResponse response, Exception exception) {
        super(response.getMSG(), exception);
        this.response = response;
    }
}
