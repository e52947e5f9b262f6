package com.cp.mtrapi.response;

/**
 * Base of the transit API responses: the error code and message every response carries ("0" is
 * success), and init(), which FLMRequest calls after parsing so a response can build its indexes.
 */
public abstract class BaseResponse implements BaseResponseInterface {
    public String errorCode;
    public String errorMsg;

    public void init() {
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public boolean getIsSuccess() {
        return "0".equals(errorCode);
    }
}
