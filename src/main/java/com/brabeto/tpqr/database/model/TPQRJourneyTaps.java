/*
 * One tap event with a direction, a station id and a time string, readable directly or through
 * getters and setters.
 */
package com.brabeto.tpqr.database.model;

public class TPQRJourneyTaps {
    public String tapDirection;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int    tapStationId;
    public String tapTime;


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
