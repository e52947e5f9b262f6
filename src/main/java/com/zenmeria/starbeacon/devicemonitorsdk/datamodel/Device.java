package com.zenmeria.starbeacon.devicemonitorsdk.datamodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device class contains all the static infomation related to a device
 */
public class Device implements Serializable {
    // Floor name, i.e., LG/F, 2/F, ... etc
    @SerializedName("floor_name") private String floorName;

    // Name of the device
    @SerializedName("device_name") private String deviceName;

    // X position of the device on a floor map
    @SerializedName("x") private float x;

    // Y position of the device on a floor map
    @SerializedName("y") private float y;

    // Serial number of the device
    @SerializedName("serial_no") private String serialNumber;

    // ID of the UUID that is primarily associated with the device
    @SerializedName("ble_way_finding_uuid_id") private long ble_way_finding_uuid_id;

    // ID of the UUID that is secondarily associated with the device
    @SerializedName("ble_zonal_push_uuid_id") private long ble_zonal_push_uuid_id;

    // Beacon uid used with the first available associated UUID
    @SerializedName("primary_UID") private int primary_uid;

    // Beacon uid that will be used for device identification when both ble_way_finding_uuid_id and ble_zonal_push_uuid_id are available
    @SerializedName("secondary_UID") private int secondary_uid;

    /**
     * Given to the constructor or built on first use by getDeviceProfiles, then reused.
     */
    private DeviceProfile[] deviceProfiles;

    public Device() {
        // does nothing
    }

    /**
     * Copy over the object
     * @param other Object to be copied
     */
    public void copy(Device other) {
        this.floorName = other.floorName;
        this.deviceName = other.deviceName;
        this.x = other.x;
        this.y = other.y;
        this.serialNumber = other.serialNumber;
        this.ble_way_finding_uuid_id = other.ble_way_finding_uuid_id;
        this.ble_zonal_push_uuid_id = other.ble_zonal_push_uuid_id;
        this.primary_uid = other.primary_uid;
        this.secondary_uid = other.secondary_uid;
        this.deviceProfiles = other.deviceProfiles;
    }

    /**
     * Get the name of the device
     * @return The name of the device
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Get the device profiles
     * @return device profiles
     */
    public DeviceProfile[] getDeviceProfiles() {
        // Slot 0 belongs to the way finding UUID and slot 1 to the zonal push UUID, and a missing
        // UUID id of 0 gives a DeviceProfile(0, 0). Example: primary 12, secondary 34. With UUID
        // ids 5 and 7 the result is [(12, 5), (34, 7)]. With 0 and 7 it is [(0, 0), (12, 7)].
        if (deviceProfiles == null) {
            deviceProfiles = new DeviceProfile[2];

            if (ble_way_finding_uuid_id == 0) {
                deviceProfiles[0] = new DeviceProfile(0, 0);
            }
            else {
                deviceProfiles[0] = new DeviceProfile(primary_uid, ble_way_finding_uuid_id);
            }

            if (ble_zonal_push_uuid_id == 0) {
                deviceProfiles[1] = new DeviceProfile(0, 0);
            }
            else {
                // The primary uid goes to the first UUID that exists, and the secondary uid is
                // used only when both are present.
                deviceProfiles[1] = new DeviceProfile((ble_way_finding_uuid_id == 0) ? primary_uid : secondary_uid, ble_zonal_push_uuid_id);
            }
        }

        return  deviceProfiles;
    }

    /**
     * Get the name of the floor
     * @return The name of the floor
     */
    public String getFloorName() {
        return floorName;
    }

    /**
     * Get the serial number of the device
     * @return The serial number of the device
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Get the x position of the device on a floor map
     * @return The x position of the device on a floor map
     */
    public float getX() {
        return x;
    }

    /**
     * Get the y position of the device on a floor map
     * @return The y position of the device on a floor map
     */
    public float getY() {
        return y;
    }

    public Device(long deviceId, String floorName, String deviceName, float x, float y, float z, long beaconUUID, String serialNumber, int beaconUID, long ble_way_finding_uuid_id, long ble_zonal_push_uuid_id, int primary_uid, int secondary_uid, DeviceProfile[] deviceProfiles) {
        this.floorName = floorName;
        this.deviceName = deviceName;
        this.x = x;
        this.y = y;
        this.serialNumber = serialNumber;
        this.ble_way_finding_uuid_id = ble_way_finding_uuid_id;
        this.ble_zonal_push_uuid_id = ble_zonal_push_uuid_id;
        this.primary_uid = primary_uid;
        this.secondary_uid = secondary_uid;
        this.deviceProfiles = deviceProfiles;
    }


}
