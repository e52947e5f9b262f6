/*
 * Base for the response classes in this package that extend it: it holds the result code and
 * timestamp they share, both kept as raw strings with no parsing or checking.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

public class LSTransitETAAPIResponse {

    private String ResultCode;
    private String Timestamp;

    public String getResultCode() {
        return ResultCode;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }
}
