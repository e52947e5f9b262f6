/*
 * Carries a single page message on top of the base response, with a getter and a setter for it.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

public class BpsCardRegistrationResponse extends MCBaseResponse {

    LangResponse page_message;

    public LangResponse getPage_message() {
        return page_message;
    }

    public void setPage_message(LangResponse page_message) {
        this.page_message = page_message;
    }
}
