package com.fenbetec.mtrqrcode.foundation.network.callback;

/** Why a module request failed: the request's path, an error code and its message. */
public class TcmNetworkFailure implements java.io.Serializable {
    private String requestName;
    private String errorCode;
    private String errorMessage;

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** The failure as a throwable, for logging. */
    public Throwable getThrowable() {
        return new Throwable(requestName + " failed: " + errorCode + " " + errorMessage);
    }
}
