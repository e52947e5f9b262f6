/*
 * Carries the session strings returned by login together with a nested UserInfo holding the user's
 * id, name fields and a greeting message.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class LoginResponse extends MCBaseResponse {
    /**
     * session_touch_id is held apart from session, and each is read through its own getter.
     */
    String session, session_touch_id;
    UserInfo user_info;

    public String getSession() {
        return session;
    }

    public String getSession_touch_id() {
        return session_touch_id;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    /**
     * Inner, not static, so a UserInfo instance needs an enclosing LoginResponse, and every field
     * stays null until filled.
     */
    public class UserInfo {
        String id, username, fname, lname, full_name;
        LangResponse greeting_message;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getFull_name() {
            return full_name;
        }

        public LangResponse getGreeting_message() {
            return greeting_message;
        }
    }
}
