package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

/**
 * Common part of every member-club answer: the status code and, on failure, the message.
 */
public class MCBaseResponse {
    String status_id;
    LangResponse error_message;

    public String getStatus_id() {
        return status_id;
    }

    public LangResponse getError_message() {
        return error_message;
    }
}
