/*
 * Carries a session string and a session_touch_id on top of the base response fields, read back
 * through getters only.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response;

public class UpdateMemberResponse extends MCBaseResponse {
    String session, session_touch_id;

    public String getSession() {
        return session;
    }

    public String getSession_touch_id() {
        return session_touch_id;
    }
}
