/*
 * Plain holder for an error's status code, return code and message.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.response;

public class CarbonErrorResponse {
    public int statusCode;
    public String returnCode;
    public String message;
}
