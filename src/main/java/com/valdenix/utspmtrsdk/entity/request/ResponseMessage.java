package com.valdenix.utspmtrsdk.entity.request;

/**
 * The msgResponse part of a server reply; responseCode "00" is success.
 */
public class ResponseMessage {

    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
