package com.cp.mtrapi.response;

/** A transit API response that carries its own result: an error code and message, and whether it succeeded. */
public interface BaseResponseInterface {

    String getErrorCode();

    String getErrorMsg();

    boolean getIsSuccess();
}
