/*
 * Gson root model of the venue JSON: maps, devices, device types, UUIDs, a global scale and floor
 * filter ids.
 */
package com.zenmeria.starbeacon.locationsdk.legacy.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    private List<Map> maps;
    private List<Device> devices;
    @SerializedName("map_device_types")
    private List<DeviceType> deviceTypes;

    private List<UUID> uuids;

    /**
     * This single value becomes the pixels-per-meter of every FloorPlan.
     */
    @SerializedName("map_scale")
    private double pixelPerMeter;

    /**
     * Passed unchanged into the TrilaterationAdapter constructor.
     */
    @SerializedName("aos_change_floor_filters")
    private List<Long> floorFilteringList;

    public List<DeviceType> getDeviceTypes() {
        return deviceTypes;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public List<Long> getFloorFilteringList() {
        return floorFilteringList;
    }

    public List<Map> getMaps() {
        return maps;
    }

    public double getPixelPerMeter() {
        return pixelPerMeter;
    }

    public List<UUID> getUuids() {
        return uuids;
    }
}
