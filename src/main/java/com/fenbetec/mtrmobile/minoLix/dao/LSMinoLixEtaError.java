/*
 * Pairs a numeric error code with a message for an ETA lookup. ErrorCode is a primitive int and
 * reads 0 until it is set.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

public class LSMinoLixEtaError {
    private int ErrorCode;
    private String ErrorMsg;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
