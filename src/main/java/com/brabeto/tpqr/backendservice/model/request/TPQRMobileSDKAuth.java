/*
 * Holds the three credential strings a request carries, through plain getters and setters with no
 * checks, so any value, null included, is stored and returned as given.
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKAuth {

    private String	authToken;
    private String	devicesSessionId;
    private String	mtrMemberId;

    public String getAuthToken() {
        return authToken;
    }

    public String getDevicesSessionId() {
        return devicesSessionId;
    }

    public String getMtrMemberId() {
        return mtrMemberId;
    }

    public void setAuthToken( final String authToken ) {
        this.authToken = authToken;
    }

    public void setDevicesSessionId( final String devicesSessionId ) {
        this.devicesSessionId = devicesSessionId;
    }

    public void setMtrMemberId( final String mtrMemberId ) {
        this.mtrMemberId = mtrMemberId;
    }

}
