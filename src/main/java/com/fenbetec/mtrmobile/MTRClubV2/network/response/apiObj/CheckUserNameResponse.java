/*
 * Carries one suggested username string on top of the base response; it is null until set.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

public class CheckUserNameResponse extends MCBaseResponse {
    String suggested_username;

    public String getSuggested_username() {
        return suggested_username;
    }

    public void setSuggested_username(String suggested_username) {
        this.suggested_username = suggested_username;
    }
}
