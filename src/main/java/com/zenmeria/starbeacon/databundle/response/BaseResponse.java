/*
 * Base for API responses; errorCode stays -1 when the JSON has no errorCode key.
 */
package com.zenmeria.starbeacon.databundle.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("errorCode")
    private int errorCode = -1;

    public int getErrorCode() {
        return errorCode;
    }
}
