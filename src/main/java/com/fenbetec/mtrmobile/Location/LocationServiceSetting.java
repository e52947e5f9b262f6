/*
 * Gson posts this as the subscribe request body, and the field names become the JSON keys.
 */
package com.fenbetec.mtrmobile.Location;

public class LocationServiceSetting {
    String DeviceID;
    /**
     * 1 enables location capture, 0 disables it.
     */
    int CaptureLocation;

    public LocationServiceSetting(String deviceID, int canLogLocation) {
        DeviceID = deviceID;
        CaptureLocation = canLogLocation;
    }

    public void setDeviceID(String deviceID) {
        this.DeviceID = deviceID;
    }

    public void setCanLogLocation(int canLogLocation) {
        this.CaptureLocation = canLogLocation;
    }
}
