/*
 * Holds the fields of an ADB2C login response, filled by Gson in
 * LSADB2CAPIResult.tryParseResource. Field names are snake_case so they match the JSON keys
 * directly, because the shared Gson sets no naming policy. The camelCase getters and setters only
 * read and write the public fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c;

public class LSADB2CLoginResponse {

    public String access_token;
    /**
     * Numeric fields default to 0 when the JSON key is absent, so a zero expiry cannot be told
     * apart from a missing one.
     */
    public long expires_in;
    public long expires_on;
    public long not_before;
    /**
     * String fields stay null when their key is absent.
     */
    public String profile_info;
    public String refresh_token;
    public long refresh_token_expires_in;
    public String resource;
    public String token_type;

    public String getAccessToken() {
        return access_token;
    }

    public long getExpiresIn() {
        return expires_in;
    }

    public long getExpiresOn() {
        return expires_on;
    }

    public long getNotBefore() {
        return not_before;
    }

    public String getProfileInfo() {
        return profile_info;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public long getRefreshTokenExpiresIn() {
        return refresh_token_expires_in;
    }

    public String getResource() {
        return resource;
    }

    public String getTokenType() {
        return token_type;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public void setExpiresIn(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setExpiresOn(long expires_on) {
        this.expires_on = expires_on;
    }

    public void setNotBefore(long not_before) {
        this.not_before = not_before;
    }

    public void setProfileInfo(String profile_info) {
        this.profile_info = profile_info;
    }

    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRefreshTokenExpiresIn(long refresh_token_expires_in) {
        this.refresh_token_expires_in = refresh_token_expires_in;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTokenType(String token_type) {
        this.token_type = token_type;
    }
}
