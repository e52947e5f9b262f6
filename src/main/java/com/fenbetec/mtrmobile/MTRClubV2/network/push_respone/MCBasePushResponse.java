package com.fenbetec.mtrmobile.MTRClubV2.network.push_respone;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

/**
 * Answer of the push-registration endpoints: status "1" is success, message tells why not.
 */
public class MCBasePushResponse {
    String status, message;
    LangResponse error_message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LangResponse getError_message() {
        return error_message;
    }
}
