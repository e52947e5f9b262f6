/*
 * Mutable bean for one tap: direction and time kept as strings, the station as an int id. It does
 * no parsing or validation, so the strings hold whatever format the source supplies.
 */
package com.brabeto.tpqr.model.response.journey;

public class TPQRMobileSDKJourneyTaps {
    private String tapDirection;
    private int tapStationId;
    private String tapTime;

    public String getTapDirection() {
        return tapDirection;
    }

    public int getTapStationId() {
        return tapStationId;
    }

    public String getTapTime() {
        return tapTime;
    }

    public void setTapDirection(String tapDirection) {
        this.tapDirection = tapDirection;
    }

    public void setTapStationId(int tapStationId) {
        this.tapStationId = tapStationId;
    }

    public void setTapTime(String tapTime) {
        this.tapTime = tapTime;
    }
}
