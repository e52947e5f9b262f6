/*
 * Gson model of one entry in the devices array, mapping snake_case JSON keys onto fields read by
 * LegacyMapSupport.
 */
package com.zenmeria.starbeacon.locationsdk.legacy.models;

import com.google.gson.annotations.SerializedName;

public class Device {
    /**
     * Kept as a boxed Integer so that a missing or null key stays null rather than 0.
     * LegacyMapSupport uses that null to skip the device.
     */
    @SerializedName("ble_way_finding_uuid_id")
    private Integer bleWayFindingUuidID;

    @SerializedName("major_no")
    private int major;

    @SerializedName("map_device_type_id")
    private int mapDeviceTypeID;

    @SerializedName("map_id")
    private int mapId;

    private double x;

    private double y;

    public Integer getBleWayFindingUuidID() {
        return bleWayFindingUuidID;
    }

    public int getMajor() {
        return major;
    }

    public int getMapDeviceTypeID() {
        return mapDeviceTypeID;
    }

    public int getMapId() {
        return mapId;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
