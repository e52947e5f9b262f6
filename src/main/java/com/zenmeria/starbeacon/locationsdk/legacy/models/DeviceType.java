/*
 * Gson model pairing a device type id with its threshold value.
 */
package com.zenmeria.starbeacon.locationsdk.legacy.models;

public class DeviceType {
    private double threshold;
    private int id;

    public int getId() {
        return id;
    }

    public double getThreshold() {
        return threshold;
    }
}
