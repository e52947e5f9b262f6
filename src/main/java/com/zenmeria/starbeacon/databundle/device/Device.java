/*
 * Gson-mapped BLE device with a position (x, y, z), a floor, an area, a type and a serial number,
 * plus two optional uids, each tied to a UUID record id. getDeviceProfiles builds up to two
 * DeviceProfile entries from those ids on its first call and caches them. The area and the
 * additional options are looked up through the shared DataBundle on every call and come back null
 * when no bundle exists. toString calls both lookups and also fills the profile cache.
 */
package com.zenmeria.starbeacon.databundle.device;

import com.zenmeria.starbeacon.databundle.Area;
import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.databundle.maps.Floor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class Device implements Serializable {
    @SerializedName("id")
    private long identifier;
    @SerializedName("floor_id")
    private int floorId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("x")
    private float x;
    @SerializedName("y")
    private float y;
    @SerializedName("z")
    private float z;
    @SerializedName("map_device_type_id")
    private long mapDeviceTypeId;
    @SerializedName("serial_no")
    private String serialNumber;
    @SerializedName("area_id")
    private int areaId;
    @SerializedName("ble_way_finding_uuid_id")
    private long ble_way_finding_uuid_id;
    @SerializedName("ble_zonal_push_uuid_id")
    private long ble_zonal_push_uuid_id;
    /**
     * Gson accepts either key name for this field. A value of 0 means no primary profile is built.
     */
    @SerializedName(value = "primary_UID", alternate = "primary_major")
    private int primary_uid;
    @SerializedName(value = "secondary_UID", alternate = "secondary_major")
    private int secondary_uid;
    private DeviceProfile[] deviceProfiles;

    public Device() {
    }

    /**
     * deviceProfiles is copied too, so profiles built before the copy are not kept.
     */
    public void copy(Device temp) {
        this.identifier = temp.identifier;
        this.floorId = temp.floorId;
        this.deviceName = temp.deviceName;
        this.x = temp.x;
        this.y = temp.y;
        this.z = temp.z;
        this.mapDeviceTypeId = temp.mapDeviceTypeId;
        this.serialNumber = temp.serialNumber;
        this.areaId = temp.areaId;
        this.ble_way_finding_uuid_id = temp.ble_way_finding_uuid_id;
        this.ble_zonal_push_uuid_id = temp.ble_zonal_push_uuid_id;
        this.primary_uid = temp.primary_uid;
        this.secondary_uid = temp.secondary_uid;
        this.deviceProfiles = temp.deviceProfiles;
    }

    /**
     * Looks up the options by this device's identifier at call time, so the result follows
     * whatever the bundle holds then.
     */
    public DeviceAdditionalOptions getAdditionalOptions() {
        DataBundle bundle = DataBundle.getSharedDataBundle(null);
        return bundle != null ?
                bundle.getDeviceAdditionalOptionByDeviceIdentifier(identifier) :
                null;
    }

    public Area getArea() {
        DataBundle bundle = DataBundle.getSharedDataBundle(null);
        return bundle != null ?
                bundle.getAreaByIdentifier(areaId) :
                null;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceProfile[] getDeviceProfiles() {
        // When built here, the array always has length 2. Slot 0 pairs primary_uid with the
        // way-finding UUID id, slot 1 pairs secondary_uid with the zonal-push UUID id, and a uid
        // of 0 leaves its slot null. Example: primary_uid 5 and secondary_uid 0 give [profile(5,
        // way-finding id), null]. Once cached, later changes to the uid fields are not reflected.
        if (deviceProfiles == null) {
            deviceProfiles = new DeviceProfile[2];
            if (this.primary_uid == 0) deviceProfiles[0] = null;
            else
                deviceProfiles[0] = new DeviceProfile(this.primary_uid, this.ble_way_finding_uuid_id);
            if (this.secondary_uid == 0) deviceProfiles[1] = null;
            else
                deviceProfiles[1] = new DeviceProfile(this.secondary_uid, this.ble_zonal_push_uuid_id);
        }
        return deviceProfiles;
    }

    public Floor getFloor() {
        return null;
    }

    public int getFloorId() {
        return floorId;
    }

    public long getIdentifier() {
        return identifier;
    }

    public long getMapDeviceTypeId() {
        return mapDeviceTypeId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    @Override
    public String toString() {
        // Calls getDeviceProfiles, so printing a device fills the profile cache; it also reads the
        // shared DataBundle twice, once for the options and once for the area.
        return "Device{" +
                "identifier=" + identifier +
                ", floorId=" + floorId +
                ", deviceName='" + deviceName + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", mapDeviceTypeId=" + mapDeviceTypeId +
                ", serialNumber='" + serialNumber + '\'' +
                ", areaId=" + areaId +
                ", ble_way_finding_uuid_id=" + ble_way_finding_uuid_id +
                ", ble_zonal_push_uuid_id=" + ble_zonal_push_uuid_id +
                ", primary_uid=" + primary_uid +
                ", secondary_uid=" + secondary_uid +
                ", deviceProfiles=" + Arrays.toString(getDeviceProfiles()) +
                ", AdditionalOptions=" + getAdditionalOptions() +
                ", area=" + getArea() +
                '}';
    }

    /**
     * Stores the given profiles array as it is; passing null lets getDeviceProfiles build the
     * array from the uid fields later.
     */
    public Device(long identifier, int floorId, String deviceName, float x, float y, float z, long mapDeviceTypeId, String serialNumber, int areaId, long ble_way_finding_uuid_id, long ble_zonal_push_uuid_id, int primary_uid, int secondary_uid, DeviceProfile[] deviceProfiles) {
        this.identifier = identifier;
        this.floorId = floorId;
        this.deviceName = deviceName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.mapDeviceTypeId = mapDeviceTypeId;
        this.serialNumber = serialNumber;
        this.areaId = areaId;
        this.ble_way_finding_uuid_id = ble_way_finding_uuid_id;
        this.ble_zonal_push_uuid_id = ble_zonal_push_uuid_id;
        this.primary_uid = primary_uid;
        this.secondary_uid = secondary_uid;
        this.deviceProfiles = deviceProfiles;
    }
}
