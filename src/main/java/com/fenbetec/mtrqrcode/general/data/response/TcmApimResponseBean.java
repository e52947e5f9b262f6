package com.fenbetec.mtrqrcode.general.data.response;

/**
 * Error body of the API gateway (APIM), which answers before the QR ticket server when a request
 * is refused: its status code.
 */
public class TcmApimResponseBean {
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
